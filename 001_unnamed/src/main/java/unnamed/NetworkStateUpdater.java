package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

/** Network state listener: stores whether a network is available. */
public class NetworkStateUpdater implements NetworkState.NetworkStateListener {

    final PictureManager manager;


    public NetworkStateUpdater(PictureManager manager) {
        this.manager = manager;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Only stores the flag; nothing else reacts to the change here.
     */
    public void setHasNet(boolean hasNet) {
        manager.hasNet = hasNet;
    }

    @Override
    public void onNetworkStateChanged(boolean available) {
        setHasNet(available);
    }
}
