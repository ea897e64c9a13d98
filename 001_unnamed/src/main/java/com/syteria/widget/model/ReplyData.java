package com.syteria.widget.model;

import com.syteria.common.business.model.User;

import java.util.Map;

/**
 * What a tap or long press on a comment or a reply of a feed hands to the handler, and what the
 * reply box sends back: who wrote it, whom it answers, its keys and text.
 */
public class ReplyData {

    /** Name shown for the writer (nickname, or the remark for anonymous ones). */
    public String displayName;
    /** The comment's writer, the one a new reply goes to. */
    public User user;
    /** Writer of the comment or reply that was tapped. */
    public User author;
    public User commentUser;
    public long commentUin;
    public long uin;
    public boolean anonymous;
    public boolean isLocal;
    /** Name of the one a tapped reply answers. */
    public String targetName;
    /** Text of the tapped comment or reply. */
    public String text;
    public String commentId;
    public String commentKey;
    public String replyId;
    public String replyKey;
    /** Text of the reply being sent. */
    public String replyText;
    public User replyUser;
    /** Sender and receiver of the reply being sent. */
    public User replier;
    public User target;
    public String targetNick;
    public String content;
    public Map replyExtra;

    public ReplyData() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getText() {
        return text;
    }
}
