/*
 * Runs once to request video info for one vid from the module's player. It stops early when the
 * vid or the player is null. Otherwise it builds request parameters in one of two ways and passes
 * them to the player's getVideoInfo. With a ckey, it gathers definition, player type, SDK version,
 * codec and definition resolution from the module and adds a login cookie. Without one, it sends
 * only the vid.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneSDKMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

/**
 * Asks the player for a playable URL for one video id, carrying the fields passed in.
 * The module hands over its VIP play flags (flag), the ckey, the video id, the format (token)
 * and the definition (ticket); the last three travel as the request's extra values.
 */
public class VideoUrlRequestTask implements Runnable {

    final TencentVideoModule videoModule;
    final String vid;
    final String ckey;
    final String token;
    final String ticket;
    final String flag;

    /**
     * flag comes before ckey and vid in the parameter list, which differs from the field order, so
     * callers must pass the arguments in this order.
     */
    public VideoUrlRequestTask(TencentVideoModule videoModule, String flag, String ckey, String vid, String token, String ticket) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.videoModule = videoModule;
        this.vid = vid;
        this.ckey = ckey;
        this.token = token;
        this.ticket = ticket;
        this.flag = flag;
    }

    public void run() {
        PlayerUtils.log(4, TencentVideoModule.TAG, "requestSafeUrl");
        if (vid == null || TencentVideoModule.getPlayer(this.videoModule) == null) return;

        TVK_RequestParas requestParams;
        if (ckey != null) {
            int requestDefinition = TencentVideoModule.getDefinitionIndex(this.videoModule);
            int playerType = this.videoModule.getPlayerType();
            int sdkVersion = TVK_QzoneSDKMgr.getSdkVersion();
            // The format id is looked up for this vid first, and the module then turns it into an
            // index.
            int codeType = TencentVideoModule.getFormatIndex(this.videoModule, this.videoModule.getFormatId(vid));
            String definitionIndex = this.videoModule.getDfnRes(vid);
            // With account 10001 and skey abc, the cookie is "uin=10001;skey=abc;".
            String cookie = "uin=" + LoginData.getInstance().getAccount() + ";skey=" + LoginData.getInstance().getSkey() + ";";
            // The local requestDefinition holds the module's definition index, while the second
            // argument is the module's request definition. The order of the twelve arguments is
            // fixed by the TVK_RequestParas constructor.
            requestParams = new TVK_RequestParas(this.vid, TencentVideoModule.getRequestDefinition(this.videoModule),
                    definitionIndex, playerType, codeType, requestDefinition, sdkVersion, this.ckey,
                    this.token, this.ticket, this.flag, cookie);

            PlayerUtils.log(2, TencentVideoModule.TAG, "normal request situation:ckey!=null request defintion:" + TencentVideoModule.getRequestDefinition(this.videoModule) + " dfnres:" + definitionIndex);
        } else {
            // Without a ckey, the token, ticket, flag and cookie are not sent at all.
            requestParams = new TVK_RequestParas(vid, null);
            PlayerUtils.log(6, TencentVideoModule.TAG, "abnormal request situation:ckey==null!");
        }

        // The player is read again here, separately from the read the guard at the top of run
        // checked.
        TencentVideoModule.getPlayer(this.videoModule).getVideoInfo(1, requestParams);
    }
}
