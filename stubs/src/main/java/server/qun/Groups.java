// Stand-in for the social server (see server.Server): the groups' spaces as the replacement stores
// them, for the process: each group's members, albums, photos and the feeds of their uploads.
package server.qun;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Post;

/** Every group that a request named, by its id; the albums and photos that were put in them. */
final class Groups {
    /** The album an upload or quote without an album goes to, as the program names it. */
    static final String DEFAULT_ALBUM_NAME = "手机群相册";

    private static final Map<String, Group> GROUPS = new HashMap<String, Group>();
    /** Nicknames the accounts gave with their requests. */
    private static final Map<Long, String> NICKNAMES = new HashMap<Long, String>();
    private static long lastTime;
    private static int lastId;

    private Groups() {
    }

    /** The group of the id, made on first use; uin (when not 0) becomes a member of it. */
    static synchronized Group group(String qunId, long uin) {
        Group group = GROUPS.get(qunId);
        if (group == null) {
            group = new Group(qunId);
            GROUPS.put(qunId, group);
        }
        if (uin != 0L) {
            group.members.add(uin);
        }
        return group;
    }

    /** The album of the id in any group, or null. */
    static synchronized Album album(String albumId) {
        if (TextUtils.isEmpty(albumId)) {
            return null;
        }
        for (Group group : GROUPS.values()) {
            Album album = group.albums.get(albumId);
            if (album != null) {
                return album;
            }
        }
        return null;
    }

    /** The upload feed whose key is key, in any group, or null. */
    static synchronized Batch batch(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (Group group : GROUPS.values()) {
            for (Batch batch : group.batches) {
                if (key.equals(batch.key)) {
                    return batch;
                }
            }
        }
        return null;
    }

    /** The photo of the id in any group, or null. */
    static synchronized Photo photo(String lloc) {
        if (TextUtils.isEmpty(lloc)) {
            return null;
        }
        for (Group group : GROUPS.values()) {
            for (Album album : group.albums.values()) {
                for (Photo photo : album.photos) {
                    if (lloc.equals(photo.lloc)) {
                        return photo;
                    }
                }
            }
        }
        return null;
    }

    /** A time in seconds later than every one given before. */
    static synchronized long nextTime() {
        long time = Math.max(System.currentTimeMillis() / 1000L, lastTime + 1);
        lastTime = time;
        return time;
    }

    /** A new id with the given prefix. */
    static synchronized String newId(String prefix) {
        return prefix + "_" + System.currentTimeMillis() + "_" + (++lastId);
    }

    static synchronized void setNickname(long uin, String nickname) {
        if (uin != 0L && !TextUtils.isEmpty(nickname)) {
            NICKNAMES.put(uin, nickname);
        }
    }

    /** The nickname the account gave, or its number. */
    static synchronized String nickname(long uin) {
        String nickname = NICKNAMES.get(uin);
        return nickname != null ? nickname : String.valueOf(uin);
    }

    /** One group: the accounts that sent requests for it, its albums and its upload feeds. */
    static final class Group {
        final String id;
        final Set<Long> members = new LinkedHashSet<Long>();
        /** Albums in the order they were created. */
        final Map<String, Album> albums = new LinkedHashMap<String, Album>();
        /** Upload feeds in the order they came. */
        final List<Batch> batches = new ArrayList<Batch>();

        Group(String id) {
            this.id = id;
        }

        /** The album the program means by an empty album id: the default album, made on first use. */
        Album albumOrDefault(String albumId, long uin) {
            if (!TextUtils.isEmpty(albumId)) {
                return albums.get(albumId);
            }
            for (Album album : albums.values()) {
                if (album.isDefault) {
                    return album;
                }
            }
            Album album = addAlbum(uin, DEFAULT_ALBUM_NAME, "");
            album.isDefault = true;
            return album;
        }

        Album addAlbum(long owner, String name, String desc) {
            Album album = new Album(newId("qa"), id, owner, nextTime());
            album.name = name;
            album.desc = desc != null ? desc : "";
            albums.put(album.id, album);
            return album;
        }

        /** The feed of a batch of photos into album by uin, made when the batch's first photo comes. */
        Batch batch(Album album, long uin, long batchId) {
            for (Batch batch : batches) {
                if (batch.batchId == batchId && batch.owner == uin && batch.albumId.equals(album.id)) {
                    return batch;
                }
            }
            Batch batch = new Batch(newId("qf"), id, album.id, uin, batchId, nextTime());
            batches.add(batch);
            return batch;
        }
    }

    /** A group album. */
    static final class Album {
        final String id;
        final String qunId;
        final long owner;
        final long created;
        long updated;
        String name = "";
        String desc = "";
        boolean isDefault;
        /** Its photos, in the order they came. */
        final List<Photo> photos = new ArrayList<Photo>();

        Album(String id, String qunId, long owner, long created) {
            this.id = id;
            this.qunId = qunId;
            this.owner = owner;
            this.created = created;
            this.updated = created;
        }
    }

    /** A photo of a group album. */
    static final class Photo {
        final String lloc;
        final String albumId;
        final long owner;
        final long time;
        /** Where the picture is: the kept file (an upload) or the url it was quoted from. */
        final String url;
        String desc = "";
        /** The upload feed it came with. */
        String batchKey;

        Photo(String lloc, String albumId, long owner, long time, String url) {
            this.lloc = lloc;
            this.albumId = albumId;
            this.owner = owner;
            this.time = time;
            this.url = url;
        }
    }

    /** The feed of one upload (or quote) of photos into a group album, with its comments. */
    static final class Batch {
        final String key;
        final String qunId;
        final String albumId;
        final long owner;
        final long batchId;
        final long time;
        final List<Photo> photos = new ArrayList<Photo>();
        final List<Post.Comment> comments = new ArrayList<Post.Comment>();

        Batch(String key, String qunId, String albumId, long owner, long batchId, long time) {
            this.key = key;
            this.qunId = qunId;
            this.albumId = albumId;
            this.owner = owner;
            this.batchId = batchId;
            this.time = time;
        }
    }
}
