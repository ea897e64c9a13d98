// Stand-in for the host messenger app's chat message record (com.tencent.mobileqq.data.MessageRecord).
package com.tencent.mobileqq.data;

/**
 * One chat message: the chat type it belongs to (istroop), its message type, and for a shared
 * item the action to run and the app that shared it.
 */
public class MessageRecord {
    public int istroop;
    public int msgtype;
    public String action;
    public long shareAppID;
}
