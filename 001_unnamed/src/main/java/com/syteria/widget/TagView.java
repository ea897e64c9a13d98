/*
 * Places a draggable text tag over a container area and stores where it points in an ImageTagInfo
 * as per-mille coordinates. setData sets the text and registers a TagLayoutListener. setDirection
 * turns posX/posY into pixels, may choose one of four directions, then setTagContainerDirection
 * sets the container margins and setIconDirection moves the arrow, text and background to match.
 * While the tag is touched, onTouch moves the container by changing its margins within the
 * container bounds, and on release it writes the new anchor back into the data. Zoom changes only
 * zoomedSize until refreshZoom scales the whole inflated tree.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.R;

import cooperation.qzone.model.ImageTagInfo;

import mqq.app.MobileQQ;

import unnamed.TagLayoutListener;
import android.util.TypedValue;

public class TagView extends RelativeLayout implements View.OnTouchListener
{
    private static String TAG = "TagView";
    /**
     * Largest distance in raw pixels between the down and up points for a release to count as a
     * click.
     */
    private static double touchSlop = 10.0D;
    /**
     * setDirection compares the space left beside or above the tag against these pixel amounts
     * when it chooses a direction.
     */
    private static double horizontalThreshold = 70.0D;
    private static double verticalThreshold = 70.0D;
    /**
     * Bounds of the area the tag may occupy. They start as the full display and are replaced by
     * setContainerRect or updateContainerRect.
     */
    private int containerBottom;
    private int containerLeft;
    private int containerRight;
    private int containerTop;
    /**
     * Tag model: posX and posY are per-mille of containerWidth and containerHeight, and direction
     * 0 to 3 selects the layout case.
     */
    private ImageTagInfo data;
    /**
     * Raw coordinates saved at ACTION_DOWN and compared with upRawX/upRawY on release to tell a
     * click from a drag.
     */
    private float downRawX;
    private float downRawY;
    private FrameLayout bottomIcon;
    /**
     * Raw position at the previous touch event; each MOVE shifts the view by the difference and
     * then overwrites it.
     */
    private int lastRawY;
    private float upRawX;
    private float upRawY;
    private SafeTextView tagText;
    private FrameLayout topIcon;
    /**
     * Proposed edges of the dragged view during a MOVE, clamped before they become margins.
     */
    private int tempBottom;
    private int tempLeft;
    private int tempRight;
    private int tempTop;
    private View rootView;
    private RelativeLayout tagContainer;
    /**
     * Distances in dp between the container edge and its anchor, turned into pixels by
     * ViewUtils.dpToPx. Storing a position adds them back and placing it subtracts them, so the
     * two steps undo each other up to integer truncation.
     */
    private int iconOffsetX = 10;
    private int offsetYTop = 20;
    private int offsetYBottom = 10;
    /**
     * Horizontal text padding in dp: the narrow pair is used for directions 0 and 1, the wide pair
     * for 2 and 3.
     */
    private int paddingLeftNarrow = 10;
    private int paddingRightNarrow = 14;
    private int paddingLeftWide = 14;
    private int paddingRightWide = 10;
    private float zoom = 1.0F;
    private int zoomedSize = 30;
    private int containerWidth;
    private int containerHeight;
    /**
     * When true, setDirection keeps data.direction as given and only lays out for it.
     */
    private boolean directionLocked = false;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private boolean clickable = true;
    private boolean touchable = true;
    private int lastRawX;
    private int screenWidth;
    private int screenHeight;

    /**
     * These static accessors give code holding a TagView the private fields, and refreshZoom gives
     * it applyZoom.
     */
    public static float getZoom(TagView paramTagView) {
        return paramTagView.zoom;
    }

    public static int getContainerWidth(TagView paramTagView) {
        return paramTagView.containerWidth;
    }

    public static View getInflatedView(TagView paramTagView) {
        return paramTagView.rootView;
    }

    public static RelativeLayout getTagContainer(TagView paramTagView) {
        return paramTagView.tagContainer;
    }

    public static ImageTagInfo getData(TagView paramTagView) {
        return paramTagView.data;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void refreshZoom(TagView paramTagView) {
        paramTagView.applyZoom();
    }

    public static int getZoomedSize(TagView paramTagView) {
        return paramTagView.zoomedSize;
    }

    /**
     * Until a container rect is set, the bounds are the whole display in pixels, so dragging is
     * limited by the screen size.
     */
    public TagView(Context paramContext) {
        super(paramContext);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.containerTop = 0;
        this.containerLeft = 0;
        this.containerRight = this.screenWidth;
        this.containerBottom = this.screenHeight;
        this.containerHeight = this.screenHeight;
        this.containerWidth = this.screenWidth;
        initViews();
    }

    public TagView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            System.out.print(MobileQQ.class);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.containerTop = 0;
        this.containerLeft = 0;
        this.containerRight = this.screenWidth;
        this.containerBottom = this.screenHeight;
        this.containerHeight = this.screenHeight;
        this.containerWidth = this.screenWidth;
        initViews();
    }

    public TagView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.containerTop = 0;
        this.containerLeft = 0;
        this.containerRight = this.screenWidth;
        this.containerBottom = this.screenHeight;
        this.containerHeight = this.screenHeight;
        this.containerWidth = this.screenWidth;
        initViews();
    }

    /**
     * inflate with this as the root attaches the layout and returns this view, so rootView is the
     * TagView itself. The arrows, text and inner container are looked up by id; only the inner
     * container gets the touch listener, so it is the part that is dragged.
     */
    private void initViews() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.qz_user_widget_image_tag, this);
        this.topIcon = ((FrameLayout)this.rootView.findViewById(R.id.QZUserHead_Arrow_Top));
        this.bottomIcon = ((FrameLayout)this.rootView.findViewById(R.id.QZUserHead_Arrow_Bottom));
        this.tagText = ((SafeTextView)this.rootView.findViewById(R.id.QZUserHead_UserName));
        this.tagContainer = ((RelativeLayout)this.rootView.findViewById(R.id.QZUserHead_RLContainer));
        this.tagContainer.setOnTouchListener(this);
        // keep the tag off screen until it has been laid out
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.tagContainer.getLayoutParams();
        localLayoutParams.topMargin = -1000;
        this.tagContainer.setLayoutParams(localLayoutParams);
    }

    /**
     * Width and height come from the rect, but top and left are then set to 0, so margins and drag
     * bounds are measured from the container's own origin. For the rect (40, 100, 640, 900) the
     * area becomes 600 by 800. A null rect keeps the previous bounds.
     */
    public void setContainerRect(Rect paramRect) {
        if (paramRect != null) {
            this.containerTop = paramRect.top;
            this.containerLeft = paramRect.left;
            this.containerBottom = paramRect.bottom;
            this.containerRight = paramRect.right;
            this.containerHeight = (paramRect.bottom - paramRect.top);
            this.containerWidth = (paramRect.right - paramRect.left);
            this.containerTop = 0;
            this.containerLeft = 0;
        }
    }

    /**
     * Same bounds update as setContainerRect. If data is bound, it then re-places the container
     * for the current direction, so the stored per-mille anchor maps onto the new size. It does
     * not choose a new direction or update the icons.
     */
    public void updateContainerRect(Rect paramRect) {
        if (paramRect != null) {
            this.containerTop = paramRect.top;
            this.containerLeft = paramRect.left;
            this.containerBottom = paramRect.bottom;
            this.containerRight = paramRect.right;
            this.containerHeight = (paramRect.bottom - paramRect.top);
            this.containerWidth = (paramRect.right - paramRect.left);
            this.containerTop = 0;
            this.containerLeft = 0;
            if (this.data != null)
                setTagContainerDirection(this.data.direction);
        }
    }

    /**
     * Null is ignored and the previous data stays. Each accepted call runs bindData, which adds a
     * new layout listener.
     */
    public void setData(ImageTagInfo paramImageTagInfo) {
        if (paramImageTagInfo != null) {
            this.data = paramImageTagInfo;
            bindData();
        }
    }

    /**
     * Also sets whether setDirection may change the direction; the one-argument form leaves the
     * previous lock as it was.
     */
    public void setData(ImageTagInfo paramImageTagInfo, boolean directionLocked) {
        if (paramImageTagInfo != null) {
            this.data = paramImageTagInfo;
            this.directionLocked = directionLocked;
            bindData();
        }
    }

    public ImageTagInfo getData() {
        return this.data;
    }

    /**
     * Only stores the factor and derives zoomedSize, for example zoom 1.2 gives round(30.0) = 30.
     * The views are scaled only when refreshZoom runs applyZoom. An unchanged factor is skipped.
     */
    public void setTagZoom(float paramFloat) {
        if ((this.tagContainer != null) && (this.zoom != paramFloat)) {
            this.zoom = paramFloat;
            this.zoomedSize = roundToInt(25.0F * this.zoom);
        }
    }

    public float getZoom() {
        return this.zoom;
    }

    public RelativeLayout getTagContainer() {
        return this.tagContainer;
    }

    /**
     * Shortens the text when paramInt1 exceeds paramInt2. The difference of both values divided by
     * paramFloat, over the text size plus one, gives a count of characters to drop. Example: 600
     * and 400 with paramFloat 2 give 300 − 200 = 100, and a text size of 24 gives ceil(100 / 25) =
     * 4, so i = 5.
     */
    public void setTagContainerWidthAvaliable(int paramInt1, int paramInt2, float paramFloat) {
        if ((this.tagContainer != null) && (this.tagText != null) && (this.tagText.getText() != null) && (paramInt1 > paramInt2)) {
            int i = 1 + (int)Math.ceil((float)((int)(paramInt1 / paramFloat) - (int)(paramInt2 / paramFloat)) / (1 + (int)this.tagText.getTextSize()));
            CharSequence localCharSequence = this.tagText.getText();
            int j = localCharSequence.length();
            if (j > i) {
                // each letter, digit or listed punctuation mark in the cut part removes one more character
                for (int n = j - i; n < j; n++) {
                    if (isAllowedTextChar(localCharSequence.charAt(n)))
                        i++;
                }
                // A 12-character label whose last 5 characters are all letters reaches i = 10 and
                // keeps 2 characters before "...". Math.max stops the cut at an empty prefix when
                // i exceeds the length.
                CharSequence localSubSequence = this.tagText.getText().subSequence(0, Math.max(0, j - i));
                this.tagText.setText(localSubSequence + "...");
            }
        }
    }

    /**
     * Checked only in onTouch on release, together with a non-null clickListener.
     */
    public void setOnClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * When false, onTouch returns false for every event without moving or clicking.
     */
    public void setOnTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Sends the listener to the inner container instead of this view and also keeps it, so onTouch
     * can call it after a short release.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.tagContainer.setOnClickListener(this.clickListener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        this.tagContainer.setOnLongClickListener(this.longClickListener);
    }

    /**
     * The TagLayoutListener is built with this view and added to the container's view tree; each
     * call adds a new instance.
     */
    private void bindData() {
        setText(this.data.text);
        this.tagContainer.getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this));
    }

    // stores the tag anchor position in per-mille of the container size
    private void updateRelativePosition(int paramInt1, int paramInt2) {
        // Reverses setTagContainerDirection by adding the dp offsets back to the margins. Example
        // for direction 2 with a 30 px offset, left margin 90 and container width 600: (30 + 90) /
        // 600 × 1000 = 200. Any other direction stores 0 for both coordinates.
        int j = 0;
        if (this.data != null) {
            int i;
            switch (this.data.direction) {
            case 0:
                // In directions 0 and 1 the container lies left of the anchor, so its measured
                // width is added to reach the anchor.
                i = (int)((float)(this.tagContainer.getWidth() + paramInt1 - ViewUtils.dpToPx(this.iconOffsetX)) / this.containerWidth * 1000.0F);
                j = (int)((float)(ViewUtils.dpToPx(this.offsetYTop) + paramInt2) / this.containerHeight * 1000.0F);
                break;
            case 1:
                i = (int)((float)(this.tagContainer.getWidth() + paramInt1 - ViewUtils.dpToPx(this.iconOffsetX)) / this.containerWidth * 1000.0F);
                j = (int)((float)(ViewUtils.dpToPx(this.offsetYBottom) + paramInt2) / this.containerHeight * 1000.0F);
                break;
            case 2:
                i = (int)((float)(ViewUtils.dpToPx(this.iconOffsetX) + paramInt1) / this.containerWidth * 1000.0F);
                j = (int)((float)(ViewUtils.dpToPx(this.offsetYTop) + paramInt2) / this.containerHeight * 1000.0F);
                break;
            case 3:
                i = (int)((float)(ViewUtils.dpToPx(this.iconOffsetX) + paramInt1) / this.containerWidth * 1000.0F);
                j = (int)((float)(ViewUtils.dpToPx(this.offsetYBottom) + paramInt2) / this.containerHeight * 1000.0F);
                break;
            default:
                i = 0;
                break;
            }
            this.data.posX = i;
            this.data.posY = j;
        }
    }

    public void setText(String paramString) {
        this.tagText.setText(paramString);
    }

    /**
     * Converts the per-mille anchor to pixels and, unless locked, chooses a direction from where
     * the anchor lies, then lays out the container and arrow. The tests use getWidth and
     * getHeight, so the container must be measured first.
     */
    public void setDirection() {
        if ((this.tagContainer != null) && (this.data != null)) {
            if (!this.directionLocked) {
                int i = (int)((float)(this.data.posX * this.containerWidth) / 1000.0D);
                int j = this.containerWidth - i;
                int k = (int)((float)(this.data.posY * this.containerHeight) / 1000.0D);
                int m = this.containerHeight - k;
                // Example: posX 200 in a 600 px container gives i = 120 and j = 480, so the anchor
                // is in the left part and only directions 2 or 3 can be chosen.
                if (i < j) {
                    this.bottomIcon.setVisibility(View.GONE);
                    // k is the anchor's distance from the top and m its distance from the bottom.
                    // m < k means the lower half, giving 2. In the upper half, 3 is chosen only if
                    // k minus the tag height is under 70 px; otherwise the previous direction
                    // stays.
                    if (m < k) {
                        this.data.direction = 2;
                    } else if (this.containerHeight - m - this.tagContainer.getHeight() < verticalThreshold) {
                        this.data.direction = 3;
                    }
                } else {
                    this.topIcon.setVisibility(View.GONE);
                    // Switches to 0 or 1 only when less than 70 px would remain right of a tag
                    // placed at the anchor; otherwise the direction is kept. Upper-half anchors
                    // with little room above get 1, all others 0.
                    if (this.containerWidth - i - this.tagContainer.getWidth() < horizontalThreshold) {
                        if (m < k) {
                            this.data.direction = 0;
                        } else if (this.containerHeight - m - this.tagContainer.getHeight() < verticalThreshold) {
                            this.data.direction = 1;
                        } else {
                            this.data.direction = 0;
                        }
                    }
                }
            }
            // Hiding one arrow above is undone for the chosen direction, because setIconDirection
            // makes the needed arrow visible.
            setTagContainerDirection(this.data.direction);
            setIconDirection(this.data.direction);
        }
    }

    /**
     * Turns the per-mille anchor into left and top margins for one direction and passes them
     * through clampToContainer. Values outside 0 to 3 leave the layout unchanged. data must be
     * non-null.
     */
    public void setTagContainerDirection(int paramInt) {
        switch (paramInt) {
        case 0: {
            RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)this.tagContainer.getLayoutParams();
            localLayoutParams4.leftMargin = ((int)((float)(this.data.posX * this.containerWidth) / 1000.0D) - this.tagContainer.getWidth() + ViewUtils.dpToPx(this.iconOffsetX));
            localLayoutParams4.topMargin = ((int)((float)(this.data.posY * this.containerHeight) / 1000.0D) - ViewUtils.dpToPx(this.offsetYTop));
            this.tagContainer.setLayoutParams(clampToContainer(this.tagContainer, localLayoutParams4));
            break;
        }
        case 1: {
            RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)this.tagContainer.getLayoutParams();
            localLayoutParams3.leftMargin = ((int)((float)(this.data.posX * this.containerWidth) / 1000.0D) - this.tagContainer.getWidth() + ViewUtils.dpToPx(this.iconOffsetX));
            localLayoutParams3.topMargin = ((int)((float)(this.data.posY * this.containerHeight) / 1000.0D) - ViewUtils.dpToPx(this.offsetYBottom));
            this.tagContainer.setLayoutParams(clampToContainer(this.tagContainer, localLayoutParams3));
            break;
        }
        case 2: {
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.tagContainer.getLayoutParams();
            // posX 200 in 600 px with a 30 px offset gives leftMargin 120 − 30 = 90, the margin
            // that the updateRelativePosition example started from.
            localLayoutParams2.leftMargin = ((int)((float)(this.data.posX * this.containerWidth) / 1000.0D) - ViewUtils.dpToPx(this.iconOffsetX));
            localLayoutParams2.topMargin = ((int)((float)(this.data.posY * this.containerHeight) / 1000.0D) - ViewUtils.dpToPx(this.offsetYTop));
            this.tagContainer.setLayoutParams(clampToContainer(this.tagContainer, localLayoutParams2));
            break;
        }
        case 3: {
            RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.tagContainer.getLayoutParams();
            localLayoutParams1.leftMargin = ((int)((float)(this.data.posX * this.containerWidth) / 1000.0D) - ViewUtils.dpToPx(this.iconOffsetX));
            localLayoutParams1.topMargin = ((int)((float)(this.data.posY * this.containerHeight) / 1000.0D) - ViewUtils.dpToPx(this.offsetYBottom));
            this.tagContainer.setLayoutParams(clampToContainer(this.tagContainer, localLayoutParams1));
            break;
        }
        default:
            break;
        }
    }

    /**
     * Rule 10 is RelativeLayout.ALIGN_PARENT_TOP and 12 is ALIGN_PARENT_BOTTOM; the value 0
     * removes a rule and -1 sets it. Each case therefore puts the arrow and the text at opposite
     * edges of the container. Directions 0 and 1 use bottomIcon with narrow padding, 2 and 3 use
     * topIcon with wide padding, and each case has its own background.
     */
    public void setIconDirection(int paramInt) {
        switch (paramInt) {
        case 0: {
            RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)this.bottomIcon.getLayoutParams();
            localLayoutParams4.addRule(10, 0);
            localLayoutParams4.addRule(12, -1);
            this.bottomIcon.setLayoutParams(localLayoutParams4);
            RelativeLayout.LayoutParams localLayoutParams5 = (RelativeLayout.LayoutParams)this.tagText.getLayoutParams();
            localLayoutParams5.addRule(12, 0);
            localLayoutParams5.addRule(10, -1);
            this.tagText.setLayoutParams(localLayoutParams5);
            this.tagText.setBackgroundResource(R.drawable.qz_user_widget_image_tag_background_top);
            this.tagText.setPadding(ViewUtils.dpToPx(this.paddingLeftNarrow), 0, ViewUtils.dpToPx(this.paddingRightNarrow), 0);
            this.bottomIcon.setVisibility(View.VISIBLE);
            this.topIcon.setVisibility(View.GONE);
            this.tagText.setVisibility(View.VISIBLE);
            break;
        }
        case 1: {
            RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)this.bottomIcon.getLayoutParams();
            localLayoutParams3.addRule(12, 0);
            localLayoutParams3.addRule(10, -1);
            this.bottomIcon.setLayoutParams(localLayoutParams3);
            RelativeLayout.LayoutParams localLayoutParams6 = (RelativeLayout.LayoutParams)this.tagText.getLayoutParams();
            localLayoutParams6.addRule(10, 0);
            localLayoutParams6.addRule(12, -1);
            this.tagText.setLayoutParams(localLayoutParams6);
            this.tagText.setBackgroundResource(R.drawable.qz_user_widget_image_tag_background_bottom);
            this.tagText.setPadding(ViewUtils.dpToPx(this.paddingLeftNarrow), 0, ViewUtils.dpToPx(this.paddingRightNarrow), 0);
            this.bottomIcon.setVisibility(View.VISIBLE);
            this.topIcon.setVisibility(View.GONE);
            this.tagText.setVisibility(View.VISIBLE);
            break;
        }
        case 2: {
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.topIcon.getLayoutParams();
            localLayoutParams2.addRule(10, 0);
            localLayoutParams2.addRule(12, -1);
            this.topIcon.setLayoutParams(localLayoutParams2);
            RelativeLayout.LayoutParams localLayoutParams7 = (RelativeLayout.LayoutParams)this.tagText.getLayoutParams();
            localLayoutParams7.addRule(12, 0);
            localLayoutParams7.addRule(10, -1);
            this.tagText.setBackgroundResource(R.drawable.qz_user_widget_image_tag_background_top_wide);
            this.tagText.setPadding(ViewUtils.dpToPx(this.paddingLeftWide), 0, ViewUtils.dpToPx(this.paddingRightWide), 0);
            this.tagText.setLayoutParams(localLayoutParams7);
            this.topIcon.setVisibility(View.VISIBLE);
            this.bottomIcon.setVisibility(View.GONE);
            this.tagText.setVisibility(View.VISIBLE);
            break;
        }
        case 3: {
            RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.topIcon.getLayoutParams();
            localLayoutParams1.addRule(12, 0);
            localLayoutParams1.addRule(10, -1);
            this.topIcon.setLayoutParams(localLayoutParams1);
            RelativeLayout.LayoutParams localLayoutParams8 = (RelativeLayout.LayoutParams)this.tagText.getLayoutParams();
            localLayoutParams8.addRule(10, 0);
            localLayoutParams8.addRule(12, -1);
            this.tagText.setLayoutParams(localLayoutParams8);
            this.tagText.setBackgroundResource(R.drawable.qz_user_widget_image_tag_background_bottom_wide);
            this.tagText.setPadding(ViewUtils.dpToPx(this.paddingLeftWide), 0, ViewUtils.dpToPx(this.paddingRightWide), 0);
            this.topIcon.setVisibility(View.VISIBLE);
            this.bottomIcon.setVisibility(View.GONE);
            this.tagText.setVisibility(View.VISIBLE);
            break;
        }
        default:
            break;
        }
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        boolean handled;
        if (!this.touchable) {
            handled = false;
        } else {
            switch (0xFF & paramMotionEvent.getAction()) {
            case 0:
                this.lastRawX = ((int)paramMotionEvent.getRawX());
                this.lastRawY = ((int)paramMotionEvent.getRawY());
                this.downRawX = paramMotionEvent.getRawX();
                this.downRawY = paramMotionEvent.getRawY();
                break;
            case 1:
                this.upRawX = paramMotionEvent.getRawX();
                this.upRawY = paramMotionEvent.getRawY();
                // The dragged view's margins become the new anchor before the click test, so a
                // click also rewrites posX and posY.
                if (paramView != null) {
                    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)paramView.getLayoutParams();
                    if (localLayoutParams != null)
                        updateRelativePosition(localLayoutParams.leftMargin, localLayoutParams.topMargin);
                }
                // a short movement counts as a click
                if (Math.sqrt(Math.abs(this.downRawX - this.upRawX) * Math.abs(this.downRawX - this.upRawX) + Math.abs(this.downRawY - this.upRawY) * Math.abs(this.downRawY - this.upRawY)) < touchSlop) {
                    // Example: moving 6 px by 8 px gives a distance of exactly 10, which is not
                    // below touchSlop, so no click fires. Either way UP returns true.
                    if ((this.clickListener != null) && (this.clickable))
                        this.clickListener.onClick(paramView);
                    return true;
                }
                return true;
            case 2: {
                // Example: lastRawX 300 and a move to 312 shift the view 12 px to the right.
                int i = (int)paramMotionEvent.getRawX() - this.lastRawX;
                int j = (int)paramMotionEvent.getRawY() - this.lastRawY;
                this.tempLeft = (paramView.getLeft() + i);
                this.tempTop = (paramView.getTop() + j);
                this.tempRight = (i + paramView.getRight());
                this.tempBottom = (paramView.getBottom() + j);
                // Clamping keeps the view's size by recomputing the opposite edge from getWidth or
                // getHeight. With containerLeft 0, width 600 and a 100 px view, tempLeft 560 gives
                // tempRight 660, which is reset to 600 with tempLeft 500.
                if (this.tempLeft < this.containerLeft) {
                    this.tempLeft = this.containerLeft;
                    this.tempRight = (this.tempLeft + paramView.getWidth());
                }
                if (this.tempRight > this.containerLeft + this.containerWidth) {
                    this.tempRight = (this.containerLeft + this.containerWidth);
                    this.tempLeft = (this.tempRight - paramView.getWidth());
                }
                if (this.tempTop < this.containerTop) {
                    this.tempTop = this.containerTop;
                    this.tempBottom = (this.tempTop + paramView.getHeight());
                }
                if (this.tempBottom > this.containerTop + this.containerHeight) {
                    this.tempBottom = (this.containerTop + this.containerHeight);
                    this.tempTop = (this.tempBottom - paramView.getHeight());
                }
                RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)paramView.getLayoutParams();
                localLayoutParams.leftMargin = (this.tempLeft - this.containerLeft);
                localLayoutParams.topMargin = (this.tempTop - this.containerTop);
                paramView.setLayoutParams(localLayoutParams);
                // The last position is updated after the move, so the next MOVE applies only its
                // own delta.
                this.lastRawX = ((int)paramMotionEvent.getRawX());
                this.lastRawY = ((int)paramMotionEvent.getRawY());
                break;
            }
            default:
                break;
            }
            handled = false;
        }
        return handled;
    }

    /**
     * A factor of zero or below is skipped. Each call multiplies the current sizes, so scaling
     * builds on earlier calls: two calls at 1.2 leave text at 1.44 times its first size.
     */
    private void applyZoom() {
        if ((this.zoom > 0.0F) && (this.rootView != null))
            applyZoomToView(this.rootView, this.zoom);
    }

    /**
     * Walks the tree depth first and scales the text size, positive widths and heights, margins
     * and padding of each view with roundToInt. Sizes of zero or below, such as MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2), stay as they are.
     */
    private void applyZoomToView(View paramView, float paramFloat) {
        if ((paramView instanceof TextView)) {
            TextView localTextView = (TextView)paramView;
            int m = (int)localTextView.getTextSize();
            // A 24 px text at factor 1.25 becomes 30 px. COMPLEX_UNIT_PX keeps the new value from
            // being scaled again by display density.
            localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, roundToInt(m * paramFloat));
        }
        ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
        if (localLayoutParams.width > 0)
            localLayoutParams.width = roundToInt(paramFloat * localLayoutParams.width);
        if (localLayoutParams.height > 0)
            localLayoutParams.height = roundToInt(paramFloat * localLayoutParams.height);
        if ((localLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)localLayoutParams;
            localMarginLayoutParams.leftMargin = roundToInt(paramFloat * localMarginLayoutParams.leftMargin);
            localMarginLayoutParams.rightMargin = roundToInt(paramFloat * localMarginLayoutParams.rightMargin);
            localMarginLayoutParams.topMargin = roundToInt(paramFloat * localMarginLayoutParams.topMargin);
            localMarginLayoutParams.bottomMargin = roundToInt(paramFloat * localMarginLayoutParams.bottomMargin);
        }
        paramView.setLayoutParams(localLayoutParams);
        paramView.setPadding(roundToInt(paramFloat * paramView.getPaddingLeft()), roundToInt(paramFloat * paramView.getPaddingTop()), roundToInt(paramFloat * paramView.getPaddingRight()), roundToInt(paramFloat * paramView.getPaddingBottom()));
        if ((paramView instanceof ViewGroup)) {
            ViewGroup localViewGroup = (ViewGroup)paramView;
            for (int i = 0; i < localViewGroup.getChildCount(); i++)
                applyZoomToView(localViewGroup.getChildAt(i), paramFloat);
        }
    }

    // keeps the margins inside the container bounds
    private RelativeLayout.LayoutParams clampToContainer(RelativeLayout paramRelativeLayout, RelativeLayout.LayoutParams paramLayoutParams) {
        // Negative margins become 0 first. A margin whose far edge passes the container is then
        // moved back by the overflow, or set to 0 if the view is larger than that margin. Example:
        // leftMargin 550, width 100 and containerWidth 600 give an overflow of 50 and a margin of
        // 500. Vertical correction happens only when the view fits the container height. The same
        // params object is changed and returned.
        if ((paramRelativeLayout != null) && (paramLayoutParams != null)) {
            if (paramLayoutParams.leftMargin < 0)
                paramLayoutParams.leftMargin = 0;
            if (paramLayoutParams.topMargin < 0)
                paramLayoutParams.topMargin = 0;
            if ((paramLayoutParams.leftMargin > 0) && (paramLayoutParams.leftMargin + paramRelativeLayout.getWidth() > this.containerWidth)) {
                int i = paramLayoutParams.leftMargin + paramRelativeLayout.getWidth() - this.containerWidth;
                if (paramLayoutParams.leftMargin >= i)
                    paramLayoutParams.leftMargin -= i;
                else
                    paramLayoutParams.leftMargin = 0;
            }
            if ((paramLayoutParams.topMargin > 0) && (paramLayoutParams.topMargin + paramRelativeLayout.getHeight() > this.containerHeight) && (paramRelativeLayout.getHeight() <= this.containerHeight)) {
                int j = paramLayoutParams.topMargin + paramRelativeLayout.getHeight() - this.containerHeight;
                if (paramLayoutParams.topMargin >= j)
                    paramLayoutParams.topMargin -= j;
                else
                    paramLayoutParams.topMargin = 0;
            }
        }
        return paramLayoutParams;
    }

    /**
     * Rounds half up for values of zero and above, so 29.5 becomes 30 and 29.4 becomes 29. For
     * negatives the cast truncates toward zero, so -0.7 becomes 0.
     */
    private int roundToInt(float paramFloat) {
        return (int)(paramFloat + 0.5F);
    }

    /**
     * True for digits, for letters that Character reports as lower or upper case, for space and
     * for the listed punctuation. Ideographs have no case, so they are not counted when
     * setTagContainerWidthAvaliable adds one more dropped character for each such character in the
     * cut part.
     */
    private boolean isAllowedTextChar(char paramChar) {
        return (Character.isDigit(paramChar)) || (Character.isLowerCase(paramChar)) || (Character.isUpperCase(paramChar)) || (paramChar == ' ') || (paramChar == '.') || (paramChar == ',') || (paramChar == ':') || (paramChar == ';') || (paramChar == '(') || (paramChar == ')') || (paramChar == '~') || (paramChar == '!');
    }
}
