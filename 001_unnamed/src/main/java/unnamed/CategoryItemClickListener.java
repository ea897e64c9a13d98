/*
 * Handles taps on a category's cover list and chooses between two screens. If the list adapter is
 * showing all covers and the last position is tapped, it opens the more-covers activity for a
 * result, passing the category's data as extras. Any other tap opens a preview of the tapped
 * cover. The category adapter supplies the hosting tab, the current cover and the tab name through
 * static accessors. The category cache data supplies everything else.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.CoverCategoryAdapter;
import com.syteria.cover.ui.activity.QZoneCoverListAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CoverCategoryAdapter categoryAdapter;
  final CoverCaregoryCacheData categoryData;
  final QZoneCoverListAdapter listAdapter;

  public CategoryItemClickListener(CoverCategoryAdapter categoryAdapter, QZoneCoverListAdapter listAdapter, CoverCaregoryCacheData categoryData)
  {
    this.categoryAdapter = categoryAdapter;
    this.listAdapter = listAdapter;
    this.categoryData = categoryData;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPtF75qmrpgM9QGeKWFIpKlfH3+ALR+pfimitzN0q97Dvwg3ROpIOE8cgjhSCuURTliG6tt50+M0oIu2vSXMXLj2dRF9V71uTXtNwhEJL6ubgCRRrWAjnvzPaRIH2TANsh770nzCxnQrZFsH1JfSy35VRZu/1wyeNeYn35uzNGSmrrNGXEDufnAb", 0);
    // the last item opens the full list when more covers are available
    if ((this.listAdapter.isShowAll()) && (position == this.listAdapter.getCount() - 1))
    {
      Intent intent = new Intent();
      intent.setClass(CoverCategoryAdapter.getTab(this.categoryAdapter), QZoneCoverMoreActivity.class);
      intent.putExtra("CurrentCover", CoverCategoryAdapter.getCoverData(this.categoryAdapter));
      intent.putExtra("CategoryName", this.categoryData.name);
      intent.putExtra("from", CoverCategoryAdapter.getTabName(this.categoryAdapter));
      intent.putExtra("CategoryType", this.categoryData.categoryid);
      intent.putExtra("attachinfo", this.categoryData.attachInfo);
      intent.putExtra("hasMore", this.categoryData.hasMore);
      // The category's current items, attach info and hasMore flag travel together, so the next
      // screen gets the list as it stands here along with its paging state.
      intent.putExtra("CoverList", this.categoryData.items);
      intent.putExtra("key_from", CoverCategoryAdapter.getTab(this.categoryAdapter).keyFrom);
      intent.putExtra("set_source", CoverCategoryAdapter.getTab(this.categoryAdapter).setSource);
      intent.putExtra("BannerImageUrl", this.categoryData.zhuantiBannerUrl);
      intent.putExtra("cover_cate_type", this.categoryData.categoryType);
      intent.putExtra("CoverCateDescription", this.categoryData.description);
      // Android returns the request code 30332 to the tab along with the result, so the tab can
      // tell this activity's result apart from others.
      CoverCategoryAdapter.getTab(this.categoryAdapter).startActivityForResult(intent, 30332);
    }
    else
    {
      // The cast assumes every position reaching this branch holds a CoverItemCache. Any other
      // item type throws ClassCastException here.
      CoverCaregoryCacheData.CoverItemCache cover = (CoverCaregoryCacheData.CoverItemCache)this.listAdapter.getItem(position);
      CoverCategoryAdapter.getTab(this.categoryAdapter).openPreview(cover, false, this.categoryData.categoryid);
    }
  }
}
