/*
 * Shows one guide bubble, a rounded text label with a small triangle, in a popup window placed
 * above or below an anchor view. The show overloads fill in defaults and all lead to the full
 * version. It first dismisses any current bubble, then builds and measures a RelativeLayout and
 * places the popup at computed screen coordinates. Finally it runs a spring from its start toward
 * 1, with a listener that receives the arrow offset, bubble height and dismiss delay. The shared
 * instance from getInstance keeps the popup, a weak reference to the activity, and one handler and
 * dismiss runnable across calls.
 */
package com.syteria.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.GuideBubbleRunnable;
import unnamed.GuideBubbleSpringListener;
import com.syteria.R;
import android.view.Gravity;

public class QzoneGuideBubbleHelper {
    /**
     * Passed as dismissDelay by the shorter show overloads.
     */
    public static final long DEFAULT_DELAY = 0;
    public static final int POSITION_BOTTOM = 1;
    /**
     * The full show accepts only POSITION_TOP or POSITION_BOTTOM; any other position shows
     * nothing.
     */
    public static final int POSITION_TOP = 0;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile QzoneGuideBubbleHelper sInstance;
    private BaseHandler mHandler;
    private Runnable mDismissRunnable;
    /**
     * Weak so the long-lived shared helper does not hold the last activity alive; both
     * prepareBubble and buildBubbleLayout give up when it has been cleared.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Created lazily in prepareBubble and reset to null by a successful dismiss, so each show
     * after a dismiss builds a new popup.
     */
    private QzoneBubblePopWindow mPopWindow;

    public QzoneGuideBubbleHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both are created once per helper; dismiss removes this exact runnable instance from this
        // handler, so neither should be replaced.
        mHandler = new BaseHandler();
        mDismissRunnable = new GuideBubbleRunnable(this);
    }

    /**
     * Static accessors that expose the private handler and runnable to other classes.
     */
    public static BaseHandler getHandler(QzoneGuideBubbleHelper helper) {
        return helper.mHandler;
    }

    public static Runnable getDismissRunnable(QzoneGuideBubbleHelper helper) {
        return helper.mDismissRunnable;
    }

    /**
     * RoundRectShape takes eight radii, an x/y pair for each of four corners. The outer corners
     * get arc plus paddingWidth, and the inner cut-out is inset by paddingWidth on every side with
     * radius arc. For example, arc 8 and paddingWidth 2 give outer radii 10, an inset of 2 and
     * inner radii 8.
     */
    public static ShapeDrawable createBubbleBackground(float arc, float paddingWidth, int solidColor) {
        float[] arcs = new float[8];
        float[] innerArcs = new float[8];
        for (int i = 0; i < 8; i++) {
            arcs[i] = paddingWidth + arc;
            innerArcs[i] = arc;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(arcs, new RectF(paddingWidth, paddingWidth, paddingWidth, paddingWidth), innerArcs));
        shapeDrawable.getPaint().setColor(solidColor);
        return shapeDrawable;
    }

    public static QzoneGuideBubbleHelper getInstance() {
        if (sInstance == null) {
            synchronized (QzoneGuideBubbleHelper.class) {
                if (sInstance == null) {
                    sInstance = new QzoneGuideBubbleHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the anchor's bounds in screen coordinates from its on-screen location and measured
     * size. For example, location (100, 400) with size 60 by 30 gives the rect (100, 400, 160,
     * 430). A null anchor gives an empty rect, which buildBubbleLayout treats as not placed.
     */
    private static Rect getAnchorRect(View anchorView) {
        if (anchorView == null) {
            return new Rect();
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int width = anchorView.getMeasuredWidth();
        int height = anchorView.getMeasuredHeight();
        Rect frame = new Rect();
        frame.left = location[0];
        frame.top = location[1];
        frame.right = frame.left + width;
        frame.bottom = frame.top + height;
        return frame;
    }

    public void show(Activity activity, View anchorView, String content, int position) {
        // Default text size 10.
        show(activity, anchorView, content, position, 10.0f);
    }

    public void show(Activity activity, View anchorView, String content, int position, float textSize) {
        show(activity, anchorView, content, position, textSize, DEFAULT_DELAY);
    }

    /**
     * The dismissDelay argument is forwarded together with the default tension 5.0 and
     * friction 10.0.
     */
    public void show(Activity activity, View anchorView, String content, int position, float textSize, long dismissDelay) {
        show(activity, anchorView, content, position, textSize, 5.0d, 10.0d, dismissDelay, activity.getApplicationContext().getResources().getColor(R.color.qzone_guide_bubble_helper_button_bg_color));
    }

    public void show(Activity activity, View anchorView, String content, int position, float textSize, double tension, double friction, long dismissDelay) {
        // Fills in the background colour from application resources; the nine-argument overload
        // then passes animSwitch false.
        show(activity, anchorView, content, position, textSize, tension, friction, dismissDelay, activity.getApplicationContext().getResources().getColor(R.color.qzone_guide_bubble_helper_button_bg_color));
    }

    public void show(Activity activity, View anchorView, String content, int position, float textSize, double tension, double friction, long dismissDelay, int bgColor) {
        show(activity, anchorView, content, position, textSize, tension, friction, dismissDelay, bgColor, false);
    }

    public void show(Activity activity, View anchorView, String content, int position, float textSize, double tension, double friction, long dismissDelay, boolean animSwitch) {
        show(activity, anchorView, content, position, textSize, tension, friction, dismissDelay, activity.getApplicationContext().getResources().getColor(R.color.qzone_guide_bubble_helper_button_bg_color), animSwitch);
    }

    public void show(Activity activity, View anchorView, String content, int position, float textSize, double tension, double friction, long dismissDelay, int bgColor, boolean animSwitch) {
        // Dismissing first removes any earlier bubble and its pending dismiss runnable, even when
        // the arguments below are rejected.
        dismiss();
        if (activity != null && anchorView != null && position >= 0 && position <= 1) {
            // Must be set before prepareBubble, which reads it to create the popup and to build
            // the views.
            this.mContextRef = new WeakReference<Context>(activity);
            RelativeLayout bubbleGroup = new RelativeLayout(activity);
            bubbleGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int[] params = prepareBubble(anchorView, bubbleGroup, content, textSize, position, tension, friction, bgColor);
            if (params != null) {
                try {
                    // Gravity 0 makes params[0] and params[1] absolute screen coordinates. If
                    // showing throws, the method returns before any spring or dismiss timing
                    // starts.
                    this.mPopWindow.showAtLocation(anchorView, 0, params[0], params[1]);
                } catch (Exception e) {
                    return;
                }
                int triangleX = params[2];
                int triangleY = params[3];
                // The spring moves toward end value 1, and the listener gets the arrow x and
                // bubble height from params[2] and params[3].
                Spring spring = SpringSystem.create().createSpring();
                spring.setSpringConfig(SpringConfig.createFromOrigami(tension, friction)).addListener(new GuideBubbleSpringListener(this, bubbleGroup, animSwitch, triangleX, triangleY, dismissDelay));
                spring.setEndValue(1.0d);
            }
        }
    }

    private int[] prepareBubble(View anchorView, ViewGroup bubbleGroup, String content, float textSize, int position, double tension, double friction, int bgColor) {
        // Builds the popup only when none exists. Its size is -2 (WRAP_CONTENT) both ways. It is
        // not touchable, so touches reach the views beneath, and its background is transparent.
        if (this.mPopWindow == null && this.mContextRef != null && this.mContextRef.get() != null) {
            this.mPopWindow = new QzoneBubblePopWindow(this.mContextRef.get());
            this.mPopWindow.setWidth(-2);
            this.mPopWindow.setHeight(-2);
            this.mPopWindow.setTouchable(false);
            this.mPopWindow.setOutsideTouchable(true);
            this.mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        int[] frame = buildBubbleLayout(bubbleGroup, anchorView, content, textSize, position, bgColor);
        // The content is attached only when the layout succeeded; a null frame makes show skip
        // displaying.
        if (!(frame == null || this.mPopWindow == null)) {
            this.mPopWindow.setContentView(bubbleGroup);
            this.mPopWindow.update();
        }
        return frame;
    }

    private int[] buildBubbleLayout(ViewGroup bubbleGroup, View anchorView, String content, float textSize, int position, int bgColor) {
        if (this.mContextRef == null || this.mContextRef.get() == null) {
            return null;
        }
        Rect anchorFrame = getAnchorRect(anchorView);
        // anchor has no position on screen yet
        if (anchorFrame.left <= 0 && anchorFrame.right <= 0 && anchorFrame.top <= 0 && anchorFrame.bottom <= 0) {
            return null;
        }
        int width;
        int[] params;
        TextView textView = new TextView(this.mContextRef.get());
        textView.setId(R.id.txt_guide);
        // -1 is opaque white.
        textView.setTextColor(-1);
        textView.setTextSize(textSize);
        textView.setText(content);
        int paddingVertical = this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_text_padding_vertical);
        int paddingHorizontal = this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_text_padding_horizontal);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(createBubbleBackground(this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_text_bg_radius), 0.0f, bgColor));
        TriangleView triangleView = new TriangleView(this.mContextRef.get(), position, bgColor);
        triangleView.setId(R.id.img_triangle);
        int margin = this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_margin);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int triangleWidth = this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_triangle_width);
        int triangleHeight = this.mContextRef.get().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.qzone_guide_bubble_helper_triangle_height);
        RelativeLayout.LayoutParams triangleParams = new RelativeLayout.LayoutParams(triangleWidth, triangleHeight);
        int tempX;
        int tempY;
        // Top: the text is aligned to the parent's top (10) and centred horizontally (14), and the
        // triangle sits below it (3), between text and anchor. Bottom: the text sits below the
        // triangle, so the triangle is on top facing the anchor.
        if (position == 0) {
            textParams.addRule(10);
            textParams.addRule(14);
            triangleParams.addRule(3, R.id.txt_guide);
        } else if (position == 1) {
            textParams.addRule(14);
            textParams.addRule(3, R.id.img_triangle);
        }
        bubbleGroup.addView(textView, textParams);
        bubbleGroup.addView(triangleView, triangleParams);
        // Both specs are UNSPECIFIED (mode 0), so the group and triangle take their natural sizes,
        // which the placement below depends on.
        bubbleGroup.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int bubbleWidth = bubbleGroup.getMeasuredWidth();
        int bubbleHeight = bubbleGroup.getMeasuredHeight();
        // X centres the bubble on the anchor. For example, anchor left 100 and right 160 with
        // bubble width 200 give 100 + 30 - 100 = 30. Above the anchor, y is its top minus bubble
        // height and margin. Below it, y is its bottom plus margin, and bubbleHeight becomes 0 for
        // params[3].
        if (position == 0) {
            tempX = anchorFrame.left + (((anchorFrame.right - anchorFrame.left) / 2) - (bubbleWidth / 2));
            tempY = anchorFrame.top - bubbleHeight;
            tempY -= margin;
        } else {
            tempX = anchorFrame.left + (((anchorFrame.right - anchorFrame.left) / 2) - (bubbleWidth / 2));
            tempY = anchorFrame.bottom + margin;
            bubbleHeight = 0;
        }
        // "window" is the window service; its display width bounds the clamp.
        Display display = ((WindowManager) this.mContextRef.get().getSystemService("window")).getDefaultDisplay();
        width = display.getWidth();
        int marginPx12 = ViewUtils.dpToPx(12.0f);
        // Keeps the bubble 12dp from both screen edges. With width 1080, bubble 200 and 36px of
        // margin, x is limited to 36..844, so the 30 above becomes 36.
        if (tempX < marginPx12) {
            tempX = marginPx12;
        } else if (tempX > (width - bubbleWidth) - marginPx12) {
            tempX = (width - bubbleWidth) - marginPx12;
        }
        int relativeLeft = anchorFrame.left - tempX;
        // Places the triangle under the anchor's centre in bubble coordinates. Continuing the
        // example, relativeLeft is 64, and a triangle 20 wide gives (60 - 20) / 2 + 64 = 84.
        int arrowX = (((anchorFrame.right - anchorFrame.left) - triangleView.getMeasuredWidth()) / 2) + relativeLeft;
        triangleView.setX(arrowX);
        // Holds x, y, arrow x, and the bubble height (0 when below), read in that order by show.
        params = new int[4];
        params[0] = tempX;
        params[1] = tempY;
        params[2] = arrowX;
        params[3] = bubbleHeight;
        return params;
    }

    public void dismiss() {
        if (this.mPopWindow != null) {
            // Cancels the pending dismiss before closing. If closing throws, the exception is
            // swallowed and mPopWindow keeps its old value.
            this.mHandler.removeCallbacks(this.mDismissRunnable);
            try {
                this.mPopWindow.dismiss();
                this.mPopWindow = null;
            } catch (Exception e) {
            }
        }
    }
}
