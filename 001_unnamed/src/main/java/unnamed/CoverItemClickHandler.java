package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverListMoreAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;

/**
 * A cover clicked in the category screen's grid: opens its preview. The clicked view's tag is the
 * cover item; the preview's result comes back as request 90331.
 */
public class CoverItemClickHandler implements QZoneCoverListMoreAdapter.OnCoverItemClickListener {
    final QZoneCoverMoreActivity activity;

    public CoverItemClickHandler(QZoneCoverMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoverItemClick(View view) {
        if (view == null || !(view.getTag() instanceof CoverCaregoryCacheData.CoverItemCache)) {
            return;
        }
        Intent intent = new Intent(activity, QZoneCoverPreviewActivity.class);
        intent.putExtra("cover_item", (CoverCaregoryCacheData.CoverItemCache) view.getTag());
        intent.putExtra("key_from", activity.fromSource);
        intent.putExtra("set_source", activity.setSource);
        activity.startActivityForResult(intent, 90331);
    }
}
