/*
 * Item click listener for the activity's paster list. It logs the click, takes focus off editText,
 * writes the current QUA, device info and a fixed build number into the multi-process
 * paster_setting config, then picks one of four actions. A position and view that the paster
 * adapter both call selectable end the selection. Otherwise a set of state types replaces the
 * item, and the remaining cases remove or insert it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.AdapterView;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;
import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PasterItemClickListener2 implements AdapterView.OnItemClickListener {
    final QZoneUploadPhotoActivity activity;

    public PasterItemClickListener2(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RDMEtraMsgCollector.getInstance().recordItemClick(this.activity.logTag, adapterView, view, position, id);
        this.activity.editText.clearFocus();
        // These settings are written on every click, before the branch, whichever action follows.
        LocalMultiProcConfig.putString("paster_setting", "qua", QUA.getQUA());
        LocalMultiProcConfig.putString("paster_setting", "device_info", PlatformInfor.getInstance().getDeviceInfo());
        LocalMultiProcConfig.putString("paster_setting", "build_num", "202");
        if (this.activity.pasterAdapter.isSelectablePosition(position) && this.activity.pasterAdapter.isSelectableView(view)) {
            QZoneUploadPhotoActivity.onSelectDone(this.activity);
        } else if (QZoneUploadPhotoActivity.getStateType(this.activity) == 6 || QZoneUploadPhotoActivity.getStateType(this.activity) == 7 || QZoneUploadPhotoActivity.getStateType(this.activity) == 8 || QZoneUploadPhotoActivity.getStateType(this.activity) == 3 || QZoneUploadPhotoActivity.getStateType(this.activity) == 5 || QZoneUploadPhotoActivity.getStateType(this.activity) == 4 || QZoneUploadPhotoActivity.getStateType(this.activity) == 11 || QZoneUploadPhotoActivity.getStateType(this.activity) == 12) {
            QZoneUploadPhotoActivity.replacePasterItem(this.activity, this.activity.previewView, position, this.activity.getBigImagePaths(), 2);
        } else if (PasterUtil.isPasterEnabled()) {
            // The state is set to 4 before notifyPhotoRemoved. A later non-selectable click in
            // state 4 therefore takes the replace branch above.
            QZoneUploadPhotoActivity.setStateType(this.activity, 4);
            QZoneUploadPhotoActivity.notifyPhotoRemoved(this.activity, position);
        } else {
            // Reached only when the item is not selectable, the state is outside the list above,
            // and PasterUtil.isPasterEnabled() is false.
            QZoneUploadPhotoActivity.insertPasterItem(this.activity, this.activity.previewView, position, this.activity.getBigImagePaths(), 2);
        }
    }
}
