/*
 * Wraps a GIF decoder error code as an IOException whose message is the code's formatted
 * description. fromCode gives null for the no-error code, so callers can create and throw only
 * when a real error exists.
 */
package com.tencent.component.media.gif;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;

import mqq.app.MobileQQ;

public class GifIOException extends IOException {
    /**
     * A fixed serial version, so serialized instances stay compatible while it is unchanged.
     */
    private static final long serialVersionUID = 13038402904505L;

    /**
     * Kept so callers can inspect the error kind instead of parsing the message.
     */
    public final GifError reason;

    private GifIOException(GifError reason) {
        // The message is built before the field is set, from the same GifError.
        super(reason.getFormattedDescription());
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.reason = reason;
    }

    GifIOException(int code) {
        this(GifError.fromCode(code));
    }

    /**
     * Example: the NO_ERROR code returns null, and any other code returns an exception whose
     * reason is GifError.fromCode of that code.
     */
    static GifIOException fromCode(int code) {
        if (code == GifError.NO_ERROR.errorCode) {
            return null;
        }
        return new GifIOException(code);
    }
}
