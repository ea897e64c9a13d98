// Stand-in for the host messenger app's top layout of a screen's window (it watches split-screen mode).
package com.tencent.mobileqq.activity.fling;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout the host puts at the top of a screen's window. It tells its
 * {@link OnChangeMultiScreenListener} when the screen enters or leaves split-screen (multi-window)
 * mode.
 */
public class TopGestureLayout extends FrameLayout {
    private OnChangeMultiScreenListener multiScreenListener;
    private boolean multiScreen;

    public TopGestureLayout(Context context) {
        this(context, null);
    }

    public TopGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        multiScreen = isInMultiScreen();
    }

    public void setOnChangeMultiScreenListener(OnChangeMultiScreenListener listener) {
        this.multiScreenListener = listener;
    }

    private boolean isInMultiScreen() {
        Context context = getContext();
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean now = isInMultiScreen();
        if (now != multiScreen) {
            multiScreen = now;
            if (multiScreenListener != null) {
                multiScreenListener.onChangeMultiScreen(now);
            }
        }
    }

    /** Told when the screen enters (true) or leaves (false) split-screen mode. */
    public interface OnChangeMultiScreenListener {
        void onChangeMultiScreen(boolean multi);
    }
}
