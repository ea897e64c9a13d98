/*
 * Launches the more-covers screen for one subject category. The clicked view's tag supplies the
 * category's name, id, paging info, loaded items, banner and description. The tab behind the
 * adapter supplies the current cover, key_from and set source. The tab starts the screen for a
 * result with request code 30332, so the reply comes back to that tab.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.CoverSubjectAdapter;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Opens the "more covers" screen for the subject category attached as tag
 * to the clicked view.
 */
public class CoverSubjectItemClickListener implements View.OnClickListener
{

	/** The adapter. */
	final CoverSubjectAdapter adapter;

	/**
	 * Instantiates a new cover subject item click listener.
	 *
	 * @param adapter the adapter whose tab starts the category screen
	 */
	public CoverSubjectItemClickListener(CoverSubjectAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPsI2nrxcYNXSwbbjqmnW1x19M5oNWzgLV5L06vFRxcsoSf5DpkjhDCs3NuAWoQnRa2adQLKtX/kyTjgWqATkuQc/zKxaMkaoBkmf5hNP1HNsa+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL", 0);
		CoverCaregoryCacheData coverCaregoryCacheData = (CoverCaregoryCacheData)view.getTag();
		// A view with no tag does nothing on click, while a tag of any other type would already
		// have failed the cast above.
		if(coverCaregoryCacheData != null)
		{
			Intent intent = new Intent();
			intent.setClass(CoverSubjectAdapter.getTab(adapter), QZoneCoverMoreActivity.class);
			intent.putExtra("CurrentCover", CoverSubjectAdapter.getTab(adapter).currentCover);
			intent.putExtra("CategoryName", coverCaregoryCacheData.name);
			intent.putExtra("CategoryType", coverCaregoryCacheData.categoryid);
			intent.putExtra("from", "Tab_3");
			// attachinfo and hasMore travel with the loaded items, so the next screen receives the
			// category's paging state unchanged.
			intent.putExtra("attachinfo", coverCaregoryCacheData.attachInfo);
			intent.putExtra("hasMore", coverCaregoryCacheData.hasMore);
			intent.putExtra("CoverList", coverCaregoryCacheData.items);
			intent.putExtra("key_from", CoverSubjectAdapter.getTab(adapter).keyFrom);
			intent.putExtra("set_source", CoverSubjectAdapter.getTab(adapter).setSource);
			// cover_cate_type 2 and from Tab_3 are fixed for every category opened from this
			// listener.
			intent.putExtra("cover_cate_type", 2);
			intent.putExtra("BannerImageUrl", coverCaregoryCacheData.zhuantiBannerUrl);
			intent.putExtra("CoverCateDescription", coverCaregoryCacheData.description);
			CoverSubjectAdapter.getTab(adapter).startActivityForResult(intent, 30332);
		}
	}
}
