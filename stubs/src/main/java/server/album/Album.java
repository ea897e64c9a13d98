// Stand-in for the social server (see server.Server): one album as the replacement keeps it, a
// personal album or a shared one, with its photos.
package server.album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Post;

/** An album: its owner, what the program sent to describe it, its photos (newest first). */
public final class Album {
    public final String id;
    /** Who made it. */
    public final long owner;
    /** When it was made, in seconds. */
    public final long created;
    /** When it or its photos last changed, in seconds. */
    public long modified;
    public String name = "";
    public String desc = "";
    /** Who may see it, the code the program sends (1 all, 5 who answers its question, ...). */
    public int priv;
    public int type;
    public String question = "";
    public String answer = "";
    /** The catalogue's album template it wears (its id), 0 for none. */
    public int template;
    /** Whether it is its owner's default album, where uploads with no album id go. */
    public boolean isDefault;
    /** Its photos, newest first (unless the owner sorted them). */
    public final List<Photo> photos = new ArrayList<Photo>();
    /** The members of a shared album (its maker first); empty for a personal album. */
    public final List<Long> members = new ArrayList<Long>();
    /** Who else looked at its photos, and when last (seconds), in the order they first came. */
    public final Map<Long, Long> visitors = new LinkedHashMap<Long, Long>();

    Album(String id, long owner, long created) {
        this.id = id;
        this.owner = owner;
        this.created = created;
        this.modified = created;
    }

    /** The photo of that id, or null. */
    public Photo photo(String photoId) {
        for (Photo photo : photos) {
            if (photo.id.equals(photoId)) {
                return photo;
            }
        }
        return null;
    }

    /** The index of the photo of that id in the list, or -1. */
    int indexOf(String photoId) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).id.equals(photoId)) {
                return i;
            }
        }
        return -1;
    }

    /** The url of its cover (its newest photo), "" when it has none. */
    public String cover() {
        return photos.isEmpty() ? "" : photos.get(0).url;
    }

    /** When its last photo came, in seconds; 0 when it has none. */
    long lastUpload() {
        long last = 0L;
        for (Photo photo : photos) {
            last = Math.max(last, photo.uploadTime);
        }
        return last;
    }

    /** One photo: the kept file's path is its url. */
    public static final class Photo {
        public final String id;
        /** Who uploaded it. */
        public final long uploader;
        public final String url;
        public final int width;
        public final int height;
        /** When it came, in seconds. */
        public final long uploadTime;
        /** The upload batch it came in (photos sent together). */
        public final long batch;
        public String desc = "";
        /** The faces marked on it. */
        public final List<Face> faces = new ArrayList<Face>();
        /** Who likes it. */
        public final Set<Long> likes = new LinkedHashSet<Long>();
        /** The comments on it (from its detail), with their replies. */
        public final List<Post.Comment> comments = new ArrayList<Post.Comment>();

        Photo(String id, long uploader, String url, int width, int height, long uploadTime, long batch) {
            this.id = id;
            this.uploader = uploader;
            this.url = url;
            this.width = width;
            this.height = height;
            this.uploadTime = uploadTime;
            this.batch = batch;
        }
    }

    /** A face marked on a photo: where, whose it is, who marked it. */
    public static final class Face {
        public final String id;
        public int x;
        public int y;
        public int w;
        public int h;
        /** The account the face is of; 0 when not named. */
        public long target;
        public String targetNick = "";
        public final long writer;
        public final long time;

        Face(String id, long writer, long time) {
            this.id = id;
            this.writer = writer;
            this.time = time;
        }
    }
}
