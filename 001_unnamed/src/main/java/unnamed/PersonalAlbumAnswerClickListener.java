/*
 * Click handler for the album answer screen that calls requestHideInputMethod and then
 * finishSubmit on the activity, in that order. The clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;

public class PersonalAlbumAnswerClickListener implements View.OnClickListener {

    final QZonePersonalAlbumAnswerActivity activity;

    public PersonalAlbumAnswerClickListener(QZonePersonalAlbumAnswerActivity qZonePersonalAlbumAnswerActivity) {
        this.activity = qZonePersonalAlbumAnswerActivity;
    }

    @Override
    public void onClick(View view) {
        QZonePersonalAlbumAnswerActivity.requestHideInputMethod(this.activity);
        QZonePersonalAlbumAnswerActivity.finishSubmit(this.activity);
    }
}
