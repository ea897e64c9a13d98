/*
 * Keeps the widget config activity's belowZero flag in step with a toggle and persists each change
 * under the key WidgetBelowZero through QzoneWidgetService.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetBelowZeroCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final QZoneWidgetConfigActivity activity;

  public WidgetBelowZeroCheckListener(QZoneWidgetConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI53NMjdYLdPwQT3NzfrhsemcA+ea50utjsVd+RxnQNuWVhZqEc/CgKsL4bqEu9XSzqAdv53sP09VI9Po3hEJtiOPHfYLInZ+7KH4P62bcZDcvPbVQAAFugzDIdsrYNwfjOw==", 1);
    // The field is set before saving, so the in-memory value and the stored value match after each
    // change.
    this.activity.belowZero = isChecked;
    QzoneWidgetService.saveBoolean(this.activity, "WidgetBelowZero", this.activity.belowZero);
  }
}
