/*
 * Listens to the async load of one banner image. Once the image is loaded, it clears the view's
 * background and resizes the view to the screen width, with the height scaled to keep the image's
 * aspect ratio. The start, progress and failure events are only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.syteria.config.BaseConfig;
import com.syteria.cover.ui.BannerView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerImageListener2 implements AsyncImageable.AsyncImageListener {
    
    final BannerView bannerView;
    final AsyncImageView imageView;

    public BannerImageListener2(BannerView bannerView, AsyncImageView imageView) {
        this.bannerView = bannerView;
        this.imageView = imageView;
    }


    @Override
    public void onImageStarted(AsyncImageable image) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G5cjSL5jkKVSkcH1ZzfCMpN/LOuVMMD6gKxZSAtQW5f66+lzXq9F/v0IQ0dmBps063kKjKg6IfPJrhCIHqfqlavyqRk70JxNwFaTd6azFwMDesqhz74kjOjW20pu0PpMt+Ddg1jAYH13NsOuLP7syL3", 0);
        
    }

    @Override
    public void onImageProgress(AsyncImageable image, float progress) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G5cjSL5jkKVSkcH1ZzfCMpN/LOuVMMD6gKxZSAtQW5f66+lzXq9F/v0IQ0dmBps063kKjKg6IfPJrhCIHqfqlavyqRk70JxNwFaTd6azFwMDesqhz74kjOjHeeukJh3ox3dI6fwJBSilTFMTPSUICqdr4sAZtvkGbI=", 0);
        
    }

    @Override
    public void onImageLoaded(AsyncImageable image) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G5cjSL5jkKVSkcH1ZzfCMpN/LOuVMMD6gKxZSAtQW5f66+lzXq9F/v0IQ0dmBps063kKjKg6IfPJrhCIHqfqlavyqRk70JxNwFaTd6azFwMDesqhz74kjOjjL5isw92Ih+m6u7W38VVWggBs3hbd6gp", 0);
        // Clears the background so only the loaded drawable is drawn.
        imageView.setBackgroundDrawable(null);
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // scale the image to the screen width, keeping its aspect ratio
            final int width = BaseConfig.getScreenWidth();
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            // A zero intrinsic width skips the resize, which avoids dividing by zero, and the view
            // keeps its current size.
            if (intrinsicWidth != 0) {
                // The height is intrinsicHeight × screen width / intrinsicWidth, computed in float
                // and then truncated. For example, a 640×320 image on a 1080-wide screen gives 320
                // × 1080 / 640 = 540.
                final int n = (int)((float) intrinsicHeight * width / intrinsicWidth);
                // Edits the view's existing layout params and sets them back, so the view lays
                // itself out again at the new size.
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = n;
                imageView.setLayoutParams(layoutParams);
                // Sets the drawable's bounds to the same width × n size as the view.
                drawable.setBounds(0, 0, width, n);
            }
        }
    }

    @Override
    public void onImageFailed(AsyncImageable image) {
        // On failure the view is left as it is, and the background is not cleared.
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G5cjSL5jkKVSkcH1ZzfCMpN/LOuVMMD6gKxZSAtQW5f66+lzXq9F/v0IQ0dmBps063kKjKg6IfPJrhCIHqfqlavyqRk70JxNwFaTd6azFwMDesqhz74kjOj56gjPUwgA++m6u7W38VVWggBs3hbd6gp", 0);
    }

}
