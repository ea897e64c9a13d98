/*
 * Opens the album's personal photo list for a face picked from the face grid. It builds the list
 * intent from the controller's album fields, adds the face's uin, nickname and image URL as
 * extras, and starts it from the controller's activity.
 */
package unnamed;

import NS_MOBILE_FEEDS.stFaceItem;

import android.content.Intent;
import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListCoverFaceAdapter;
import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.common.activities.base.IntentFactory;
import com.tencent.widget.AdapterView;

public class ViewerFaceItemClickListener implements AdapterView.OnItemClickListener {
    final ViewerModelController controller;
    final QZonePersonalPhotoListCoverFaceAdapter faceAdapter;

    public ViewerFaceItemClickListener(ViewerModelController viewerModelController, QZonePersonalPhotoListCoverFaceAdapter qZonePersonalPhotoListCoverFaceAdapter) {
        this.controller = viewerModelController;
        this.faceAdapter = qZonePersonalPhotoListCoverFaceAdapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The album's photo list, narrowed to the face picked below.
        Intent intent = IntentFactory.createPersonalPhotoListIntent(controller.context, controller.albumId, controller.albumOwnerUin, controller.albumName, controller.albumCover, 0);
        // The adapter is indexed by the row id cast to int, not by the position argument.
        stFaceItem item = (stFaceItem) this.faceAdapter.getItem((int) id);
        long targetUin = item.targetuin;
        String targetNick = item.targetnick;
        // The uin is stored as a long extra, so the receiving side must read it with a long
        // getter.
        intent.putExtra("key_album_face_uin", targetUin);
        intent.putExtra("key_album_face_nickname", targetNick);
        intent.putExtra("key_album_face_url", item.faceUrl);
        this.controller.activity.startActivity(intent);
    }
}
