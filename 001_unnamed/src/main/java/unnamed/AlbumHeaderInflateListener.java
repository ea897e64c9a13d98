/*
 * When the stub inflates, builds a second album header view and places it inside the inflated
 * layout. The inflated view is stored on the panel in place of the stub. An image inside it is set
 * to load a fixed remote picture. The new header is built from the panel's activity, header data
 * and guest flag, then configured before it is added.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

public class AlbumHeaderInflateListener implements ViewStub.OnInflateListener {
    final AlbumHeaderPanel panel;

    public AlbumHeaderInflateListener(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Later code reaches the inflated layout through this field, and the addView below casts
        // it to ViewGroup, so the inflated root must be one.
        this.panel.viewStub = inflated;
        AsyncImageView view = (AsyncImageView) inflated.findViewById(2131370336);
        // The image is decoded at four bytes per pixel, which keeps alpha.
        view.setDecodeConfig(Bitmap.Config.ARGB_8888);
        view.setAsyncImage("http://static.example/aoi/sola/20160122174435_JB9nd5ApXQ.png");
        // Created only here, so secondHeaderView is null until the stub inflates.
        this.panel.secondHeaderView = new QZoneAlbumHeaderView(this.panel.activity, this.panel.modelController.headerData, this.panel.modelController.isGuest());
        AlbumHeaderPanel.invokeConfigureHeader(this.panel, this.panel.secondHeaderView);
        // Configuring precedes the cover update; both run before the view is added.
        AlbumHeaderPanel.invokeUpdateAlbumCover(this.panel, this.panel.secondHeaderView);
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerParam.addRule(10, 1);
        ((ViewGroup) this.panel.viewStub).addView(this.panel.secondHeaderView, headerParam);
    }
}
