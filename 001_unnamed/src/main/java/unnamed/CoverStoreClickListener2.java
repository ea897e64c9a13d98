/*
 * Opens the cover preview for a tapped cover on the third tab. The intent carries the cover item
 * and the tab's origin and set source.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

/**
 * Click on a cover of the cover store's third tab: the clicked view's tag is the cover, whose
 * preview opens (request 90331).
 */
public class CoverStoreClickListener2 implements View.OnClickListener {
    final QZoneCoverStoreThirdTabActivity activity;

    public CoverStoreClickListener2(QZoneCoverStoreThirdTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view with any other tag, or with no tag, is ignored.
        if (!(v.getTag() instanceof CoverCaregoryCacheData.CoverItemCache)) {
            return;
        }
        Intent intent = new Intent(activity, QZoneCoverPreviewActivity.class);
        intent.putExtra("cover_item", (CoverCaregoryCacheData.CoverItemCache) v.getTag());
        // Origins 2 and 3 pass through unchanged, and any other value is sent as 1. For example,
        // both 0 and 5 become 1.
        int from = activity.fromType == 2 || activity.fromType == 3 ? activity.fromType : 1;
        intent.putExtra("key_from", from);
        intent.putExtra("set_source", activity.setSource);
        activity.startActivityForResult(intent, 90331);
    }
}
