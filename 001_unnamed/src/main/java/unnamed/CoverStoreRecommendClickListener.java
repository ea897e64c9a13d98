/*
 * Opens the recommendation a clicked view points to, where the view's tag must be an Integer index
 * into the recommendation list. Type 0 opens a preview of its cover item, type 2 opens more of its
 * category, and any other type does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.ui.activity.QZoneCoverStoreBaseTab;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class CoverStoreRecommendClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreBaseTab tab;
  final ArrayList recommends;

  public CoverStoreRecommendClickListener(QZoneCoverStoreBaseTab tab, ArrayList recommends)
  {
    this.tab = tab;
    this.recommends = recommends;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9hsRJ5CrYQsMYLQqyWi8t1vx6S3pSkgT8P5VjpHovJwSz+Yq2H20CoDHO+rcz/J97f5YRD1IV8W2iaJ0QSOj1xMe32val8/c1n+FqzZMPiNLQSI6zEva42Pjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
    Object tag = view.getTag();
    // Views without an Integer tag, including a null tag, are ignored.
    if (!(tag instanceof Integer))
      return;
    int i = ((Integer)tag).intValue();
    // Bounds check: index 3 in a list of size 3, or any negative index, returns without action.
    if ((i < 0) || (i >= this.recommends.size()))
      return;
    CoverStoreRecommend recommend = (CoverStoreRecommend)this.recommends.get(i);
    // A null entry at a valid index is skipped rather than dereferenced.
    if (recommend == null)
      return;
    if (recommend.type == 0)
      this.tab.openPreview(recommend.coverItem, true, null);
    else if (recommend.type == 2)
      this.tab.openMore(recommend.category);
  }
}
