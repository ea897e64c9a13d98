/*
 * Image load callback that, once the image for a dialog model has loaded, hands the resulting
 * drawable to the detail activity to show that dialog. The cancel, progress and failure callbacks
 * do nothing, so a failed or cancelled load shows no dialog.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class DetailImageLoadListener
    implements ImageLoader.ImageLoadListener
{
    final QzoneDetailActivity activity;
    final DialogModel model;

    public DetailImageLoadListener(QzoneDetailActivity activity, DialogModel model)
    {
        this.activity = activity;
        this.model = model;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onImageCanceled(String url, ImageLoader.Options options)
    {
    }

    public void onImageProgress(String url, float progress, ImageLoader.Options options)
    {
    }

    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
    {
        // The dialog is shown only on success, with the loaded drawable passed along with the
        // model.
        QzoneDetailActivity.showQbossDialogStatic(this.activity, this.model, drawable);
    }

    public void onImageFailed(String url, ImageLoader.Options options)
    {
    }
}
