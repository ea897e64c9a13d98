/*
 * Handles a tap in a category's cover grid on the cover store's first tab. The owning activity is
 * reached through the category adapter's reference, and the tap is dropped when that reference is
 * missing or does not hold a QZoneCoverStoreFirstTabActivity. A cover item starts
 * QZoneCoverPreviewActivity with the item and a normalised source code. Any other position starts
 * QZoneCoverMoreActivity with the category's data. Both activities are started through
 * startForResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverListAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;

/**
 * Click in one category's cover grid on the cover store's first tab: a cover opens its preview
 * (request 90331), the trailing "more" cell opens the whole category (request 90332).
 */
public class CoverListItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneCoverStoreFirstTabActivity.CoverCategoryAdapter categoryAdapter;
    final QZoneCoverListAdapter gridAdapter;
    final CoverCaregoryCacheData category;

    public CoverListItemClickListener(QZoneCoverStoreFirstTabActivity.CoverCategoryAdapter categoryAdapter,
            QZoneCoverListAdapter gridAdapter, CoverCaregoryCacheData category) {
        this.categoryAdapter = categoryAdapter;
        this.gridAdapter = gridAdapter;
        this.category = category;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null activityRef and a null result from get() both leave owner null, and the
        // instanceof test below turns that into an early return.
        Object owner = categoryAdapter.activityRef != null ? categoryAdapter.activityRef.get() : null;
        if (!(owner instanceof QZoneCoverStoreFirstTabActivity)) {
            return;
        }
        QZoneCoverStoreFirstTabActivity activity = (QZoneCoverStoreFirstTabActivity) owner;
        // This is the same lookup as on the setting screen: a position at or past getCount yields
        // null and so opens the category instead of a preview.
        Object item = position < gridAdapter.getCount() ? gridAdapter.getItem(position) : null;
        if (item instanceof CoverCaregoryCacheData.CoverItemCache) {
            Intent intent = new Intent(activity, QZoneCoverPreviewActivity.class);
            intent.putExtra("cover_item", (CoverCaregoryCacheData.CoverItemCache) item);
            // The preview gets key_from through previewFrom, while the category screen below gets
            // fromSource unchanged. For example, fromSource 5 becomes 1 for the preview but stays
            // 5 for the category.
            intent.putExtra("key_from", previewFrom(activity.fromSource));
            intent.putExtra("set_source", activity.setSource);
            startForResult(activity, intent, 90331);
            return;
        }
        Intent intent = new Intent(activity, QZoneCoverMoreActivity.class);
        // The adapter's coverData is sent as CurrentCover, and the remaining extras match the
        // category fields that the setting screen's listener sends.
        intent.putExtra("CurrentCover", categoryAdapter.coverData);
        intent.putExtra("CategoryName", category.name);
        intent.putExtra("CategoryType", category.categoryid);
        intent.putExtra("attachinfo", category.attachInfo);
        intent.putExtra("hasMore", category.hasMore);
        intent.putExtra("CoverList", category.items);
        intent.putExtra("key_from", activity.fromSource);
        intent.putExtra("set_source", activity.setSource);
        intent.putExtra("cover_cate_type", category.categoryType);
        intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
        intent.putExtra("CoverCateDescription", category.description);
        startForResult(activity, intent, 90332);
    }

    /** A cover picked from a grid keeps the tab's source code: 2 and 3 as they are, anything else 1. */
    private static int previewFrom(int fromSource) {
        // For example, 2 gives 2 and 3 gives 3, while 0 or 4 give 1.
        return fromSource == 2 || fromSource == 3 ? fromSource : 1;
    }

    /**
     * Both starts pass through here, so each request code is set in one place per branch.
     */
    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
