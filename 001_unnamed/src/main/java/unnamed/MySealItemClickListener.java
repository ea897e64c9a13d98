package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.activity.MySealActivity;

import java.util.ArrayList;

/**
 * A tap on a seal of "my seals" opens its detail page: a seal group with its seals, or the single
 * seal tapped.
 */
public class MySealItemClickListener implements AdapterView.OnItemClickListener {
    final MySealActivity activity;

    public MySealItemClickListener(MySealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.sealAdapter == null || position < 0 || position >= this.activity.sealAdapter.getCount()) {
            return;
        }
        Object item = this.activity.sealAdapter.getItem(position);
        if (item instanceof SealGroup) {
            this.activity.openSealDetail(null, (SealGroup) item);
        } else if (item instanceof SealInfo) {
            ArrayList<SealInfo> infos = new ArrayList<SealInfo>();
            infos.add((SealInfo) item);
            this.activity.openSealDetail(infos, null);
        }
    }
}
