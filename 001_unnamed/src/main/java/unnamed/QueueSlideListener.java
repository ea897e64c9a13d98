/*
 * Reacts to a row of the slide-detect list being swiped open or closed. Opening marks the row's
 * task as selected by a key from buildTaskKey, wires the row's button to the activity's shared
 * item click listener with the row position as its tag, reveals the slide area and tells the list
 * its width. Closing clears the key, hides the area and removes the tag and listener. The two
 * callbacks mirror each other, so a closed row's button keeps no stale position or listener.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.ShaderAnimLayout;
import com.tencent.mobileqq.widget.SlideDetectListView;

import mqq.app.MobileQQ;

public class QueueSlideListener
  implements SlideDetectListView.OnSlideListener
{
  final QZonePublishQueueAcitvity activity;

  public QueueSlideListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onSlideOpened(SlideDetectListView paramSlideDetectListView, View paramView, int paramInt)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAwz37TM15KsI9Bc8FTIsWiJzeuSq8QJUHVzrO79ZJhPVlIOScfJ9pdf7PP2kfuvUBpzj0ukO3leBehoDXaA2194=");
    // If this child view is missing, only the selected key changes.
    View localView1 = paramView.findViewById(2131296795);
    QZoneQueueTask localQZoneQueueTask = QZonePublishQueueAcitvity.getQueueAdapter(this.activity).getTask(paramInt);
    String str = QZonePublishQueueAcitvity.buildTaskKey(this.activity, localQZoneQueueTask, paramInt);
    // The key is set before the null check, so the row's task counts as selected even when the row
    // has no slide area.
    QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey(str);
    if (localView1 != null)
    {
      Button localButton = (Button)localView1.findViewById(2131298271);
      // The position is boxed into the tag so that one shared listener can serve every row.
      localButton.setTag(Integer.valueOf(paramInt));
      localButton.setOnClickListener(QZonePublishQueueAcitvity.getItemClickListener(this.activity));
      ((ShaderAnimLayout)localView1).show();
      // The delete-area width is taken from the layout params, which must already be set on this
      // view.
      QZonePublishQueueAcitvity.getListView(this.activity).setDeleteAreaWidth(localView1.getLayoutParams().width);
    }
  }

  public void onSlideClosed(SlideDetectListView paramSlideDetectListView, View paramView, int paramInt)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAwz37TM15KsI9Bc8FTIsWiJO2k6PcfKdKohKfgKXQGNRuMgXO8Z0t1PQsW7GB353ITb1qpAn+yVgThwBSBfNUQs=");
    View localView1 = paramView.findViewById(2131296795);
    // An empty key clears the selection. It is set even when the slide area is missing.
    QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey("");
    if (localView1 != null)
    {
      ((ShaderAnimLayout)localView1).hide();
      Button localButton = (Button)localView1.findViewById(2131298271);
      // Removing the tag and listener stops a closed row's button from acting on an old position.
      localButton.setTag(null);
      localButton.setOnClickListener(null);
    }
  }
}
