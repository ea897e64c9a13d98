/*
 * Opens the picture viewer for a tapped photo on the cover photo wall. It turns the view's Integer
 * tag into an index into the adapter's photo list. While the header is showing, tag 0 is ignored,
 * and so is tag 1 in owner mode. Other tags are shifted down by one, or by two in owner mode, and
 * the header flag is cleared.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.preview.PictureViewerFactory;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoParam;

public class CoverPhotoViewClickListener implements View.OnClickListener {
    final QzoneCoverPhotoWallActivity activity;

    public CoverPhotoViewClickListener(QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiItgyr0v7gNj/Xiz5XeYSa/FaTd6azFwMDT46vBcORxAzCe2njSxYSRk=", 1);
        if (QzoneCoverPhotoWallActivity.isPhotoClickable(this.activity)) {
            // The tag must be an Integer; a null or non-Integer tag throws here.
            int intValue = (Integer) view.getTag();
            if (QzoneCoverPhotoWallActivity.isShowingHeader(this.activity)) {
                // Worked shift: in owner mode tag 3 becomes 3 - 1 - 1 = 1, and in visitor mode tag
                // 3 becomes 2.
                if (intValue == 0) {
                    return;
                }
                if (1 == intValue && QzoneCoverPhotoWallActivity.getPhotoAdapter(this.activity).isOwnerMode()) {
                    return;
                }
                // The flag is cleared before the shift, so later taps use the raw tag with no
                // offset.
                QzoneCoverPhotoWallActivity.setShowingHeader(this.activity, false);
                intValue--;
                if (QzoneCoverPhotoWallActivity.getPhotoAdapter(this.activity).isOwnerMode()) {
                    intValue--;
                }
            }
            PhotoParam photoParam = new PhotoParam();
            photoParam.albumId = QzoneCoverPhotoWallActivity.getAlbumId(this.activity);
            photoParam.hostUin = QzoneCoverPhotoWallActivity.getHostUin(this.activity);
            photoParam.uin = LoginData.getInstance().getUin();
            // The host's cached photos are passed only when the activity asks for them; otherwise
            // null is passed.
            PictureViewerFactory.openPictureViewer(this.activity, QzoneCoverPhotoWallActivity.getPhotoAdapter(this.activity).getPhotos(), intValue, photoParam, 10002, 0, QzoneCoverPhotoWallActivity.useCachedPhotos(this.activity) ? QZoneBusinessService.getInstance().getPhotoWallService().getCachedPhotos(QzoneCoverPhotoWallActivity.getHostUin(this.activity)) : null);
        }
    }
}
