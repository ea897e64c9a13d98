/*
 * Shows up to two stacked strips in one custom view: a red-bonus strip on top and a like strip
 * below, each a SubAreaShell built through AreaManager. bindRedBonus and bindLikeInfo recycle and
 * rebuild the strips. onMeasure then gives each strip its top and adds up their heights, and
 * onDraw and onTouchEvent use those tops to shift the canvas and touch coordinates into each
 * strip's own space. Clicks in a strip go to the shared areaClickListener, and reset releases both
 * strips; tops are only set in onMeasure, so measuring must follow binding.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;

import unnamed.PraiseListClickListener;

public class PraiseListView extends View {
    public OnFeedElementClickListener elementClickListener;
    public int feedSection;
    protected int feedPosition;
    /**
     * One listener instance, created with this view, is attached to every strip this view builds.
     */
    protected SubAreaShell.OnAreaClickListener areaClickListener = new PraiseListClickListener(this);
    private SubAreaShell bonusArea;
    private SubAreaShell likeArea;
    /**
     * Strip that got the latest touch; it is told to cancel its press when a touch lands
     * elsewhere.
     */
    private SubAreaShell pressedArea;
    private CellVisitorInfo visitorInfo;
    private boolean liked;
    private int areaWidth;
    private int paddingTop;
    /**
     * Reused buffer for the spoken description; only bindLikeInfo fills it, and only when
     * accessibility is on.
     */
    private StringBuilder accessibilityText;

    /**
     * Static accessors let code outside this class read these private fields.
     */
    public static int getAreaWidth(PraiseListView view) {
        return view.areaWidth;
    }

    public static CellVisitorInfo getVisitorInfo(PraiseListView view) {
        return view.visitorInfo;
    }

    public static boolean isLiked(PraiseListView view) {
        return view.liked;
    }

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        // Padding is added only when at least one strip exists, so an empty view measures 0 by 0;
        // whenever a strip is shown the width is the screen width, whatever the parent's measure
        // spec says.
        if (likeArea == null && bonusArea == null) {

        } else {
            height += paddingTop;
        }

        // Example: paddingTop 10, bonus height 40 and like height 30 give bonus top 10, like top
        // 50 and a total height of 80.
        if (bonusArea != null) {
            bonusArea.setTop(height);
            width = AreaManager.sScreenWidth;
            height += bonusArea.getHeight();
        }

        if (likeArea != null) {
            likeArea.setTop(height);
            width = AreaManager.sScreenWidth;
            height += likeArea.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    protected void onDraw(Canvas canvas) {
        // Each strip gets its own save and restore so the second translate starts from the view's
        // origin, not from the first strip's top.
        canvas.save();
        if (bonusArea != null) {
            canvas.translate(0, bonusArea.getTop());
            bonusArea.drawArea(canvas, null);
        }
        canvas.restore();

        canvas.save();
        if (likeArea != null) {
            canvas.translate(0, likeArea.getTop());
            likeArea.drawArea(canvas, null);
        }
        canvas.restore();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Strips are picked by y only; x is not checked here.
        SubAreaShell touchArea = findAreaAt(event.getX(), event.getY());
        // When the finger moves to another strip or off both, the old strip's press is cancelled
        // so it does not stay highlighted.
        if (touchArea != pressedArea) {
            if (pressedArea != null)
                pressedArea.cancelPress();
            pressedArea = touchArea;
        }

        if (touchArea != null) {
            // The copy is shifted up by the strip's top so the strip sees coordinates relative to
            // itself; it is recycled right after, and the original event stays unchanged for
            // View's own handling.
            MotionEvent eventCopy = MotionEvent.obtain(event);
            eventCopy.offsetLocation(0, -1 * touchArea.getTop());
            boolean bResult = touchArea.dispatchTouch(eventCopy);
            eventCopy.recycle();
            if (bResult)
                return true;
        }

        return super.onTouchEvent(event);
    }

    private SubAreaShell findAreaAt(float x, float y) {
        // Bounds are exclusive, so a y exactly on a strip's top or bottom edge hits nothing; the
        // bonus strip is tested first.
        if (bonusArea != null && y > bonusArea.getTop() && y < bonusArea.getBottom())
            return bonusArea;
        if (likeArea != null && y > likeArea.getTop() && y < likeArea.getBottom())
            return likeArea;
        return null;
    }

    public boolean bindLikeInfo(CellLikeInfo likeInfo, boolean thirdParty, int areaWidth) {
        // The thirdParty argument is what isLiked later reports; the like state shown in the strip
        // comes from likeInfo.liked instead.
        this.liked = thirdParty;
        this.areaWidth = areaWidth;
        boolean pureLike = false;

        // The old strip is recycled first, so a null likeInfo or empty praiseText leaves no like
        // strip, and the method returns false.
        if (likeArea != null) {
            SubAreaShell.recycle(likeArea);
            likeArea = null;
        }

        if (likeInfo != null && !TextUtils.isEmpty(likeInfo.praiseText)) {
            likeArea = SubAreaShell.wrap(AreaManager.getInstance().getPraiseTextArea(likeInfo.praiseText, likeInfo.liked, likeInfo.praiseKey, false, thirdParty));
            likeArea.setOnAreaClickListener(areaClickListener);
            likeArea.setLeftOffset(AreaManager.sPadding);
            likeArea.setOwner(this);
            likeArea.setTopOffset(AreaManager.dp6);
            pureLike = true;
        }
        if (FeedEnv.isAccessibilityEnabled()) {
            if (likeInfo != null) {
                // The buffer is emptied on each bind so names from an earlier feed are not carried
                // over; with accessibility off or likeInfo null, the previous description stays.
                if (accessibilityText == null) {
                    accessibilityText = new StringBuilder();
                } else {
                    accessibilityText.delete(0, accessibilityText.length());
                }
                ArrayList<User> users = likeInfo.likeUsers;
                User user = null;
                int likeNum = likeInfo.likeCount;
                if (users != null) {
                    int l = users.size();
                    for (int i = 0; i < l; i++) {
                        try {
                            user = users.get(i);
                        } catch (Exception e) {
                        }
                        // Stops at the first null entry, so names after it are not read out.
                        if (user == null) {
                            break;
                        }
                        // Each name gets a leading comma; example: users A and B with likeCount 5
                        // give ",A,B" followed by the count suffix built from 5.
                        accessibilityText.append("," + user.nickName);
                    }
                }
                if (likeNum > 0) {
                    accessibilityText.append("等" + likeNum + "人已赞");
                }
                setContentDescription(getAccessibilityText());
            }

        }
        return pureLike;
    }

    public boolean bindRedBonus(CellRedBonus redBonus) {
        // Same pattern as the like strip: recycle the old one, build a new one only for a
        // non-empty displayStr, and return whether a bonus strip now exists.
        if (bonusArea != null) {
            SubAreaShell.recycle(bonusArea);
            bonusArea = null;
        }
        boolean hasBonus = false;
        if (redBonus == null || TextUtils.isEmpty(redBonus.displayStr)) {
        } else {
            hasBonus = true;
            bonusArea = SubAreaShell.wrap(AreaManager.getInstance().getRedPocketArea(redBonus.displayStr, redBonus.isPayed, redBonus.unikey, false));
            bonusArea.setOnAreaClickListener(areaClickListener);
            bonusArea.setLeftOffset(AreaManager.sPadding);
            bonusArea.setOwner(this);
            bonusArea.setTopOffset(AreaManager.dp6);
        }
        return hasBonus;

    }

    public String getAccessibilityText() {
        return (accessibilityText == null ? "" : accessibilityText.toString());
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    public void setFeedPosition(int section, int position) {
        feedSection = section;
        feedPosition = position;
        // The position is also stored as a view tag under a resource id, so it can be read back
        // from the view itself.
        this.setTag(FeedResources.getViewId(2302), Integer.valueOf(feedPosition));
    }

    private void clearAreas() {
        if (bonusArea != null) {
            SubAreaShell.recycle(bonusArea);
            bonusArea = null;
        }

        if (likeArea != null) {
            SubAreaShell.recycle(likeArea);
            likeArea = null;
        }
    }

    /**
     * Drops both strips and the pressed reference, so the view measures empty until it is bound
     * again.
     */
    public void reset() {
        clearAreas();

        this.pressedArea = null;
    }
}
