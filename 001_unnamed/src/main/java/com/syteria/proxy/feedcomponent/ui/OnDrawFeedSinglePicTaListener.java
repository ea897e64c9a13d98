/*
 * Declares a single callback that hands a RelativeLayout to its receiver.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.widget.RelativeLayout;

public interface OnDrawFeedSinglePicTaListener {

    void onDrawFeedSinglePicTa(RelativeLayout view);
}
