/*
 * Connects the pull-to-refresh widget to the relation-feed activity. A pull starts a refresh and
 * calls stopAll on the audio bubbles. Completion logs and hides the progress indicator, and a
 * load-more request fetches the next page.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RelationFeedRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QZoneRelationFeedActivity activity;

  public RelationFeedRefreshListener(QZoneRelationFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UIp7sHrTB3pnU++hZQhVF0zalzI0cLcwc624m9arjfvd4TL2W8qJVWQJOrLiFWwTBU/sr4pXToPpA==", 1);
    // The refresh is started before audio is stopped, and both run on every pull.
    this.activity.doRefresh2();
    AudioFeedBubble.stopAll();
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UIp7sHrTB3pnU++hZQhVF0zalzI0cLcwc624m9arjfvdzMZgvcVW8DlhMvZbyolVZAk6suIVbBMFT+yvildOg+k", 1);
    // Each completion logs the screen's tag followed by a tab.
    QZLog.log("QZLog", this.activity.logTag + "\t onRefreshComplete()");
    // Progress is hidden here on completion, not when the refresh starts.
    this.activity.hideProgress();
  }

  @Override
  public void onLoadMore(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UIp7sHrTB3pnU++hZQhVF0zalzI0cLcwc7ny9r5hNMb8YTL2W8qJVWQJOrLiFWwTBU/sr4pXToPpA==", 1);
    // This is the same fetch that the scroll listener triggers near the end of the list.
    this.activity.doGetMore2();
  }
}
