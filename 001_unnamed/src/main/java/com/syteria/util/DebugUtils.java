/*
 * Paints a view's background a random color, but only when the flag is true and the view is
 * non-null; resetDebugView does nothing.
 */
package com.syteria.util;

import android.graphics.Color;
import android.view.View;

import java.util.Random;

public class DebugUtils
{
  public static final boolean DEBUG_ENABLED = false;
  public static final boolean DEBUG_TRACE = false;
  public static final boolean DEBUG_VERBOSE = false;
  private static Random random = new Random();

  public static void highlightView(boolean paramBoolean, View paramView)
  {
    // Each channel is drawn from 0 to 254, since nextInt(255) never returns 255.
    if ((paramView != null) && (paramBoolean))
      paramView.setBackgroundColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
  }

  public static void resetDebugView(View paramView)
  {
  }
}
