/*
 * Sets up the photo page's empty view when its ViewStub inflates. It places the tip block, gives
 * the controller the tip text, footer tip and loading bar with their starting state, and starts
 * the empty image. Taps on the footer tip go to PhotoPageToggleClickListener and taps on the whole
 * view go to PhotoPageEmptyClickListener; both reach the controller through this listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;
import com.syteria.R;

public class PhotoPageInflateListener implements ViewStub.OnInflateListener {
    final BasePhotoModelController controller;
    
    public PhotoPageInflateListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        TextView footerTip;
        View emptyView = inflated;
        this.controller.emptyView = emptyView;
        LinearLayout tipLayout = (LinearLayout) emptyView.findViewById(R.id.empty_tip_layout);
        // The cast requires the tip layout to sit in a RelativeLayout, and the layout must exist
        // because it is not null-checked.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipLayout.getLayoutParams();
        // The top margin is one eleventh of the screen height, using integer division: 1920 gives
        // 174.
        layoutParams.topMargin = AlbumEnvCommon.getInstance().getScreenHeight() * 1 / 11;
        tipLayout.setLayoutParams(layoutParams);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip);
        ProgressBar loadingBar = (ProgressBar) emptyView.findViewById(R.id.album_loading_bat);
        if (emptyTip != null) {
            this.controller.setTipView(emptyTip);
            // Private albums get the has-album text; all others get the empty text.
            if (this.controller.isPrivate()) {
                this.controller.setTipText(R.string.albumlist_tip_hasalbum);
            } else {
                this.controller.setTipText(R.string.album_empty_tip);
            }
        }

        this.controller.emptyImageView = (AsyncImageView) emptyView.findViewById(R.id.empty_img);
        this.controller.emptyImageView.setDecodeConfig(Bitmap.Config.ARGB_8888);
        this.controller.emptyImageView.setAsyncImage("http://static.example/photolist/empty_img_bg.png");
        // The image is requested before it may be hidden; INVISIBLE keeps its space in the layout.
        if (this.controller.shouldHideEmptyImage()) {
            this.controller.emptyImageView.setVisibility(View.INVISIBLE);
        }

        footerTip = (TextView) emptyView.findViewById(R.id.album_footer_tip);
        if (footerTip != null) {
            this.controller.setFooterTipView(footerTip);
            // When nothing more can be loaded, the footer reads no more photos; otherwise it
            // offers a retry.
            if (!this.controller.canLoadMore()) {
                this.controller.setFooterTipText(R.string.nomore_photo_show);
            } else {
                this.controller.setFooterTipText(R.string.album_retry);
            }
            footerTip.setOnClickListener(new PhotoPageToggleClickListener(this));
            this.controller.refreshFooter();
        }
        if (loadingBar != null) {
            this.controller.setLoadingBar(loadingBar);
            // The loading bar starts hidden.
            this.controller.hideLoading();
        }
        emptyView.setOnClickListener(new PhotoPageEmptyClickListener(this));
    }
}
