/*
 * Click handler for QzoneShow covers that chooses between two configured page addresses by
 * comparing the clicked uin with the login uin. It then fills in the uin, the screen width and the
 * common parameters, and opens the result through CoverJumpAction.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.proxy.covercomponent.adapter.CoverJumpAction;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedConfig;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public final class QzoneShowCoverListener
  implements CoverQzoneShowWebView.WebviewCoverListener
{
  public QzoneShowCoverListener()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCoverClick(Context paramContext, long paramLong)
  {
    if ((paramContext == null) || (paramLong == 0L))
      return;
    // The login uin decides which page opens, and the l > 0 test keeps an unset login from
    // matching. For example, login 100 with clicked 100 picks the setting page, while clicked 200
    // picks the guest page.
    long l = CoverEnv.getLoginUin();
    String str;
    // own cover opens the setting page, others' covers open the guest page
    if ((l > 0L) && (l == paramLong))
      str = FeedConfig.getConfigString("H5Url", "QzoneShowSettingUrl", "http://h5.qzone.qq.com/qzoneshow/setcover?_wv=2098179&_ws=32&_proxy=1&_bid=2197&screenWidth={screenWidth}&qua={qua}");
    else
      str = FeedConfig.getConfigString("H5Url", "QzoneShowGuestPageUrl", "http://h5.qzone.qq.com/qzoneshow/cover/{uin}/qzshowFull?_wv=2098179&incover=no&_ws=32&_proxy=1&_bid=2197&screenWidth={screenWidth}&qua={qua}");
    // The clicked uin is substituted for either template; when the setting page was chosen, it
    // equals the login uin.
    str = QZoneUrlCommUtils.replaceUin(str, paramLong);
    // The screen width in pixels from ViewUtils fills the screenWidth placeholder as a decimal
    // string.
    str = QZoneUrlCommUtils.replaceParam(str, "{screenWidth}", String.valueOf(ViewUtils.getScreenWidth()));
    str = QZoneCoverContainer.fillCommonParams(str);
    CoverJumpAction.jump(str, paramContext, null);
  }
}
