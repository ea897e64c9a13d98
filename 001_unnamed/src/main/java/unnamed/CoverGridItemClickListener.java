/*
 * Routes a tap in one category's cover grid on the cover setting screen. Each listener is built
 * for one category and keeps the outer category adapter, which supplies the activity and the
 * current cover, and the grid adapter, which is used for item lookups. A cover item goes to the
 * activity's own preview method, and every other position starts QZoneCoverMoreActivity for
 * request 90332.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverListAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * Click in one category's cover grid of the cover setting screen: a cover opens its preview, the
 * trailing "more" cell opens the whole category.
 */
public class CoverGridItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneCoverSettingActivity.CoverCategoryAdapter categoryAdapter;
    final QZoneCoverListAdapter gridAdapter;
    final CoverCaregoryCacheData category;

    public CoverGridItemClickListener(QZoneCoverSettingActivity.CoverCategoryAdapter categoryAdapter,
            QZoneCoverListAdapter gridAdapter, CoverCaregoryCacheData category) {
        this.categoryAdapter = categoryAdapter;
        this.gridAdapter = gridAdapter;
        this.category = category;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QZoneCoverSettingActivity activity = categoryAdapter.activity;
        // A position at or past getCount gets no item and falls through to the category screen,
        // like any item that is not a cover. For example, with getCount 6, position 6 opens the
        // category.
        Object item = position < gridAdapter.getCount() ? gridAdapter.getItem(position) : null;
        if (item instanceof CoverCaregoryCacheData.CoverItemCache) {
            activity.openCoverPreview((CoverCaregoryCacheData.CoverItemCache) item, false);
            return;
        }
        Intent intent = new Intent(activity, QZoneCoverMoreActivity.class);
        // The extras carry the current cover and the category's name, id, attach info, hasMore
        // flag, items, type, banner URL and description, so the category screen opens on the same
        // list state.
        intent.putExtra("CurrentCover", categoryAdapter.currentCover);
        intent.putExtra("CategoryName", category.name);
        intent.putExtra("CategoryType", category.categoryid);
        intent.putExtra("attachinfo", category.attachInfo);
        intent.putExtra("hasMore", category.hasMore);
        intent.putExtra("CoverList", category.items);
        // key_from is fixed at 1 here, whereas the store tab's listener passes its own source.
        intent.putExtra("key_from", 1);
        intent.putExtra("set_source", activity.setSource);
        intent.putExtra("cover_cate_type", category.categoryType);
        intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
        intent.putExtra("CoverCateDescription", category.description);
        activity.startActivityForResult(intent, 90332);
    }
}
