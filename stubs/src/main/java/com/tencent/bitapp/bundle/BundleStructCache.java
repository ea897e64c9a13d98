// Stand-in for the host messenger app's React bundle framework: the bundle detail cache.
package com.tencent.bitapp.bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the detail records by bundle id. Asking for an unknown id gives a fresh record holding
 * only the id (state 0, no url), which the loader fills by asking for the detail.
 */
public enum BundleStructCache {
    INSTANCE;

    private final Map<Integer, BundleStruct> cache = new HashMap<Integer, BundleStruct>();

    public synchronized BundleStruct get(int bundleId) {
        BundleStruct struct = cache.get(bundleId);
        if (struct == null) {
            struct = new BundleStruct();
            struct.module_id = bundleId;
            cache.put(bundleId, struct);
        }
        return struct;
    }

    public synchronized void put(BundleStruct struct) {
        if (struct != null) {
            cache.put(struct.module_id, struct);
        }
    }
}
