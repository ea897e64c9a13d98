package unnamed;

import com.syteria.common.business.service.IQZoneAuthListener;
import com.syteria.common.business.service.QZoneAuthService;
import com.syteria.util.QZLog;

import mqq.observer.AccountObserver;

/**
 * Observer that QZoneAuthService hands to AccountManager.updateSid. When the new sid arrives, the
 * listener the service holds at that moment is told, whatever the sid; the listener reads the
 * outcome itself.
 */
public class AuthAccountObserver extends AccountObserver {

    final QZoneAuthService service;

    public AuthAccountObserver(QZoneAuthService service) {
        this.service = service;
    }

    @Override
    public void onUpdateSid(String sid) {
        QZLog.i("QZoneAuthService", "onUpdateSid, sid empty: " + (sid == null || sid.length() == 0));
        IQZoneAuthListener listener = this.service.listener;
        if (listener != null) {
            listener.onAuthResult();
        }
    }
}
