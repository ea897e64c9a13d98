/*
 * Handles a tap in SingleModelController's list, where a cover is picked. A video tag sends its
 * VideoCacheData to callSelectVideoCover. Any other tag is read as an Integer position into
 * displayPhotos, and the photo found there either becomes the cover through callSelectCover, or is
 * returned in an Intent before the page finishes when the page was started for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;

import mqq.app.MobileQQ;
import android.app.Activity;

public class SingleImageClickListener implements PhotoListAdapter.OnClickImageViewListener  {
  public SingleImageClickListener(SingleModelController modelController) {
    controller = modelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onImageClick(View view)
  {
    Object tag = view.getTag();
    if ((tag != null) && ((tag instanceof QzoneVideoListAdapter.VideoViewTag))) {
      VideoCacheData video = ((QzoneVideoListAdapter.VideoViewTag)tag).data;
      SingleModelController.callSelectVideoCover(controller, video);
    }
    else {
      // Any tag that is not a video tag must be an Integer, or this cast throws; a null tag also
      // lands here.
      int i = ((Integer)view.getTag()).intValue();
      // When getPhotoAt gives null, the click does nothing.
      PhotoCacheData photo = controller.getPhotoAt(controller.displayPhotos, i, false);
      if (photo != null)
        // A page started for a result hands the chosen cover back; otherwise it sets the album's
        // cover itself.
        if (controller.activity.getCallingActivity() == null) {
          SingleModelController.callSelectCover(controller, photo);
        }
        else {
          Intent intent = new Intent();
          if (!photo.isVideo()) {
            ParcelableWrapper.putParcelable(intent, "key_photo_new_cover_picitem", photo.picItem);
          } else {
            // For a video, the picItem's currentUrl is first replaced by the video's, so the
            // returned item carries the video URL; this also changes the photo object the
            // controller holds.
            photo.picItem.currentUrl = photo.videodata.currentUrl;
            ParcelableWrapper.putParcelable(intent, "key_photo_new_cover_picitem", photo.picItem);
          }
          // The cover is returned and the screen is finished.
          controller.activity.setResult(Activity.RESULT_OK, intent);
          controller.finish();
        }
    }
  }
  
  final SingleModelController controller;
}
