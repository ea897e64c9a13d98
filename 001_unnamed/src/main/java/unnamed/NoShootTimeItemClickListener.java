/*
 * Item-click listener bound to a no-shoot-time album view; on a click it reads the item at the
 * clicked position from the adapter view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumNoShootTimeView;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class NoShootTimeItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneAlbumNoShootTimeView noShootTimeView;

    private NoShootTimeItemClickListener(QZoneAlbumNoShootTimeView noShootTimeView) {
        this.noShootTimeView = noShootTimeView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Only the view is kept; the owner argument is not stored.
     */
    public NoShootTimeItemClickListener(QZoneAlbumNoShootTimeView noShootTimeView, NoShootTimeOwner owner) {
        this(noShootTimeView);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        adapterView.getItemAtPosition(position);
    }
}
