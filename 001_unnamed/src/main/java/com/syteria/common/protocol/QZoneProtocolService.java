package com.syteria.common.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syteria.common.account.LoginTicketManager;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

/**
 * Sends the program's requests to its server. The server is reached through the host's service
 * channel: each request goes as a {@link QZoneProtocolIntent} to the host's runtime, which runs
 * it through {@link QZoneProtocolServlet}; the servlet hands the answer back to the listener.
 */
public class QZoneProtocolService {

    private static final String TAG = "QZoneProtocolService";

    /** The request could not be sent: it is missing or has no command or struct. */
    public static final int ERROR_INVALID_REQUEST = 1000004;
    /** The device has no network connection. */
    public static final int ERROR_NO_NETWORK = 1000006;
    /** The host gave the program no runtime (no account) to send with. */
    public static final int ERROR_NO_RUNTIME = 1000007;

    private static final QZoneProtocolService INSTANCE = new QZoneProtocolService();

    private QZoneProtocolService() {
    }

    public static QZoneProtocolService getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the request to the host's transport. Returns 0 when it was handed over (the listener
     * hears the outcome later), or an error code when it could not be sent; the listener is not
     * called in that case.
     */
    public int sendRequest(QZoneRequest request, IQZoneProtocolListener listener) {
        if (request instanceof com.syteria.common.protocol.request.QzoneUploadRequest) {
            // an upload goes through the upload service, which sends the file itself
            return ((com.syteria.common.protocol.request.QzoneUploadRequest) request).send(listener);
        }
        if (request == null || request.getCmdString() == null) {
            QZLog.e(TAG, "sendRequest: invalid request " + request);
            return ERROR_INVALID_REQUEST;
        }
        Context context = BaseApplicationImpl.getContext();
        if (context != null && !isNetworkAvailable(context)) {
            QZLog.w(TAG, "sendRequest: no network, cmd=" + request.getCmdString());
            return ERROR_NO_NETWORK;
        }
        AppRuntime runtime = findRuntime();
        if (runtime == null) {
            QZLog.w(TAG, "sendRequest: no runtime, cmd=" + request.getCmdString());
            return ERROR_NO_RUNTIME;
        }
        QZoneProtocolIntent intent = new QZoneProtocolIntent(context, request, listener);
        QZLog.i(TAG, QZLog.CLR, "send " + request.getFullCommand() + " seq=" + request.getSequence());
        runtime.startServlet(intent);
        return 0;
    }

    private static AppRuntime findRuntime() {
        AppRuntime runtime = LoginTicketManager.getInstance().getAppRuntime();
        if (runtime == null && MobileQQ.sMobileQQ != null) {
            runtime = MobileQQ.sMobileQQ.getRuntime();
        }
        return runtime;
    }

    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // without the permission to ask, try to send
            return true;
        }
    }
}
