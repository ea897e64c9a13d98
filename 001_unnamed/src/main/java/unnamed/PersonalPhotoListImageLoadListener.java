/*
 * Receives ImageLoader callbacks for one image URL and reacts only to events for that URL while
 * the activity is not finishing. A successful load is passed to the UI thread as a
 * PersonalPhotoListShowImageTask. A failure or cancel shows a message in the activity's progress
 * dialog and posts a PersonalPhotoListDismissDialogTask to close it one second later. The show
 * task calls back into onImageFailed when no local file is found, so both outcomes can end in the
 * failure path here.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListImageLoadListener implements ImageLoader.ImageLoadListener {
    /**
     * The URL this listener answers for; callbacks for any other URL are ignored. The show task
     * reads it directly to resolve the local file.
     */
    String imageUrl;
    final QZonePersonalPhotoListActivity activity;

    public PersonalPhotoListImageLoadListener(QZonePersonalPhotoListActivity paramActivity, String paramString) {
        this.activity = paramActivity;
        this.imageUrl = "";
        CrowdLogCat.a().log("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvPYCHUOg1v56Bjy7n5hGTMBOgGbneCUdxynGEDXG5fwRGvFDFNgdz6w==");
        // The empty default is replaced here, so imageUrl is null only if a null URL was passed.
        // In that case every callback is ignored, since a null callback URL returns at once and a
        // non-null one never equals null.
        this.imageUrl = paramString;
    }

    @Override
    public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypdf+SAKdbzqdXhKopkk2CuL31+cEbJuJ5fD91jA3NDuxi7CGq1gjpVH", 1);
        if ((this.activity.isFinishing()) || ((paramString == null) || (!paramString.equals(this.imageUrl))))
            return;

        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the dialog and file work always happen on the UI thread.
        this.activity.runOnUiThread(new PersonalPhotoListShowImageTask(this, paramString, paramOptions));
    }

    @Override
    public void onImageCanceled(String paramString, ImageLoader.Options paramOptions) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypec4dW5kCocSYr5u9LQc8JD3j37XGUMEyCeK8D8/jFUvQ==", 1);
        // A cancelled load takes exactly the same path as a failure.
        onImageFailed(paramString, paramOptions);
    }

    @Override
    public void onImageFailed(String paramString, ImageLoader.Options paramOptions) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypd53Wo+lXOtIlIFXUytK33NV3/yeN7+Nk0=", 1);
        // No dialog is shown for a null or different URL, or once the activity is finishing.
        if ((this.activity.isFinishing()) || ((paramString == null) || (!paramString.equals(this.imageUrl))))
            return;

        // Show the failure message briefly, then dismiss it after one second
        QZonePersonalPhotoListActivity.showProgressDialog(this.activity, this.activity.getString(2131561283));
        this.activity.getUiHandler().postDelayed(new PersonalPhotoListDismissDialogTask(this), 1000L);
    }

    /**
     * Progress updates are only logged.
     */
    @Override
    public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypeIw4cEuOE3uE7v470oiZP/50HZoo2fPIxXf/J43v42TQ==", 1);
    }
}
