/*
 * Reapplies the setting screen's currently selected label as its tip text, reading the label and
 * writing the tip through QzonePhoneLabelSetting's static access methods.
 */
package unnamed;

import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LabelSettingRefreshTask
  implements Runnable
{
  public LabelSettingRefreshTask(QzonePhoneLabelSetting labelSetting)
  {
    this.labelSetting = labelSetting;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVgNEcQAryaIH4L029RTxa+OuG+uQbZqYZU/CYofwWK10=", 0);
    QzonePhoneLabelSetting.accessSetTip(this.labelSetting, QzonePhoneLabelSetting.accessSelectedLabel(this.labelSetting));
  }

  final QzonePhoneLabelSetting labelSetting;
}
