/*
 * Click listener that opens QZoneMyFeedActivity from the friend feed activity with a refer extra.
 * Unlike the menu listener, it starts the activity without waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OpenMyFeedClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public OpenMyFeedClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUohuFhX4ad7LLg5kXOZrCbhErnhVnxHwL9UHbM7ZXLa6TdMmdD5KxGH0kUa1gI578z3wnEOJ2CuxiXwsGZmWOOY/NAdYpfnmeIA==", 1);
        Intent intent = new Intent();
        intent.setClass(this.activity, QZoneMyFeedActivity.class);
        // The refer value is the same string the ClickReport calls in these listeners pass.
        intent.putExtra("refer", "getActiveFeeds");
        this.activity.startActivity(intent);
    }
}
