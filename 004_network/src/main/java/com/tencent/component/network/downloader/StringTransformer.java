package com.tencent.component.network.downloader;

import android.text.TextUtils;

import com.tencent.component.network.utils.NetworkUtils;

import unnamed.DefaultUrlRewriter;
import unnamed.NoopUrlRewriter;

public abstract class StringTransformer
{
  public static final StringTransformer NOOP_URL_REWRITER = new NoopUrlRewriter(null);
  public static final StringTransformer PLAIN = new NoopUrlRewriter(null);
  public static final StringTransformer DEFAULT_URL_REWRITER = new DefaultUrlRewriter(null);

  protected static boolean equalsIgnoreCase(String paramString1, String paramString2)
  {
    return equalsIgnoreCaseNullSafe(paramString1, paramString2);
  }

  /**
   * Empty and non-network strings pass through without being handed to apply.
   */
  public final String rewrite(String paramString) {
    return (TextUtils.isEmpty(paramString)) || (!NetworkUtils.isNetworkUrl(paramString)) ? paramString : apply(paramString);
  }

  public abstract String apply(String paramString);

  // True when the two strings are equal, ignoring case.
  private static boolean equalsIgnoreCaseNullSafe(String paramString1, String paramString2)
  {
    // The same reference, both null included, counts as equal; otherwise one null gives false, and
    // the strings must match in full, ignoring case.
    return paramString1 == paramString2 ? true : (paramString1 == null) || (paramString2 == null) ? false : paramString1.equalsIgnoreCase(paramString2);
  }
}
