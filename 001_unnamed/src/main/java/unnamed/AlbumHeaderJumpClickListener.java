/*
 * Opens the album owner's home page from the panel's activity when clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;
import com.syteria.util.jump.QZoneJumpExternalManager;

import mqq.app.MobileQQ;

public class AlbumHeaderJumpClickListener implements View.OnClickListener {
    /**
     * The activity and owner id are read from the panel at click time, so later changes to them
     * are seen.
     */
    final AlbumHeaderPanel panel;

    public AlbumHeaderJumpClickListener(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // ownerUin is unboxed here, so a null value throws NullPointerException on click.
        QZoneJumpExternalManager.jumpToUserHome(this.panel.activity, this.panel.modelController.ownerUin.longValue(), -1);
    }
}
