/*
 * Runnable meant for the UI thread that sets the given drawable as the background of the
 * activity's recommendHeader.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.signin.ui.activity.RecommendSealActivity;

/**
 * Puts the downloaded banner picture behind the daily seal strip, on the UI thread.
 */
public class RecommendSealBannerDrawableRunnable implements Runnable {
    final RecommendSealActivity activity;
    final Drawable drawable;

    public RecommendSealBannerDrawableRunnable(RecommendSealActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Skipped when there is no drawable, when the header is not built yet or when the activity
        // is finishing, so a load that ends after closing changes nothing.
        if (this.drawable != null && this.activity.recommendHeader != null && !this.activity.isFinishing()) {
            this.activity.recommendHeader.setBackgroundDrawable(this.drawable);
        }
    }
}
