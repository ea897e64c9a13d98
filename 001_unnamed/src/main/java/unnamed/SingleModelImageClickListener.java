/*
 * Picks a cover from the single photo page list. A tapped video tag goes to callSelectVideoCover.
 * Any other tag must be an Integer position into photoList; the photo found there either goes to
 * callSelectCover when the page was not started for a result, or is returned to the caller as a
 * picture item and the activity is finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;

import mqq.app.MobileQQ;
import android.app.Activity;

public class SingleModelImageClickListener implements PhotoListAdapter.OnClickImageViewListener {
    final SingleModelController controller;

    /**
     * Handles a click on a photo or video item of the list.
     *
     * @param view the clicked view
     */
    @Override
    public void onImageClick(View view) {
        PhotoCacheData photo;
        Object tag = view.getTag();
        // Video rows carry a VideoViewTag whose data is passed on directly.
        if ((tag != null) && ((tag instanceof QzoneVideoListAdapter.VideoViewTag))) {
            SingleModelController.callSelectVideoCover(controller, ((QzoneVideoListAdapter.VideoViewTag) tag).data);
            return;
        } else {
            // Precondition: a non-video tag must be an Integer; a null tag fails on unboxing and
            // any other type fails on the cast.
            photo = controller.getPhotoAt(controller.photoList, ((Integer) view.getTag()).intValue(), false);
        }
        // A position that yields no photo makes the tap do nothing.
        if (photo != null) {
            // getCallingActivity is null when the activity was not started for a result, so the
            // cover is set here instead of being returned.
            if (controller.activity.getCallingActivity() == null) {
                SingleModelController.callSelectCover(controller, photo);
            } else {
                Intent intent = new Intent();
                if (!photo.isVideo()) {
                    ParcelableWrapper.putExtra(intent, "key_photo_new_cover_picitem", photo.picItem);
                } else {
                    // For a video the picture item is given the video's current URL before it is
                    // put in the intent, so the caller receives the video address under the same
                    // key.
                    photo.picItem.currentUrl = photo.videodata.currentUrl;
                    ParcelableWrapper.putExtra(intent, "key_photo_new_cover_picitem", photo.picItem);
                }
                // The activity is closed and the caller reads the picked item.
                controller.activity.setResult(Activity.RESULT_OK, intent);
                controller.finishActivity();
            }
        }
    }

    public SingleModelImageClickListener(SingleModelController modelController) {
        controller = modelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
