package com.tencent.component.network.module.common;

import android.content.Context;

import com.tencent.component.network.Global;
import com.tencent.component.network.utils.NetworkUtils;

/**
 * The process-wide view of connectivity, answered from the context the network component was
 * given.
 */
public class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();

    private NetworkState() {
    }

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        Context context = Global.getContext();
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }
}
