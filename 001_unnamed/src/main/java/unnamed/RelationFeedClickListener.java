/*
 * Click handler that opens QZoneRelationFeedActivity after emptying the activity's relation data
 * list and refreshing its relation area.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RelationFeedClickListener implements View.OnClickListener {
    final QZoneMyFeedActivity activity;

    public RelationFeedClickListener(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMi4/3tKsLLt+h/UJy6LzywpWxHg75YywZ0Q6wIPgA5eIqtdtu1g62QKBpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=",
                1);
        // Clearing first means the refresh below works on an empty list before the new screen
        // starts.
        QZoneMyFeedActivity.getRelationDataList(this.activity).clear();
        Intent intent = new Intent(this.activity, QZoneRelationFeedActivity.class);
        QZoneMyFeedActivity.refreshRelationArea(this.activity);
        this.activity.startActivity(intent);
    }
}
