// Stand-in for the social server (see server.Server): the handlers of one group of commands, the
// personal albums (create, edit, query, list, photos, view, sort, delete and move, videos, visitors, the upload's
// finish), and through SharedAlbums, Faces and Templates the shared albums, the faces on photos and
// the album templates.
package server.album;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_FEEDS.mobile_applist_rsp;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.single_feed;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_rsp;
import NS_MOBILE_MAIN_PAGE.s_user;
import NS_MOBILE_MAIN_PAGE.s_visit;
import NS_MOBILE_PHOTO.create_album_req;
import NS_MOBILE_PHOTO.create_album_rsp;
import NS_MOBILE_PHOTO.edit_album_req;
import NS_MOBILE_PHOTO.edit_batch_photo_req;
import NS_MOBILE_PHOTO.get_album_req;
import NS_MOBILE_PHOTO.get_album_rsp;
import NS_MOBILE_PHOTO.get_photo_list_2_req;
import NS_MOBILE_PHOTO.get_photo_list_2_rsp;
import NS_MOBILE_PHOTO.get_photo_list_ex_req;
import NS_MOBILE_PHOTO.get_photo_list_ex_rsp;
import NS_MOBILE_PHOTO.upload_finish_req;
import NS_MOBILE_PHOTO.upload_finish_rsp;
import NS_MOBILE_VIDEO.batch_del_videos_req;

import android.text.TextUtils;

import com.syteria.common.business.model.JceEncoder;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.upload.uinterface.data.NewQunUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Server;

/** Registers this group's handlers with server.Server and takes the pictures uploaded into albums. */
public final class Albums {
    /** The album app, as the program's requests name it. */
    static final int APP_ALBUM = 4;
    /** The key of an album's picture cell in an entry of the album list. */
    private static final int KEY_CELL_PIC = 5;
    /** Who may see an album: only those who answer its question. */
    private static final int PRIV_QUESTION = 5;
    /** The group-album app id of an upload task (another group's uploads). */
    private static final String APP_QUN = "qun";
    /** The key of a photo's id in its business values. */
    private static final int KEY_PHOTO_ID = 2;
    /** Photos of a page of the picture viewer on each side of the one shown, when not asked. */
    private static final int VIEW_SIDE = 10;
    /** The album type of an upload task sent with no album id: the uploader's default album. */
    private static final int ALBUM_TYPE_DEFAULT = 1;
    /** The name of a personal default album (the upload page's name for it). */
    private static final String DEFAULT_ALBUM_NAME = "手机相册";

    /** Every album, personal and shared, by id, in the order they were made. */
    private static final Map<String, Album> ALBUMS = new LinkedHashMap<String, Album>();
    private static long lastTime;
    private static int lastId;

    private Albums() {
    }

    public static void install() {
        Server.register("createAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                create(call);
            }
        });
        Server.register("editAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                edit(call);
            }
        });
        Server.register("queryAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                query(call);
            }
        });
        // The album list and the recent photos ask the same app list of the album app.
        Server.register("applist.photo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                list(call);
            }
        });
        Server.register("getPhotoList2", new Server.Handler() {
            @Override
            public void handle(Call call) {
                photoPage(call);
            }
        });
        Server.register("getPhotoListEx", new Server.Handler() {
            @Override
            public void handle(Call call) {
                view(call);
            }
        });
        Server.register("editBatchPhoto", new Server.Handler() {
            @Override
            public void handle(Call call) {
                editPhotos(call);
            }
        });
        Server.register("delBatchPhotos", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deletePhotos(call, null);
            }
        });
        Server.register("moveBatchPhotos", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deletePhotos(call, get(call.param("destAlbumId")));
            }
        });
        Server.register("batchDelVideo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deleteVideos(call);
            }
        });
        Server.register("getUgcVisitor", new Server.Handler() {
            @Override
            public void handle(Call call) {
                visitors(call);
            }
        });
        Server.register("rptUploadFinish", new Server.Handler() {
            @Override
            public void handle(Call call) {
                // The pictures are in their album since their upload; the finish is taken.
                if (call.struct(upload_finish_req.class) == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                call.reply(new upload_finish_rsp());
            }
        });
        SharedAlbums.install();
        Faces.install();
        Templates.install();
    }

    // ---- the store ------------------------------------------------------------------------------

    /** A new album of owner under a new id (prefix "a" personal, "s" shared). */
    static synchronized Album add(String prefix, long owner) {
        long now = now();
        Album album = new Album(prefix + owner + "_" + now + "_" + (++lastId), owner, now);
        ALBUMS.put(album.id, album);
        return album;
    }

    /** How many photos the personal albums of owner hold. */
    public static synchronized int photoCount(long owner) {
        int count = 0;
        for (Album album : ALBUMS.values()) {
            if (album.owner == owner && album.id.startsWith("a")) {
                count += album.photos.size();
            }
        }
        return count;
    }

    public static synchronized Album get(String id) {
        return id != null ? ALBUMS.get(id) : null;
    }

    static synchronized void remove(String id) {
        ALBUMS.remove(id);
    }

    /** The owner's delete of its personal album, with its photos; false when uin has no such album. */
    public static synchronized boolean deleteAlbum(long uin, String id) {
        Album album = get(id);
        if (album == null || album.owner != uin || !album.members.isEmpty()) {
            return false;
        }
        ALBUMS.remove(id);
        return true;
    }

    /** The albums whose id starts with prefix that account may list (its own, or those it is a member of), newest first. */
    static synchronized List<Album> of(String prefix, long account, boolean asMember) {
        List<Album> found = new ArrayList<Album>();
        for (Album album : ALBUMS.values()) {
            if (album.id.startsWith(prefix)
                    && (asMember ? album.members.contains(account) : album.owner == account)) {
                found.add(0, album);
            }
        }
        return found;
    }

    /** A time in seconds later than every one given before. */
    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis() / 1000L, lastTime + 1);
        return lastTime;
    }

    static synchronized String newId() {
        return String.valueOf(++lastId);
    }

    // ---- pictures uploaded (the upload SDK stand-in calls this) ---------------------------------

    /**
     * A picture was uploaded and kept at url; photoId is the id its upload answer gives it. A
     * picture sent into an album (its task's album id) goes into that album, first in its list,
     * when the uploader may add to it: a personal album of its own, or a shared album it is a
     * member of. A picture sent with no album id (album type 1) goes into the uploader's default
     * album, made on first use.
     */
    public static void pictureUploaded(ImageUploadTask task, String photoId, String url, int width, int height) {
        if (task instanceof NewQunUploadTask && APP_QUN.equals(((NewQunUploadTask) task).appid)) {
            return;
        }
        Album album = TextUtils.isEmpty(task.sAlbumID) && task.iAlbumTypeID == ALBUM_TYPE_DEFAULT
                ? defaultAlbum(task.iUin) : get(task.sAlbumID);
        if (album == null) {
            return;
        }
        boolean shared = !album.members.isEmpty();
        if (shared ? !album.members.contains(task.iUin) : album.owner != task.iUin) {
            return;
        }
        synchronized (Albums.class) {
            String id = album.photo(photoId) == null ? photoId : photoId + "_" + newId();
            Album.Photo photo = new Album.Photo(id, task.iUin, url, width, height, now(), task.iBatchID);
            if (!TextUtils.isEmpty(task.sPicDesc)) {
                photo.desc = task.sPicDesc;
            }
            album.photos.add(0, photo);
            album.modified = photo.uploadTime;
        }
    }

    /** The owner's default album (personal, named DEFAULT_ALBUM_NAME, seen by all), made on first use. */
    private static synchronized Album defaultAlbum(long owner) {
        for (Album album : ALBUMS.values()) {
            if (album.isDefault && album.owner == owner) {
                return album;
            }
        }
        Album album = add("a", owner);
        album.name = DEFAULT_ALBUM_NAME;
        album.priv = 1;
        album.isDefault = true;
        return album;
    }

    /** A photo quoted from a group or a chat into an album of uin's own is kept in it; false when it is none. */
    public static boolean photoQuoted(long uin, String albumId, String url) {
        Album album = get(albumId);
        if (album == null || album.owner != uin || !album.members.isEmpty()) {
            return false;
        }
        synchronized (Albums.class) {
            Album.Photo photo = new Album.Photo("q" + newId(), uin, url, 0, 0, now(), 0L);
            album.photos.add(0, photo);
            album.modified = photo.uploadTime;
        }
        return true;
    }

    // ---- personal albums --------------------------------------------------------------------

    /** A new album of the sender, as the new-album screen describes it; it must have a name. */
    private static void create(Call call) {
        create_album_req req = call.struct(create_album_req.class);
        if (req == null || req.album == null || TextUtils.isEmpty(trim(req.album.name))) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Album album = add("a", call.uin);
        describe(album, req.album);
        album.template = Templates.chosen(call.param("extinfo"));
        create_album_rsp rsp = new create_album_rsp();
        rsp.albumid = album.id;
        call.reply(rsp);
    }

    /** The owner's edit of its album: the new name, description, rights, question and template. */
    private static void edit(Call call) {
        edit_album_req req = call.struct(edit_album_req.class);
        Album album = req != null && req.album != null ? get(req.album.albumid) : null;
        if (album == null || album.owner != call.uin || !album.members.isEmpty()
                || TextUtils.isEmpty(trim(req.album.name))) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Albums.class) {
            describe(album, req.album);
            album.template = Templates.chosen(call.param("extinfo"));
            album.modified = now();
        }
    }

    private static void describe(Album album, NS_MOBILE_PHOTO.Album sent) {
        album.name = trim(sent.name);
        album.desc = sent.desc != null ? sent.desc : "";
        album.priv = sent.priv;
        album.type = sent.type;
        album.question = album.priv == PRIV_QUESTION && sent.question != null ? sent.question : "";
        album.answer = album.priv == PRIV_QUESTION && sent.answer != null ? sent.answer : "";
    }

    /** One album as the replacement describes it to the program. */
    private static NS_MOBILE_PHOTO.Album describe(Album album, boolean forOwner) {
        NS_MOBILE_PHOTO.Album info = new NS_MOBILE_PHOTO.Album();
        info.albumid = album.id;
        info.uin = album.owner;
        info.name = album.name;
        info.desc = album.desc;
        info.priv = album.priv;
        info.type = album.type;
        info.total = album.photos.size();
        info.coverurl = album.cover();
        info.svrtime = album.modified;
        info.question = album.question;
        info.answer = forOwner ? album.answer : "";
        return info;
    }

    /** The album the request names (its id); the sender must be its owner or may see it. */
    private static void query(Call call) {
        get_album_req req = call.struct(get_album_req.class);
        Album album = req != null ? get(req.albumid) : null;
        if (album == null || !album.members.isEmpty() || !maySee(album, call.uin, null)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        get_album_rsp rsp = new get_album_rsp();
        rsp.album = describe(album, album.owner == call.uin);
        call.reply(rsp);
    }

    /**
     * A page of the owner's albums, newest first, each an entry holding its picture cell: the next page starts after the album attach_info
     * names (the album list sends its last album's id) or after as many albums as it counts;
     * hasmore when others follow.
     */
    private static void list(Call call) {
        mobile_applist_req req = call.struct(mobile_applist_req.class);
        if (req == null || req.appid != APP_ALBUM) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long owner = req.uin != 0L ? req.uin : call.uin;
        List<Album> albums = of("a", owner, false);
        int start = 0;
        if (req.refresh_type != 0) {
            start = albums.size();
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).id.equals(req.attach_info)) {
                    start = i + 1;
                }
            }
            if (start == albums.size()) {
                start = Math.max(0, Math.min(albums.size(), parseInt(req.attach_info, albums.size())));
            }
        }
        int end = Math.min(albums.size(), start + (req.count > 0 ? req.count : albums.size()));
        mobile_applist_rsp rsp = new mobile_applist_rsp();
        rsp.all_applist_data = new ArrayList<single_feed>();
        for (Album album : albums.subList(start, end)) {
            single_feed feed = new single_feed();
            feed.singlefeed = new HashMap<Integer, byte[]>();
            feed.singlefeed.put(KEY_CELL_PIC, JceEncoder.encodeWup(cellOf(album, album.owner == call.uin)));
            rsp.all_applist_data.add(feed);
        }
        rsp.attach_info = String.valueOf(end);
        rsp.hasmore = end < albums.size() ? 1 : 0;
        call.reply(rsp);
    }

    /** An album as an entry of the album list: its name, rights, count, owner and newest upload (its cover first). */
    private static cell_pic cellOf(Album album, boolean forOwner) {
        cell_pic cell = new cell_pic();
        synchronized (Albums.class) {
            cell.albumid = album.id;
            cell.albumname = album.name;
            cell.desc = album.desc;
            cell.albumnum = album.photos.size();
            cell.albumrights = album.priv;
            cell.albumquestion = album.question;
            cell.albumanswer = forOwner ? album.answer : "";
            cell.albumtype = album.type;
            cell.uin = album.owner;
            cell.albumTemplate = Templates.item(album.template);
            cell.picdata = new ArrayList<s_picdata>();
            // Its recent upload (the photos its newest photo's uploader sent on that photo's day):
            // the first is the album list's cover, the recent list shows them all.
            if (!album.photos.isEmpty()) {
                Album.Photo newest = album.photos.get(0);
                cell.lastupdatetime = (int) newest.uploadTime;
                for (Album.Photo photo : album.photos) {
                    if (photo.uploader == newest.uploader && sameDay(photo.uploadTime, newest.uploadTime)) {
                        cell.picdata.add(SharedAlbums.pictureOf(photo));
                    }
                }
            }
        }
        return cell;
    }

    /** Whether two times (in seconds) fall on one day of this machine's calendar. */
    private static boolean sameDay(long first, long second) {
        java.util.Calendar one = java.util.Calendar.getInstance();
        one.setTimeInMillis(first * 1000L);
        java.util.Calendar other = java.util.Calendar.getInstance();
        other.setTimeInMillis(second * 1000L);
        return one.get(java.util.Calendar.YEAR) == other.get(java.util.Calendar.YEAR)
                && one.get(java.util.Calendar.DAY_OF_YEAR) == other.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /**
     * A page of an album's photos (ps of them from page pn, newest first; all without ps), with the album. An
     * album that asks a question opens to others only with its answer as the password; a visit of
     * another account is recorded.
     */
    private static void photoPage(Call call) {
        get_photo_list_2_req req = call.struct(get_photo_list_2_req.class);
        Album album = req != null ? get(req.albumid) : null;
        if (album == null || !album.members.isEmpty() || !maySee(album, call.uin, req.password)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        visited(album, call.uin);
        get_photo_list_2_rsp rsp = new get_photo_list_2_rsp();
        rsp.album = describe(album, album.owner == call.uin);
        rsp.photolist = new ArrayList<s_picdata>();
        synchronized (Albums.class) {
            int size = req.ps > 0 ? req.ps : album.photos.size();
            int from = req.ps > 0 ? Math.min(album.photos.size(), Math.max(0, req.pn) * size) : 0;
            for (Album.Photo photo : album.photos.subList(from, Math.min(album.photos.size(), from + size))) {
                rsp.photolist.add(SharedAlbums.pictureOf(photo));
            }
        }
        call.reply(rsp);
    }

    /**
     * The picture viewer's page: up to left photos before the one shown (curlloc) and right after
     * it, with the place of the one shown in the page and whether either end was reached.
     */
    private static void view(Call call) {
        get_photo_list_ex_req req = call.struct(get_photo_list_ex_req.class);
        Album album = req != null ? get(req.albumid) : null;
        if (album == null || !album.members.isEmpty() || !maySee(album, call.uin, req.password)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        visited(album, call.uin);
        get_photo_list_ex_rsp rsp = new get_photo_list_ex_rsp();
        rsp.albuminfo = describe(album, album.owner == call.uin);
        rsp.photolist = new ArrayList<NS_MOBILE_PHOTO.Photo>();
        synchronized (Albums.class) {
            int at = album.indexOf(req.curlloc);
            int from = at < 0 ? 0 : Math.max(0, at - sideOf(req.left));
            int to = at < 0 ? Math.min(album.photos.size(), sideOf(req.right)) : Math.min(album.photos.size(), at + 1 + sideOf(req.right));
            for (int i = from; i < to; i++) {
                rsp.photolist.add(photoOf(album, album.photos.get(i), call.uin));
            }
            // The place of the photo shown in the page, from which the viewer finds it in the new list.
            rsp.index = at < 0 ? -1 : at - from;
            rsp.left_finish = from == 0 ? 1L : 0L;
            rsp.right_finish = to >= album.photos.size() ? 1L : 0L;
        }
        call.reply(rsp);
    }

    /**
     * A like (like true) or unlike of the photo of that like key (its album's id and its own, as
     * the viewer's page gives it) by uin, who may see it; false when there is no such photo.
     */
    public static boolean photoLiked(long uin, String key, boolean like) {
        int at = key != null ? key.indexOf('/') : -1;
        Album.Photo photo = at > 0 ? seenPhoto(uin, key.substring(0, at), key.substring(at + 1)) : null;
        if (photo == null) {
            return false;
        }
        synchronized (Albums.class) {
            if (like) {
                photo.likes.add(uin);
            } else {
                photo.likes.remove(uin);
            }
        }
        return true;
    }

    /** The photo of that id in the album of that id, if uin may see the album; else null. */
    public static Album.Photo seenPhoto(long uin, String albumId, String photoId) {
        Album album = get(albumId);
        return album != null && maySee(album, uin, null) ? album.photo(photoId) : null;
    }

    private static int sideOf(int asked) {
        return asked > 0 ? asked : VIEW_SIDE;
    }

    /** A photo of the picture viewer's page, as account sees it: with its like key, its likes, whether account likes it and its comments' count. */
    private static NS_MOBILE_PHOTO.Photo photoOf(Album album, Album.Photo photo, long account) {
        NS_MOBILE_PHOTO.Photo one = new NS_MOBILE_PHOTO.Photo();
        one.unikey = album.id + "/" + photo.id;
        one.curkey = one.unikey;
        one.likenum = photo.likes.size();
        one.mylike = (byte) (photo.likes.contains(account) ? 1 : 0);
        one.cmtnum = photo.comments.size();
        one.lloc = photo.id;
        one.sloc = photo.id;
        one.url = photo.url;
        one.bigurl = photo.url;
        one.midurl = photo.url;
        one.smallurl = photo.url;
        one.thumburl = photo.url;
        one.width = photo.width;
        one.height = photo.height;
        one.uploadtime = (int) photo.uploadTime;
        one.desc = photo.desc;
        // Its business values: its id, which a like or comment of it carries.
        one.busi_param = new HashMap<Integer, String>();
        one.busi_param.put(KEY_PHOTO_ID, photo.id);
        return one;
    }

    /**
     * The owner's edit of photos of an album: with a description, the named photos take it;
     * without one, the named photos come first in the order given (a sort).
     */
    private static void editPhotos(Call call) {
        edit_batch_photo_req req = call.struct(edit_batch_photo_req.class);
        Album album = req != null ? get(req.albumid) : null;
        if (album == null || album.owner != call.uin || req.photoids == null || req.photoids.isEmpty()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Albums.class) {
            if (req.edit_photo != null) {
                for (String id : req.photoids) {
                    Album.Photo photo = album.photo(id);
                    if (photo != null) {
                        photo.desc = req.edit_photo.desc != null ? req.edit_photo.desc : "";
                    }
                }
            } else {
                List<Album.Photo> sorted = new ArrayList<Album.Photo>();
                for (String id : req.photoids) {
                    Album.Photo photo = album.photo(id);
                    if (photo != null && !sorted.contains(photo)) {
                        sorted.add(photo);
                    }
                }
                album.photos.removeAll(sorted);
                album.photos.addAll(0, sorted);
            }
            album.modified = now();
        }
    }

    /**
     * The owner's delete of photos of its album (request parameters albumId and llocs, the ids
     * comma-joined); with a target album of its own (a move), the photos go first in that one.
     */
    private static void deletePhotos(Call call, Album target) {
        Album album = get(call.param("albumId"));
        String llocs = call.param("llocs");
        if (album == null || album.owner != call.uin || !album.members.isEmpty() || TextUtils.isEmpty(llocs)
                || (target != null && (target.owner != call.uin || !target.members.isEmpty()))) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Albums.class) {
            List<Album.Photo> moved = new ArrayList<Album.Photo>();
            for (String id : llocs.split(",")) {
                int at = album.indexOf(id.trim());
                if (at >= 0) {
                    moved.add(album.photos.remove(at));
                }
            }
            album.modified = now();
            if (target != null && !moved.isEmpty()) {
                target.photos.addAll(0, moved);
                target.modified = album.modified;
            }
        }
    }

    /** The owner's delete of videos of its albums, by their ids. */
    private static void deleteVideos(Call call) {
        batch_del_videos_req req = call.struct(batch_del_videos_req.class);
        long owner = req != null && req.uin != 0L ? req.uin : call.uin;
        if (req == null || owner != call.uin || req.vids == null || req.vids.isEmpty()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Albums.class) {
            for (Album album : of("a", owner, false)) {
                for (String vid : req.vids) {
                    int at = album.indexOf(vid);
                    if (at >= 0) {
                        album.photos.remove(at);
                        album.modified = now();
                    }
                }
            }
        }
    }

    /** The accounts that looked at an album (newest first); the page is how many came before. */
    private static void visitors(Call call) {
        mobile_sub_get_ugc_visit_req req = call.struct(mobile_sub_get_ugc_visit_req.class);
        Album album = req != null && req.ugcId != null && req.appid == APP_ALBUM ? get(req.ugcId.cellid) : null;
        if (album == null || album.owner != call.uin) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        List<s_user> all = new ArrayList<s_user>();
        long today = now() - 24L * 3600L;
        int todayNum = 0;
        synchronized (Albums.class) {
            for (Map.Entry<Long, Long> visit : album.visitors.entrySet()) {
                s_user user = new s_user();
                user.uin = visit.getKey();
                user.nickname = String.valueOf(user.uin); // no nickname was ever given: its number, as the feeds name it
                user.vtime = visit.getValue();
                all.add(0, user);
                todayNum += visit.getValue() > today ? 1 : 0;
            }
        }
        int start = Math.max(0, Math.min(all.size(), parseInt(req.page, 0)));
        int end = Math.min(all.size(), start + 20);
        mobile_sub_get_ugc_visit_rsp rsp = new mobile_sub_get_ugc_visit_rsp();
        rsp.visit = new s_visit();
        rsp.visit.datalist = new ArrayList<s_user>(all.subList(start, end));
        rsp.visit.totalnum = all.size();
        rsp.visit.todaynum = todayNum;
        rsp.end = end >= all.size();
        rsp.page = String.valueOf(end);
        call.reply(rsp);
    }

    // ---- rights -----------------------------------------------------------------------------

    /** Whether account may see the album's photos (its owner always; others by the album's rights). */
    static boolean maySee(Album album, long account, String password) {
        if (album.owner == account || album.members.contains(account)) {
            return true;
        }
        if (!album.members.isEmpty()) {
            return false;
        }
        if (album.priv == PRIV_QUESTION) {
            return password != null && password.equals(album.answer);
        }
        // Rights other than "everyone" (1) limit the album to its owner here: no friends list is kept.
        return album.priv == 1;
    }

    private static synchronized void visited(Album album, long account) {
        if (account != album.owner && account != 0L) {
            album.visitors.remove(account);
            album.visitors.put(account, now());
        }
    }

    // ---- text -------------------------------------------------------------------------------

    static String trim(String text) {
        return text != null ? text.trim() : "";
    }

    static int parseInt(String text, int fallback) {
        try {
            return text != null ? Integer.parseInt(text.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
