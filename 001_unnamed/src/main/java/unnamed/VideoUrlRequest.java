/*
 * Runs a video URL request for a TencentVideoModule: it checks that a video id and a player exist,
 * builds TVK_RequestParas fully or minimally depending on whether a ckey was given, and hands them
 * to the player's getVideoInfo with 1. The full form gathers definition, format and resolution
 * details from the module plus a login cookie; the minimal form carries only the video id.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneSDKMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class VideoUrlRequest
  implements Runnable
{
  final TencentVideoModule module;
  final String videoId;
  final String ckey;
  final String firstExtra;
  final String secondExtra;
  final String thirdExtra;

  public VideoUrlRequest(TencentVideoModule module, String videoId, String ckey, String firstExtra, String secondExtra, String thirdExtra)
  {
    this.module = module;
    this.videoId = videoId;
    this.ckey = ckey;
    this.firstExtra = firstExtra;
    this.secondExtra = secondExtra;
    this.thirdExtra = thirdExtra;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PlayerUtils.log(4, TencentVideoModule.TAG, "requestSafeUrl");
    // Without a video id or a player the request is dropped silently, after the log line above.
    if ((this.videoId == null) || (TencentVideoModule.getPlayer(this.module) == null))
      return;
    TVK_RequestParas localTVK_RequestParas;
    if (this.ckey != null)
    {
      int i = TencentVideoModule.getDefinitionIndex(this.module);
      int j = this.module.getPlayerType();
      int k = TVK_QzoneSDKMgr.getSdkVersion();
      int m = TencentVideoModule.getFormatIndex(this.module, this.module.getFormatId(this.videoId));
      String str1 = this.module.getDfnRes(this.videoId);
      // Cookie text built from the logged-in uin and skey, each followed by a semicolon.
      String str2 = "uin=" + LoginData.getInstance().getUin() + ";skey=" + LoginData.getInstance().getSkey() + ";";
      // The constructor's order differs from the order the values were computed in: after the
      // definition and resolution come player type j, format index m, definition index i and SDK
      // version k.
      localTVK_RequestParas = new TVK_RequestParas(this.videoId, TencentVideoModule.getRequestDefinition(this.module), str1, j, m, i, k, this.ckey, this.firstExtra, this.secondExtra, this.thirdExtra, str2);
      PlayerUtils.log(2, TencentVideoModule.TAG, "normal request situation:ckey!=null request defintion:" + TencentVideoModule.getRequestDefinition(this.module) + " dfnres:" + str1);
    }
    else
    {
      localTVK_RequestParas = new TVK_RequestParas(this.videoId, null);
      PlayerUtils.log(6, TencentVideoModule.TAG, "abnormal request situation:ckey==null!");
    }
    TencentVideoModule.getPlayer(this.module).getVideoInfo(1, localTVK_RequestParas);
  }
}
