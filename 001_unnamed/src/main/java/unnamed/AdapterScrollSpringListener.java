/*
 * Turns a spring's value into list scrolling by scrolling the difference between successive
 * values, with mSelectedIndex on the adapter holding the last value applied.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class AdapterScrollSpringListener extends SimpleSpringListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public AdapterScrollSpringListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSpringUpdate(Spring spring)
  {
    if (this.adapter.listView != null)
    {
      if (this.adapter.isDetached)
        this.adapter.resetScroll();
      // 0 means no value has been applied, so the first update starts from the spring's start
      // value. With start 100 and current 160, the list scrolls by 60 and 160 is stored.
      if (this.adapter.mSelectedIndex == 0)
        this.adapter.mSelectedIndex = ((int)spring.getStartValue());
      int i = (int)spring.getCurrentValue();
      int j = i - this.adapter.mSelectedIndex;
      if (j != 0)
        this.adapter.listView.getListView().smoothScrollBy(j, 0);
      this.adapter.mSelectedIndex = i;
    }
  }

  @Override
  public void onSpringAtRest(Spring spring)
  {
    super.onSpringAtRest(spring);
    // Reset so the next spring seeds from its own start value.
    this.adapter.mSelectedIndex = 0;
  }
}
