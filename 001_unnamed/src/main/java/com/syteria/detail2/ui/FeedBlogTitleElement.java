/*
 * Builds a blog-style header for a feed: a vertical layout holding a rich-text title and, under
 * it, a horizontal row with the author's name, the formatted post time and a permission icon.
 * Views are created lazily on the first getView and reused afterwards. Each later call only
 * rebinds text, drawables and visibility from the current feedData. hasContent decides whether
 * anything is built at all. Clicks on name cells, name side drawables and the permission icon go
 * to listener objects that each receive this element.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.ViewUtils;
import com.syteria.vip.QzoneHuangzuanVipIconShow;
import com.syteria.widget.util.DateUtil;

import mqq.app.MobileQQ;

import unnamed.FeedBlogTitleActionClickListener;
import unnamed.FeedBlogTitleCellClickListener;
import unnamed.FeedBlogTitleClickListener;
import unnamed.FeedBlogTitleSideDrawableListener;
import android.view.Gravity;
import android.util.TypedValue;

public class FeedBlogTitleElement extends AbstractFeedElement
{
	/**
	 * Keys that tag side drawables on the name view; the literals 100 and 111 passed to
	 * addSideDrawable below have the VIP and badge key values.
	 */
	private static final int VIP_ICON_KEY = 100;
	private static final int AUX_ICON_KEY = 101;
	private static final int RESERVED_ICON_KEY = 110;
	private static final int BADGE_ICON_KEY = 111;
	private LinearLayout infoLayout;
	private ImageView permissionIcon;
	private LinearLayout titleLayout;
	private TextView timeView;
	private CellTextView titleView;
	private CellTextView nameView;
	/**
	 * Created once per element and reused on every rebind of the name view.
	 */
	private TextCellLayout.OnCellClickListener cellClickListener = new FeedBlogTitleCellClickListener(this);

	TextCellLayout.OnSideDrawableClickListener sideDrawableClickListener = new FeedBlogTitleSideDrawableListener(this);
	View.OnClickListener headerClickListener = new FeedBlogTitleActionClickListener(this);

	public FeedBlogTitleElement(Context paramContext)
	{
		this(paramContext, -1);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			System.out.print(MobileQQ.class);
	}

	public FeedBlogTitleElement(Context context, int sortOrder)
	{
		super(context, sortOrder);
	}

	/**
	 * Order matters: buildTitle adds the title view to the empty layout first, and buildInfoRow
	 * then appends the row, so the title sits above the name row.
	 */
	private void buildHeader()
	{
		if (this.titleLayout == null)
		{
			this.titleLayout = new LinearLayout(this.context);
			this.titleLayout.setOrientation(1);
			this.titleLayout.setPadding(0, ViewUtils.dpToPx(8.0F), 0, ViewUtils.dpToPx(4.0F));
		}
		buildTitle(this.titleLayout);
		buildInfoRow(this.titleLayout);
	}

	private void buildInfoRow(LinearLayout paramLinearLayout)
	{
		// The row is attached to the given parent only when first created; later calls reuse it in
		// whatever parent it was first added to.
		if (this.infoLayout == null)
		{
			this.infoLayout = new LinearLayout(this.context);
			this.infoLayout.setOrientation(0);
			this.infoLayout.setPadding(0, ViewUtils.dpToPx(8.0F), 0, ViewUtils.dpToPx(4.0F));
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramLinearLayout.addView(this.infoLayout, localLayoutParams);
		}
		// These calls add their views on first build in this order, so name, time and icon run
		// left to right. The time view's weight of 1 pushes the icon to the right end.
		buildNameView(this.infoLayout);
		buildTimeView(this.infoLayout);
		buildPermissionIcon(this.infoLayout);
	}

	private void applyBadgeDrawable()
	{
		User localUser = this.feedData.getUser();
		if (localUser == null)
			return;
		Drawable localDrawable = FeedEnv.getBadgeDrawable(localUser);
		if (localDrawable == null)
			return;
		// Top -4 and bottom height-4 keep the icon's size but raise it 4 px. Example: a 20 px tall
		// badge gets vertical bounds -4 to 16.
		localDrawable.setBounds(0, -4, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight() - 4);
		this.nameView.addSideDrawable(localDrawable, 111);
		FeedEnv.onUserBadgeShown();
	}

	private void applyVipDrawable()
	{
		User localUser = this.feedData.getUser();
		// The VIP icon is added only for users with vipLevel above 0 and vip equal to 1 or 2.
		// Every other vip value, including 0, returns early.
		if ((localUser == null) || (localUser.vipLevel <= 0) || (localUser.vip == 0) || ((localUser.vip != 1) && (localUser.vip != 2)))
			return;
		boolean isAnnualVip = localUser.isAnnualVip == 1;
		Drawable localDrawable1 = QzoneHuangzuanVipIconShow.getInstance().getDrawable(localUser.vipLevel, localUser.vip, isAnnualVip, 5);
		// At level 8 the icon is wrapped in an InsetDrawable that adds 4 px below it, with bounds
		// left at the origin. Other levels instead shift their bounds up 4 px.
		if (localUser.vipLevel == 8)
		{
			InsetDrawable localDrawable2 = new InsetDrawable(localDrawable1, 0, 0, 0, 4);
			localDrawable2.setBounds(0, 0, localDrawable2.getIntrinsicWidth(), localDrawable2.getIntrinsicHeight());
			this.nameView.addSideDrawable(localDrawable2, 100);
		}
		else
		{
			localDrawable1.setBounds(0, -4, localDrawable1.getIntrinsicWidth(), localDrawable1.getIntrinsicHeight() - 4);
			this.nameView.addSideDrawable(localDrawable1, 100);
		}
	}

	private void bindUserName(CellTextView paramCellTextView, User paramUser)
	{
		if (paramUser == null)
			return;
		// An empty nickname hides the view, but the cell, colours and listener are still bound
		// below.
		paramCellTextView.setVisibility(TextUtils.isEmpty(paramUser.nickName) ? View.GONE : View.VISIBLE);
		paramCellTextView.setCellClickable(true);
		UserNameCell localUserNameCell = new UserNameCell(3);
		localUserNameCell.text = paramUser.nickName;
		// The name cell's colour depends on VIP status, while the view's own text colour below is
		// always the non-VIP resource.
		if ((paramUser != null) && (paramUser.vipLevel > 0) && (paramUser.vip != 0))
			localUserNameCell.setTextColor(this.context.getResources().getColor(2131427373));
		else
			localUserNameCell.setTextColor(this.context.getResources().getColor(2131427874));
		paramCellTextView.setText(localUserNameCell);
		paramCellTextView.setTextColor(this.context.getResources().getColor(2131427874));
		paramCellTextView.setOnCellClickListener(this.cellClickListener);
	}

	private void buildNameView(LinearLayout paramLinearLayout)
	{
		if (this.nameView == null)
		{
			this.nameView = new CellTextView(this.context);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramLinearLayout.addView(this.nameView, localLayoutParams);
		}
		// Styling is reapplied on every rebind; the text size and maximum width are given in
		// pixels converted from dp.
		this.nameView.setMaxLine(1);
		this.nameView.setTextGravity(80);
		this.nameView.setTextSize(ViewUtils.dpToPx(16.0F));
		this.nameView.setMaxWidth(ViewUtils.dpToPx(120.0F));
		bindUserName(this.nameView, this.feedData.getUser());
		// Clearing before the badge and VIP icons are added means a rebind to another feed does
		// not keep the previous user's icons. The badge is added before the VIP icon.
		this.nameView.clearSideDrawables();
		this.nameView.setOnSideDrawableClickListener(this.sideDrawableClickListener);
		this.nameView.setDrawablePadding(ViewUtils.dpToPx(8.0F));
		applyBadgeDrawable();
		applyVipDrawable();
	}

	private void buildPermissionIcon(LinearLayout paramLinearLayout)
	{
		// Only shown on the current user's own feed
		if (((this.feedData.getPermissionInfo().permission_mask & 0x1) == 0) || (this.feedData.getUser().uin != LoginData.getInstance().getUin()) || (this.feedData.getFeedCommInfo().appId == 7035))
		{
			if (this.permissionIcon != null)
				this.permissionIcon.setVisibility(View.GONE);
			return;
		}
		// The icon is created the first time it is needed. When the condition fails, an existing
		// icon is hidden before the early return. The feed's
		// permission info, user and common info must be non-null here.
		if (this.permissionIcon == null)
		{
			this.permissionIcon = new ImageView(this.context);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			localLayoutParams.gravity = 5;
			localLayoutParams.rightMargin = ViewUtils.dpToPx(4.0F);
			paramLinearLayout.addView(this.permissionIcon, localLayoutParams);
		}
		this.permissionIcon.setBackgroundResource(2130841767);
		this.permissionIcon.setImageResource(2130841975);
		// A new click listener is created on every rebind, replacing the one set before.
		this.permissionIcon.setOnClickListener(new FeedBlogTitleClickListener(this));
		if (((this.feedData.getPermissionInfo().permission_mask & 0x1) != 0) && (this.feedData.getUser().uin == LoginData.getInstance().getUin()) && (this.feedData.getFeedCommInfo().appId != 7035))
			this.permissionIcon.setVisibility(View.VISIBLE);
		else
			this.permissionIcon.setVisibility(View.GONE);
	}

	private void buildTimeView(LinearLayout paramLinearLayout)
	{
		// The time string is recomputed and set on every call, while the size, colour and layout
		// below are applied only when the view is first created.
		String str = DateUtil.formatTime(this.feedData.getFeedCommInfo().time, true);
		if (this.timeView == null)
		{
			this.timeView = new TextView(this.context);
			this.timeView.setSingleLine(true);
			this.timeView.setGravity(Gravity.LEFT);
			this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12.0F));
			this.timeView.setTextColor(this.context.getResources().getColor(2131427893));
			// A width of 0 with weight 1 makes the time view take whatever width the name view and
			// icon leave in the row.
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, -2);
			localLayoutParams.gravity = 16;
			localLayoutParams.weight = 1.0F;
			localLayoutParams.leftMargin = ViewUtils.dpToPx(4.0F);
			paramLinearLayout.addView(this.timeView, localLayoutParams);
		}
		this.timeView.setText(str);
	}

	private void buildTitle(LinearLayout paramLinearLayout)
	{
		if (this.titleView == null)
		{
			this.titleView = new CellTextView(this.context);
			this.titleView.setTextColor(-16777216);
			this.titleView.setTextSize(ViewUtils.dpToPx(18.0F));
			paramLinearLayout.addView(this.titleView);
		}
		// An empty own title falls back to the original feed's title, or to an empty string when
		// there is no original feed.
		String str = this.feedData.getTitleInfo().title;
		if (TextUtils.isEmpty(str))
		{
			if (this.feedData.getOriginalInfo() != null)
				str = this.feedData.getOriginalInfo().getTitleInfo().title;
			else
				str = "";
		}
		this.titleView.setRichText((CharSequence)str);
	}

	@Override
	public View getView()
	{
		// Without content no views are built or rebound, and titleLayout is returned as any
		// earlier call left it, null if none.
		if (!hasContent())
			return this.titleLayout;
		buildHeader();
		return this.titleLayout;
	}

	@Override
	public boolean hasContent()
	{
		if (this.feedData == null)
			return false;
		// Cases: an appId other than 2 gives false. With appId 2, a title "X" gives true, while an
		// empty title gives true only if an original feed exists with a non-empty title.
		if ((this.feedData.getFeedCommInfo().appId == 2) && (TextUtils.isEmpty(this.feedData.getTitleInfo().title)))
		{
			BusinessFeedData localBusinessFeedData = this.feedData.getOriginalInfo();
			return (localBusinessFeedData != null) && (!TextUtils.isEmpty(localBusinessFeedData.getTitleInfo().title));
		}
		return (this.feedData.getFeedCommInfo().appId == 2) && (!TextUtils.isEmpty(this.feedData.getTitleInfo().title));
	}
}
