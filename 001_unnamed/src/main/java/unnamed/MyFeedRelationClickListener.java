/*
 * On a click in the relation area it records the click, empties the screen's relation list,
 * refreshes the relation area and opens QZoneRelationFeedActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MyFeedRelationClickListener implements View.OnClickListener {
    final QZoneMyFeedActivity activity;

    public MyFeedRelationClickListener(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().collect(this.activity.className, v);
        // After the list is cleared, the size checks in the animation listeners fail, so they stop
        // showing or re-animating relation items.
        QZoneMyFeedActivity.getRelationDataList(this.activity).clear();
        Intent intent = new Intent(this.activity, QZoneRelationFeedActivity.class);
        QZoneMyFeedActivity.refreshRelationArea(this.activity);
        this.activity.startActivity(intent);
    }
}
