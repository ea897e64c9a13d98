/*
 * Handles taps on a category's cover grid. When the adapter shows all entries, the last cell opens
 * the category's more screen, filled with the category's cached data. Any other cell opens a
 * preview of the tapped cover. The activity is fetched from the category adapter's contextRef on
 * each use and cast to the second-tab activity, so that adapter must belong to that activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverListAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity.CoverCategoryAdapter;

public class CoverCategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CoverCategoryAdapter categoryAdapter;
  final QZoneCoverListAdapter qzoneAdapter;
  final CoverCaregoryCacheData categoryCache;

  public CoverCategoryItemClickListener(CoverCategoryAdapter categoryAdapter, QZoneCoverListAdapter adapter, CoverCaregoryCacheData categoryData)
  {
    this.categoryAdapter = categoryAdapter;
    this.qzoneAdapter = adapter;
    this.categoryCache = categoryData;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    // The last cell is the "more" entry when the adapter shows one
    if ((this.qzoneAdapter.isShowAll()) && (position == this.qzoneAdapter.getCount() - 1))
    {
      Intent intentForMore = new Intent();
      // The intent carries the current cover, the category's name, id, type and description, its
      // attachinfo and hasMore values, the items already loaded, and the activity's source fields;
      // the result comes back under a fixed request code.
      intentForMore.setClass((Context)this.categoryAdapter.contextRef.get(), QZoneCoverMoreActivity.class);
      intentForMore.putExtra("CurrentCover", this.categoryAdapter.cacheData);
      intentForMore.putExtra("CategoryName", this.categoryCache.name);
      intentForMore.putExtra("CategoryType", this.categoryCache.categoryid);
      intentForMore.putExtra("from", "Tab_2");
      intentForMore.putExtra("attachinfo", this.categoryCache.attachInfo);
      intentForMore.putExtra("hasMore", this.categoryCache.hasMore);
      intentForMore.putExtra("CoverList", this.categoryCache.items);
      intentForMore.putExtra("key_from", ((QZoneCoverStoreSecondTabActivity)this.categoryAdapter.contextRef.get()).fromSource);
      intentForMore.putExtra("set_source", ((QZoneCoverStoreSecondTabActivity)this.categoryAdapter.contextRef.get()).setSource);

      intentForMore.putExtra("BannerImageUrl", this.categoryCache.zhuantiBannerUrl);
      intentForMore.putExtra("cover_cate_type", this.categoryCache.categoryType);
      intentForMore.putExtra("CoverCateDescription", this.categoryCache.description);
      ((QZoneCoverStoreSecondTabActivity)this.categoryAdapter.contextRef.get()).startActivityForResult(intentForMore, 90332);
    } else {
      // Here the position maps straight to the adapter's item, which is cast to a cover cache
      // item; the preview opens with false as the last flag, while the recommendation listener
      // passes true.
      CoverCaregoryCacheData.CoverItemCache cacheItem = (CoverCaregoryCacheData.CoverItemCache)this.qzoneAdapter.getItem(position);
      QZoneCoverStoreSecondTabActivity.callOpenCoverPreview((QZoneCoverStoreSecondTabActivity)this.categoryAdapter.contextRef.get(), cacheItem, false);
    }
  }
}
