package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

/**
 * Handles taps on the GIF button; the view's tag holds the page index set in getView.
 */
class ItemClickListener2 implements View.OnClickListener {
    final PictureAdapter adapter;

    ItemClickListener2(PictureAdapter paramPictureAdapter) {
        adapter = paramPictureAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View paramView) {
        // Tag is parsed from its string form; getView always sets it to an Integer.
        int i = Integer.valueOf(paramView.getTag().toString()).intValue();
        if (2 == ((PhotoInfo) this.adapter.getImageItem(i)).mediaType) {
            paramView.setVisibility(View.GONE);
            this.adapter.viewer.playGif(2);
        }
    }
}
