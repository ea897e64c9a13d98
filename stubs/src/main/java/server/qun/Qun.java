// Stand-in for the social server (see server.Server): the group spaces (the qun commands): a
// group's main page, its albums (create, modify, delete, list), their photos (upload, quote,
// delete, list), the server time the group screens ask, and, through GroupFeeds, the group's
// feed with its comments and replies.
package server.qun;

import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_QUN.qun_creat_album_req;
import NS_MOBILE_QUN.qun_creat_album_rsp;
import NS_MOBILE_QUN.qun_del_album_req;
import NS_MOBILE_QUN.qun_del_album_rsp;
import NS_MOBILE_QUN.qun_del_photo_req;
import NS_MOBILE_QUN.qun_del_photo_rsp;
import NS_MOBILE_QUN.qun_get_album_list_req;
import NS_MOBILE_QUN.qun_get_album_list_rsp;
import NS_MOBILE_QUN.qun_get_batch_photo_req;
import NS_MOBILE_QUN.qun_get_batch_photo_rsp;
import NS_MOBILE_QUN.qun_get_photo_list_ex_req;
import NS_MOBILE_QUN.qun_get_photo_list_ex_rsp;
import NS_MOBILE_QUN.qun_get_photo_list_req;
import NS_MOBILE_QUN.qun_get_photo_list_rsp;
import NS_MOBILE_QUN.qun_get_time_req;
import NS_MOBILE_QUN.qun_get_time_rsp;
import NS_MOBILE_QUN.qun_mainpage_req;
import NS_MOBILE_QUN.qun_mainpage_rsp;
import NS_MOBILE_QUN.qun_modify_album_req;
import NS_MOBILE_QUN.qun_modify_album_rsp;
import NS_MOBILE_QUN.qun_quote_photo_from_qzone_req;
import NS_MOBILE_QUN.qun_upload_finish_req;
import NS_MOBILE_QUN.qun_upload_finish_rsp;
import NS_MOBILE_QUN.quote_photo_universal_req;
import NS_MOBILE_QUN.quote_photo_universal_rsp;
import NS_MOBILE_QUN.qzone_quote_photo_from_qun_req;
import NS_MOBILE_QUN.qzone_quote_photo_from_qun_rsp;
import NS_MOBILE_QUN.s_quote_photo_info;

import android.text.TextUtils;

import com.tencent.upload.uinterface.data.NewQunUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import server.Call;
import server.Server;

/** Registers this group's handlers with server.Server and takes the pictures uploaded to groups. */
public final class Qun {
    /** The upload SDK's app id of a picture sent to a group album (a shared album's is another). */
    private static final String UPLOAD_APP_ID = "qun";
    /** The business value of the finish request that carries the uploader's nickname. */
    private static final int BUSI_NICKNAME = 25;
    /** Photos one page of a photo list holds when the request names no count. */
    private static final int PHOTO_PAGE = 30;
    /** The operation bits of an album (QunMemberInfoManger): share, manage, delete. */
    private static final int OP_SHARE = 1 << 7;
    private static final int OP_MANAGE = 1 << 9;
    private static final int OP_DELETE = 1 << 10;

    /** Photos quoted from groups or chats into an account's own albums: by account, then album id. */

    private Qun() {
    }

    public static void install() {
        Server.register("qunGetTime", new Server.Handler() {
            @Override
            public void handle(Call call) {
                qun_get_time_req req = call.struct(qun_get_time_req.class);
                if (req != null && !TextUtils.isEmpty(req.qunid)) {
                    Groups.group(req.qunid, call.uin);
                }
                qun_get_time_rsp rsp = new qun_get_time_rsp();
                rsp.server_time = System.currentTimeMillis() / 1000L;
                call.reply(rsp);
            }
        });
        Server.register("qunGetMainPage", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mainPage(call);
            }
        });
        Server.register("qunCreateAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                createAlbum(call);
            }
        });
        Server.register("qunModifyAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                modifyAlbum(call);
            }
        });
        Server.register("qunDelAlbum", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deleteAlbum(call);
            }
        });
        Server.register("qunGetAlbumList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                albumList(call);
            }
        });
        Server.register("qunGetPhotoList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                photoList(call);
            }
        });
        Server.register("qunGetPhotoListEx", new Server.Handler() {
            @Override
            public void handle(Call call) {
                photoListEx(call);
            }
        });
        Server.register("qunGetBatchPhoto", new Server.Handler() {
            @Override
            public void handle(Call call) {
                batchPhotos(call);
            }
        });
        Server.register("qunDelPhoto", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deletePhotos(call);
            }
        });
        Server.register("qunUploadFinish", new Server.Handler() {
            @Override
            public void handle(Call call) {
                uploadFinished(call);
            }
        });
        Server.register("qunQuotoPhotoFromQzone", new Server.Handler() {
            @Override
            public void handle(Call call) {
                quoteIntoGroup(call);
            }
        });
        Server.register("qzoneQuotePhotoFromQun", new Server.Handler() {
            @Override
            public void handle(Call call) {
                quoteFromGroup(call);
            }
        });
        Server.register("quoteToQzoneFromAIO", new Server.Handler() {
            @Override
            public void handle(Call call) {
                quoteFromChat(call);
            }
        });
        GroupFeeds.install();
    }

    // ---- the main page and albums -----------------------------------------------------------

    /** The group's main page: how many albums it has. */
    private static void mainPage(Call call) {
        qun_mainpage_req req = call.struct(qun_mainpage_req.class);
        if (req == null || TextUtils.isEmpty(req.qunid)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_mainpage_rsp rsp = new qun_mainpage_rsp();
        synchronized (Groups.class) {
            rsp.album_count = Groups.group(req.qunid, call.uin).albums.size();
        }
        call.reply(rsp);
    }

    /** A new album of the group, by the account that asked; an album without a name is refused. */
    private static void createAlbum(Call call) {
        qun_creat_album_req req = call.struct(qun_creat_album_req.class);
        String qunId = req != null ? req.qunid : null;
        if (TextUtils.isEmpty(qunId) && req != null && req.album != null) {
            qunId = req.album.qunid;
        }
        if (TextUtils.isEmpty(qunId) || req.album == null || TextUtils.isEmpty(req.album.name)
                || TextUtils.isEmpty(req.album.name.trim())) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_creat_album_rsp rsp = new qun_creat_album_rsp();
        synchronized (Groups.class) {
            rsp.albumid = Groups.group(qunId, call.uin).addAlbum(call.uin, req.album.name, req.album.desc).id;
        }
        call.reply(rsp);
    }

    /** A new name or description of an album, by its owner; an empty name keeps the old one. */
    private static void modifyAlbum(Call call) {
        qun_modify_album_req req = call.struct(qun_modify_album_req.class);
        qun_modify_album_rsp rsp = new qun_modify_album_rsp();
        synchronized (Groups.class) {
            Groups.Album album = req != null && req.album != null ? Groups.album(req.album.albumid) : null;
            if (album == null || album.owner != call.uin) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(album.qunId, call.uin);
            if (!TextUtils.isEmpty(req.album.name)) {
                album.name = req.album.name;
            }
            if (req.album.desc != null) {
                album.desc = req.album.desc;
            }
            album.updated = Groups.nextTime();
        }
        call.reply(rsp);
    }

    /** An album and its photos and feeds leave the group, when its owner asks. */
    private static void deleteAlbum(Call call) {
        qun_del_album_req req = call.struct(qun_del_album_req.class);
        qun_del_album_rsp rsp = new qun_del_album_rsp();
        synchronized (Groups.class) {
            Groups.Album album = req != null ? Groups.album(req.albumid) : null;
            if (album == null || !album.qunId.equals(req.qunid) || album.owner != call.uin) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.Group group = Groups.group(album.qunId, call.uin);
            group.albums.remove(album.id);
            for (Iterator<Groups.Batch> it = group.batches.iterator(); it.hasNext(); ) {
                if (it.next().albumId.equals(album.id)) {
                    it.remove();
                }
            }
        }
        call.reply(rsp);
    }

    /** The group's albums, newest first, a page of count from the place attach_info names. */
    private static void albumList(Call call) {
        qun_get_album_list_req req = call.struct(qun_get_album_list_req.class);
        if (req == null || TextUtils.isEmpty(req.qunid)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_get_album_list_rsp rsp = new qun_get_album_list_rsp();
        rsp.all_album_list_data = new ArrayList<single_feed>();
        synchronized (Groups.class) {
            List<Groups.Album> albums = new ArrayList<Groups.Album>(Groups.group(req.qunid, call.uin).albums.values());
            java.util.Collections.reverse(albums);
            int start = Math.min(parseInt(req.attach_info, 0), albums.size());
            int end = req.count > 0 ? Math.min(albums.size(), start + req.count) : albums.size();
            for (Groups.Album album : albums.subList(start, end)) {
                single_feed feed = new single_feed();
                feed.singlefeed = new HashMap<Integer, byte[]>();
                feed.singlefeed.put(GroupFeeds.CELL_PIC, GroupFeeds.encode(GroupFeeds.albumCell(album, false)));
                rsp.all_album_list_data.add(feed);
            }
            rsp.attach_info = String.valueOf(end);
            rsp.hasmore = end < albums.size() ? 1 : 0;
        }
        call.reply(rsp);
    }

    // ---- photos ---------------------------------------------------------------------------

    /** An album's photos, newest first, a page from the place attach_info names. */
    private static void photoList(Call call) {
        qun_get_photo_list_req req = call.struct(qun_get_photo_list_req.class);
        qun_get_photo_list_rsp rsp = new qun_get_photo_list_rsp();
        synchronized (Groups.class) {
            Groups.Album album = req != null ? Groups.album(req.albumid) : null;
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(album.qunId, call.uin);
            List<Groups.Photo> photos = newestFirst(album.photos);
            int start = Math.min(parseInt(req.attach_info, 0), photos.size());
            int end = Math.min(photos.size(), start + (req.count > 0 ? req.count : PHOTO_PAGE));
            rsp.albuminfo = albumInfo(album);
            rsp.photolist = pictures(photos.subList(start, end));
            rsp.attach_info = String.valueOf(end);
            rsp.hasmore = end < photos.size() ? 1 : 0;
            rsp.operationMask = album.owner == call.uin ? OP_SHARE | OP_MANAGE | OP_DELETE : OP_SHARE;
        }
        call.reply(rsp);
    }

    /**
     * The photos of an album around the one named (curlloc), for the photo viewer: right names
     * how many after it (newest first), left how many before it; all when both are 0.
     */
    private static void photoListEx(Call call) {
        qun_get_photo_list_ex_req req = call.struct(qun_get_photo_list_ex_req.class);
        qun_get_photo_list_ex_rsp rsp = new qun_get_photo_list_ex_rsp();
        synchronized (Groups.class) {
            Groups.Album album = req != null ? Groups.album(req.albumid) : null;
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(album.qunId, call.uin);
            List<Groups.Photo> photos = newestFirst(album.photos);
            int at = 0;
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).lloc.equals(req.curlloc)) {
                    at = i;
                }
            }
            int start = req.left > 0 ? Math.max(0, at - req.left) : 0;
            int end = req.right > 0 ? Math.min(photos.size(), at + req.right + 1) : photos.size();
            rsp.albuminfo = albumInfo(album);
            rsp.photolist = pictures(photos.subList(start, end));
            rsp.index = at - start;
            rsp.left_finish = start == 0 ? 1 : 0;
            rsp.right_finish = end == photos.size() ? 1 : 0;
        }
        call.reply(rsp);
    }

    /** The photos of one upload (its batch id) in an album. */
    private static void batchPhotos(Call call) {
        qun_get_batch_photo_req req = call.struct(qun_get_batch_photo_req.class);
        qun_get_batch_photo_rsp rsp = new qun_get_batch_photo_rsp();
        synchronized (Groups.class) {
            Groups.Album album = req != null ? Groups.album(req.albumid) : null;
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.Group group = Groups.group(album.qunId, call.uin);
            List<Groups.Photo> photos = new ArrayList<Groups.Photo>();
            for (Groups.Batch batch : group.batches) {
                if (batch.albumId.equals(album.id) && String.valueOf(batch.batchId).equals(req.batchid)) {
                    photos.addAll(batch.photos);
                }
            }
            rsp.albuminfo = albumInfo(album);
            rsp.photolist = pictures(photos);
        }
        call.reply(rsp);
    }

    /**
     * Photos leave their album: one (del_type 1), a list (2) or those of a feed (4, the feed's
     * key in the business values). A photo only its uploader or the album's owner may delete
     * stays, and is named in the answer's failed list.
     */
    private static void deletePhotos(Call call) {
        qun_del_photo_req req = call.struct(qun_del_photo_req.class);
        qun_del_photo_rsp rsp = new qun_del_photo_rsp();
        rsp.failed_photo_list = new ArrayList<String>();
        synchronized (Groups.class) {
            Groups.Album album = req != null ? Groups.album(req.albumid) : null;
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.Group group = Groups.group(album.qunId, call.uin);
            List<String> ids = new ArrayList<String>();
            if (req.del_type == 1) {
                ids.add(req.photoid);
            } else if (req.del_type == 2 && req.photoid_list != null) {
                ids.addAll(req.photoid_list);
            } else if (req.del_type == 4) {
                Groups.Batch batch = Groups.batch(GroupFeeds.feedKeyOf(req.busi_param));
                if (batch != null) {
                    for (Groups.Photo photo : batch.photos) {
                        ids.add(photo.lloc);
                    }
                }
            }
            for (String id : ids) {
                Groups.Photo photo = find(album.photos, id);
                if (photo == null || (photo.owner != call.uin && album.owner != call.uin)) {
                    rsp.failed_photo_list.add(id);
                    continue;
                }
                album.photos.remove(photo);
                for (Iterator<Groups.Batch> it = group.batches.iterator(); it.hasNext(); ) {
                    Groups.Batch batch = it.next();
                    batch.photos.remove(photo);
                    if (batch.photos.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
        call.reply(rsp);
    }

    // ---- uploads and quotes -----------------------------------------------------------------

    /**
     * A picture was uploaded to a group album and kept at url (the upload SDK stand-in calls
     * this): it is in the album the task names (the group's default album when none), in the feed
     * of its batch. A picture of a shared album (another app id) is not a group's.
     */
    public static void pictureUploaded(NewQunUploadTask task, String url) {
        if (task == null || !UPLOAD_APP_ID.equals(task.appid) || TextUtils.isEmpty(task.userid)) {
            return;
        }
        synchronized (Groups.class) {
            Groups.Group group = Groups.group(task.userid, task.iUin);
            Groups.Album album = group.albumOrDefault(task.sAlbumID, task.iUin);
            if (album == null) {
                return;
            }
            addPhoto(group, album, task.iUin, task.iBatchID, url, task.sPicDesc);
        }
    }

    /** The uploads of a batch are all in: the uploader's nickname (sent with it) is kept. */
    private static void uploadFinished(Call call) {
        qun_upload_finish_req req = call.struct(qun_upload_finish_req.class);
        if (req != null && req.busi_param != null) {
            Groups.setNickname(call.uin, req.busi_param.get(BUSI_NICKNAME));
        }
        call.reply(new qun_upload_finish_rsp());
    }

    /** Photos of the account's own space are quoted into a group album (the default one when none). */
    private static void quoteIntoGroup(Call call) {
        qun_quote_photo_from_qzone_req req = call.struct(qun_quote_photo_from_qzone_req.class);
        if (req == null || TextUtils.isEmpty(req.qunid) || req.photo_list == null || req.photo_list.isEmpty()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Groups.class) {
            Groups.Group group = Groups.group(req.qunid, call.uin);
            Groups.Album album = group.albumOrDefault(req.albumid, call.uin);
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            for (s_quote_photo_info info : req.photo_list) {
                if (info != null && !TextUtils.isEmpty(info.url)) {
                    addPhoto(group, album, call.uin, req.batchid, info.url, req.desc);
                }
            }
        }
    }

    /** Photos of a group album are quoted into one of the account's own albums. */
    private static void quoteFromGroup(Call call) {
        qzone_quote_photo_from_qun_req req = call.struct(qzone_quote_photo_from_qun_req.class);
        qzone_quote_photo_from_qun_rsp rsp = new qzone_quote_photo_from_qun_rsp();
        if (req == null || req.photos == null || req.photos.isEmpty()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (Groups.class) {
            Groups.group(req.qunid, call.uin);
        }
        quote(call.uin, req.albumid, req.photos);
        call.reply(rsp);
    }

    /** Photos of a chat are quoted into one of the account's own albums; the answer names their urls. */
    private static void quoteFromChat(Call call) {
        quote_photo_universal_req req = call.struct(quote_photo_universal_req.class);
        if (req == null || req.quote_dst == null || req.photos == null || req.photos.isEmpty()) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        quote_photo_universal_rsp rsp = new quote_photo_universal_rsp();
        rsp.url = quote(call.uin, req.quote_dst.albumid, req.photos);
        call.reply(rsp);
    }

    /** Keeps the photos quoted into uin's own album in it; returns their urls. */
    private static ArrayList<String> quote(long uin, String albumId, List<s_quote_photo_info> photos) {
        ArrayList<String> urls = new ArrayList<String>();
        for (s_quote_photo_info info : photos) {
            if (info != null && !TextUtils.isEmpty(info.url)) {
                urls.add(info.url);
            }
        }
        for (String url : urls) {
            server.album.Albums.photoQuoted(uin, albumId, url);
        }
        return urls;
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Groups.Photo addPhoto(Groups.Group group, Groups.Album album, long uin, long batchId, String url,
            String desc) {
        Groups.Photo photo = new Groups.Photo(Groups.newId("qp"), album.id, uin, Groups.nextTime(), url);
        photo.desc = desc != null ? desc : "";
        album.photos.add(photo);
        album.updated = photo.time;
        Groups.Batch batch = group.batch(album, uin, batchId);
        batch.photos.add(photo);
        photo.batchKey = batch.key;
        return photo;
    }

    private static Groups.Photo find(List<Groups.Photo> photos, String lloc) {
        for (Groups.Photo photo : photos) {
            if (photo.lloc.equals(lloc)) {
                return photo;
            }
        }
        return null;
    }

    static List<Groups.Photo> newestFirst(List<Groups.Photo> photos) {
        List<Groups.Photo> copy = new ArrayList<Groups.Photo>(photos);
        java.util.Collections.reverse(copy);
        return copy;
    }

    static ArrayList<s_picdata> pictures(List<Groups.Photo> photos) {
        ArrayList<s_picdata> list = new ArrayList<s_picdata>();
        for (Groups.Photo photo : photos) {
            list.add(GroupFeeds.picture(photo));
        }
        return list;
    }

    static NS_MOBILE_QUN.Album albumInfo(Groups.Album album) {
        NS_MOBILE_QUN.Album info = new NS_MOBILE_QUN.Album();
        info.qunid = album.qunId;
        info.albumid = album.id;
        info.name = album.name;
        info.desc = album.desc;
        info.total = album.photos.size();
        return info;
    }

    static int parseInt(String text, int fallback) {
        try {
            return text != null ? Integer.parseInt(text.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
