/*
 * Asks the setting screen's label grid adapter to redraw its rows by calling notifyDataSetChanged.
 * It reaches the adapter through a reference held by QzonePhoneLabelSetting and does nothing if
 * that reference, or the adapter it points to, is null.
 */
package unnamed;

import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AdapterNotifyTask
  implements Runnable
{
  public AdapterNotifyTask(QzonePhoneLabelSetting labelSetting)
  {
    this.labelSetting = labelSetting;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVp1j4DR0BMETHIE6nlZUqgR4E6OfB+QYyRN729F/SYnsuwhqtYI6VRw==", 0);
    if (QzonePhoneLabelSetting.accessAdapterRef(this.labelSetting) != null)
    {
      LabelGridAdapter adapter = (LabelGridAdapter)QzonePhoneLabelSetting.accessAdapterRef(this.labelSetting).get();
      if (adapter != null)
        adapter.notifyDataSetChanged();
    }
  }

  final QzonePhoneLabelSetting labelSetting;
}
