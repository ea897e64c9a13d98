/*
 * Measures and paints a single gift cell by hand: a square picture that can pulse, the name
 * centred below it, and, when expanded, a rounded send button. Data comes in pieces through
 * setGiftData, setGiftName and setGiftImage, and reset empties everything for reuse. expand and
 * collapse change the height, so they request layout as well as a redraw. onDraw computes the
 * button's rectangle and onTouchEvent reads it, tracking a press from down to up and consuming the
 * gesture while pressed. The magic token and container position are only stored and compared here.
 */
package com.syteria.module.feedcomponent.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

/**
 * One gift of the friend's-birthday panel: the gift's picture with its name below. Expanded, it
 * shows a send button under the name; a tap on the button goes to the OnSendGiftListener, a tap
 * elsewhere to the view's click listener. The panel stamps each bind with a token (setMagic), so
 * an update that arrives for an older bind can be told apart.
 */
public class FeedFriendBirthdayGiftView extends View {

    /** Told when the user taps the send button of an expanded gift. */
    public interface OnSendGiftListener {
        void onSendGift(View view);
    }

    /**
     * These are fixed layout sizes: a 56dp square picture and a 24dp button. The 4dp gap separates
     * picture, name and button, and also insets the button from each side.
     */
    private static final int ICON_SIZE = FeedUIHelper.dpToPx(56.0F);
    private static final int GAP = FeedUIHelper.dpToPx(4.0F);
    private static final int BUTTON_HEIGHT = FeedUIHelper.dpToPx(24.0F);

    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF buttonRect = new RectF();
    private OnSendGiftListener sendGiftListener;
    private FriendBirthdayGift gift;
    private Drawable giftImage;
    private String giftName;
    /**
     * The token is only stored and returned here; this view never compares it itself.
     */
    private int magic;
    /**
     * The position stays -1 until the panel sets one, so isGiftPosition is false for any
     * non-negative position until then.
     */
    private int containerPosition = -1;
    private boolean expanded;
    private boolean buttonPressed;
    /**
     * Holds the current picture scale driven by the pulse animation; 1 means unscaled.
     */
    private float scale = 1f;
    private ValueAnimator animator;

    public FeedFriendBirthdayGiftView(Context context) {
        this(context, null);
    }

    public FeedFriendBirthdayGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.namePaint.setTextSize(FeedUIHelper.dpToPx(12.0F));
        this.namePaint.setColor(Color.DKGRAY);
        this.buttonPaint.setColor(Color.rgb(0xff, 0x80, 0x3c));
    }

    public void setOnSendGiftListener(OnSendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    /** The token of the panel's bind this view shows. */
    public void setMagic(int magic) {
        this.magic = magic;
    }

    public int getMagic() {
        return this.magic;
    }

    public void setContainerPosition(int position) {
        this.containerPosition = position;
    }

    /** Whether the view shows the gift of the feed at the position. */
    public boolean isGiftPosition(int position) {
        return this.containerPosition == position;
    }

    public void setGiftData(FriendBirthdayGift gift) {
        this.gift = gift;
        // The gift's title fills the name only when no name is set, so a name from setGiftName
        // wins. reset clears the name, which lets the next gift's title take its place. This
        // method neither measures nor draws again.
        if (gift != null && TextUtils.isEmpty(this.giftName)) {
            this.giftName = gift.title;
        }
    }

    public FriendBirthdayGift getGiftData() {
        return this.gift;
    }

    public void setGiftName(String name) {
        this.giftName = name;
        // Only redraws, without measuring, since the name and picture do not change the measured
        // size.
        update();
    }

    public void setGiftImage(Drawable drawable) {
        this.giftImage = drawable;
        update();
    }

    /** Empties the view for a new bind. */
    public void reset() {
        // Stopping the pulse first returns scale to 1. Then gift, picture, name, press and tag are
        // dropped and the view collapses; requestLayout is needed because a collapsed view is
        // shorter.
        stopAnimation();
        this.gift = null;
        this.giftImage = null;
        this.giftName = null;
        this.expanded = false;
        this.buttonPressed = false;
        setTag(null);
        requestLayout();
        invalidate();
    }

    public void expand() {
        if (!this.expanded) {
            this.expanded = true;
            // Expanding adds the button row to the measured height, so layout must run again, not
            // only a redraw.
            requestLayout();
            invalidate();
        }
    }

    public void collapse() {
        if (this.expanded) {
            this.expanded = false;
            requestLayout();
            invalidate();
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /** Draws the view again with what it holds. */
    public void update() {
        invalidate();
    }

    /** The gift's data changed (e.g. sent): measure and draw again. */
    public void refresh() {
        // As in setGiftData, the title fills the name only when the name is empty.
        if (this.gift != null && !TextUtils.isEmpty(this.gift.title) && TextUtils.isEmpty(this.giftName)) {
            this.giftName = this.gift.title;
        }
        requestLayout();
        invalidate();
    }

    /** A short pulse of the picture that draws the eye to the gift. */
    public void startAnimation() {
        stopAnimation();
        // The scale goes 1 to 1.15 and back over 600 ms. One repeat makes two pulses, about 1200
        // ms in all. Each frame stores the value and redraws, and onDraw scales only the picture.
        this.animator = ValueAnimator.ofFloat(1f, 1.15f, 1f);
        this.animator.setDuration(600L);
        this.animator.setRepeatCount(1);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        this.animator.start();
    }

    private void stopAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        // Resetting scale here keeps a cancelled pulse from leaving the picture enlarged.
        this.scale = 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here means the animator no longer keeps invalidating a view that has left the
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is top padding + 56dp picture + 4dp gap + one text line + bottom padding, and
        // expanding adds 4dp + 24dp for the button. Width is the picture plus side padding. With
        // no padding and a 16dp text line that gives 76dp, or 104dp expanded. resolveSize lets an
        // exact or smaller parent spec win.
        int textHeight = (int) Math.ceil(this.namePaint.getFontSpacing());
        int h = getPaddingTop() + ICON_SIZE + GAP + textHeight + getPaddingBottom();
        if (this.expanded) {
            h += GAP + BUTTON_HEIGHT;
        }
        int w = getPaddingLeft() + ICON_SIZE + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int top = getPaddingTop();
        // The picture is centred horizontally. The canvas is scaled around the picture's own
        // centre so the pulse grows it in place, and save/restore keeps the scale off the text.
        int iconLeft = (width - ICON_SIZE) / 2;
        if (this.giftImage != null) {
            canvas.save();
            canvas.scale(this.scale, this.scale, width / 2f, top + ICON_SIZE / 2f);
            this.giftImage.setBounds(iconLeft, top, iconLeft + ICON_SIZE, top + ICON_SIZE);
            this.giftImage.draw(canvas);
            canvas.restore();
        }
        // ascent is negative, so subtracting it puts the top of the name's text 4dp under the
        // picture; y is the text baseline.
        float y = top + ICON_SIZE + GAP - this.namePaint.ascent();
        if (!TextUtils.isEmpty(this.giftName)) {
            // The name is cut with an ellipsis to the full view width, then centred by its
            // measured width.
            CharSequence name = TextUtils.ellipsize(this.giftName, this.namePaint, width, TextUtils.TruncateAt.END);
            float tw = this.namePaint.measureText(name, 0, name.length());
            canvas.drawText(name, 0, name.length(), (width - tw) / 2f, y, this.namePaint);
        }
        if (this.expanded) {
            // The button starts 4dp below the name's descent and spans the width less 4dp on each
            // side. Its rectangle is kept for the touch test.
            float bt = y + this.namePaint.descent() + GAP;
            this.buttonRect.set(GAP, bt, width - GAP, bt + BUTTON_HEIGHT);
            // A pressed button is drawn at alpha 160 out of 255.
            this.buttonPaint.setAlpha(this.buttonPressed ? 160 : 255);
            canvas.drawRoundRect(this.buttonRect, BUTTON_HEIGHT / 2f, BUTTON_HEIGHT / 2f, this.buttonPaint);
            String label = "送出";
            // The label borrows namePaint in white, and the old colour is put back so later names
            // keep their colour. Subtracting half of ascent plus descent puts the text's middle on
            // the button's centre.
            int color = this.namePaint.getColor();
            this.namePaint.setColor(Color.WHITE);
            float lw = this.namePaint.measureText(label);
            canvas.drawText(label, this.buttonRect.centerX() - lw / 2f,
                    this.buttonRect.centerY() - (this.namePaint.ascent() + this.namePaint.descent()) / 2f, this.namePaint);
            this.namePaint.setColor(color);
        } else {
            // An empty rectangle makes onTouchEvent skip the button while collapsed.
            this.buttonRect.setEmpty();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the rectangle from the last draw. Until a draw follows expand, the
        // rectangle is still empty and every touch goes to super.
        if (this.expanded && !this.buttonRect.isEmpty()) {
            boolean inButton = this.buttonRect.contains(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A down inside the button is consumed and starts the press. A down elsewhere
                    // falls through to super, which drives the ordinary click.
                    if (inButton) {
                        this.buttonPressed = true;
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The send fires only when the finger is lifted still inside the button.
                    // Either way the press ends and the event is consumed.
                    if (this.buttonPressed) {
                        this.buttonPressed = false;
                        invalidate();
                        if (inButton && this.sendGiftListener != null) {
                            this.sendGiftListener.onSendGift(this);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (this.buttonPressed) {
                        this.buttonPressed = false;
                        invalidate();
                        return true;
                    }
                    break;
                default:
                    // While the button is pressed, moves and other actions are consumed, so the
                    // default click handling never sees part of the gesture.
                    if (this.buttonPressed) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
