/*
 * Four int platform identifiers, 0 to 3, with DEFAULT as 0.
 */
package com.syteria.feed.ui.comment.util;

public class PlatformConsts {
   public static final int DEFAULT = 0;
   public static final int QZONE = 1;
   public static final int PENGYOU = 2;
   public static final int WEIBO = 3;
}
