// Stand-in for the social server (see server.Server): the faces marked on the photos of albums.
package server.album;

import NS_MOBILE_FEEDS.stFaceItem;
import NS_MOBILE_PHOTO.add_faces_req;
import NS_MOBILE_PHOTO.del_faces_req;
import NS_MOBILE_PHOTO.get_faces_req;
import NS_MOBILE_PHOTO.get_faces_rsp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.Call;
import server.Server;

/** Registers the faces' handlers with server.Server. */
final class Faces {
    private Faces() {
    }

    static void install() {
        Server.register("quanRenGetFaces", new Server.Handler() {
            @Override
            public void handle(Call call) {
                get(call);
            }
        });
        Server.register("quanRenAddFaces", new Server.Handler() {
            @Override
            public void handle(Call call) {
                add_faces_req req = call.struct(add_faces_req.class);
                if (req == null || !change(call, req.albumid, req.facelist, true)) {
                    call.fail(Call.CODE_SERVER_ERROR);
                }
            }
        });
        Server.register("quanRenDelFaces", new Server.Handler() {
            @Override
            public void handle(Call call) {
                del_faces_req req = call.struct(del_faces_req.class);
                if (req == null || !change(call, req.albumid, req.facelist, false)) {
                    call.fail(Call.CODE_SERVER_ERROR);
                }
            }
        });
    }

    /** The faces on the photos asked for (all of the album's when none is named), by photo id. */
    private static void get(Call call) {
        get_faces_req req = call.struct(get_faces_req.class);
        Album album = req != null ? Albums.get(req.albumid) : null;
        if (album == null || !Albums.maySee(album, call.uin, null)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        get_faces_rsp rsp = new get_faces_rsp();
        rsp.facelist = new HashMap<String, ArrayList<stFaceItem>>();
        synchronized (Albums.class) {
            for (Album.Photo photo : album.photos) {
                if (req.photoid != null && !req.photoid.isEmpty() && !req.photoid.contains(photo.id)) {
                    continue;
                }
                ArrayList<stFaceItem> items = new ArrayList<stFaceItem>();
                for (Album.Face face : photo.faces) {
                    items.add(itemOf(photo, face));
                }
                rsp.facelist.put(photo.id, items);
            }
        }
        call.reply(rsp);
    }

    private static stFaceItem itemOf(Album.Photo photo, Album.Face face) {
        stFaceItem item = new stFaceItem();
        item.photo_id = photo.id;
        item.faceid = face.id;
        item.x = face.x;
        item.y = face.y;
        item.w = face.w;
        item.h = face.h;
        item.targetuin = face.target;
        item.targetnick = face.targetNick;
        item.writeruin = face.writer;
        item.opertime = face.time;
        return item;
    }

    /**
     * Marks (add) or takes off faces on photos of an album the sender may see; a face is taken
     * off by the one who marked it, the one it is of or the album's owner. False when nothing
     * could be done.
     */
    private static boolean change(Call call, String albumId, List<stFaceItem> items, boolean add) {
        Album album = Albums.get(albumId);
        if (album == null || items == null || items.isEmpty() || !Albums.maySee(album, call.uin, null)) {
            return false;
        }
        boolean changed = false;
        synchronized (Albums.class) {
            for (stFaceItem item : items) {
                Album.Photo photo = item != null ? album.photo(item.photo_id) : null;
                if (photo == null) {
                    continue;
                }
                if (add) {
                    Album.Face face = new Album.Face(Albums.newId(), call.uin, Albums.now());
                    face.x = item.x;
                    face.y = item.y;
                    face.w = item.w;
                    face.h = item.h;
                    face.target = item.targetuin;
                    face.targetNick = item.targetnick != null ? item.targetnick : "";
                    photo.faces.add(face);
                    changed = true;
                    continue;
                }
                for (Album.Face face : new ArrayList<Album.Face>(photo.faces)) {
                    if (!TextUtils.isEmpty(item.faceid) && item.faceid.equals(face.id)
                            && (face.writer == call.uin || face.target == call.uin || album.owner == call.uin)) {
                        photo.faces.remove(face);
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }
}
