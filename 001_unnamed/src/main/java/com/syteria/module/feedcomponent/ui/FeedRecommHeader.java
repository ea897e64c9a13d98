/*
 * Renders the header strip above a recommended feed item. Views are inflated and listeners
 * attached once in the constructor, while the setters only store state; refreshHeader then runs
 * onActivate to turn that state into visibility and text. onActivate weighs its inputs in order:
 * the flag derived from the feed attributes (unless the feed is plain), whether header data is
 * present, the button type in the header data, and finally the container mode (special care,
 * friend recommendation or neither), which decides the icon and description. reset clears the data
 * and flags so the view can be bound again.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellRecommHeader;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

import unnamed.RecommHeaderDropdownListener;
import unnamed.RecommHeaderFeedbackBarListener;
import unnamed.RecommHeaderShieldListener;

public class FeedRecommHeader extends BaseFeedView
{
	/**
	 * Values of CellRecommHeader.btnType. With no header data and no feed flag, ONE shows only the
	 * right button, TWO shows the left button plus an optional right text, and any other value
	 * hides all three.
	 */
	private static final int BTN_TYPE_NONE = 0;
	private static final int BTN_TYPE_ONE = 1;
	private static final int BTN_TYPE_TWO = 2;
	private CellRecommHeader headerData;
	private TextView titleView;
	private TextView rightTextView;
	private View moreView;
	private View leftButton;
	private View rightButton;
	private TextView descView;
	private View rightIcon;
	private AsyncImageView iconImage;
	View.OnClickListener clickListener;
	/**
	 * Kept apart from headerData being non-null. When true, the more view is shown and the btnType
	 * layout is skipped, yet a null headerData still hides the whole header.
	 */
	private boolean hasHeaderData;
	private boolean isFeedFlag;
	private boolean isPlainFeed;
	private boolean hotRecommFeed;
	private ViewGroup container;
	private boolean specialCareInContainer;
	private boolean friendRecommInContainer;
	private View boarderLine;
	private ImageView closeIcon;

	public FeedRecommHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Must run before initView, which attaches this listener to the container; swapping the
		// two calls would attach null.
		this.clickListener = new RecommHeaderFeedbackBarListener(this);
		initView(context);
	}

	private void initView(Context context)
	{
		// Inflates into this view itself, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1642), this);
		this.container = ((ViewGroup)findViewById(FeedResources.getViewId(2222)));
		this.titleView = ((TextView)findViewById(FeedResources.getViewId(2223)));
		this.descView = ((TextView)findViewById(FeedResources.getViewId(2326)));
		this.rightTextView = ((TextView)findViewById(FeedResources.getViewId(2224)));
		this.leftButton = findViewById(FeedResources.getViewId(2225));
		this.rightButton = findViewById(FeedResources.getViewId(2226));
		this.iconImage = ((AsyncImageView)findViewById(FeedResources.getViewId(2227)));

		this.rightButton.setOnClickListener(new RecommHeaderShieldListener(this));

		this.container.setOnClickListener(this.clickListener);
		this.moreView = findViewById(FeedResources.getViewId(2228));
		this.moreView.setOnClickListener(new RecommHeaderDropdownListener(this));
		this.boarderLine = findViewById(FeedResources.getViewId(2322));
		this.closeIcon = ((ImageView)findViewById(FeedResources.getViewId(2323)));
	}

	/**
	 * Only type TWO is forwarded, as a MORE_RECOMM click that carries the feed position both as
	 * the position and as a boxed payload. Any other type, or a missing elementClickListener, does
	 * nothing.
	 */
	private void handleClick(View view, int type)
	{
		if (this.elementClickListener == null) {
			return;
		}

		switch (type)
		{
		case BTN_TYPE_TWO:
			this.elementClickListener.onClick(view, FeedElement.MORE_RECOMM, this.feedPosition, Integer.valueOf(this.feedPosition));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivate()
	{
		boolean isFlag = false;
		// Applies only to non-plain feeds. It forces the header visible, hides the right text and
		// left button, shows the icon and sets a fixed label. An empty leftTitle is filled with
		// that label so the later setText from leftTitle keeps it.
		if ((this.isFeedFlag) && (!this.isPlainFeed))
		{
			setVisibility(View.VISIBLE);
			hide(this.rightTextView);
			hide(this.leftButton);

			show(this.iconImage);

			this.titleView.setText("\u63A8\u5E7F");
			if ((this.headerData != null) && (this.headerData.leftTitle == null)) {
				this.headerData.leftTitle = "\u63A8\u5E7F";
			}
		}
		if (this.hasHeaderData)
		{
			this.moreView.setVisibility(View.VISIBLE);
			hide(this.rightTextView);
			hide(this.leftButton);
		}
		else {
			this.moreView.setVisibility(View.GONE);
		}

		// Without header data the view is hidden, even if the flag branch above just made it
		// visible.
		if (this.headerData == null) {
			setVisibility(View.GONE);
			return;
		}

		// Null titles become empty strings so setText and the isEmpty checks below never see null;
		// this changes the CellRecommHeader passed to setHeaderData.
		if (this.headerData.rightTitle == null) {
			this.headerData.rightTitle = "";
		}
		if (this.headerData.leftTitle == null) {
			this.headerData.leftTitle = "";
		}
		this.titleView.setText(this.headerData.leftTitle);

		// The btnType layout applies only when neither hasHeaderData nor the feed flag has already
		// set the controls.
		if ((!this.hasHeaderData) && (!this.isFeedFlag)) {
			switch (this.headerData.btnType)
			{
			case BTN_TYPE_ONE:
				show(this.rightButton);
				hide(this.rightTextView);
				hide(this.leftButton);
				break;
			case BTN_TYPE_TWO:
				show(this.leftButton);
				hide(this.rightButton);
				if (TextUtils.isEmpty(this.headerData.rightTitle)) {
					hide(this.rightTextView);
				} else {
					this.rightTextView.setText(this.headerData.rightTitle);
					show(this.rightTextView);
				}
				break;
			default:
				hide(this.leftButton);
				hide(this.rightButton);
				hide(this.rightTextView);
			}
		}

		// A non-empty customIcon starts an async load and marks the icon as wanted, but the
		// container modes below can still hide it.
		String customIconUrl = this.headerData.customIcon;
		if (!TextUtils.isEmpty(customIconUrl))
		{
			isFlag = true;
			this.iconImage.setAsyncImage(customIconUrl);
		}

		// Special care mode hides the icon and shows rightTitle in the description view instead.
		// For example, an empty rightTitle clears and hides descView, while a rightTitle of "x"
		// shows "x".
		if (this.specialCareInContainer)
		{
			hide(this.iconImage);
			if (this.headerData != null) {
				if (TextUtils.isEmpty(this.headerData.rightTitle)) {
					this.descView.setText("");
					hide(this.descView);
				} else {
					this.descView.setText(this.headerData.rightTitle);
					show(this.descView);
				}
			}
		}
		else if (this.friendRecommInContainer)
		{
			hide(this.iconImage);
			hide(this.descView);
		}
		else if (isFlag) {
			show(this.iconImage);
			hide(this.descView);
		} else {
			hide(this.iconImage);
			hide(this.descView);
		}
	}

	@Override
	public boolean isVisible()
	{
		return (this.headerData == null) && (!this.isFeedFlag);
	}

	@Override
	public void reset()
	{
		this.headerData = null;
		this.hasHeaderData = false;
		this.isFeedFlag = false;
	}

	/** Lays the header out again for the data set last (setHeaderData, setFeedAttr). */
	public void refreshHeader()
	{
		onActivate();
	}

	public void setHeaderData(CellRecommHeader headerData, boolean hasHeaderData)
	{
		this.headerData = headerData;
		this.hasHeaderData = hasHeaderData;
	}

	public void setFeedAttr(int feedAttr, boolean isPlainFeed)
	{
		// The flag comes from FeedUtil.matchesFlags on the attribute bits; isPlainFeed can still
		// veto the flag branch in onActivate.
		this.isFeedFlag = FeedUtil.matchesFlags(feedAttr);
		this.isPlainFeed = isPlainFeed;
	}

	public void setIsHotRecommFeed(boolean value)
	{
		this.hotRecommFeed = value;
	}

	/**
	 * Static accessors read private state from a given header; a null header throws
	 * NullPointerException.
	 */
	public static View getMoreView(FeedRecommHeader header)
	{
		return header.moreView;
	}

	public static CellRecommHeader getHeaderData(FeedRecommHeader header)
	{
		return header.headerData;
	}

	public static void handleClickStatic(FeedRecommHeader header, View view, int type)
	{
		header.handleClick(view, type);
	}

	public void setSpecialCareInContainer(boolean isInSpecialCare)
	{
		this.specialCareInContainer = isInSpecialCare;
	}

	public static boolean isFriendRecommInContainer(FeedRecommHeader header)
	{
		return header.friendRecommInContainer;
	}

	public static boolean isFeedFlag(FeedRecommHeader header)
	{
		return header.isFeedFlag;
	}

	public void setFriendRecommendInContainer(boolean isFriendRecommInContainer)
	{
		this.friendRecommInContainer = isFriendRecommInContainer;
	}

	/**
	 * Both setters tolerate layouts that lack these views, since findViewById then returns null.
	 */
	public void setBoarderLineVisibility(int visibility)
	{
		if (this.boarderLine != null)
			this.boarderLine.setVisibility(visibility);
	}

	public void setCloseIconBackground(int resId)
	{
		if (this.closeIcon != null)
			this.closeIcon.setBackgroundResource(resId);
	}
}
