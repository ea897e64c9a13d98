/*
 * Click listener that opens the target of the activity's banner: it builds an Intent from the
 * banner view's data through IntentFactory and starts it for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OpenIntentClickListener implements View.OnClickListener {
	final QZoneFriendFeedActivity activity;

	public OpenIntentClickListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGP36zuPZSIeY8JY3TzpgjOn0bHFkrrk4JkUqVLP6ZPG7y9gYP1wg0HfSWAUiO7GtGtIC+im70btbh0HEl8ttlnC5Bfk3Qu2CyQp/MrdNg7AwrKV06DjaCf",
				1);
		// getBannerView must return a view here, or this throws; the banner's data and the value 1
		// decide which Intent IntentFactory builds.
		Intent intent = IntentFactory.createIntent(this.activity, QZoneFriendFeedActivity.getBannerView(this.activity).getData(), 1);
		// The started screen's result returns to the activity under request code 30330.
		this.activity.startActivityForResult(intent, 30330);
	}
}
