package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;

/**
 * The cover setting screen's photo wall entry: opens the photo wall editor. Its result comes back
 * as request 90335, after which the screen updates its upload badges.
 */
public class CoverAlbumClickListener implements View.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverAlbumClickListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QzoneCoverPhotoWallActivity.class);
        intent.putExtra("photowall_mode", true);
        intent.putExtra("set_source", activity.setSource);
        activity.startActivityForResult(intent, 90335);
    }
}
