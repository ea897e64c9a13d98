/*
 * Item click handler for the label list. It records the clicked row as the adapter's selection,
 * then refreshes the preview text from that row's device info combined with the current custom
 * label.
 */
package unnamed;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LabelItemClickListener implements AdapterView.OnItemClickListener {
  final QZonePhoneLabelSettingCustomActivity activity;

  public LabelItemClickListener(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View  view, int position, long id)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXDdjSV3k5+hBtPits7jZPjTnDhCuhVJv0Eh/pkyhseMY/ctMeFFZRTFaTd6azFwMDRPsOFUc/AYENh/gZpMtMEjORv8O4UB7Xpzj0ukO3leBPFbSVH/gi6M=", 1);
    // The adapter comes from a reference object through get(). When that yields null, the click is
    // ignored entirely, including the selection.
    QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter adapter = (QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter)QZonePhoneLabelSettingCustomActivity.getAdapterRef(this.activity).get();
    if (adapter != null)
    {
      adapter.setSelectedPosition(position);
      DeviceInfo info = QZonePhoneLabelSettingCustomActivity.getDeviceInfo(this.activity, position);
      // The selection is stored even when the position has no device info. The preview update and
      // the list redraw only happen when info is found.
      if (info != null)
      {
        QZonePhoneLabelSettingCustomActivity.getPreviewView(this.activity).setText(QZonePhoneLabelSettingCustomActivity.buildLabelText(this.activity, info, QZonePhoneLabelSettingCustomActivity.getCustomLabel(this.activity)));
        adapter.notifyDataSetChanged();
      }
    }
  }
}
