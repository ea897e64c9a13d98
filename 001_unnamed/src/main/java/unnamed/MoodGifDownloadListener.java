/*
 * Download callback that hides the given progress bar once a GIF download succeeds. Start,
 * progress and failure events are ignored, so after a failure the bar stays in whatever state the
 * caller left it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;

import mqq.app.MobileQQ;

public class MoodGifDownloadListener implements AutoGifDrawable.GifDownloadCallBackListener {
    final QZonePublishMoodActivity activity;
    final ProgressBar progressBar;

    public MoodGifDownloadListener(QZonePublishMoodActivity param, ProgressBar progressbar) {
        activity = param;
        // The progress bar belongs to the caller; this listener only ever sets it to GONE.
        progressBar = progressbar;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDownloadStart(String url, ImageLoader.Options option) {
    }

    @Override
    public void onDownloadProgress(String url, float progress, ImageLoader.Options option) {
    }

    @Override
    public void onDownloadFailed(String url, ImageLoader.Options option) {
    }

    @Override
    public void onDownloadSuccess(String url, Drawable drawable, ImageLoader.Options option) {
        progressBar.setVisibility(View.GONE);
    }
}
