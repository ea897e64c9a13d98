/*
 * Handles taps on the seal grid. The position is looked up in the activity's adapter, and a
 * SealInfo item opens the publish seal page with its group id, its seal id, an empty third
 * argument and the seal itself.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.activity.QZoneSealDetailActivity;
import com.syteria.signin.ui.widget.HeaderGridView;

/**
 * A tap on a seal of the group opens the page that posts it.
 */
public class SealDetailHeaderClickListener implements HeaderGridView.OnHeaderGridItemClickListener {
    final QZoneSealDetailActivity activity;

    public SealDetailHeaderClickListener(QZoneSealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Checks for a missing adapter and for positions outside its item range before getItem is
        // called.
        if (this.activity.adapter == null || position < 0 || position >= this.activity.adapter.getCount()) {
            return;
        }
        Object item = this.activity.adapter.getItem(position);
        if (item instanceof SealInfo) {
            SealInfo seal = (SealInfo) item;
            this.activity.openPublishSealPage(seal.getGroupId(), seal.getSealId(), "", seal);
        }
    }
}
