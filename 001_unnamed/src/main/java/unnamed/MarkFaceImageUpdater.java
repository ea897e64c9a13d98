/*
 * A Runnable holding an ImageView and a Bitmap; running it sets the bitmap on the view and
 * invalidates the view so it redraws. Android views may only be changed on the UI thread, so this
 * must run there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MarkFaceImageUpdater implements Runnable
{
    final QzoneMarkFaceActivity activity;

    final ImageView imageView;

    final Bitmap bitmap;

    public MarkFaceImageUpdater(QzoneMarkFaceActivity qzoneMarkFaceActivity, ImageView imageView, Bitmap bitmap)
    {
        activity = qzoneMarkFaceActivity;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xgYTDjo+q9Welgrom20rB5VsN6q7IhhbkyAKYd7X6Q4xei5urhWXRDv0L8MKWuxxydZ2PqhghnvDwaApqYwCBEdT8Jih/BYrXQ==", 1);
        imageView.setImageBitmap(bitmap);
        // Invalidating asks for a redraw, so the new bitmap appears without waiting for another
        // layout pass.
        imageView.invalidate();
    }
}
