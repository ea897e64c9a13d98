/*
 * Receives the result of the batch download started by ShareImagesTask. A failure shows an error
 * toast and hides the progress. Success hides the progress, shows a success toast, returns the
 * saved paths as an OK result and finishes the activity.
 */
package unnamed;

import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.env.photopage.BatchImageDownloadListenerWrapper;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import com.syteria.R;
import android.app.Activity;

class ShareImagesDownloadListener implements BatchImageDownloadListenerWrapper {
    final ShareImagesTask task;

    ShareImagesDownloadListener(ShareImagesTask paramShareImagesTask) {
        task = paramShareImagesTask;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDownloadFailed(String paramString1, String paramString2) {
        // Failure leaves the activity open, so the user stays on the page after the toast.
        MultipleModelController.showToastRes(task.controller, R.string.qz_cover_save_album_failed);
        task.controller.dismissProgress();
    }

    @Override
    public void onDownloadSuccess(String paramString, ArrayList<String> paramArrayList) {
        // Progress is hidden before the toast and the finish.
        task.controller.dismissProgress();
        Intent localIntent = new Intent();
        // The caller reads the saved file paths under this key; the list given by the downloader
        // is put in as is.
        localIntent.putStringArrayListExtra("key_cover_selected_img_path", paramArrayList);
        MultipleModelController.showToastText(task.controller, task.controller.getString(R.string.qz_cover_save_album_success), 5);
        // The caller treats the paths as a successful result.
        task.controller.activity.setResult(Activity.RESULT_OK, localIntent);
        task.controller.finishActivity();
    }
}
