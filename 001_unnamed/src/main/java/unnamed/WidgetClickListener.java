/*
 * Opens the widget detail activity when the cover widget is tapped, using the widget's context. A
 * null context makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.QZoneCoverWidget;
import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetClickListener
  implements View.OnClickListener
{
  final QZoneCoverWidget widget;

  public WidgetClickListener(QZoneCoverWidget widget)
  {
    this.widget = widget;
  }

  @Override
  public void onClick(View v)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRYSGoFKt3DxwvpWSSWsx6ClaTd6azFwMDZbF8E0i5Uy/8M3W6pYMTXm8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 0);
    if (this.widget.context != null)
    {
      Intent activity = new Intent();
      activity.setClass(this.widget.context, QZoneWidgetDetailActivity.class);
      // The intent carries no extras, so the detail activity gets no data from the tap itself.
      this.widget.context.startActivity(activity);
    }
  }
}
