/*
 * Handles taps on the photo page's empty view, which PhotoPageInflateListener attaches. When the
 * tip shows the tap-to-login text, it resets loading, clears the photo data, sets footer state 0,
 * turns auto refresh on and reloads.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import com.syteria.R;

class PhotoPageEmptyClickListener implements View.OnClickListener {
    final PhotoPageInflateListener inflateListener;
    
    PhotoPageEmptyClickListener(PhotoPageInflateListener listener) {
        this.inflateListener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View view) {
        try {
            // With no tip view there is nothing to compare, so the tap is ignored.
            if (this.inflateListener.controller.getTipTextView() == null) {
                return;
            }
            // The text comes from the host activity's resources, so it matches the current locale.
            String tipText = this.inflateListener.controller.getHostActivity().getString(R.string.tap_to_login);
            if (this.inflateListener.controller.getTipTextView().getText().toString().equals(tipText)) {
                this.inflateListener.controller.resetLoadState();
                this.inflateListener.controller.refreshPhotoData(null, false);
                this.inflateListener.controller.setFooterState(0);
                this.inflateListener.controller.setAutoRefresh(true);
                this.inflateListener.controller.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
