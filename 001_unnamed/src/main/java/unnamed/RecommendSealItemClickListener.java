/*
 * Item click handler for the recommendation list, bound to the activity that opens the publish
 * page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.activity.RecommendSealActivity;

/**
 * A tap on a recommended seal opens the page that posts it.
 */
public class RecommendSealItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendSealActivity activity;

    public RecommendSealItemClickListener(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getItemAtPosition also covers header rows, whose item is not a SealInfo, so a tap on a
        // header is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SealInfo) {
            SealInfo seal = (SealInfo) item;
            this.activity.openPublishSealPage(seal.getGroupId(), seal.getSealId(), "", seal);
        }
    }
}
