// Stand-in for the host messenger app's translation of server texts (com.tencent.mobileqq.international.LocaleString).
package com.tencent.mobileqq.international;

import android.content.Context;

/**
 * The host's international build replaces the fixed texts the server sends (feed type names and
 * the like) with those of the user's language from its own table. This stand-in is the plain
 * build, which has no table: texts are shown as the server sent them, and null as empty.
 */
public final class LocaleString {
    private LocaleString() {
    }

    public static String localize(Context context, String text) {
        return text == null ? "" : text;
    }
}
