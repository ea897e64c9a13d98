// Stand-in for the host messenger app's listener of chat rows that take long presses and touches.
package com.tencent.mobileqq.activity.aio;

import android.view.View;

/**
 * A chat row listener for long presses (the row's menu) and touches (where the finger went down,
 * to place the menu).
 */
public interface OnLongClickAndTouchListener extends View.OnLongClickListener, View.OnTouchListener {
}
