/*
 * Wires up the personal album's empty-state layout once its ViewStub inflates. It hands the tip
 * text, footer tip and progress bar to the controller, starts loading the empty image and sets the
 * click handlers. The footer tip gets PersonalAlbumInflateRetryListener and the whole layout gets
 * PersonalAlbumEmptyClickListener; both reach the controller through this object's controller
 * field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;
import com.syteria.R;

public class PersonalAlbumInflateListener implements ViewStub.OnInflateListener {
    /**
     * Controller that receives the views found here; the two click listeners created below read it
     * through this field.
     */
    final PersonalAlbumBaseTabSpecViewController controller;
    
    public PersonalAlbumInflateListener(PersonalAlbumBaseTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The inflated root is kept in tipLayout because inflated is reused for each child lookup.
        View tipLayout = inflated;
        inflated = tipLayout.findViewById(R.id.empty_tip);
        if (inflated != null) {
            this.controller.mRightText = (TextView)inflated;
            // The tip shows the has-album text when the entry page section is active for the host
            // activity, and the empty text otherwise.
            if(AlbumEnvEntryPageSection.getInstance().isActive(PersonalAlbumBaseTabSpecViewController.getHostActivity(this.controller))) {
                this.controller.setRightText(R.string.albumlist_tip_hasalbum);
            }else{
                this.controller.setRightText(R.string.album_empty_tip);
            }
            
        }
        inflated = tipLayout.findViewById(R.id.album_footer_tip);
        if (inflated != null) {
            this.controller.mFooterViewTipText = (TextView)inflated;
            this.controller.mFooterViewTipText.setOnClickListener(new PersonalAlbumInflateRetryListener(this));
            this.controller.hideFooterTip();
        }
        // Unlike the other children, the empty image is cast and used without a null check, so the
        // layout must contain it as an AsyncImageView.
        inflated = tipLayout.findViewById(R.id.empty_img);
        AsyncImageView emptyImgView = (AsyncImageView) inflated;
        emptyImgView.setDecodeConfig(Bitmap.Config.ARGB_8888);
        emptyImgView.setAsyncImage("http://static.example/photolist/empty_img_bg.png");  
        inflated = tipLayout.findViewById(R.id.album_loading_bat);
        if (inflated != null) {
            this.controller.mRightProgressbar = (ProgressBar) inflated;
            // The bar starts hidden; PersonalAlbumEmptyClickListener treats a visible bar as
            // loading in progress.
            this.controller.hideLoading();
        }
        tipLayout.setOnClickListener(new PersonalAlbumEmptyClickListener(this));
    }
}
