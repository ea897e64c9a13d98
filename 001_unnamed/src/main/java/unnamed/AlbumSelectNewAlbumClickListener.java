/*
 * Opens the new-album screen from the album selection screen when its control is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumSelectNewAlbumClickListener implements View.OnClickListener {
    final QZonePersonalAlbumSelectActivity activity;

    public AlbumSelectNewAlbumClickListener(QZonePersonalAlbumSelectActivity album_new_select) {
        activity = album_new_select;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vBSw9yrrJwmsY3q4RQAVtYMLhq9ukRV7iRpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 1);
        Intent intent = new Intent(activity, QZoneNewAlbumActivity.class);
        // The screen is started for a result with request code 25, so its outcome returns to the
        // selection activity's onActivityResult tagged with 25. That handler has to check for the
        // same code.
        activity.startActivityForResult(intent, 25);
    }
}
