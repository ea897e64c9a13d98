/*
 * Builds and updates the action row under a feed item: the like and comment buttons, a delete
 * button, a permission label, a source line, a location or description line and a "refer" line,
 * and forwards taps to feedElementClickListener unless the row is read-only. Each of the
 * permission, source and description texts has two sets of views: a main one and an alternative
 * one. setDelete decides which set is used by computing compactLayout and maxTextWidth.
 * setPermission and setFeedSource read that state, and setLBSDesc and setQZoneDesc also read the
 * visibility the first two leave behind. The setters therefore give different results depending on
 * the order in which they are called.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.util.StringUtil;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.TextCell;

import java.util.ArrayList;

import unnamed.LikeAnimationListener;

public class FeedOperation extends BaseFeedView implements
		View.OnClickListener, CellTextView.OnCellClickListener
{

	/**
	 * Screen-width limit: when no delete button is shown and BaseConfig.getScreenWidth() is at or
	 * below this value, setDelete picks the narrowest text limit.
	 */
	public static final int SCREEN_SIZE320 = 320;

	/**
	 * Width limits that setDelete stores in maxTextWidth and that are compared with the measured
	 * width of the source and description texts: 170 with the delete button, 296 without it, and
	 * 90 without it on a screen no wider than 320.
	 */
	public static final int LBS_SOURCE_MAX_LEN = 170;
	public static final int LBS_SOURCE_GUEST_MAX_LEN = 296;
	public static final int LBS_SOURCE_GUEST_MAX_LEN_SMALL_SCRENN = 90;

	/**
	 * When the delete button is shown on a screen no wider than this, setDelete turns
	 * compactLayout on.
	 */
	public static final int FEED_SOURCE_SMALL_SCREEN = 640;
	/**
	 * Tag placed on a source text view whose text starts with "[em]"; onClick reports a PHONE
	 * element only for a view carrying this tag.
	 */
	public static final int PHONE_TAIL_TAG = 1;

	/**
	 * Like state from the last setData that showed the like button; onClick uses it to choose
	 * between the local like animation and the PRAISE_BUTTON callback.
	 */
	private boolean liked;
	/**
	 * While true, onClick ignores every tap, and so do cell taps, which go through onClick.
	 */
	private boolean readOnly;

	/**
	 * Last value given to setFeedRefer, handed back to the listener with REFER clicks.
	 */
	private CellReferInfo referInfo;

	private View commentButton;
	private TextView commentText;
	private View likeButton;
	private ImageView likeImage;
	private ImageView permIcon;
	private TextView permText;
	private View permContainer;
	private CellTextView sourceText;
	private View sourceContainer;

	/**
	 * Alternative set of views, used for permission and source text when compactLayout is on or
	 * when the text does not fit the main row.
	 */
	private CellTextView altSourceText;
	private View altSourceContainer;
	private ImageView altPermIcon;
	private TextView altPermText;

	private TextView likeCount;
	private TextView deleteButton;
	private CellTextView referText;
	private CellTextView referCell;
	private TextView lbsText;
	private TextView altLbsText;
	private Drawable likedDrawable;
	private Drawable likeDrawable;
	private int likedColor;

	private Drawable dimLikeDrawable;
	private int dimColor;
	private Drawable dimCommentDrawable;
	private Drawable commentDrawable;
	private int referColor;

	// set by setDelete: delete button shown on a narrow screen, use the alternative views
	boolean compactLayout = false;

	/**
	 * Starts at the guest limit and changes only in setDelete.
	 */
	private int maxTextWidth = LBS_SOURCE_GUEST_MAX_LEN;
	public static final String SIGN_ICON_URL_PREFIX = "http://static-style.example/qzone/em/";
	public static final String SIGN_ICON_URL_END = ".gif";

	public FeedOperation(Context context, AttributeSet atr)
	{
		super(context, atr);
		// The layout is inflated into this view first, because every findViewById below looks only
		// among its children.
		LayoutInflater.from(context).inflate(2130903902, this);
		likedDrawable = getResources().getDrawable(2130840410);
		likeDrawable = getResources().getDrawable(2130840409);
		likedColor = getResources().getColor(2131362052);

		dimLikeDrawable = getResources().getDrawable(2130840407);
		dimColor = getResources().getColor(2131362080);
		dimCommentDrawable = getResources().getDrawable(
					2130840406);
		commentDrawable = getResources().getDrawable(2130840404);
		referColor = getResources().getColor(2131362051);
		density = context.getResources().getDisplayMetrics().density;
		commentButton = findViewById(2131299691);
		commentText = (TextView) findViewById(2131299692);
		likeButton = findViewById(2131299688);
		likeImage = (ImageView) findViewById(2131299689);
		permIcon = (ImageView) findViewById(2131299685);
		permText = (TextView) findViewById(2131299686);
		permContainer = findViewById(2131299684);
		// Both source views start with the same color; setFeedSource recolors whichever one it
		// uses.
		sourceText = (CellTextView) findViewById(2131299683);
		sourceText.setTextColor(context.getResources().getColor(
					2131362163));

		sourceContainer = findViewById(2131299682);

		altSourceText = (CellTextView) findViewById(2131299679);
		altSourceText.setTextColor(context.getResources().getColor(
					2131362163));
		altSourceContainer = findViewById(2131299678);
		altPermIcon = (ImageView) findViewById(2131299676);
		altPermText = (TextView) findViewById(2131299677);
		likeCount = (TextView) findViewById(2131299690);
		deleteButton = (TextView) findViewById(2131299687);
		referText = (CellTextView) findViewById(2131299675);
		referCell = (CellTextView) findViewById(2131299731);
		lbsText = (TextView) findViewById(2131299674);
		altLbsText = (TextView) findViewById(2131299680);

		// Both refer views are kept to one line and send both whole-view clicks and cell clicks
		// here, so they reach onClick.
		referText.setMaxLine(1);
		referText.setOnClickListener(this);
		referText.setOnCellClickListener(this);

		referCell.setMaxLine(1);
		referCell.setOnClickListener(this);
		referCell.setOnCellClickListener(this);

		deleteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		altSourceText.setOnClickListener(this);
		sourceText.setOnClickListener(this);
	}

	public void setData(String feedKey, CellReferInfo referInfo,
				int type, boolean isViewOnly, boolean isShowLikeButton,
				boolean isShowFeedComment, boolean isShowFeedDelete,
				CellPermissionInfo permission, boolean isFeedLike,
				boolean isGuest)
	{

		// Returns without any change when both comment and like are hidden, so used and
		// readOnly keep their earlier values.
		if (isShowFeedComment || isShowLikeButton)
		{
			used = true;
			readOnly = isViewOnly;
			// Liked: the liked image and label are shown and the button stays enabled even in
			// view-only mode, so it can be tapped again. Not liked: the button is disabled and
			// dimmed only when isViewOnly is true.
			if (isShowLikeButton)
			{
				this.setViewVisibility(View.VISIBLE, likeButton);
				if (isFeedLike)
				{
					likeImage.setImageDrawable(likedDrawable);
					likeCount.setTextColor(likedColor);
					likeCount.setText("已赞");
					likeButton.setEnabled(true);
				}
				else
				{
					if (isViewOnly)
					{
						likeButton.setEnabled(!isViewOnly);
						likeImage.setImageDrawable(dimLikeDrawable);
						likeCount.setTextColor(dimColor);
					}
					else
					{
						likeButton.setEnabled(!isViewOnly);
						likeImage.setImageDrawable(likeDrawable);
						likeCount.setTextColor(likedColor);
					}
					likeCount.setText("赞");
				}
				// liked changes only here; onClick swaps the image and label but does not update
				// this field.
				liked = isFeedLike;
			}
			else
			{
				this.setViewVisibility(View.GONE, likeButton);
			}

			// In view-only mode the comment button gets the dim icon and color and is disabled;
			// otherwise it gets the normal icon and likedColor.
			if (isShowFeedComment)
			{
				this.setViewVisibility(View.VISIBLE, commentText);
				if (isViewOnly)
				{
					commentText.setCompoundDrawablesWithIntrinsicBounds(dimCommentDrawable, null, null, null);
					commentText.setTextColor(dimColor);
					commentText.setEnabled(isViewOnly ? false : true);
				}
				else
				{
					commentText.setCompoundDrawablesWithIntrinsicBounds(commentDrawable, null, null, null);
					commentText.setTextColor(likedColor);
					commentText.setEnabled(isViewOnly ? false : true);

				}
			}
			else
			{
				this.hideView(commentText);
			}
		}
	}

	/**
	 * Shows a fixed label cell followed by the app name in referColor. referCell appears only when
	 * referInfo and its appName are non-empty, and referText is always hidden. A null referInfo
	 * gives an empty name cell and a hidden row.
	 */
	public void setFeedRefer(CellReferInfo referInfo)
	{
		boolean hideRefer = (referInfo == null || TextUtils.isEmpty(referInfo.appName));

		ArrayList<TextCell> cells = new ArrayList<TextCell>();
		cells.add(new TextCell(0, "来自"));
		String tip = referInfo == null ? "" : referInfo.appName;
		ColorTextCell colorTextCell = new ColorTextCell(3, tip);
		colorTextCell.setTextColor(referColor);
		cells.add(colorTextCell);

		referCell.setVisibility(hideRefer ? View.GONE : View.VISIBLE);
		referText.setVisibility(View.GONE);
		// The info is kept both as the view tag and in the referInfo field; onClick sends the
		// field.
		referCell.setTag(referInfo);
		referCell.setText(cells);
		this.referInfo = referInfo;
	}

	public void setPermission(CellPermissionInfo permission)
	{
		TextView permText;
		ImageView permIcon;
		// The label is hidden when the permission object is null or has empty permission_info; in
		// that case the text and icon are not updated.
		boolean hide = permission == null || TextUtils.isEmpty(permission.permission_info);

		// Without compactLayout the main container, text and icon are used and the alternative
		// pair is hidden. With it, the alternative pair is used and the whole main block is
		// hidden. The local variables then point at whichever pair is active.
		if (!compactLayout)
		{
			this.permContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
			this.permText.setVisibility(hide ? View.GONE : View.VISIBLE);
			this.permIcon.setVisibility(hide ? View.GONE : View.VISIBLE);
			altPermText.setVisibility(View.GONE);
			altPermIcon.setVisibility(View.GONE);
			permText = this.permText;
			permIcon = this.permIcon;

		}
		else
		{
			altPermText.setVisibility(hide ? View.GONE : View.VISIBLE);
			altPermIcon.setVisibility(hide ? View.GONE : View.VISIBLE);
			this.permText.setVisibility(View.GONE);
			this.permIcon.setVisibility(View.GONE);
			permContainer.setVisibility(View.GONE);
			permText = altPermText;
			permIcon = altPermIcon;
		}
		if (!hide)
		{
			permText.setText(permission.permission_info);
			// A result of 0 means no icon is mapped for this permission_visit value, so a default
			// icon is used instead.
			int iconResId = UGCPrivType.getPrivIconRes(permission.permission_visit);
			if (iconResId != 0)
			{
				permIcon.setImageResource(iconResId);
			}
			else
			{
				permIcon.setImageResource(2130840373);
			}
		}
	}

	/**
	 * Example: shown on a 600-wide screen gives maxTextWidth 170 and compactLayout true (600 ≤
	 * 640). Hidden on a 320-wide screen gives 90 and compactLayout false. Hidden on a 720-wide
	 * screen gives 296 and false.
	 */
	public void setDelete(boolean isShow)
	{
		if (isShow)
		{
			deleteButton.setVisibility(View.VISIBLE);
			maxTextWidth = LBS_SOURCE_MAX_LEN;
		}
		else
		{
			deleteButton.setVisibility(View.GONE);
			if (BaseConfig.getScreenWidth() <= SCREEN_SIZE320)
			{
				maxTextWidth = LBS_SOURCE_GUEST_MAX_LEN_SMALL_SCRENN;
			}
			else
			{
				maxTextWidth = LBS_SOURCE_GUEST_MAX_LEN;
			}
		}
		if (isShow && BaseConfig.getScreenWidth() <= FEED_SOURCE_SMALL_SCREEN)
			compactLayout = true;
		else
			compactLayout = false;
	}

	/**
	 * The location icon is set on both text views so that either one can be shown. In compact
	 * mode, or when a permission label or either source row is showing, the text always goes to
	 * lbsText. Otherwise text narrower than maxTextWidth goes to altLbsText: with a limit of 170,
	 * a width of 120 uses the alternative view and a width of 200 uses lbsText.
	 */
	public void setLBSDesc(String lbsDesc)
	{
		boolean hide = TextUtils.isEmpty(lbsDesc);
		Drawable icon = getResources().getDrawable(2130840058);
		lbsText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		altLbsText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null,
					null);

		if (compactLayout || (permText.getVisibility() != View.GONE)
					|| (sourceContainer.getVisibility() != View.GONE)
					|| (altSourceContainer.getVisibility() != View.GONE))
		{
			altLbsText.setVisibility(View.GONE);
			lbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			lbsText.setText(hide ? "" : lbsDesc);
			return;
		}

		// Empty input hides whichever view is chosen and clears its text.
		if (StringUtil.getTextWidth(lbsText.getPaint(), lbsDesc) < maxTextWidth)
		{
			this.altLbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			altLbsText.setText(hide ? "" : lbsDesc);
			this.lbsText.setVisibility(View.GONE);
		}
		else
		{
			altLbsText.setVisibility(View.GONE);
			lbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			lbsText.setText(hide ? "" : lbsDesc);
		}
	}

	/**
	 * Same placement rules as setLBSDesc but with a different icon. The width test is turned
	 * around: here text exactly as wide as maxTextWidth goes to altLbsText, while setLBSDesc sends
	 * it to lbsText.
	 */
	public void setQZoneDesc(String qzoneDesc)
	{
		boolean hide = TextUtils.isEmpty(qzoneDesc);
		Drawable icon = getResources().getDrawable(2130840239);
		lbsText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		altLbsText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null,
					null);
		if (compactLayout || (permText.getVisibility() != View.GONE)
					|| (sourceContainer.getVisibility() != View.GONE)
					|| (altSourceContainer.getVisibility() != View.GONE))
		{
			altLbsText.setVisibility(View.GONE);
			lbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			lbsText.setText(hide ? "" : qzoneDesc);
			return;
		}

		if (StringUtil.getTextWidth(lbsText.getPaint(), qzoneDesc) > maxTextWidth)
		{
			altLbsText.setVisibility(View.GONE);
			lbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			lbsText.setText(hide ? "" : qzoneDesc);
		}
		else
		{
			this.altLbsText.setVisibility(hide ? View.GONE : View.VISIBLE);
			altLbsText.setText(hide ? "" : qzoneDesc);
			this.lbsText.setVisibility(View.GONE);
		}
	}

	public void setFeedSource(String source)
	{
		// Also hidden when the source is exactly the two-character label that setFeedRefer puts in
		// front of the app name, compared without case.
		final boolean hide = TextUtils.isEmpty(source)
					|| (source != null && source.length() == 2 && source
								.equalsIgnoreCase("来自"));
		if (hide)
		{
			sourceContainer.setVisibility(View.GONE);
			altSourceContainer.setVisibility(View.GONE);
		}
		else
		{
			// Sources starting with "[em]" get a different color and the PHONE_TAIL_TAG tag; all
			// others get tag 0. onClick reads this tag.
			boolean hasEmo = source.startsWith("[em]");
			View container = null;
			CellTextView sourceText = null;
			// The main source row is used only if compactLayout is off, the main permission text
			// is hidden and the text measures under maxTextWidth. Example: with a limit of 296 and
			// a width of 310, the alternative row is used. The row not chosen is hidden.
			if (!compactLayout && (permText.getVisibility() == View.GONE)
						&& StringUtil.getTextWidth(this.sourceText.getTextPaint(), source) < maxTextWidth)
			{
				container = sourceContainer;
				sourceText = this.sourceText;
				altSourceContainer.setVisibility(View.GONE);
			}
			else
			{
				container = altSourceContainer;
				sourceText = altSourceText;
				sourceContainer.setVisibility(View.GONE);
			}

			if (hasEmo){
				sourceText.setTextColor(getResources().getColor(2131362241));
				sourceText.setTag(PHONE_TAIL_TAG);
			}
			else{
				sourceText.setTextColor(getResources().getColor(2131362234));
				sourceText.setTag(0);
			}

			container.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
			sourceText.setPlainText(TextUtils.isEmpty(source) ? "" : source);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Dispatch works on view ids from the inflated layout. A tap does nothing without a
		// listener or while readOnly is set.
		if (feedElementClickListener != null && !readOnly)
		{
			switch (view.getId())
			{
			case 2131299675:
			case 2131299731:
				feedElementClickListener.onElementClick(FeedElement.REFER, referInfo, view);
				break;
			case 2131299683:
			case 2131299679:
				// Source taps are reported only for text views tagged by setFeedSource as starting
				// with "[em]"; other source texts ignore taps.
				if(view.getTag().equals(PHONE_TAIL_TAG))
				{
					feedElementClickListener.onElementClick(FeedElement.PHONE, 0, view);
				}
				break;
			case 2131299691:
				feedElementClickListener.onElementClick(FeedElement.COMMENT_BUTTON, feedPosition, view);
				break;
			case 2131299688:
				// On the first tap the liked image and label are set at once and an animation is
				// played on the like image. A LikeAnimationListener built from this view and the
				// tapped view is attached to it. Only when liked is already true does the tap go
				// straight to the listener as PRAISE_BUTTON.
				if (!liked)
				{
					likeImage.setImageDrawable(likedDrawable);
					likeCount.setText("已赞");
					Animation animation = AnimationUtils.loadAnimation(
								getContext(), 2130968698);
					animation.setAnimationListener(new LikeAnimationListener(
								FeedOperation.this, view));
					likeImage.startAnimation(animation);
				}
				else
				{
					feedElementClickListener.onElementClick(FeedElement.PRAISE_BUTTON, feedPosition, view);
				}
				break;
			case 2131299687:
				feedElementClickListener.onElementClick(FeedElement.DELFEED, feedPosition, view);
			}
		}
	}

	@Override
	public void onCellClick(TextCell textCell, View view)
	{
		// Cell taps reuse onClick with the hosting view, so they follow the same readOnly and id
		// rules.
		onClick(view);
	}

	@Override
	public boolean onCellLongClick(View view, CellTextView.OnTextOperater onTextOperater)
	{
		// Without a listener it returns false, so the long click is not consumed.
		if (feedElementClickListener == null)
			return false;
		feedElementClickListener.onElementTextOperate(FeedElement.COMMENT_LONGCLICK, feedPosition, view, onTextOperater);
		// With a listener it returns true, so the long click is consumed.
		return true;
	}
}
