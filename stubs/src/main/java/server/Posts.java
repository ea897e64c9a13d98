// Stand-in for the social server (see Server): the posts stored by the replacement, for the process.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every post that was published, by id, in the order they came. */
public final class Posts {
    private static final Map<String, Post> POSTS = new LinkedHashMap<String, Post>();
    private static long lastTime;
    private static int lastId;

    private Posts() {
    }

    /** Stores a new post of owner under a new id, with a time later than every post before it. */
    public static synchronized Post add(int appid, long owner) {
        long time = Math.max(System.currentTimeMillis() / 1000L, lastTime + 1);
        lastTime = time;
        Post post = new Post(appid, owner + "_" + time + "_" + (++lastId), owner, time);
        POSTS.put(post.id, post);
        return post;
    }

    public static synchronized Post get(String id) {
        return id != null ? POSTS.get(id) : null;
    }

    public static synchronized Post remove(String id) {
        return id != null ? POSTS.remove(id) : null;
    }

    /** All posts, newest first. */
    public static synchronized List<Post> newestFirst() {
        List<Post> all = new ArrayList<Post>(POSTS.values());
        java.util.Collections.reverse(all);
        return all;
    }

    /** A new id for a comment or reply. */
    public static synchronized String newId() {
        return String.valueOf(++lastId);
    }
}
