/*
 * Handles taps on the personal album's empty-state layout, which PersonalAlbumInflateListener
 * attaches after inflation. Every view is reached through that listener's controller. A tap acts
 * only when the tip shows the tap-to-login text, and it then switches the page to loading with
 * auto refresh off.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;

import mqq.app.MobileQQ;
import com.syteria.R;

class PersonalAlbumEmptyClickListener implements View.OnClickListener {
    final PersonalAlbumInflateListener inflateListener;
    
    PersonalAlbumEmptyClickListener(PersonalAlbumInflateListener listener) {
        this.inflateListener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            // With no tip view there is nothing to compare, so the tap does nothing.
            if (this.inflateListener.controller.mRightText == null) {
                return;
            }
            // The text is read from the controller's resources, so the comparison uses the current
            // locale's string.
            String tipText = this.inflateListener.controller.getResources().getString(R.string.tap_to_login);
            // A second tap during loading is ignored.
            if (this.inflateListener.controller.mRightText.getText().toString().equals(tipText) && this.inflateListener.controller.mRightProgressbar.getVisibility() != View.VISIBLE) {
                this.inflateListener.controller.hideTipView();
                this.inflateListener.controller.showLoading();
                this.inflateListener.controller.setAutoRefresh(false);
                this.inflateListener.controller.stopRefreshing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
