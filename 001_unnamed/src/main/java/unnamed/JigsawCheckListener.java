package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;

/**
 * The jigsaw switch of the photo wall: turning it on or off sets the photo wall cover with or
 * without the jigsaw effect (the screen checks the network first).
 */
public class JigsawCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QzoneCoverPhotoWallActivity activity;

    public JigsawCheckListener(QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked != QzoneCoverPhotoWallActivity.getJigsawOpen(this.activity)) {
            QzoneCoverPhotoWallActivity.setJigsawEnabledFor(this.activity, isChecked);
        }
    }
}
