package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.business.model.CoverCategoryCache;
import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

import java.util.ArrayList;

/**
 * Click on a page of the cover setting screen's recommend banner. A recommended cover (type 0) opens
 * its preview; a recommended topic (type 2) opens the topic's cover list. The banner view's tag,
 * when it is an Integer, is the page index; otherwise the first page is meant.
 */
public class BannerItemClickListener implements View.OnClickListener {
    final QZoneCoverSettingActivity activity;
    final ArrayList recommends;

    public BannerItemClickListener(QZoneCoverSettingActivity activity, ArrayList recommends) {
        this.activity = activity;
        this.recommends = recommends;
    }

    @Override
    public void onClick(View v) {
        if (recommends == null || recommends.isEmpty()) {
            return;
        }
        int index = 0;
        if (v != null && v.getTag() instanceof Integer) {
            index = ((Integer) v.getTag()).intValue();
        }
        if (index < 0 || index >= recommends.size()) {
            return;
        }
        CoverStoreRecommend recommend = (CoverStoreRecommend) recommends.get(index);
        if (recommend == null) {
            return;
        }
        if (recommend.coverItem != null) {
            activity.openCoverPreview(recommend.coverItem, true);
        } else if (recommend.category != null) {
            openTopic(recommend.category);
        }
    }

    private void openTopic(CoverCategoryCache category) {
        Intent intent = new Intent(activity, QZoneCoverMoreActivity.class);
        intent.putExtra("CategoryName", category.name);
        intent.putExtra("CategoryType", category.categoryId);
        intent.putExtra("attachinfo", category.attachInfo);
        intent.putExtra("hasMore", category.hasMore != 0);
        intent.putExtra("CoverList", category.items);
        intent.putExtra("key_from", 1);
        intent.putExtra("set_source", activity.setSource);
        intent.putExtra("cover_cate_type", category.categoryType);
        intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
        intent.putExtra("CoverCateDescription", category.description);
        activity.startActivityForResult(intent, 90332);
    }
}
