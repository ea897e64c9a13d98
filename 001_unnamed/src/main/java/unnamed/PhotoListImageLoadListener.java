/*
 * A loaded picture is applied to the date label of a photo-list holder. The callback returns early
 * when the holder has no date label or there is no drawable. Otherwise the background and size
 * change is posted to the label's own message queue, so it runs on that view's thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter;
import com.syteria.commoncode.module.photo.ui.adapter.QZPhotoHolder;
import com.tencent.component.media.image.ImageLoader;

/**
 * Load of a personalised album's date background: the picture becomes the background of the
 * holder's date label, which is resized to half the picture's size in dp and centred.
 */
public class PhotoListImageLoadListener implements ImageLoader.ImageLoadListener {
    final PhotoListAdapter adapter;
    final QZPhotoHolder holder;

    public PhotoListImageLoadListener(PhotoListAdapter adapter, QZPhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(String url, final Drawable drawable, ImageLoader.Options options) {
        final TextView dateView = holder.dateView;
        if (dateView == null || drawable == null) {
            return;
        }
        dateView.post(new Runnable() {
            @Override
            public void run() {
                dateView.setBackgroundDrawable(drawable);
                float density = dateView.getResources().getDisplayMetrics().density;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateView.getLayoutParams();
                // The background is applied before this check. So a label with no layout params
                // still gets the picture, but it is not resized or centred.
                if (params == null) {
                    return;
                }
                // The intrinsic size is halved, scaled by density and rounded. For example, a
                // picture 200 px wide on a density 2.0 screen gives (int)(200 / 2 * 2.0 + 0.5) =
                // 200. The halving is integer division, so an odd width such as 201 also halves to
                // 100.
                params.width = (int) (drawable.getIntrinsicWidth() / 2 * density + 0.5f);
                params.height = (int) (drawable.getIntrinsicHeight() / 2 * density + 0.5f);
                params.gravity = 17;
                dateView.setLayoutParams(params);
            }
        });
    }
}
