/*
 * Handles taps on the follow control of a FeedFamousRecommView. It flips the feed's followed flag,
 * changes the follow label to match, and reports FOLLOW_FAMOUS to the element click listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFamousRecommView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedFamousRecommFollowListener implements View.OnClickListener {
  final FeedFamousRecommView famousView;

  public FeedFamousRecommFollowListener(FeedFamousRecommView view){
    famousView = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View paramView) {
    // Only a view whose id matches the resource id looked up for key 2388 is handled. Other views,
    // or a missing listener, are ignored.
    if ((famousView.elementClickListener != null) && (paramView.getId() == FeedResources.getViewId(2388))) {
      // The flag is flipped before the label update and before the event, so both reflect the new
      // followed state.
      FeedFamousRecommView.getFeedData(this.famousView).isFamousRecommFollowed = (!FeedFamousRecommView.getFeedData(this.famousView).isFamousRecommFollowed);
      FeedFamousRecommView.getFollowTextView(this.famousView).setText(FeedFamousRecommView.getFeedData(this.famousView).isFamousRecommFollowed ? "已关注" : "关注");
      this.famousView.elementClickListener.onClick(paramView, FeedElement.FOLLOW_FAMOUS, this.famousView.feedPosition, new ClickedPicture(this.famousView.feedPosition, 0, false));
    }
  }
}
