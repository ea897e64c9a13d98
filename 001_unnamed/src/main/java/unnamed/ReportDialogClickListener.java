/*
 * Click handler that shows a confirmation dialog instead of reporting at once, then dismisses the
 * action sheet. The dialog's title, message and button labels all come from string resources.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.utils.DialogUtil;

//弹出确认对话框
public class ReportDialogClickListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public ReportDialogClickListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO/ExHIvtuj41Mxw4PXKXkgQ52NiFx+7zMw/imAmQgdN4UeIPl7Ymydhwzdo8Zx1s5DFqsM0hAgON/VLf7dMo5s3bUg3RqBwvUsssoWQy/KLjq1l4P3Hl5ZXg624Nuf0R+MOVDbfY5Tgs1qpjompDBEvvv9usFqZCCl8LBmZljjmPzQHWKX55niA=", 0);
        // Confirm goes to DialogConfirmListener and cancel to DialogDismissListener2, each given
        // this listener. The dialog is shown before the sheet is dismissed.
        DialogUtil.createDialog(viewer, 230).setTitle(viewer.getString(2131559536)).setMessage(viewer.getString(2131559537)).setPositiveButton(viewer.getString(2131561909), new DialogConfirmListener(this)).setNegativeButton(viewer.getString(2131561743), new DialogDismissListener2(this)).show();
        viewer.dismissActionSheet();
    }
}
