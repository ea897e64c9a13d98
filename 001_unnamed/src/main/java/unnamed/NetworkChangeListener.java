/*
 * Keeps the manager's hasNet field in step with connectivity: each connect or disconnect event
 * from NetworkState writes the reported flag straight into it, so the field holds the latest
 * event.
 */
package unnamed;

import com.syteria.network.NetworkState;
import com.syteria.preview.service.PictureManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NetworkChangeListener implements NetworkState.NetworkStateListener {
    final PictureManager manager;
    public NetworkChangeListener(PictureManager pm) {manager=pm;}

    @Override
    public void onNetworkConnect(boolean hasNet) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cmUzb35/frPMfU5y2ePsGjteVyXa57w2/f4bqEu9XSzqLcj/xv/r4MqqLvXBKgkUAxqyrAggUsB8YBBlFFOJsWQ",0);

        manager.hasNet = hasNet;
    }
}
