/*
 * Click handler for dynamic album covers that opens a configured settings page. It reads the page
 * address from feed config under the H5Url section, with a built-in default. It then fills in the
 * logged-in uin and the container's common parameters and jumps there.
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

import mqq.app.MobileQQ;

public final class DynamicAlbumCoverListener
  implements CoverQzoneShowWebView.WebviewCoverListener
{
  public DynamicAlbumCoverListener()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCoverClick(Context context, long uin)
  {
    // A null context or a zero uin means there is nothing to open, so the click is ignored.
    if ((context == null) || (uin == 0L))
      return;
    long l = CoverEnv.getLoginUin();
    String str = FeedConfig.getConfigString("H5Url", "DynamicAlbumSettingUrl", "http://h5.qzone.qq.com/bgstore/index?_wv=2098179&uin={uin}&from={from}&page=1&qua={qua}&router=video");
    // The uin placeholder is filled with the login uin from the environment, not the clicked uin;
    // the clicked uin only serves the zero check above.
    str = QZoneUrlCommUtils.replaceUin(str, l);
    str = QZoneCoverContainer.fillCommonParams(str);
    CoverJumpAction.jump(str, context, null);
  }
}
