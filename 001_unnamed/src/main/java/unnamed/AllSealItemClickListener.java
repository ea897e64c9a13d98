package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.signin.ui.activity.AllSealActivity;
import com.syteria.signin.business.model.SealGroupItem;

/**
 * Tap on a seal group in the catalogue: opens the group's seals. Header rows of the list are not
 * groups and are ignored.
 */
public class AllSealItemClickListener implements AdapterView.OnItemClickListener {
    final AllSealActivity activity;

    public AllSealItemClickListener(AllSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof SealGroupItem)) {
            return;
        }
        SealGroupItem group = (SealGroupItem) item;
        activity.openSealDetail(group.getSeals(), group.getGroup());
    }
}
