// Stand-in for the social server (see server.Server): seals (sign-ins). The seal catalogue (groups,
// pictures, recommendations) is the server's own and cannot be had here; a sign-in posted with
// a seal is kept as a mood with its seal.
package server.space;

import NS_MOBILE_OPERATION.GetSealGroupItem;
import NS_MOBILE_OPERATION.PersonSeal;
import NS_MOBILE_OPERATION.UserInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_rsp;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_rsp;
import NS_MOBILE_OPERATION.operation_getseallist_rsp;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_rsp;
import NS_MOBILE_OPERATION.operation_publishsigninv4_req;

import java.util.ArrayList;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;
import server.publish.Publish;

/** The seal commands: catalogue lists (empty), seal details (none known), sign-ins. */
final class Seals {
    /** Extras of a sign-in post: the seal it was posted with. */
    static final String EXTRA_SEAL_ID = "seal_id";

    private Seals() {
    }

    static void install() {
        Server.register("getSealGroupList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_getsealgrouplist_rsp rsp = new operation_getsealgrouplist_rsp();
                rsp.seal_group_list = new ArrayList<GetSealGroupItem>();
                rsp.timestamp = System.currentTimeMillis() / 1000L;
                rsp.user_info = notVip(call.uin);
                call.reply(rsp);
            }
        });
        Server.register("getSealList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_getseallist_rsp rsp = new operation_getseallist_rsp();
                rsp.seal_group_item = new GetSealGroupItem();
                rsp.seal_group_item.seal_info = new ArrayList<PersonSeal>();
                rsp.user_info = notVip(call.uin);
                call.reply(rsp);
            }
        });
        Server.register("getRecommendSealList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                // No seal is known, so none is recommended; no ads.
                operation_getrecommendseallist_rsp rsp = new operation_getrecommendseallist_rsp();
                rsp.static_seal_list = new ArrayList<PersonSeal>();
                rsp.dynamic_seal_list = new ArrayList<PersonSeal>();
                rsp.offshelf_seal_list = new ArrayList<Integer>();
                rsp.user_info = notVip(call.uin);
                call.reply(rsp);
            }
        });
        // The details of seals asked for by id: the server knows no seal's pictures or title, so
        // none are sent (the client keeps what it holds).
        Server.register("mutiGetSealInfo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_mutigetsealinfo_rsp rsp = new operation_mutigetsealinfo_rsp();
                rsp.seal_list = new ArrayList<PersonSeal>();
                call.reply(rsp);
            }
        });
        // One seal's details (and the seal groups' check): not known here.
        Server.Handler unknown = new Server.Handler() {
            @Override
            public void handle(Call call) {
                call.fail(Call.CODE_SERVER_ERROR);
            }
        };
        Server.register("getsealdetail", unknown);
        Server.register("getsealgroup", unknown);
        Server.register("publishsigninv4", new Server.Handler() {
            @Override
            public void handle(Call call) {
                signIn(call);
            }
        });
    }

    /** A sign-in: a mood of the account with its text, place and seal. */
    private static void signIn(Call call) {
        operation_publishsigninv4_req req = Space.request(call, operation_publishsigninv4_req.class);
        if (req == null) {
            return;
        }
        long uin = req.uin != 0L ? req.uin : call.uin;
        if (uin != call.uin || req.seal_id == 0) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post post = Posts.add(Publish.APP_MOOD, uin);
        post.text = req.content != null ? req.content : "";
        post.extras.put(EXTRA_SEAL_ID, String.valueOf(req.seal_id));
        if (req.clientkey != null && !req.clientkey.isEmpty()) {
            post.extras.put(Publish.EXTRA_CLIENT_KEY, req.clientkey);
        }
        if (req.lbsinfo != null && req.lbsinfo.lbs_nm != null && !req.lbsinfo.lbs_nm.isEmpty()) {
            post.place = req.lbsinfo.lbs_nm;
            post.extras.put(Publish.EXTRA_LBS_X, req.lbsinfo.lbs_x);
            post.extras.put(Publish.EXTRA_LBS_Y, req.lbsinfo.lbs_y);
            post.extras.put(Publish.EXTRA_LBS_ID, String.valueOf(req.lbsinfo.lbs_id));
        }
    }

    /** The account as the seal answers name it: not VIP (type 0). */
    private static UserInfo notVip(long uin) {
        UserInfo user = new UserInfo();
        user.uin = uin;
        user.iYellowType = 0;
        return user;
    }
}
