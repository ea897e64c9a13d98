package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;

import mqq.app.MobileQQ;

/**
 * Plain holder for the values of one video request; the fields are public and may be changed after
 * construction.
 */
public class VideoRequestParams
{
  final TencentVideoModule module;
  public String videoId;
  public String ckey;
  public String firstExtra;
  public String secondExtra;
  public String thirdExtra;

  public VideoRequestParams(TencentVideoModule paramTencentVideoModule, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    // The module is fixed at construction; the five string fields stay mutable.
    this.module = paramTencentVideoModule;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.videoId = paramString1;
    this.ckey = paramString2;
    this.firstExtra = paramString3;
    this.secondExtra = paramString4;
    this.thirdExtra = paramString5;
  }
}
