package com.syteria.common.protocol;

import com.qq.jce.wup.UniAttribute;

/**
 * Gets the outcome of one request sent through {@link QZoneProtocolService}.
 */
public interface IQZoneProtocolListener {

    /**
     * @param attribute the decoded answer (the response struct under the command name), null when
     *                  no answer could be read
     * @param resultCode 0 on success, else the transport's or the server's error code
     * @param serverCode the code as the transport reported it
     * @param message    the error text, "" on success
     */
    void onProtocolResult(UniAttribute attribute, int resultCode, int serverCode, String message);
}
