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

/**
 * Opens a clicked video or photo, or returns the clicked photo as the new cover when a cover is
 * being chosen.
 */
public class SingleImageClickListener implements PhotoListAdapter.OnClickImageViewListener  {
  public SingleImageClickListener(SingleModelController paramSingleModelController) {
    controller = paramSingleModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onImageClick(View paramView)
  {
    Object localObject = paramView.getTag();
    if ((localObject != null) && ((localObject instanceof QzoneVideoListAdapter.VideoViewTag))) {
      VideoCacheData localVideoCacheData = ((QzoneVideoListAdapter.VideoViewTag)localObject).data;
      SingleModelController.callSelectVideoCover(controller, localVideoCacheData);
    }
    else {
      // In the non-video case the tag must be an Integer position; any other tag makes this cast
      // throw.
      int i = ((Integer)paramView.getTag()).intValue();
      // A null result for that position means nothing is opened.
      PhotoCacheData localPhotoCacheData = controller.getPhotoAt(controller.displayPhotos, i, false);
      if (localPhotoCacheData != null)
        // A page started for a result hands the chosen cover back; otherwise it sets the album's
        // cover itself.
        if (controller.activity.getCallingActivity() == null) {
          SingleModelController.callSelectCover(controller, localPhotoCacheData);
        }
        else {
          Intent localIntent = new Intent();
          // For a video, the video's currentUrl is copied into picItem, so the returned cover
          // shows that URL.
          if (!localPhotoCacheData.isVideo()) {
            ParcelableWrapper.putParcelable(localIntent, "key_photo_new_cover_picitem", localPhotoCacheData.picItem);
          } else {
            localPhotoCacheData.picItem.currentUrl = localPhotoCacheData.videodata.currentUrl;
            ParcelableWrapper.putParcelable(localIntent, "key_photo_new_cover_picitem", localPhotoCacheData.picItem);
          }
          // -1 is RESULT_OK; the cover is returned and the screen is finished.
          controller.activity.setResult(-1, localIntent);
          controller.finish();
        }
    }
  }
  
  final SingleModelController controller;
}
