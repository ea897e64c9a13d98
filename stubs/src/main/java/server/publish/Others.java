// Stand-in for the social server (see server.Server): reports (taken and answered as received), ads
// (none), the VIP reminder (the account is not VIP), festivals, the app list and the video checks,
// each answered from what the replacement holds.
package server.publish;

import BOSSStrategyCenter.tAdvDesc;

import NS_MOBILE_AD_BANNER.QueryADBannerRsp;
import NS_MOBILE_AD_BANNER.QueryADBannerUnit;
import NS_MOBILE_EXTRA.mobile_video_adapter_req;
import NS_MOBILE_EXTRA.mobile_video_adapter_rsp;
import NS_MOBILE_QBOSS_PROTO.MobileQbossAdvRsp;
import NS_MOBILE_VIDEO.UrlInput;
import NS_MOBILE_VIDEO.UrlRsp;
import NS_MOBILE_VIDEO.check_video_illegal_req;
import NS_MOBILE_VIDEO.check_video_illegal_rsp;
import NS_QZONE_FESTIVAL.FestivalGetRsp;
import NS_QZONE_FESTIVAL.FestivalGetRspItem;
import NS_VipReminderSvrProto.GetReminderRsp;
import NS_VipReminderSvrProto.ReminderInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;

/** The commands of this group that store nothing. */
final class Others {
    /** Answers of the video url resolver: the address of the video, a direct mp4, a page to open. */
    private static final int VIDEO_DIRECT_MP4 = 1;
    private static final int VIDEO_PAGE = 2;

    private Others() {
    }

    static void install() {
        // Reports: taken; the answer says they arrived.
        Server.Handler taken = new Server.Handler() {
            @Override
            public void handle(Call call) {
            }
        };
        for (String cmd : new String[] {"reportBannerOp", "advReport", "visitReport", "recomReport",
                "mobileqboss.report", "update.ClientReport", "report", "getOpenAppListNew"}) {
            Server.register(cmd, taken);
        }
        // Ads: none.
        Server.register("queryADBanner", new Server.Handler() {
            @Override
            public void handle(Call call) {
                QueryADBannerRsp rsp = new QueryADBannerRsp();
                rsp.vecAdBanner = new ArrayList<QueryADBannerUnit>();
                call.reply(rsp);
            }
        });
        Server.register("mobileqboss.get", new Server.Handler() {
            @Override
            public void handle(Call call) {
                MobileQbossAdvRsp rsp = new MobileQbossAdvRsp();
                rsp.mapAdv = new HashMap<Integer, ArrayList<tAdvDesc>>();
                call.reply(rsp);
            }
        });
        // The VIP reminder: the account is not VIP, there is nothing to remind (type 0).
        Server.register("get", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetReminderRsp rsp = new GetReminderRsp();
                rsp.stReminderInfo = new ReminderInfo();
                call.reply(rsp);
            }
        });
        // No festival was ever stored.
        Server.register("getBatchFestival", new Server.Handler() {
            @Override
            public void handle(Call call) {
                FestivalGetRsp rsp = new FestivalGetRsp();
                rsp._vec_festivals = new ArrayList<FestivalGetRspItem>();
                call.reply(rsp);
            }
        });
        // No video was ever found illegal: each url sent is answered with code 0.
        Server.register("checkVideoIllegal", new Server.Handler() {
            @Override
            public void handle(Call call) {
                check_video_illegal_req req = call.struct(check_video_illegal_req.class);
                check_video_illegal_rsp rsp = new check_video_illegal_rsp();
                rsp.video_urls = new HashMap<String, UrlRsp>();
                if (req != null && req.urls != null) {
                    for (UrlInput url : req.urls) {
                        if (url != null && url.url_detail != null) {
                            rsp.video_urls.put(url.url_detail, new UrlRsp());
                        }
                    }
                }
                call.reply(rsp);
            }
        });
        Server.register("adaptVideo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                adaptVideo(call);
            }
        });
    }

    /**
     * How to play the url sent: a video a post was published with, or an mp4 address, plays
     * directly (its kept file, or the address); any other address is a page to open.
     */
    private static void adaptVideo(Call call) {
        mobile_video_adapter_req req = call.struct(mobile_video_adapter_req.class);
        if (req == null || TextUtils.isEmpty(req.strVideoUrl)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        String url = req.strVideoUrl;
        mobile_video_adapter_rsp rsp = new mobile_video_adapter_rsp();
        rsp.strOrgUrl = url;
        rsp.strData = url;
        rsp.iType = VIDEO_PAGE;
        for (Post post : Posts.newestFirst()) {
            String video = post.extras.get(Publish.EXTRA_VIDEO_URL);
            if (url.equals(video)) {
                rsp.iType = VIDEO_DIRECT_MP4;
                break;
            }
        }
        String path = android.net.Uri.parse(url).getPath();
        if (path != null && path.toLowerCase(Locale.US).endsWith(".mp4")) {
            rsp.iType = VIDEO_DIRECT_MP4;
        }
        call.reply(rsp);
    }
}
