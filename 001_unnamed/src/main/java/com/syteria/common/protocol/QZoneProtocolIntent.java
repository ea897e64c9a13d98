package com.syteria.common.protocol;

import android.content.Context;

import com.syteria.common.protocol.request.QZoneRequest;

import mqq.app.NewIntent;

/**
 * The intent that carries one request, and the listener waiting for its answer, to
 * {@link QZoneProtocolServlet}.
 */
public class QZoneProtocolIntent extends NewIntent {

    public final QZoneRequest request;
    public final IQZoneProtocolListener listener;

    public QZoneProtocolIntent(Context context, QZoneRequest request, IQZoneProtocolListener listener) {
        super(context, QZoneProtocolServlet.class);
        this.request = request;
        this.listener = listener;
    }
}
