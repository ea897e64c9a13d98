package com.syteria.util.html;

/** The network state helpers of {@link com.syteria.utils.NetworkUtil}, where the web code looks. */
public class NetworkUtil extends com.syteria.utils.NetworkUtil {

    private NetworkUtil() {
    }
}
