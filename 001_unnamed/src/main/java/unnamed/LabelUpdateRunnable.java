/*
 * Deferred preview refresh used when the custom label is empty. It rebuilds the preview from the
 * adapter's currently selected device info with no custom label, and does nothing once the adapter
 * reference yields null.
 */
package unnamed;

import NS_MOBILE_EXTRA.DeviceInfo;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class LabelUpdateRunnable implements Runnable{
  final LabelTextWatcher watcher;
  
  LabelUpdateRunnable(LabelTextWatcher watcher)
  {
    this.watcher = watcher;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXI63hMuTppmKCktL/d+XD/Rcwrj9abrji4x5xxocsdnNmKlv/hWyRvQm2SHkDIuzPa65dBOTCvAHYAJKQY5GJvsuwhqtYI6VRw==", 1);
    QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter adapter = (QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter)QZonePhoneLabelSettingCustomActivity.getAdapterRef(this.watcher.activity).get();
    if (adapter != null)
    {
      // The device info for the selected position is passed to buildLabelText as is, whether or
      // not it is null, with null in place of a custom label.
      DeviceInfo info = QZonePhoneLabelSettingCustomActivity.getDeviceInfo(this.watcher.activity, adapter.getSelectedPosition());
      QZonePhoneLabelSettingCustomActivity.getPreviewView(this.watcher.activity).setText(QZonePhoneLabelSettingCustomActivity.buildLabelText(this.watcher.activity, info, null));
    }
  }
}
