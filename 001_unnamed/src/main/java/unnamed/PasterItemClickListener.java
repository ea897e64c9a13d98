/*
 * Handles taps on the photo grid. Each tap first stores QUA, device info and a build number under
 * "paster_setting" in LocalMultiProcConfig. A tap on the add button opens the photo picker. A tap
 * on a photo opens either the editor, a local preview or a network preview, chosen by its URL and
 * by whether pasters are enabled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.AdapterView;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;

import mqq.app.MobileQQ;

public class PasterItemClickListener implements AdapterView.OnItemClickListener{
    final QZonePublishMoodActivity parent;
    public PasterItemClickListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        LocalMultiProcConfig.putString("paster_setting", "qua", QUA.getQUA());
        LocalMultiProcConfig.putString("paster_setting", "device_info", PlatformInfor.getInstance().getDeviceInfo());
        LocalMultiProcConfig.putString("paster_setting", "build_num", "202");
        // Both the position and the view must identify the add button for the picker to open. If
        // either check fails, the tap is handled as a photo tap.
        if(!parent.photoGrid.isAddButtonPosition(i) || !parent.photoGrid.isAddButtonView(view))
        {
            Intent intent = parent.getIntent();
            // The operation type passed to both previews is 2 when there is no intent or when the
            // intent lacks "key_photo_oprate_type".
            int i1 = 2;
            if(intent != null)
                i1 = intent.getIntExtra("key_photo_oprate_type", 2);
            if(parent.imageUrls == null || parent.imageUrls.get(i) == null || !parent.imageUrls.get(i).startsWith("http://"))
            {
                if(PasterUtil.isPasterEnabled())
                {
                    // setEditMode runs before editPhotoAt, so the mode is already 3 when the photo
                    // at i is opened.
                    QZonePublishMoodActivity.setEditMode(parent, 3);
                    QZonePublishMoodActivity.editPhotoAt(parent, i);
                    return;
                } else
                {
                    QZonePublishMoodActivity.previewLocalImage(parent, parent.imageController, i, parent.getSelectedImagePaths(), i1);
                    return;
                }
            } else {
                QZonePublishMoodActivity.previewNetworkImage(parent, parent.imageController, i, parent.getSelectedImagePaths(), i1);
                return;
            }
        } else {
            QZonePublishMoodActivity.openPhotoPicker(parent);
            return;
        }

    }
}
