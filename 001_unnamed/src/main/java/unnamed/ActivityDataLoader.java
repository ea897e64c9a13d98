/*
 * Runnable that builds the feed screen of the held activity and then starts loading. It lays out
 * the views first, then creates the toolbar, footer, title, cover and feed service, each only when
 * the activity's getter for it returns null, and ends by asking for a feed refresh. Since those
 * five steps are guarded, running it again leaves parts that already exist in place, though the
 * views are laid out again every time.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ActivityDataLoader implements Runnable {
	final QZoneFriendFeedActivity activity;

	public ActivityDataLoader(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGwAfiMFoodg6jBaaoHL2HvvRONCdmZqh1m7ZNI6ACptAZHCZIjz8EX",
				1);
		QZoneFriendFeedActivity.initViews(this.activity);
		// Each part is created only when the getter returns null, so a part the activity has
		// already set up is kept rather than built twice.
		if(QZoneFriendFeedActivity.getToolBar(this.activity) == null) {
			QZoneFriendFeedActivity.initToolBar(this.activity, true);
		}

		if(QZoneFriendFeedActivity.getFooter(this.activity) == null) {
			QZoneFriendFeedActivity.initFooter(this.activity);
		}

		if(QZoneFriendFeedActivity.getTitleView(this.activity) == null) {
			// The title is set from a resource id only when no title view exists yet.
			this.activity.setTitle(2131562709);
		}

		if(QZoneFriendFeedActivity.getCover(this.activity) == null) {
			QZoneFriendFeedActivity.initCover(this.activity);
		}

		if(QZoneFriendFeedActivity.getFeedService(this.activity) == null) {
			QZoneFriendFeedActivity.initFeedService(this.activity);
		}

		// The refresh runs last, after the feed service has been created above when it was
		// missing.
		QZoneFriendFeedActivity.refreshFeeds(this.activity, 1L);
	}
}
