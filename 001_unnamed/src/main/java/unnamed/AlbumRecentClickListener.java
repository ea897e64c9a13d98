/*
 * Forwards a tap on a recent-album item to the image click listener held by the adapter, passing
 * the tapped view along unchanged.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumRecentAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumRecentClickListener implements View.OnClickListener {

    final QZonePersonalAlbumRecentAdapter adapter;

    public AlbumRecentClickListener(QZonePersonalAlbumRecentAdapter recentAdapter) {
        adapter = recentAdapter;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Llap9gJUKW/2VdqjY5FcajmIb1yw6GXQfF+sPttJ5RS/cLNVkWVbYvAEFvcnCXMFW", 0);
        // The adapter may have no listener registered, so in that case the tap is dropped rather
        // than dereferencing null.
        if (QZonePersonalAlbumRecentAdapter.getImageClickListener(adapter) != null) {
            QZonePersonalAlbumRecentAdapter.getImageClickListener(adapter).onClickImageView(view);
        }
    }
}
