/*
 * Holds a TencentVideoModule together with a video id, a ckey and three extra strings, all filled
 * in by the constructor. The module field is final, while the five strings are public and can be
 * reassigned later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;

import mqq.app.MobileQQ;

public class VideoRequestParams
{
  final TencentVideoModule module;
  public String videoId;
  public String ckey;
  public String firstExtra;
  public String secondExtra;
  public String thirdExtra;

  public VideoRequestParams(TencentVideoModule paramTencentVideoModule, String videoId, String ckey, String firstExtra, String secondExtra, String thirdExtra)
  {
    this.module = paramTencentVideoModule;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.videoId = videoId;
    this.ckey = ckey;
    this.firstExtra = firstExtra;
    this.secondExtra = secondExtra;
    this.thirdExtra = thirdExtra;
  }
}
