/*
 * Click handler for the footer tip set up by PersonalAlbumInflateListener; a tap only calls
 * onResume on the shared controller.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PersonalAlbumInflateRetryListener implements View.OnClickListener {
    final PersonalAlbumInflateListener inflateListener;
    
    PersonalAlbumInflateRetryListener(PersonalAlbumInflateListener listener) {
        this.inflateListener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
       this.inflateListener.controller.onResume();
    }
}
