// Stand-in for the social server (see Server): one post as the replacement stores it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A post (a mood, a message-board entry, ...) with what others did to it. */
public final class Post {
    /** The app a post belongs to, as the program's feeds name it (311 mood, 334 message board, ...). */
    public final int appid;
    public final String id;
    /** Who posted it. */
    public final long owner;
    /** When, in seconds. */
    public final long time;
    public String text = "";
    /** The urls of its pictures. */
    public final List<String> pictures = new ArrayList<String>();
    /** The place it was posted at, as the program sent it; null for none. */
    public String place;
    /** Who may see it, the code the program's publish request gives (its UGCPrivType). */
    public int right;
    /** The accounts that may see it where right limits it. */
    public final List<Long> allowed = new ArrayList<Long>();
    public final List<Comment> comments = new ArrayList<Comment>();
    /** The accounts that like it, in the order they did. */
    public final Set<Long> likes = new LinkedHashSet<Long>();
    /** The accounts that hid it from their feed. */
    public final Set<Long> hiddenFor = new LinkedHashSet<Long>();
    /** Other values the program sent with it, by name. */
    public final Map<String, String> extras = new HashMap<String, String>();

    Post(int appid, String id, long owner, long time) {
        this.appid = appid;
        this.id = id;
        this.owner = owner;
        this.time = time;
    }

    /** A comment on a post, or a reply to a comment. */
    public static final class Comment {
        public final String id;
        public final long uin;
        public final long time;
        public final String text;
        /** The account a reply answers; 0 for a comment. */
        public long target;
        public final List<Comment> replies = new ArrayList<Comment>();

        public Comment(String id, long uin, long time, String text) {
            this.id = id;
            this.uin = uin;
            this.time = time;
            this.text = text;
        }
    }
}
