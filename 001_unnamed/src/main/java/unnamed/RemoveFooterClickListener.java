/*
 * Click handler that sets the activity's footer state to 0 and removes the clicked view from the
 * activity's list footer. It keeps the activity passed at construction and reaches it only through
 * that activity's static helpers. Unlike the creators, it logs at level 1.
 */
package unnamed;

import android.view.View;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RemoveFooterClickListener
  implements View.OnClickListener
{
  final QzoneLocalRecentPhotoActivity activity;
  
  public RemoveFooterClickListener(QzoneLocalRecentPhotoActivity paramQzoneLocalRecentPhotoActivity)
  {
    this.activity = paramQzoneLocalRecentPhotoActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcOCnEInEju+grRH4Q6hU7+CfXkfs9g2Jz7LROJJsJ4b/jMmmeSIuXqfLlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==", 1);
    QzoneLocalRecentPhotoActivity.setFooterState(this.activity, 0);
    // The view removed is the one that was clicked, so this listener only removes a footer when it
    // is attached to the footer view itself.
    QzoneLocalRecentPhotoActivity.getListView(this.activity).removeFooterView(paramView);
  }
}
