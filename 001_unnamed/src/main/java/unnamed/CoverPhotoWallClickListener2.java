/*
 * Handles two buttons on the cover photo wall, matched by view id; any other id does nothing. One
 * reloads the host's photo wall through the photo wall service, with results going to the
 * activity's handler. The other starts adding a photo. Both show a toast and stop when no network
 * is available.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.util.ToastUtil;
import com.syteria.utils.NetworkUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverPhotoWallClickListener2
        implements View.OnClickListener {
    final QzoneCoverPhotoWallActivity owner;

    public CoverPhotoWallClickListener2(QzoneCoverPhotoWallActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiIromOUbQNiu5fCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 1);
        switch (view.getId()) {
            case 2131233641:
                if (!NetworkUtil.isNetworkAvailable(this.owner)) {
                    ToastUtil.show(2131561199);
                    return;
                } else {
                    // The loading indicator is hidden and the first-page flag cleared before the
                    // load is requested.
                    this.owner.setLoadingVisible(false);
                    QzoneCoverPhotoWallActivity.setFirstPage(this.owner, false);
                    QZoneBusinessService.getInstance().getPhotoWallService().loadPhotoWall(this.owner.getHandler(), QzoneCoverPhotoWallActivity.getHostUin(this.owner), false);
                    return;
                }
            case 2131233644:
                // An owner without edit rights gets this toast before the network is checked, so
                // it takes priority. Visitors skip this check.
                if (QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner).isOwnerMode() && !QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner).canEdit()) {
                    ToastUtil.show(2131561200);
                    return;
                } else if (!NetworkUtil.isNetworkAvailable(this.owner)) {
                    ToastUtil.show(2131561199);
                    return;
                } else {
                    QzoneCoverPhotoWallActivity.startAddPhoto(this.owner, true);
                    return;
                }
        }
    }
}
