package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syteria.component.cache.video.VideoLoader;
import com.syteria.feed.ui.component.FeedVideoView;
import com.syteria.proxy.feedcomponent.model.VideoInfo;

/**
 * Hears the download of a feed video: once the file is there the view plays it, if it still shows
 * that video and was not stopped meanwhile; a failed download puts the cover back in place of the
 * blinking loading icon.
 */
public class VideoLoadCallback implements VideoLoader.VideoLoadListener {
    final FeedVideoView view;

    public VideoLoadCallback(FeedVideoView view) {
        this.view = view;
    }

    @Override
    public void onStart(String url) {
        // The view already shows its loading icon from the moment it asked for the video.
    }

    @Override
    public void onProgress(String url, float progress, long total) {
        // The loading icon blinks until the download ends; there is no progress display.
    }

    @Override
    public void onSuccess(String url, String filePath) {
        VideoInfo info = FeedVideoView.getVideoInfo(view);
        if (info == null || !TextUtils.equals(info.videoUrl, url) || FeedVideoView.isStoppedFor(view)) {
            return;
        }
        FeedVideoView.playVideoFor(view, filePath);
    }

    @Override
    public void onFailed(String url) {
        VideoInfo info = FeedVideoView.getVideoInfo(view);
        if (info != null && !TextUtils.equals(info.videoUrl, url)) {
            return;
        }
        ImageView loadingIcon = FeedVideoView.getLoadingIcon(view);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }
        View coverView = FeedVideoView.getCoverView(view);
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
    }
}
