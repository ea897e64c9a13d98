package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.SafeTextView;

import mqq.app.MobileQQ;

/**
 * Caches the two text views of a photo area row so getView can skip findViewById on reuse.
 */
class ViewHolder {
    SafeTextView dateView;
    SafeTextView nameView;
    final PhotoPoiAdapter adapter;

    ViewHolder(PhotoPoiAdapter photoPoiAdapter) {
        this.adapter = photoPoiAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
