package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Footer tap: when nothing remains to load it sets load mode 1, otherwise it loads again (its
 * text reads retry; the page's view clicks are its upload buttons').
 */
class PhotoPageToggleClickListener implements View.OnClickListener {
    final PhotoPageInflateListener inflateListener;
    
    PhotoPageToggleClickListener(PhotoPageInflateListener listener) {
        this.inflateListener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View view) {
        // The canLoadMore check is made at click time, not at inflate time.
        if (!this.inflateListener.controller.canLoadMore()) {
            this.inflateListener.controller.fetchMode = 1;
        } else {
            this.inflateListener.controller.loadMore();
        }
    }
}
