package com.syteria.common.protocol;

import android.content.Intent;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 * Sends a {@link QZoneProtocolIntent}'s request over the host's service channel and hands the
 * answer to the intent's listener. The body is the request's encoded UniAttribute; an answer with
 * result code 1000 carries the UniAttribute of the response, a refusal with another code may carry
 * one with the message to show.
 */
public class QZoneProtocolServlet extends MSFServlet {

    private static final String TAG = "QZoneProtocolServlet";
    /** The host channel's code for an answer that came from the server. */
    public static final int CODE_SUCCESS = 1000;
    /** The name the answer of a refused request gives its message under. */
    private static final String KEY_MESSAGE = "msg";
    private static final long TIMEOUT_MS = 30000L;

    @Override
    public void onSend(Intent intent, Packet packet) {
        if (!(intent instanceof QZoneProtocolIntent)) {
            QZLog.e(TAG, "onSend: not a protocol intent");
            return;
        }
        QZoneRequest request = ((QZoneProtocolIntent) intent).request;
        byte[] body = request.encode();
        if (body == null) {
            // an empty body still reaches the server, which answers with its error
            body = new byte[0];
            QZLog.w(TAG, "onSend: empty body, cmd=" + request.getCmdString());
        }
        packet.setSSOCommand(request.getFullCommand());
        packet.setTimeout(TIMEOUT_MS);
        packet.putSendData(body);
    }

    @Override
    public void onReceive(Intent intent, FromServiceMsg response) {
        if (!(intent instanceof QZoneProtocolIntent)) {
            return;
        }
        QZoneProtocolIntent protocolIntent = (QZoneProtocolIntent) intent;
        IQZoneProtocolListener listener = protocolIntent.listener;
        QZoneRequest request = protocolIntent.request;
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onProtocolResult(null, QZoneProtocolService.ERROR_INVALID_REQUEST,
                    QZoneProtocolService.ERROR_INVALID_REQUEST, "no response");
            return;
        }
        int code = response.getResultCode();
        if (code != CODE_SUCCESS) {
            QZLog.w(TAG, "onReceive: cmd=" + request.getCmdString() + " code=" + code);
            byte[] refusal = response.getWupBuffer();
            if (refusal != null && refusal.length > 0) {
                // A refusal that says why: its answer holds the message to show under "msg".
                UniAttribute attribute;
                try {
                    attribute = request.decode(refusal);
                } catch (RuntimeException e) {
                    QZLog.e(TAG, "onReceive: cannot decode refusal of " + request.getCmdString(), e);
                    attribute = null;
                }
                Object message = attribute != null ? attribute.get(KEY_MESSAGE) : null;
                listener.onProtocolResult(attribute, code, code, message != null ? message.toString() : "");
                return;
            }
            listener.onProtocolResult(null, code, code, "request failed: " + code);
            return;
        }
        UniAttribute attribute;
        try {
            attribute = request.decode(response.getWupBuffer());
        } catch (RuntimeException e) {
            QZLog.e(TAG, "onReceive: cannot decode answer of " + request.getCmdString(), e);
            attribute = null;
        }
        if (attribute == null) {
            listener.onProtocolResult(null, QZoneProtocolService.ERROR_INVALID_REQUEST,
                    code, "cannot read answer");
        } else {
            listener.onProtocolResult(attribute, 0, 0, "");
        }
    }
}
