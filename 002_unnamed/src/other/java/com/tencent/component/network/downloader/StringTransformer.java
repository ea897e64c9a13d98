/*
 * Base for URL rewriters. rewrite calls the subclass's apply only on non-empty strings that
 * NetworkUtils accepts as network URLs, and returns any other input unchanged, including null.
 * PLAIN and DEFAULT_URL_REWRITER are shared instances.
 */
package com.tencent.component.network.downloader;

import android.text.TextUtils;

import com.tencent.component.network.utils.NetworkUtils;

import unnamed.DefaultUrlRewriter;
import unnamed.NoopUrlRewriter;

public abstract class StringTransformer
{
    public static final StringTransformer PLAIN = new NoopUrlRewriter(null);

    /**
     * DownloaderFactory installs this one on both its image and common downloaders.
     */
    public static final StringTransformer DEFAULT_URL_REWRITER = new DefaultUrlRewriter(null);

    public final String rewrite(String input)
    {
        if ((!TextUtils.isEmpty(input)) && (NetworkUtils.isNetworkUrl(input))) {
            input = apply(input);
        }

        return input;
    }

    public abstract String apply(String paramString);

    protected static boolean equalsIgnoreCase(String s1, String s2)
    {
        return equalsIgnoreCaseNullSafe(s1, s2);
    }

    // true when the two strings are equal, ignoring case
    private static boolean equalsIgnoreCaseNullSafe(String paramString1, String paramString2) {
        boolean j;
        // Two references to the same string, or two nulls, count as equal; if exactly one is null,
        // the result is false.
        if (paramString1 == paramString2) {
            j = true;
        } else if ((paramString1 == null) || (paramString2 == null)) {
            j = false;
        } else {
            j = paramString1.equalsIgnoreCase(paramString2);
        }
        return j;
    }
}
