/*
 * Shows a horizontal card for one recommended friend: avatar, nickname, description and an action
 * button whose text, color and background follow isFriend. setCellRecommItemData stores the feed
 * data and its CellRecommItem, and onActivate fills the views, hiding the card when the item, its
 * user or either icon URL is missing. Views are inflated and click listeners bound once in
 * initView; each listener is given this card, and the static getters expose its stored feed data,
 * item, parent position and ad container. setTrans and setNeedFillBlackArea control the background
 * alpha, and reset drops the data before rebinding.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.view.AvatarImageView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRecommItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

import unnamed.RecommCardAddFriendListener;
import unnamed.RecommCardAvatarListener;
import unnamed.RecommCardCloseListener;
import unnamed.RecommCardIntimacyListener;
import unnamed.RecommCardNicknameListener;

public class FeedRecommendFriendsHorizontalCardView extends BaseFeedView
{

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private View contentView;
    private View backgroundView;
    private View.OnClickListener iconClickListener;
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener nameClickListener;
    private View.OnClickListener closeClickListener;
    private View.OnClickListener actionClickListener;
    private ImageView arrowIcon;
    private AvatarImageView avatarView;
    private TextView nickNameView;
    private TextView descView;
    private LinearLayout actionButton;
    private TextView actionText;
    private CellRecommItem recommItem;
    private BusinessFeedData feedData;
    private FeedAdvContainer advContainer;

    private final String simpleName = FeedRecommendFriendsHorizontalCardView.class.getSimpleName();
    private boolean needFillBlackArea;
    /**
     * Background alpha in the 0 to 255 range used by Drawable.setAlpha; the default 255 is fully
     * opaque.
     */
    private int alpha = 255;
    /**
     * Position of the parent feed; it stays -1 until setParentFeedDataPos is called.
     */
    private int parentPos = -1;
    /**
     * Static getters read private state from a given card; a null card throws
     * NullPointerException.
     */
    public static int getParentPos(FeedRecommendFriendsHorizontalCardView view) {
    	return view.parentPos;
    }
    
    public static FeedAdvContainer getAdContainer(FeedRecommendFriendsHorizontalCardView view){
    	return view.advContainer;
    }
    
    public static BusinessFeedData getFeedData(FeedRecommendFriendsHorizontalCardView view){
    	return view.feedData;
    }
    public static CellRecommItem getRecommItem(FeedRecommendFriendsHorizontalCardView view){
    	return view.recommItem;
    }   

	public FeedRecommendFriendsHorizontalCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Stores the context in the inherited feedContext field before initView inflates the
        // layout with it.
        feedContext = context;
        initView(feedContext);
    }

    /**
     * The alpha is always stored, but it is applied only when fill is on and the background view
     * has a drawable. A later setNeedFillBlackArea(true) does not apply the stored alpha by
     * itself, so set the fill flag first.
     */
    public void setTrans(int alpha) {
    	this.alpha = alpha;
    	if (needFillBlackArea && backgroundView != null &&
    			backgroundView.getBackground() != null) {
			backgroundView.getBackground().setAlpha(this.alpha);
    	}
    }

    public void setNeedFillBlackArea(boolean value) {
    	this.needFillBlackArea = value;	
    }

    @Override
    protected boolean isVisible() {
        return recommItem == null;
    }

    @Override
    protected void onActivate() {
        // These checks guard the calls below; userInfo in particular is dereferenced for the uin
        // and nickname.
        if (recommItem == null ||
            recommItem.userInfo == null ||
            recommItem.iconUrlBeforeClick == null ||
            recommItem.iconUrlAfterClick == null) {
            setVisibility(View.GONE);
            return;
        }

        avatarView.setAvatarUin(recommItem.userInfo.uin);
        nickNameView.setText(recommItem.userInfo.nickName);
        descView.setText(recommItem.content);
        updateActionState(recommItem.isFriend);
        
        if (this.contentView != null){
        	// mutate gives this view its own drawable state, so recoloring does not change other
        	// views that share the same background resource.
        	Drawable drawable = this.contentView.getBackground();
            if (drawable instanceof GradientDrawable) {
                // 画图填充表示色
            	GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            	
                gradientDrawable.setColor(FeedResources.getColor(20));
            }
            
        }
        /* redraw boundary */
        
        if (this.actionButton != null){
        	Drawable drawable = this.actionButton.getBackground();
        	if (drawable instanceof GradientDrawable) {
                // 画框
        		GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();

        		// A 1-pixel stroke is drawn on each activation. updateActionState has just
        		// replaced the button background, so the stroke lands on the new drawable when it
        		// is a GradientDrawable.
        		gradientDrawable.setStroke(1, FeedResources.getColor(8));
         }
        }
        
    }
    
    public void setFeedAdvContainer(FeedAdvContainer advContainer){
    	this.advContainer = advContainer;    	
    }

    /**
     * recommItem must be set. Both branches set the text color, the text from the item and a
     * background drawable, then reapply 15dp of horizontal padding converted to pixels, since
     * setting a background drawable can replace the padding. Vertical padding is taken from this
     * card's own padding.
     */
    private void updateActionState(boolean isFriend) {
        if (isFriend) {
            actionText.setTextColor(FeedResources.getColor(9));
            actionText.setText(recommItem.descriptionAfterClick);
            actionButton.setBackgroundDrawable(FeedResources.getDrawable(707));
            actionButton.setPadding(FeedUIHelper.dpToPx(15.0F), getPaddingTop(), FeedUIHelper.dpToPx(15.0F), getPaddingBottom());
        } else {
            actionText.setTextColor(FeedResources.getColor(21));
            actionText.setText(recommItem.descriptionBeforeClick);
            actionButton.setBackgroundDrawable(FeedResources.getDrawable(706));
            actionButton.setPadding(FeedUIHelper.dpToPx(15.0F), getPaddingTop(), FeedUIHelper.dpToPx(15.0F), getPaddingBottom());
        }
    }

    @Override
    public void reset() {
        // Clears only the data. Views keep their last contents until the next onActivate, and
        // parentPos and advContainer are left as they were.
        feedData = null;
        recommItem = null;
    }

    public void releaseAvatar() {
        if (avatarView != null)
            avatarView.setAsyncImage(null);
    }

    public void setCellRecommItemData(BusinessFeedData data) {
        // data must not be null; its item may be null, in which case onActivate hides the card.
        recommItem = data.cellRecommItem;
        feedData = data;
    }

    public void setParentFeedDataPos(int position) {
    	parentPos = position;
    }
    private void initView(Context context)
    {
        // Children are removed before inflating so only this layout's views remain; contentView is
        // then the inflated layout's child at index 0.
        removeAllViews();
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1673), this);
        contentView = getChildAt(0);
        backgroundView = findViewById(FeedResources.getViewId(2325));
        arrowIcon = (ImageView)findViewById(FeedResources.getViewId(2406));
        avatarView = (AvatarImageView)findViewById(FeedResources.getViewId(2314));
        nickNameView = (TextView)findViewById(FeedResources.getViewId(2315));

        // The avatar is configured once at creation; onActivate only changes its uin.
        avatarView.setOval();
        avatarView.setAvatarMask(0);

        iconClickListener = new RecommCardCloseListener(this);
        avatarClickListener = new RecommCardAvatarListener(this);
        nameClickListener = new RecommCardNicknameListener(this);

        arrowIcon.setOnClickListener(iconClickListener);
        avatarView.setOnClickListener(avatarClickListener);
        nickNameView.setOnClickListener(nameClickListener);

        closeClickListener = new RecommCardIntimacyListener(this);
        descView = (TextView)findViewById(FeedResources.getViewId(2316));
        actionButton = (LinearLayout)findViewById(FeedResources.getViewId(2327));
        actionText = (TextView)findViewById(FeedResources.getViewId(2318));

        // The same listener serves the button and its text, so a tap on either one performs the
        // same action.
        actionClickListener = new RecommCardAddFriendListener(this);

        actionButton.setOnClickListener(actionClickListener);
        actionText.setOnClickListener(actionClickListener);
    }
    
    /**
     * 返回卡片对应用户的uin，没有时返回-1
     */
    public long getUserUin(){
    	
    	if (recommItem != null){
    		User user = recommItem.userInfo;
    		if (user != null){
    			return user.uin;
    		}
    	}
    	
    	return -1;
    }
    
    
}
