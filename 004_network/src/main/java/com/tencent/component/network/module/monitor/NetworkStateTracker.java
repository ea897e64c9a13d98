/*
 * Keeps, for each network key from NetworkManager, a short history of two boolean outcomes and a
 * majority summary of that history. record adds the newest result to the front of the current
 * network's history and recomputes its summary. getStateA and getStateB read the summary for
 * whatever network is current at call time. A single instance is reached through getInstance.
 */
package com.tencent.component.network.module.monitor;

import android.content.Context;

import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.module.monitor.collection.BoundedList;
import com.tencent.component.network.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConstructorMarker;
import unnamed.NetworkState;
import unnamed.NetworkStateHolder;

public class NetworkStateTracker {
    /**
     * Maps a network key to a BoundedList of NetworkState, guarded by locking on this map.
     */
    private final Map histories = new HashMap();
    /**
     * Maps a network key to its summary NetworkState, guarded by locking on this map; a missing
     * summary is created on first read or write.
     */
    private final Map summaries = new HashMap();

    private NetworkStateTracker() {
    }

    public NetworkStateTracker(ConstructorMarker marker) {
        this();
    }

    public static NetworkStateTracker getInstance() {
        return NetworkStateHolder.INSTANCE;
    }

    /**
     * A flag is true only when more than half of the non-null entries have it: 2 of 3 gives 0.67,
     * so true, while 1 of 2 gives exactly 0.5, so false. With no non-null entries the summary
     * keeps its previous values.
     */
    private void updateSummary(List states, String network) {
        if (states == null) {
            return;
        }

        NetworkState summary = null;
        synchronized (summaries) {
            summary = (NetworkState) summaries.get(network);
            if (summary == null) {
                summary = new NetworkState();
                this.summaries.put(network, summary);
            }
        }

        int total = 0;
        int stateACount = 0;
        int stateBCount = 0;
        for (int i = 0; i < states.size(); i++) {
            NetworkState result = (NetworkState) states.get(i);
            if (result != null) {
                total++;
                stateACount = result.stateA ? stateACount + 1 : stateACount;
                stateBCount = result.stateB ? stateBCount + 1 : stateBCount;
            }
        }

        if (total > 0) {
            summary.stateA = ((float) stateACount / total > 0.5f);
            summary.stateB = ((float) stateBCount / total > 0.5f);
        }
    }

    public void record(Context context, boolean stateA, boolean stateB) {
        // Results gathered while no network is available are dropped rather than stored under a
        // key.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        NetworkState info = new NetworkState();
        info.stateA = stateA;
        info.stateB = stateB;

        synchronized (histories) {
            String network = NetworkManager.getNetworkKey();
            BoundedList histories = (BoundedList) this.histories.get(network);
            if (histories == null) {
                // Each network's history is a BoundedList constructed with 3, and the newest
                // entries go to index 0.
                histories = new BoundedList(3, false);
                this.histories.put(network, histories);
            }

            histories.add(0, info);
            // Runs while the histories lock is held and takes the summaries lock inside it, so the
            // lock order is histories, then summaries.
            updateSummary(histories, network);
        }
    }

    public boolean getStateA() {
        String network = NetworkManager.getNetworkKey();
        NetworkState summary = null;
        synchronized (summaries) {
            summary = (NetworkState) summaries.get(network);
            if (summary == null) {
                summary = new NetworkState();
                this.summaries.put(network, summary);
            }
        }
        return summary.stateA;
    }

    public boolean getStateB() {
        String network = NetworkManager.getNetworkKey();
        NetworkState summary = null;
        synchronized (summaries) {
            summary = (NetworkState) summaries.get(network);
            if (summary == null) {
                summary = new NetworkState();
                this.summaries.put(network, summary);
            }
        }
        return summary.stateB;
    }
}
