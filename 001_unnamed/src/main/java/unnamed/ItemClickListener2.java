/*
 * Click listener shared by the play buttons. It reads the page index from the button's tag and,
 * for a photo of media type 2, hides the button and rebinds the gallery.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class ItemClickListener2 implements View.OnClickListener {
    final PictureAdapter adapter;

    ItemClickListener2(PictureAdapter paramPictureAdapter) {
        adapter = paramPictureAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in PictureAdapter.getView; its string form is parsed back
        // into the index.
        int i = Integer.valueOf(view.getTag().toString()).intValue();
        PhotoInfo photo = (PhotoInfo) this.adapter.getImageItem(i);
        if (2 == photo.mediaType) {
            view.setVisibility(View.GONE);
            // The GIF plays as a stream: the page is bound again and loads its original.
            photo.gifState = PhotoInfo.GIF_STATE_STREAM;
            this.adapter.viewer.refreshGallery();
        }
    }
}
