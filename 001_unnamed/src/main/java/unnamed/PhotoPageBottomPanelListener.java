/*
 * Routes the photo page's bottom panel buttons to the controller and sends click reports through
 * the common environment. The buttons enter and leave edit mode, open the album and show the share
 * dialog. One button either retries an upload or shows a popup. The report codes are passed as
 * given.
 */
package unnamed;

import android.view.View;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class PhotoPageBottomPanelListener implements BottomPanel.onBottomPanelClickListener {
    final BasePhotoModelController controller;
    
    public PhotoPageBottomPanelListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onFirstButtonClick(View view) {
        this.controller.setEditMode(true);
        // The third report value is "2" when the album is the viewer's own and "3" otherwise.
        AlbumEnvCommon.getInstance().reportClick("368", "3", this.controller.isOwnAlbum() ? "2" : "3");
    }
    
    @Override
    public void onSecondButtonClick(View view) {
        // Guests skip opening the album but are still reported.
        if (!this.controller.isGuestMode()) {
            // A non-guest with no photos returns before the report, so that tap is not counted.
            if (this.controller.photoList.size() == 0) {
                return;
            }
            // The album is opened under the controller's callback key, with cache data built from
            // its current state.
            AlbumCacheData data = this.controller.buildAlbumCacheData();
            AlbumEnv.getInstance().openAlbum(this.controller.callbackKey, data);
        }
        AlbumEnvCommon.getInstance().reportClick("368", "4", "");
    }
    
    @Override
    public void onThirdButtonClick(View view) {
        AlbumEnvCommonImpl.getInstance().reportClick("460", "2", "");
        this.controller.showShareDialog();
    }
    
    @Override
    public void onReshipButtonClick(View view) {
        // The guest's 转载 (tagged "reship") reships the selected photos and sends no report.
        if ("reship".equals(view.getTag())) {
            this.controller.retryUpload();
        }else{
            // This branch reports the click before the popup is shown.
            AlbumEnvCommonImpl.getInstance().reportClick("460", "3", "");
            this.controller.showPopup(view, 0);
        }
    }
    
    @Override
    public void onFifthButtonClick(View view) {
        this.controller.exitEditMode();
    }
}
