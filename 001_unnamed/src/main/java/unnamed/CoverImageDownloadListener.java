/*
 * Callback for the batch download started by SaveImagesTask. On failure it toasts and closes the
 * loading dialog. On success it returns the downloaded paths to the caller of the album-picker
 * activity and closes it.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.BatchImageDownloadListenerWrapper;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.app.Activity;

class CoverImageDownloadListener implements BatchImageDownloadListenerWrapper {
    final SaveImagesTask task;

    CoverImageDownloadListener(SaveImagesTask saveImagesTask) {
        this.task = saveImagesTask;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDownloadFailed(String s, String s1) {
        this.task.activity.showToast(2131564143);
        this.task.activity.dismissLoadingDialog();
    }

    @Override
    public void onDownloadSuccess(String s, ArrayList<String> arrayList) {
        this.task.activity.dismissLoadingDialog();
        Intent mIntent = new Intent();
        // The downloaded local paths go back under "key_cover_selected_img_path".
        mIntent.putStringArrayListExtra("key_cover_selected_img_path", arrayList);
        com.syteria.util.ToastUtil.showTypedToast(this.task.activity.getString(2131564142), 5);
        // The result must be set before finish(), or the caller gets no data.
        this.task.activity.setResult(Activity.RESULT_OK, mIntent);
        this.task.activity.finish();
    }
}
