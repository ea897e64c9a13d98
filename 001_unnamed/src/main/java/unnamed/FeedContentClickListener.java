/*
 * Handles a plain click on a content view. It sends NOTHING, or LOGO_ATTACH for attached feeds, to
 * the clicked view's click listener, along with that view's feed position.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedContentClickListener implements View.OnClickListener {
  final FeedContentView view;
  public FeedContentClickListener(FeedContentView view){
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v){
    // The listener, position and payload come from the clicked view v, while the attach check
    // reads the feed data of the view captured at construction.
    if (v != null && (v instanceof FeedContentView)) {
      FeedContentView contentView = (FeedContentView) v;
      if (contentView.clickListener != null)
        contentView.clickListener.onClick(contentView, view.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.NOTHING, contentView.feedPos, Integer.valueOf(contentView.feedPos));
    }
  }
}
