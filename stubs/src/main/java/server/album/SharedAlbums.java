// Stand-in for the social server (see server.Server): the shared albums (made with members, listed
// for each member, renamed, joined and left; their photos, paged and around one, and deleted; their
// feed, an entry per upload, with its comments).
package server.album;

import NS_MOBILE_FEEDS.cell_comm;
import NS_MOBILE_FEEDS.cell_id;
import NS_MOBILE_FEEDS.cell_lbs;
import NS_MOBILE_FEEDS.cell_operation;
import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.cell_userinfo;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_FEEDS.s_user;
import NS_MOBILE_FEEDS.single_feed;
import NS_SHARE_ALBUM.BatchInfo;
import NS_SHARE_ALBUM.PhotoListMsg;
import NS_SHARE_ALBUM.sa_create_album_req;
import NS_SHARE_ALBUM.sa_create_album_rsp;
import NS_SHARE_ALBUM.sa_del_photo_req;
import NS_SHARE_ALBUM.sa_del_photo_rsp;
import NS_SHARE_ALBUM.sa_edit_album_req;
import NS_SHARE_ALBUM.sa_get_album_feeds_req;
import NS_SHARE_ALBUM.sa_get_album_feeds_rsp;
import NS_SHARE_ALBUM.sa_get_album_info_req;
import NS_SHARE_ALBUM.sa_get_album_info_rsp;
import NS_SHARE_ALBUM.sa_get_album_list_req;
import NS_SHARE_ALBUM.sa_get_album_list_rsp;
import NS_SHARE_ALBUM.sa_get_photo_list_ex_req;
import NS_SHARE_ALBUM.sa_get_photo_list_ex_rsp;
import NS_SHARE_ALBUM.sa_get_photo_list_req;
import NS_SHARE_ALBUM.sa_get_photo_list_rsp;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.business.model.JceEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Server;

/** Registers the shared albums' handlers with server.Server. */
final class SharedAlbums {
    /** Edit types of saEditAlbum: add members, remove members, rename, leave. */
    private static final int EDIT_ADD = 1;
    private static final int EDIT_REMOVE = 2;
    private static final int EDIT_RENAME = 3;
    private static final int EDIT_LEAVE = 4;
    /** The positions of a feed's cells (the program's JceCellData): common, user, id, pictures. */
    private static final int KEY_CELL_COMM = 0;
    private static final int KEY_CELL_USER = 1;
    private static final int KEY_CELL_ID = 2;
    /** The key of an album's picture cell in a list entry, and the name it is packed under. */
    private static final int KEY_CELL_PIC = 5;
    /** The positions of a feed's comment and operation cells. */
    private static final int KEY_CELL_COMMENT = 10;
    private static final int KEY_CELL_OPERATION = 18;
    private static final String PACK_NAME = "data";
    /** The app of a photo feed, as the program's feeds name it. */
    private static final int APP_ALBUM = 4;
    /** The album's own feed (saGetAlbumFeeds relation_type 0); 1 is the messages to the asker. */
    private static final int RELATION_ACTIVE = 0;
    /** The key of a photo's upload batch in its business values. */
    private static final int KEY_BATCH = 49;
    /** The sizes of a picture the program may read (its url map's keys). */
    private static final int[] URL_SIZES = {0, 1, 2, 3, 4, 11};
    /** Albums and photos of a page. */
    private static final int ALBUM_PAGE = 20;
    private static final int PHOTO_PAGE = 40;
    /** Feed entries of a page. */
    private static final int FEED_PAGE = 20;

    private SharedAlbums() {
    }

    static void install() {
        Server.register("saCreateAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                create(call);
            }
        });
        Server.register("saGetAlbumList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                list(call);
            }
        });
        Server.register("saGetAlbumInfo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                sa_get_album_info_req req = call.struct(sa_get_album_info_req.class);
                Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
                if (album == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                sa_get_album_info_rsp rsp = new sa_get_album_info_rsp();
                rsp.albuminfo = describe(album);
                call.reply(rsp);
            }
        });
        Server.register("saEditAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                edit(call);
            }
        });
        Server.register("saGetPhotoList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                photos(call);
            }
        });
        // The request names its command with a suffix (QZoneSharePhotoListExRequest.getCmdString).
        Server.Handler around = new Server.Handler() {
            @Override
            public void handle(Call call) {
                around(call);
            }
        };
        Server.register("saGetPhotoListEx", around);
        Server.register("saGetPhotoListExSharePhoto", around);
        Server.register("saGetAlbumFeeds", new Server.Handler() {
            @Override
            public void handle(Call call) {
                feeds(call);
            }
        });
        Server.register("saDelPhoto", new Server.Handler() {
            @Override
            public void handle(Call call) {
                delete(call);
            }
        });
        SharedAlbumComments.install();
    }

    /** The shared album of that id when account is one of its members; else null. */
    private static Album memberAlbum(String id, long account) {
        Album album = Albums.get(id);
        return album != null && album.members.contains(account) ? album : null;
    }

    /** A new shared album of the sender with the members it picked; it must have a name. */
    private static void create(Call call) {
        sa_create_album_req req = call.struct(sa_create_album_req.class);
        if (req == null || req.album == null || TextUtils.isEmpty(Albums.trim(req.album.name))) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Album album = Albums.add("s", call.uin);
        synchronized (Albums.class) {
            album.name = Albums.trim(req.album.name);
            LinkedHashSet<Long> members = new LinkedHashSet<Long>();
            members.add(call.uin);
            if (req.uinlist != null) {
                for (Long uin : req.uinlist) {
                    if (uin != null && uin > 0L) {
                        members.add(uin);
                    }
                }
            }
            album.members.addAll(members);
        }
        sa_create_album_rsp rsp = new sa_create_album_rsp();
        rsp.albumid = album.id;
        call.reply(rsp);
    }

    /** A page of the shared albums the sender is a member of, last changed first; attach_info is how many came before. */
    private static void list(Call call) {
        sa_get_album_list_req req = call.struct(sa_get_album_list_req.class);
        List<Album> albums = Albums.of("s", call.uin, true);
        sortByChange(albums);
        int start = req != null ? Math.max(0, Math.min(albums.size(), Albums.parseInt(req.attach_info, 0))) : 0;
        int end = Math.min(albums.size(), start + ALBUM_PAGE);
        sa_get_album_list_rsp rsp = new sa_get_album_list_rsp();
        rsp.all_album_list_data = new ArrayList<single_feed>();
        for (Album album : albums.subList(start, end)) {
            single_feed feed = new single_feed();
            feed.singlefeed = new HashMap<Integer, byte[]>();
            feed.singlefeed.put(KEY_CELL_PIC, pack(cellOf(album)));
            rsp.all_album_list_data.add(feed);
        }
        rsp.attach_info = String.valueOf(end);
        rsp.hasmore = end < albums.size() ? 1 : 0;
        rsp.total = albums.size();
        call.reply(rsp);
    }

    private static void sortByChange(List<Album> albums) {
        java.util.Collections.sort(albums, new java.util.Comparator<Album>() {
            @Override
            public int compare(Album a, Album b) {
                return a.modified == b.modified ? 0 : a.modified > b.modified ? -1 : 1;
            }
        });
    }

    private static byte[] pack(cell_pic cell) {
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf-8");
        attribute.put(PACK_NAME, cell);
        return attribute.encode();
    }

    /** An album as a list entry: its name, count, last upload, maker and cover (its newest photo). */
    private static cell_pic cellOf(Album album) {
        cell_pic cell = new cell_pic();
        synchronized (Albums.class) {
            cell.albumid = album.id;
            cell.albumname = album.name;
            cell.albumnum = album.photos.size();
            cell.desc = album.desc;
            cell.lastupdatetime = (int) album.lastUpload();
            cell.uin = album.owner;
            cell.picdata = new ArrayList<s_picdata>();
            if (!album.photos.isEmpty()) {
                cell.picdata.add(pictureOf(album.photos.get(0)));
            }
        }
        return cell;
    }

    static s_picdata pictureOf(Album.Photo photo) {
        s_picdata pic = new s_picdata();
        pic.lloc = photo.id;
        pic.sloc = photo.id;
        pic.desc = photo.desc;
        pic.uUploadTime = (int) photo.uploadTime;
        pic.photourl = new HashMap<Integer, s_picurl>();
        for (int size : URL_SIZES) {
            s_picurl url = new s_picurl();
            url.url = photo.url;
            url.width = photo.width;
            url.height = photo.height;
            pic.photourl.put(size, url);
        }
        pic.busi_param = new HashMap<Integer, String>();
        pic.busi_param.put(KEY_BATCH, batchKey(photo));
        return pic;
    }

    private static String batchKey(Album.Photo photo) {
        return photo.uploader + "_" + photo.batch;
    }

    /** The feed key of the upload (the album's entry) a photo came in. */
    static String feedKey(Album album, Album.Photo photo) {
        return album.id + "_" + batchKey(photo);
    }

    private static s_user userOf(long uin) {
        s_user user = new s_user();
        user.uin = uin;
        user.nickname = String.valueOf(uin); // no nickname was ever given: its number, as the feeds name it
        return user;
    }

    /** The album's info: its name, maker, members and times. */
    private static NS_SHARE_ALBUM.Album describe(Album album) {
        NS_SHARE_ALBUM.Album info = new NS_SHARE_ALBUM.Album();
        synchronized (Albums.class) {
            info.albumid = album.id;
            info.name = album.name;
            info.createUser = userOf(album.owner);
            info.user_list = new ArrayList<s_user>();
            for (Long member : album.members) {
                info.user_list.add(userOf(member));
            }
            info.createtime = album.created;
            info.modifytime = album.modified;
            info.lastuploadtime = album.lastUpload();
            info.total = album.photos.size();
            info.news = "";
        }
        return info;
    }

    /** A member adds or removes members, renames the album, or leaves it (the last one out ends it). */
    private static void edit(Call call) {
        sa_edit_album_req req = call.struct(sa_edit_album_req.class);
        Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
        if (album == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Albums.class) {
            switch (req.type) {
                case EDIT_ADD:
                case EDIT_REMOVE:
                    if (req.uinlist == null || req.uinlist.isEmpty()
                            || (req.type == EDIT_REMOVE && album.owner != call.uin)) {
                        call.fail(Call.CODE_SERVER_ERROR);
                        return;
                    }
                    for (Long uin : req.uinlist) {
                        if (uin == null || uin <= 0L) {
                            continue;
                        }
                        if (req.type == EDIT_ADD && !album.members.contains(uin)) {
                            album.members.add(uin);
                        } else if (req.type == EDIT_REMOVE && uin != album.owner) {
                            album.members.remove(uin);
                        }
                    }
                    break;
                case EDIT_RENAME:
                    if (TextUtils.isEmpty(Albums.trim(req.name))) {
                        call.fail(Call.CODE_SERVER_ERROR);
                        return;
                    }
                    album.name = Albums.trim(req.name);
                    break;
                case EDIT_LEAVE:
                    album.members.remove(call.uin);
                    if (album.members.isEmpty()) {
                        Albums.remove(album.id);
                    }
                    break;
                default:
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
            }
            album.modified = Albums.now();
        }
    }

    /** A page of the album's photos, newest first, with who uploaded each batch; attach_info is how many came before. */
    private static void photos(Call call) {
        sa_get_photo_list_req req = call.struct(sa_get_photo_list_req.class);
        Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
        if (album == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        sa_get_photo_list_rsp rsp = new sa_get_photo_list_rsp();
        rsp.albuminfo = describe(album);
        rsp.photolist = new ArrayList<s_picdata>();
        rsp.batchinfo = new HashMap<String, BatchInfo>();
        rsp.msglist = new ArrayList<PhotoListMsg>();
        synchronized (Albums.class) {
            int start = Math.max(0, Math.min(album.photos.size(), Albums.parseInt(req.attach_info, 0)));
            int end = Math.min(album.photos.size(), start + PHOTO_PAGE);
            for (Album.Photo photo : album.photos.subList(start, end)) {
                rsp.photolist.add(pictureOf(photo));
                BatchInfo batch = new BatchInfo();
                batch.user = userOf(photo.uploader);
                batch.lbs = new cell_lbs();
                rsp.batchinfo.put(batchKey(photo), batch);
            }
            rsp.attach_info = String.valueOf(end);
            rsp.hasmore = end < album.photos.size() ? 1 : 0;
        }
        call.reply(rsp);
    }

    /** The viewer's page: up to left photos before the one shown (curlloc) and right after it. */
    private static void around(Call call) {
        sa_get_photo_list_ex_req req = call.struct(sa_get_photo_list_ex_req.class);
        Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
        if (album == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        sa_get_photo_list_ex_rsp rsp = new sa_get_photo_list_ex_rsp();
        rsp.albuminfo = describe(album);
        rsp.photolist = new ArrayList<s_picdata>();
        synchronized (Albums.class) {
            int at = album.indexOf(req.curlloc);
            int from = at < 0 ? 0 : Math.max(0, at - Math.max(0, req.left));
            int to = Math.min(album.photos.size(), (at < 0 ? 0 : at + 1) + Math.max(0, req.right));
            for (int i = from; i < to; i++) {
                rsp.photolist.add(pictureOf(album.photos.get(i)));
            }
            rsp.index = from;
            rsp.left_finish = from == 0 ? 1 : 0;
            rsp.right_finish = to >= album.photos.size() ? 1 : 0;
        }
        call.reply(rsp);
    }

    /** A photo (or several) deleted by its uploader or the album's maker; the ones it may not delete come back. */
    private static void delete(Call call) {
        sa_del_photo_req req = call.struct(sa_del_photo_req.class);
        Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
        if (album == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        List<String> ids = new ArrayList<String>();
        if (!TextUtils.isEmpty(req.photoid)) {
            ids.add(req.photoid);
        }
        if (req.photoid_list != null) {
            ids.addAll(req.photoid_list);
        }
        sa_del_photo_rsp rsp = new sa_del_photo_rsp();
        rsp.failed_photo_list = new ArrayList<String>();
        synchronized (Albums.class) {
            for (String id : ids) {
                Album.Photo photo = album.photo(id);
                if (photo == null || (photo.uploader != call.uin && album.owner != call.uin)) {
                    rsp.failed_photo_list.add(id);
                } else {
                    album.photos.remove(photo);
                    album.modified = Albums.now();
                }
            }
        }
        if (ids.isEmpty() || rsp.failed_photo_list.size() == ids.size()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        call.reply(rsp);
    }

    /**
     * A page of the album's feed: an entry per upload (the photos one member sent together), newest
     * first; attach_info is how many came before. Nobody wrote to anyone here, so no messages.
     */
    private static void feeds(Call call) {
        sa_get_album_feeds_req req = call.struct(sa_get_album_feeds_req.class);
        Album album = req != null ? memberAlbum(req.albumid, call.uin) : null;
        if (album == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        sa_get_album_feeds_rsp rsp = new sa_get_album_feeds_rsp();
        rsp.all_feeds_data = new ArrayList<single_feed>();
        rsp.msglist = new ArrayList<PhotoListMsg>();
        synchronized (Albums.class) {
            Map<String, List<Album.Photo>> uploads = new LinkedHashMap<String, List<Album.Photo>>();
            if (req.relation_type == RELATION_ACTIVE) {
                for (Album.Photo photo : album.photos) {
                    List<Album.Photo> upload = uploads.get(batchKey(photo));
                    if (upload == null) {
                        upload = new ArrayList<Album.Photo>();
                        uploads.put(batchKey(photo), upload);
                    }
                    upload.add(photo);
                }
            }
            List<List<Album.Photo>> entries = new ArrayList<List<Album.Photo>>(uploads.values());
            int start = Math.max(0, Math.min(entries.size(), Albums.parseInt(req.attach_info, 0)));
            int end = Math.min(entries.size(), start + FEED_PAGE);
            for (List<Album.Photo> upload : entries.subList(start, end)) {
                single_feed feed = new single_feed();
                feed.feedskey = feedKey(album, upload.get(0));
                feed.singlefeed = feedCells(album, feed.feedskey, upload);
                rsp.all_feeds_data.add(feed);
            }
            rsp.attach_info = String.valueOf(end);
            rsp.hasmore = end < entries.size() ? 1 : 0;
        }
        call.reply(rsp);
    }

    /**
     * The cells of a feed entry: who sent the photos, when, the photos in their album, the comments
     * on them, and the entry's key among its operation values (a comment sends them back).
     */
    private static Map<Integer, byte[]> feedCells(Album album, String key, List<Album.Photo> upload) {
        Map<Integer, byte[]> cells = new HashMap<Integer, byte[]>();
        Album.Photo first = upload.get(0);
        cell_comm comm = new cell_comm();
        comm.appid = APP_ALBUM;
        comm.time = first.uploadTime;
        comm.feedskey = key;
        comm.ugckey = key;
        comm.orglikekey = key;
        comm.curlikekey = key;
        comm.operatemask = 1; // bit 0: the members may comment on the upload (the row's comment button)
        cells.put(KEY_CELL_COMM, JceEncoder.encode(comm));
        cell_userinfo user = new cell_userinfo();
        user.user = userOf(first.uploader);
        cells.put(KEY_CELL_USER, JceEncoder.encode(user));
        cell_id id = new cell_id();
        id.cellid = key;
        cells.put(KEY_CELL_ID, JceEncoder.encode(id));
        cell_pic pic = new cell_pic();
        pic.albumid = album.id;
        pic.albumname = album.name;
        pic.albumnum = album.photos.size();
        pic.uin = first.uploader;
        pic.uploadnum = upload.size();
        pic.picdata = new ArrayList<s_picdata>();
        for (Album.Photo photo : upload) {
            pic.picdata.add(pictureOf(photo));
        }
        cells.put(KEY_CELL_PIC, JceEncoder.encode(pic));
        cells.put(KEY_CELL_COMMENT, JceEncoder.encode(SharedAlbumComments.cellOf(key)));
        cell_operation operation = new cell_operation();
        operation.busi_param = new HashMap<Integer, String>();
        operation.busi_param.put(SharedAlbumComments.KEY_ENTRY, key);
        cells.put(KEY_CELL_OPERATION, JceEncoder.encode(operation));
        return cells;
    }
}
