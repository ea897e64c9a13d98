/*
 * Handles clicks on recommendation views. The view's tag selects an entry in the list, and the
 * entry's type chooses whether to open a cover preview, a category's more screen or a jump link.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.util.JumpDetailUtil;

import java.util.ArrayList;

public class CoverStoreSecondTabRecommendListener
  implements View.OnClickListener
{
  final QZoneCoverStoreSecondTabActivity activity;
  final ArrayList recommendList;

  public CoverStoreSecondTabRecommendListener(QZoneCoverStoreSecondTabActivity activity, ArrayList recommendList)
  {
    this.activity = activity;
    this.recommendList = recommendList;
  }

  @Override
  public void onClick(View view)
  {
    // The tag holds the index of the clicked recommendation
    if ((view.getTag() instanceof Integer)) {
      int i = ((Integer)view.getTag()).intValue();
      // A tag that is not an Integer, or an index outside the list, is ignored instead of
      // throwing.
      if ((i < 0) || (i >= this.recommendList.size())) return;
      CoverStoreRecommend recommend = (CoverStoreRecommend)this.recommendList.get(i);
      if (recommend != null) {
        // Only types 0, 2 and 4 are handled; any other type, and a null entry, do nothing.
        if (recommend.type == 0) {
          QZoneCoverStoreSecondTabActivity.callOpenCoverPreview(this.activity, recommend.coverItem, true);
        } else if (recommend.type == 2) {
          QZoneCoverStoreSecondTabActivity.callOpenCategoryMore(this.activity, recommend.category);
        } else if (recommend.type == 4) {
          JumpDetailUtil.jumpToDetail(recommend.jumpUrl, this.activity, null);
        }
      }
    }
  }
}
