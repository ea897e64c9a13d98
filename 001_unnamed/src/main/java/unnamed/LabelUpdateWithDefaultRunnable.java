/*
 * Deferred preview refresh used while non-empty text is typed. It rebuilds the preview from the
 * selected row's device info and the custom label stored on the activity, and does nothing if the
 * adapter reference yields null.
 */
package unnamed;

import NS_MOBILE_EXTRA.DeviceInfo;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class LabelUpdateWithDefaultRunnable implements Runnable{
  final LabelTextWatcher watcher;
  
  LabelUpdateWithDefaultRunnable(LabelTextWatcher watcher)
  {
    this.watcher = watcher;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXI63hMuTppmKCktL/d+XD/Rcwrj9abrji4x5xxocsdnNmKlv/hWyRvQm2SHkDIuzPa65dBOTCvAHVXGInmG1klsuwhqtYI6VRw==", 1);
    QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter adapter = (QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter)QZonePhoneLabelSettingCustomActivity.getAdapterRef(this.watcher.activity).get();
    if (adapter != null)
    {
      DeviceInfo info = QZonePhoneLabelSettingCustomActivity.getDeviceInfo(this.watcher.activity, adapter.getSelectedPosition());
      // The label is read when the runnable runs, not when it was posted, so several quick edits
      // each refresh with the latest stored text.
      QZonePhoneLabelSettingCustomActivity.getPreviewView(this.watcher.activity).setText(QZonePhoneLabelSettingCustomActivity.buildLabelText(this.watcher.activity, info, QZonePhoneLabelSettingCustomActivity.getCustomLabel(this.watcher.activity)));
    }
  }
}
