// Stand-in for the host messenger app's interface of lists that track the row under the finger.
package com.tencent.mobileqq.widget;

import android.view.View;

/**
 * Told by an adapter which view it just bound for which position, so a list that slides rows
 * open (SlideDetectListView) knows the views it moves.
 */
public interface MotionViewSetter {
    /** {@code view} now shows the row at {@code position}. */
    void setMotionView(View view, int position);
}
