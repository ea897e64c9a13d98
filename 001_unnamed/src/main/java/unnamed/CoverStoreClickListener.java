package unnamed;

import android.view.View;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.model.CoverCategoryCache;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;

/**
 * Click on an item of the cover store's second tab. The clicked view's tag says what it is: a cover
 * opens its preview, a category opens the list of all its covers.
 */
public class CoverStoreClickListener implements View.OnClickListener {
    final QZoneCoverStoreSecondTabActivity activity;

    public CoverStoreClickListener(QZoneCoverStoreSecondTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof CoverCaregoryCacheData.CoverItemCache) {
            QZoneCoverStoreSecondTabActivity.callOpenCoverPreview(activity, (CoverCaregoryCacheData.CoverItemCache) tag, false);
        } else if (tag instanceof CoverCategoryCache) {
            QZoneCoverStoreSecondTabActivity.callOpenCategoryMore(activity, (CoverCategoryCache) tag);
        }
    }
}
