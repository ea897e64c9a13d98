/*
 * Turns a tap on a feed detail banner into a handler message: each click logs a fixed entry, then
 * queues message code 1 on the banner's handler, with the banner's jump URL as the message object.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailBannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerViewClickListener implements View.OnClickListener
{
  public BannerViewClickListener(FeedDetailBannerView bannerView)
  {
    this.bannerView = bannerView;
  }

  final FeedDetailBannerView bannerView;

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRclHYndA/d7zPMWlc8rHER4hRwfVnN8Iyk13iMNgby1NEybj01xRxhBuF+sPttJ5RS+ogMXKI4rdFAKkSOceFDoGnivA/P4xVL0=", 0);
    // Message.obtain binds the message to the same handler that sendMessage is called on, so it is
    // delivered there.
    FeedDetailBannerView.getHandler(bannerView).sendMessage(Message.obtain(FeedDetailBannerView.getHandler(bannerView), 1, FeedDetailBannerView.getJumpUrl(bannerView)));
  }
}
