/*
 * Connects the gift list's pull-to-refresh widget to its activity. Load-more and pull-down both
 * call tryRefresh, but pull-down first stops every audio feed bubble. Pull-up only hides the
 * progress indicator and loads nothing.
 */
package unnamed;

import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftListRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QzoneGiftListActivity activity;

  public GiftListRefreshListener(QzoneGiftListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aA7v7x+slhglw3Y0ld5OfoQfAL5PxFCWvWPQLYCJuZgBHpW+rulRHWGMUwhuZlEDcdYid7PRWcBKHcLYZfdpJi/RfnsOdj9s8CjsjJ4RUqbRw=", 1);
    this.activity.tryRefresh();
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aA7v7x+slhglw3Y0ld5OfoQfAL5PxFCWvWPQLYCJuZgBHpW+rulRHWGMUwhuZlEDcdKKo4pNTF/+tJ0ySVYSegpRfnsOdj9s8CjsjJ4RUqbRw=", 1);
    // Stops all playing audio bubbles before the reload starts; the load-more path does not do
    // this.
    AudioFeedBubble.stopAll();
    this.activity.tryRefresh();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aA7v7x+slhglw3Y0ld5OfoQfAL5PxFCWvWPQLYCJuZgBHpW+rulRHWGMUwhuZlEDcdKKo4pNTF/+s7pzFbxEnj9twthl92kmL9F+ew52P2zwKOyMnhFSptHA==", 1);
    // Pulling up fetches nothing; it only clears the progress indicator so the widget does not
    // stay in a busy state.
    this.activity.hideProgress();
  }
}
