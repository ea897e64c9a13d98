/*
 * Fallback for the seal picture on the posting page: a failed load triggers one retry with the
 * small picture's URL on the activity's seal image view.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.signin.ui.activity.QZonePublishSealActivity;
import com.syteria.widget.AsyncImageable;

/**
 * When the seal's large picture cannot be loaded, the small picture is shown instead (once).
 */
public class SealImageLoadListener implements AsyncImageable.AsyncImageListener {
    final QZonePublishSealActivity activity;
    final PictureUrl smallPicUrl;
    private boolean fellBack;

    public SealImageLoadListener(QZonePublishSealActivity activity, PictureUrl smallPicUrl) {
        this.activity = activity;
        this.smallPicUrl = smallPicUrl;
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        if (this.fellBack || this.smallPicUrl == null || TextUtils.isEmpty(this.smallPicUrl.url)
                || this.activity.sealImageView == null) {
            return;
        }
        // Set before the retry, so any later failure reported to this listener, such as the small
        // picture failing too, returns at once instead of retrying again.
        this.fellBack = true;
        this.activity.sealImageView.setAsyncImage(this.smallPicUrl.url);
    }
}
