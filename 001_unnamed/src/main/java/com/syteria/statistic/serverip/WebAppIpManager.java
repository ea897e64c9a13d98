package com.syteria.statistic.serverip;

import com.syteria.util.QZLog;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The addresses the web pages' hosts resolved to, kept so a page does not resolve its host on
 * every load. refreshIps forgets them (after a crash, say), so each host is resolved afresh.
 */
public final class WebAppIpManager {
    private static final String TAG = "WebAppIpManager";
    private static final WebAppIpManager INSTANCE = new WebAppIpManager();

    private final ConcurrentHashMap<String, String[]> ips = new ConcurrentHashMap<String, String[]>();

    public static WebAppIpManager getInstance() {
        return INSTANCE;
    }

    /** The addresses of host, resolved once and kept until refreshIps; empty when it cannot be resolved. */
    public String[] getIps(String host) {
        if (host == null) {
            return new String[0];
        }
        String[] known = this.ips.get(host);
        if (known != null) {
            return known;
        }
        String[] resolved;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            resolved = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                resolved[i] = addresses[i].getHostAddress();
            }
        } catch (Exception e) {
            QZLog.w(TAG, "cannot resolve " + host + ": " + e);
            return new String[0];
        }
        this.ips.put(host, resolved);
        return resolved;
    }

    /** Forgets every kept address. */
    public void refreshIps() {
        this.ips.clear();
    }
}
