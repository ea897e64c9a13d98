/*
 * Lets a click on any view start a refresh of the given QZonePullToRefreshListView, passing
 * EventSource.MANUAL as the source of that refresh.
 */
package unnamed;

import android.view.View;

import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZonePullToRefreshClickListener
  implements View.OnClickListener
{
  final QZonePullToRefreshListView listView;

  public QZonePullToRefreshClickListener(QZonePullToRefreshListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NbYlgk6GeOiOLyHl21MljNwds6NYkABFjvLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=", 0);
    QZonePullToRefreshListView.triggerRefresh(this.listView, QZonePullToRefreshListView.EventSource.MANUAL);
  }
}
