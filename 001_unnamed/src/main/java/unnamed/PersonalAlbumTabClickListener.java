/*
 * Click handler that asks the activity to open its media chooser with argument 1, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;

public class PersonalAlbumTabClickListener implements View.OnClickListener {

    final QZonePersonalAlbumActivity activity;

    public PersonalAlbumTabClickListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity) {
        this.activity = qZonePersonalAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openMediaChooser(1);
    }
}
