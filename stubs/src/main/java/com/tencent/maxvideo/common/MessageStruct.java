// Stand-in for the outside video SDK's codec message: its id and the object it carries.
package com.tencent.maxvideo.common;

public class MessageStruct {
    public int mId;
    public Object mObj0;

    public MessageStruct(int id, Object obj0) {
        this.mId = id;
        this.mObj0 = obj0;
    }

    @Override
    public String toString() {
        return "MessageStruct[" + mId + ", " + mObj0 + "]";
    }
}
