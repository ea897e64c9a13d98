// Stand-in for the host messenger app's jump link parser (com.tencent.mobileqq.utils.JumpParser).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.net.Uri;

import com.tencent.mobileqq.app.QQAppInterface;

/** Turns a jump link of a chat message into the action it asks for. */
public final class JumpParser {
    private JumpParser() {
    }

    /** The action of the link, or null when the text is not a link with a scheme. */
    public static JumpAction parse(QQAppInterface app, Context context, String url) {
        if (context == null || url == null || url.trim().length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) {
            return null;
        }
        return new JumpAction(context, uri);
    }
}
