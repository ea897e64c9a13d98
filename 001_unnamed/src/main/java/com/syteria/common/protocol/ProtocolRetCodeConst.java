package com.syteria.common.protocol;

/** Return codes of the server that the screens react to. */
public class ProtocolRetCodeConst {

    /** The album asked for no longer exists. */
    public static final int ALBUM_NOT_EXIST = -11513;
    /** The shared album asked for was not found. */
    public static final int WEBAPP_CODE_SHARE_ALBUM_NOT_FOUND = -4404;
    /** The cached data is out of date and must be dropped. */
    public static final int RET_CODE_CLEAR_CACHE = -4002;

    private ProtocolRetCodeConst() {
    }
}
