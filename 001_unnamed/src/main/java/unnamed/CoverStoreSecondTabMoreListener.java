/*
 * Handles a click by passing the list it was built with to the activity's callJumpToBannerTarget;
 * the list is held by reference, so changes made after construction are seen at click time.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;

import java.util.ArrayList;

public class CoverStoreSecondTabMoreListener
  implements View.OnClickListener
{
  final QZoneCoverStoreSecondTabActivity activity;
  final ArrayList recommendList;

  public CoverStoreSecondTabMoreListener(QZoneCoverStoreSecondTabActivity activity, ArrayList recommendList)
  {
    this.activity = activity;
    this.recommendList = recommendList;
  }

  @Override
  public void onClick(View v)
  {
    QZoneCoverStoreSecondTabActivity.callJumpToBannerTarget(this.activity, this.recommendList);
  }
}
