package unnamed;

import android.view.View;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.activity.SealIconAdapter;

/**
 * A tap on a seal icon cell hands the cell and its seal (kept in the cell's holder tag) to the
 * adapter's icon listener.
 */
public class SealIconAdapterClickListener implements View.OnClickListener {
    final SealIconAdapter adapter;

    public SealIconAdapterClickListener(SealIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener == null || !(view.getTag() instanceof SealIconViewHolder)) {
            return;
        }
        SealInfo seal = SealIconViewHolder.getSealInfo((SealIconViewHolder) view.getTag());
        if (seal != null) {
            this.adapter.listener.onIconClick(view, seal);
        }
    }
}
