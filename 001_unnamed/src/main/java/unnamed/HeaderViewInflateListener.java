/*
 * Finishes a header area that is inflated only when needed. When the stub inflates, it stores the
 * new view on the panel, loads a background image into it, builds a second album header from the
 * panel's model data and adds that header on top.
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

public class HeaderViewInflateListener implements ViewStub.OnInflateListener {
    final AlbumHeaderPanel panel;

    public HeaderViewInflateListener(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        this.panel.viewStub = inflated;
        AsyncImageView headerBackground = (AsyncImageView) inflated.findViewById(2131303971);
        // ARGB_8888 keeps full colour and alpha for the background instead of a lower-depth
        // decode.
        headerBackground.setDecodeConfig(Bitmap.Config.ARGB_8888);
        headerBackground.setAsyncImage("http://cdn.example/aoi/sola/20160122174435_JB9nd5ApXQ.png");
        this.panel.secondHeaderView = new QZoneAlbumHeaderView(this.panel.activity, this.panel.modelController.headerData, this.panel.modelController.isGuest());
        // The header is configured and its cover updated before it is added, so it is already
        // filled in when it is first laid out.
        AlbumHeaderPanel.invokeConfigureHeader(this.panel, this.panel.secondHeaderView);
        AlbumHeaderPanel.invokeUpdateAlbumCover(this.panel, this.panel.secondHeaderView);
        // The inflated root must be a ViewGroup for the addView that follows; the header spans the
        // full width and takes its own height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(10, 1);
        ((ViewGroup) this.panel.viewStub).addView(this.panel.secondHeaderView, lp);
    }
}
