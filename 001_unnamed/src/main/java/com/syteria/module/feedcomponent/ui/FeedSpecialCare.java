/*
 * Shows a special-care card for one feed user: avatar, nickname, a rank line and a toggle button
 * made of an icon and a description. The constructor inflates the layout once and wires two
 * listener objects, which reach back through the static accessors for the feed data and for the
 * toggle and report actions. Callers hand in data with setCellSpecialCareData, then onActivate
 * binds it to the views, or hides the whole view when the cell, its user info or either icon URL
 * is missing. The toggle flips the cell's isSpecialCare flag in place, so the model and the button
 * stay in step.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.view.AvatarImageView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellSpecialCare;

import mqq.app.MobileQQ;

import unnamed.SpecialCareAvatarClickListener;
import unnamed.SpecialCareClickListener;

public class FeedSpecialCare extends BaseFeedView {
    private View containerView;
    private AvatarImageView avatarView;
    private TextView nickNameView;
    private TextView rankView;
    private LinearLayout careButtonLayout;
    private ImageView careIcon;
    private TextView descriptionView;
    private BusinessFeedData feedData;
    /**
     * Taken from feedData by setCellSpecialCareData; null after reset, and while null onActivate
     * hides the view and toggleSpecialCare only logs a warning.
     */
    private CellSpecialCare specialCareCell;
    private final String tag = FeedSpecialCare.class.getSimpleName();

    private int trans = 255;//背景色透明度
    private View backgroundView;

    private boolean needFillBlackArea;//为true时setTrans才修改背景透明度

    // accessors used by the click listeners
    public static BusinessFeedData getFeedData(FeedSpecialCare care) {
        // The listeners read data through these accessors, so they get null after reset until
        // setCellSpecialCareData runs again.
        return care.feedData;
    }

    public static CellSpecialCare getSpecialCareCell(FeedSpecialCare care) {
        return care.specialCareCell;
    }

    public static void reportFollowOf(FeedSpecialCare care) {
        care.reportFollow();
    }

    public static void toggleSpecialCareOf(FeedSpecialCare care) {
        care.toggleSpecialCare();
    }

    public static void reportUnfollowOf(FeedSpecialCare care) {
        care.reportUnfollow();
    }

    public FeedSpecialCare(Context context, AttributeSet attrs) {
        super(context, attrs);
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        feedContext = context;
        // initViews runs inside the constructor, so every view field and both listeners exist
        // before any data can be bound.
        initViews(feedContext);
    }

    private View.OnClickListener clickListener, iconClickListener;

    /**
     * The value is always stored, but it reaches the background only when needFillBlackArea is
     * already true and the background view has a drawable; setNeedFillBlackArea does not apply a
     * value stored earlier. Drawable.setAlpha takes 0 to 255.
     */
    public void setTrans(int trans) {
        this.trans = trans;
        if (needFillBlackArea && backgroundView != null && backgroundView.getBackground() != null) {
            backgroundView.getBackground().setAlpha(this.trans);
        }
    }

    public void setNeedFillBlackArea(boolean b) {
        this.needFillBlackArea = b;
    }

    @Override
    protected boolean isVisible() {
        return specialCareCell == null;
    }

    @Override
    protected void onActivate() {
        // Any one of these four missing hides the view and returns early, leaving the texts from
        // the previous bind in the views.
        if (specialCareCell == null || specialCareCell.userInfo == null || specialCareCell.iconUrlBeforeClick == null || specialCareCell.iconUrlAfterClick == null) {
            setVisibility(View.GONE);
            return;
        }

        avatarView.setAvatarUin(specialCareCell.userInfo.uin);
        nickNameView.setText(specialCareCell.userInfo.nickName);
        // The rank line is a resource prefix, the percentage and a resource suffix; for example
        // rankpercent 85 gives prefix + "85" + suffix.
        rankView.setText(FeedResources.getStringValue(1098) + Integer.toString(specialCareCell.rankpercent) + FeedResources.getStringValue(1099));

        // Icon and text follow the flag stored in the cell, so a rebind after a toggle shows the
        // toggled state.
        updateSpecialCareState(specialCareCell.isSpecialCare);
        if (containerView != null) {
            Drawable drawable = containerView.getBackground();
            // mutate() is called before recolouring so that the change does not reach other views
            // sharing the same drawable state.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setColor(FeedResources.getColor(20));
            }
        }
        if (careButtonLayout != null) {
            // The same mutate step applies to the button's 1-pixel stroke colour.
            Drawable drawable = careButtonLayout.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setStroke(1, FeedResources.getColor(8));
            }
        }

    }

    /**
     * Only the bind path uses this; toggleSpecialCare makes the same icon and text choice for the
     * opposite state and also writes the flag.
     */
    private void updateSpecialCareState(boolean isSpecialCare) {
        if (isSpecialCare) {
            careIcon.setImageResource(FeedResources.getDrawableId(645));
            descriptionView.setText(specialCareCell.descriptionAfterClick);
        } else {
            careIcon.setImageResource(FeedResources.getDrawableId(644));
            descriptionView.setText(specialCareCell.descriptionBeforeClick);
        }
    }

    /**
     * Drawable 644 goes with descriptionBeforeClick and 645 with descriptionAfterClick; the new
     * flag is written into the cell so the next onActivate shows the same state.
     */
    private void toggleSpecialCare() {
        if (specialCareCell != null) {
            if (specialCareCell.isSpecialCare) {
                careIcon.setImageResource(FeedResources.getDrawableId(644));
                descriptionView.setText(specialCareCell.descriptionBeforeClick);
                specialCareCell.isSpecialCare = false;
            } else {
                careIcon.setImageResource(FeedResources.getDrawableId(645));
                descriptionView.setText(specialCareCell.descriptionAfterClick);
                specialCareCell.isSpecialCare = true;
            }
        } else {
            FLog.warn(tag, "changeSpecialCareState data null");
        }
    }

    @Override
    public void reset() {
        // Only the data references are cleared; the views keep their last contents until the next
        // bind.
        feedData = null;
        specialCareCell = null;
    }

    public void releaseAvatar() {
        if (avatarView != null) {
            avatarView.setAsyncImage(null);
        }
    }

    public void setCellSpecialCareData(BusinessFeedData data) {
        // data must not be null; nothing is redrawn here, and the views change only on the next
        // onActivate.
        specialCareCell = data.getCellSpecialCare();
        feedData = data;
    }

    private void initViews(Context context) {
        // Removing the children first keeps a single copy of the layout, so child 0 is the
        // inflated root whose background onActivate tints.
        this.removeAllViews();
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1661), this);
        containerView = this.getChildAt(0);

        backgroundView = findViewById(FeedResources.getViewId(2325));

        avatarView = (AvatarImageView) findViewById(FeedResources.getViewId(2314));
        nickNameView = (TextView) findViewById(FeedResources.getViewId(2315));

        // One listener serves both the avatar and the nickname, so a tap on either acts the same.
        clickListener = new SpecialCareAvatarClickListener(this);
        avatarView.setOnClickListener(clickListener);
        avatarView.setForeground(null);

        nickNameView.setOnClickListener(clickListener);

        rankView = (TextView) findViewById(FeedResources.getViewId(2316));

        careButtonLayout = (LinearLayout) findViewById(FeedResources.getViewId(2327));
        careIcon = (ImageView) findViewById(FeedResources.getViewId(2317));
        descriptionView = (TextView) findViewById(FeedResources.getViewId(2318));

        iconClickListener = new SpecialCareClickListener(this);
        //此处点击小图标和文字都触发点击动作
        careButtonLayout.setOnClickListener(iconClickListener);
        careIcon.setOnClickListener(iconClickListener);
        descriptionView.setOnClickListener(iconClickListener);
    }

    /**
     * Follow and unfollow reports share every code except the second argument, "3" here and "4"
     * below.
     */
    private void reportFollow() {
        FeedEnv.reportClick("568", "3", "2", "结合版");
    }

    private void reportUnfollow() {
        FeedEnv.reportClick("568", "4", "2", "结合版");
    }
}
