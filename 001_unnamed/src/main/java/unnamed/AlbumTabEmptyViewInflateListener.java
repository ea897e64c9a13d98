package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.syteria.album.ui.base.QZonePersonalAlbumBaseTab;

/**
 * Hears the empty view of a personal album tab being inflated from its stub and makes it a
 * "tap to load again" view: a tap refreshes the tab the same way a pull does.
 */
public class AlbumTabEmptyViewInflateListener implements ViewStub.OnInflateListener {
    final QZonePersonalAlbumBaseTab tab;

    public AlbumTabEmptyViewInflateListener(QZonePersonalAlbumBaseTab tab) {
        this.tab = tab;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        if (inflated == null) {
            return;
        }
        final QZonePersonalAlbumBaseTab.RefreshListener refresher = new QZonePersonalAlbumBaseTab.RefreshListener(tab);
        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresher.onRefresh();
            }
        });
    }
}
