/*
 * A row of actions under a feed detail item: like, comment, delete, privacy label, "来自" source
 * reference, app source text and a location or voice description. Clicks on its views become
 * messages on the Handler given to the constructor, keyed by FeedDetailMainAction codes. setDelete
 * sets smallScreen and maxDescWidth, and setPermission, setFeedSource, setLBSDesc and setQZoneDesc
 * read them to pick between a full-width view and a "small" view. The two description setters also
 * read how the permission and source views are currently shown, so they place text correctly only
 * when called after setPermission and setFeedSource.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.CellPermissionInfo;
import com.syteria.feed.business.model.CellReferInfo;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.util.StringUtil;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.TextCell;

import java.util.ArrayList;

public class FeedDetailOperation extends LinearLayout implements
		OnClickListener, OnCellClickListener {
	/**
	 * Screen width limit used by setDelete: with delete enabled and a width at or below this,
	 * smallScreen becomes true.
	 */
	public static final int FEED_SOURCE_SMALL_SCREEN = 640;

	public static final String SIGN_ICON_URL_PREFIX = "http://static.example/em/";

	/**
	 * Values assigned to maxDescWidth by setDelete and compared against measured text widths. This
	 * one is used when delete is hidden on screens wider than SCREEN_SIZE320.
	 */
	public static final int LBS_SOURCE_GUEST_MAX_LEN = 296;

	public static final int LBS_SOURCE_GUEST_MAX_LEN_SMALL_SCRENN = 90;

	/**
	 * maxDescWidth whenever delete is shown, since the delete text takes space in the row.
	 */
	public static final int LBS_SOURCE_MAX_LEN = 170;

	public static final int SCREEN_SIZE320 = 320;
	public static final String SIGN_ICON_URL_END = ".gif";
	private CellTextView jumpReferView;
	private CellTextView referView;
	private Handler handler;
	private View commentButton;
	private View likeButton;

	private TextView commentText;
	/**
	 * Changed only by setLiked; onClick flips the icon from this value but leaves the field as it
	 * was.
	 */
	private boolean liked;
	private ImageView likeIcon;
	private TextView likeText;
	private TextView permissionText;
	private ImageView permissionIcon;
	private View permissionLayout;
	private TextView deleteText;
	private TextView descText;
	/**
	 * When false, initViews widens the left margin by the head view width.
	 */
	private boolean indented;
	private CellTextView sourceText;
	private View sourceLayout;
	Drawable likedDrawable;
	Drawable unlikedDrawable;
	Animation likeAnimation;
	private View contentLayout;
	private TextView smallDescText;
	private CellTextView smallSourceText;
	private View smallSourceLayout;
	private ImageView smallPermissionIcon;
	private TextView smallPermissionText;
	/**
	 * Stays at the guest width until setDelete picks one of the three limits.
	 */
	private int maxDescWidth = LBS_SOURCE_GUEST_MAX_LEN;
	/**
	 * Stays false until setDelete runs, so placement before that call assumes a wide screen.
	 */
	boolean smallScreen = false;

	/**
	 * The handler receives every click message, so clicks on this row need it to be non-null.
	 */
	public FeedDetailOperation(Context context, Handler handler,
			boolean indented) {
		super(context);
		this.handler = handler;
		this.indented = indented;
		initViews(context);

	}

	public void hideContent() {
		if (this.contentLayout != null)
			this.contentLayout.setVisibility(View.GONE);
	}

	/**
	 * Empty or null text is ignored, leaving the layout's current label.
	 */
	public void setCommentButtonText(String text) {
		if (TextUtils.isEmpty(text))
			return;
		if (this.commentText != null)
			this.commentText.setText(text);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.feed_detail_operation_v5_layout,
				this);
		contentLayout = findViewById(R.id.feed_detail_operation_content_layout);

		// Indented rows get only the base margin; otherwise the margin is base + head width +
		// base, e.g. 10 + 40 + 10 = 60 px.
		int margin = context.getResources().getDimensionPixelSize(R.dimen.nickview_margin);
		if(!this.indented)
			margin += context.getResources().getDimensionPixelSize(R.dimen.nickview_headview_width) + margin;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(margin, 0,0, 0);
		((LinearLayout)contentLayout).setLayoutParams(lp);

		commentText = (TextView) findViewById(2131299692);
		commentButton = findViewById(R.id.comment_container);
		likeButton = findViewById(R.id.like_button_container);
		likeIcon = (ImageView) findViewById(R.id.like_icon);

		permissionIcon = (ImageView) findViewById(R.id.privacy_icon);
		permissionText = (TextView) findViewById(R.id.privacy_text);
		permissionLayout = findViewById(R.id.privacy_layout);
		likeText = (TextView) findViewById(R.id.like_text);
		deleteText = (TextView) findViewById(R.id.delete_text);
		jumpReferView = (CellTextView) findViewById(R.id.jumpRefer_text);
		descText = (TextView) findViewById(R.id.desc_text);
		smallDescText = (TextView) findViewById(R.id.desc_text2);

		referView = (CellTextView) findViewById(R.id.refer_text);
		sourceText = (CellTextView) findViewById(R.id.source_text);
		sourceText.setTextColor(context.getResources().getColor(
				R.color.skin_color_link_copy));
		sourceLayout = findViewById(R.id.source_text_layout);

		smallSourceText = (CellTextView) findViewById(R.id.source_text2);
		smallSourceText.setTextColor(context.getResources().getColor(
				R.color.skin_color_link_copy));
		smallSourceLayout = findViewById(R.id.source_text_layout2);

		smallPermissionIcon = (ImageView) findViewById(R.id.privacy_icon2);
		smallPermissionText = (TextView) findViewById(R.id.privacy_text2);

		// Both listeners are set so a tap on the view itself and a tap on one of its text cells
		// reach onClick.
		jumpReferView.setMaxLine(1);
		jumpReferView.setOnClickListener(this);
		jumpReferView.setOnCellClickListener(this);
		referView.setMaxLine(1);
		referView.setOnClickListener(this);
		referView.setOnCellClickListener(this);
		deleteText.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
		updateLikeState(this.liked);
	}

	/**
	 * Always shows the liked icon and starts a freshly loaded shake animation; the liked field is
	 * not changed.
	 */
	public void playLikeAnimation() {
		if (likedDrawable == null)
			likedDrawable = getResources().getDrawable(
					R.drawable.qz_icon_list_like_ed);
		if (likeAnimation == null)
			likeAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.shake);
		likeIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.qz_icon_list_like_ed));
		likeIcon.startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.shake));
	}

	/**
	 * Drawables are loaded on first need and then reused from the fields.
	 */
	private void updateLikeState(boolean liked) {
		if (liked) {
			if (likedDrawable == null)
				likedDrawable = getResources().getDrawable(
						R.drawable.qz_icon_list_like_ed);

			likeIcon.setImageDrawable(likedDrawable);
			likeText.setText("已赞");
		} else {
			if (unlikedDrawable == null)
				unlikedDrawable = getResources().getDrawable(
						R.drawable.qz_icon_list_like);

			likeIcon.setImageDrawable(unlikedDrawable);
			likeText.setText("赞");
		}
	}

	/**
	 * Hides the label when the info or its text is empty. Only one of the two label/icon pairs is
	 * shown, chosen by smallScreen, and the other pair is hidden.
	 */
	public void setPermission(CellPermissionInfo permissionInfo, int appid) {
		boolean hide = permissionInfo == null
				|| TextUtils.isEmpty(permissionInfo.permissionInfo);

		// For this appid the whole content row is hidden and nothing else is updated.
		if (appid == 7035) {
			if (this.contentLayout != null)
				this.contentLayout.setVisibility(View.GONE);
			return;
		}
		TextView privateText = permissionText;
		ImageView privateIcon = permissionIcon;

		if (!smallScreen) {
			permissionLayout.setVisibility(hide ? View.GONE : View.VISIBLE);

			permissionText.setVisibility(hide ? View.GONE : View.VISIBLE);
			permissionIcon.setVisibility(hide ? View.GONE : View.VISIBLE);

			smallPermissionText.setVisibility(View.GONE);
			smallPermissionIcon.setVisibility(View.GONE);
		} else {

			smallPermissionText.setVisibility(hide ? View.GONE : View.VISIBLE);
			smallPermissionIcon
					.setVisibility(hide ? View.GONE : View.VISIBLE);

			permissionText.setVisibility(View.GONE);
			permissionIcon.setVisibility(View.GONE);

			permissionLayout.setVisibility(View.GONE);

			privateText = smallPermissionText;
			privateIcon = smallPermissionIcon;

		}
		if (!hide) {
			privateText.setText(permissionInfo.permissionInfo);
			int resId = UGCPrivType
					.getPrivIconRes(permissionInfo.permissionVisit);
			// A zero result from getPrivIconRes means no matching icon, so the general authority
			// icon is used.
			if (resId != 0)
				privateIcon.setImageResource(resId);
			else
				privateIcon.setImageResource(R.drawable.qz_icon_list_authority);
		}
	}

	/**
	 * Call before the placement setters. For example, delete enabled on a 480 px screen gives
	 * maxDescWidth 170 and smallScreen true. Delete hidden on a 320 px screen gives 90, and on a
	 * 720 px screen gives 296, with smallScreen false in both cases.
	 */
	public void setDelete(boolean enableDelete) {
		if (enableDelete) {
			deleteText.setVisibility(View.VISIBLE);
			maxDescWidth = LBS_SOURCE_MAX_LEN;
		} else {
			deleteText.setVisibility(View.GONE);
			if (BaseConfig.getScreenWidth() <= SCREEN_SIZE320) {
				maxDescWidth = LBS_SOURCE_GUEST_MAX_LEN_SMALL_SCRENN;
			} else {
				maxDescWidth = LBS_SOURCE_GUEST_MAX_LEN;
			}
		}

		if (enableDelete
				&& BaseConfig.getScreenWidth() <= FEED_SOURCE_SMALL_SCREEN) {
			this.smallScreen = true;
		} else {
			this.smallScreen = false;
		}

	}

	/**
	 * Each case posts one message to the handler; only the like case also changes what is shown
	 * here.
	 */
	@Override
	public void onClick(View v) {
		Message message;
		switch (v.getId()) {
		// The icon is set to the opposite of the stored state before the handler is told.
		case R.id.like_button_container:{
			if (this.liked)
				updateLikeState(false);
			else
				updateLikeState(true);
			handler.sendEmptyMessage(FeedDetailMainAction.BEFORE_LIKE); // 给点赞按钮发消息
			break;
		}
		case R.id.comment_container: {
			handler.sendEmptyMessage(FeedDetailMainAction.BEFORE_COMMENT); // 给评论按钮发消息 
			break;
		}
		case R.id.delete_text:{ //删除按钮
			handler.sendEmptyMessage(FeedDetailMainAction.BEFORE_DELFEED);
			break;
		}
		// Both reference views send BEFORE_JUMPREFER with the tag of the view that was tapped as
		// obj. For referView, that tag is what setFeedRefer stored, which may be null.
		case R.id.jumpRefer_text://转发的来源
		case 2131299731://转发
		{
			//触发到底层
			message = new Message();
			message.what = FeedDetailMainAction.BEFORE_JUMPREFER;
			if (v.getId() == 2131299731) { 
				message.obj = referView.getTag();
			} else {
				message.obj = jumpReferView.getTag();
			}
			handler.sendMessage(message);
			break;
		}
		}

	}

	/**
	 * Builds a plain "来自" cell followed by the app name in link colour. referView is shown only
	 * for a non-empty app name, and jumpReferView is always hidden.
	 */
	public void setFeedRefer(CellReferInfo referPeople) {
		boolean hide = referPeople == null
				|| TextUtils.isEmpty(referPeople.appName);
		ArrayList<TextCell> cells = new ArrayList<TextCell>();
		cells.add(new TextCell(0, "来自"));
		String text = referPeople == null ? "" : referPeople.appName;
		ColorTextCell jumpRefer = new ColorTextCell(3,
				text);
		jumpRefer.setTextColor(getResources().getColor(R.color.link_color));
		cells.add(jumpRefer);
		referView.setVisibility(hide ? View.GONE : View.VISIBLE);
		jumpReferView.setVisibility(View.GONE);
		// The tag is set even when the info is null, so a later click sends null as the message
		// object.
		referView.setTag(referPeople);
		referView.setText(cells);// 如果拿不到refer 那么来自 的域在tag写一个null
	}

	/**
	 * The short same-row view is used only on a wide screen when the permission text and both
	 * source layouts are hidden and the text fits maxDescWidth. For example, a text width of 120
	 * with a limit of 170 goes to smallDescText, and a width of 200 goes to descText.
	 */
	public void setLBSDesc(String text) {
		boolean hide = TextUtils.isEmpty(text);
		Drawable lbsDrawable = getResources().getDrawable(
				R.drawable.qz_commentbox_icon_location);
		descText.setCompoundDrawablesWithIntrinsicBounds(lbsDrawable, null,
				null, null);
		smallDescText.setCompoundDrawablesWithIntrinsicBounds(lbsDrawable,
				null, null, null);

		// 只有一行没有其他信息时，较短的描述放在同一行
		if (!smallScreen
				&& permissionText.getVisibility() == View.GONE
				&& sourceLayout.getVisibility() == View.GONE
				&& smallSourceLayout.getVisibility() == View.GONE) {
			// Equal widths still count as fitting, so they take the short view.
			if (StringUtil.getTextWidth(descText.getPaint(), text) > maxDescWidth) {
				smallDescText.setVisibility(View.GONE);
				descText.setVisibility(hide ? View.GONE : View.VISIBLE);
				descText.setText(hide ? "" : text);
			} else {
				smallDescText.setVisibility(hide ? View.GONE : View.VISIBLE);
				smallDescText.setText(hide ? "" : text);
				descText.setVisibility(View.GONE);
			}
		} else {
			smallDescText.setVisibility(View.GONE);
			descText.setVisibility(hide ? View.GONE : View.VISIBLE);
			descText.setText(hide ? "" : text);
		}
	}

	/**
	 * Same placement rules as setLBSDesc, with the voice icon instead of the location icon.
	 */
	public void setQZoneDesc(String text) {
		boolean hide = TextUtils.isEmpty(text);
		Drawable lbsDrawable = getResources().getDrawable(
				R.drawable.qz_commentbox_icon_qzsound);
		descText.setCompoundDrawablesWithIntrinsicBounds(lbsDrawable, null,
				null, null);
		smallDescText.setCompoundDrawablesWithIntrinsicBounds(lbsDrawable,
				null, null, null);

		if (!smallScreen
				&& permissionText.getVisibility() == View.GONE
				&& sourceLayout.getVisibility() == View.GONE
				&& smallSourceLayout.getVisibility() == View.GONE) {
			if (StringUtil.getTextWidth(descText.getPaint(), text) > maxDescWidth) {
				smallDescText.setVisibility(View.GONE);
				descText.setVisibility(hide ? View.GONE : View.VISIBLE);
				descText.setText(hide ? "" : text);
			} else {
				smallDescText.setVisibility(hide ? View.GONE : View.VISIBLE);
				smallDescText.setText(hide ? "" : text);
				descText.setVisibility(View.GONE);
			}
		} else {
			smallDescText.setVisibility(View.GONE);
			descText.setVisibility(hide ? View.GONE : View.VISIBLE);
			descText.setText(hide ? "" : text);
		}
	}

	/**
	 * Shows the source in one of two layouts and hides the other.
	 */
	public void setFeedSource(String feedSource) {
		boolean hide = TextUtils.isEmpty(feedSource);
		// A source that is only the "来自" prefix with nothing after it is treated as empty.
		if (feedSource != null && feedSource.length() == 2
				&& feedSource.equalsIgnoreCase("来自"))
			hide = true;
		if (!hide) {
			View layout;
			CellTextView sourceTextView;
			// The inline layout needs a wide screen, hidden permission text, and a text width
			// strictly below maxDescWidth. For example, 169 against 170 stays inline, while 170
			// moves to the small layout.
			if (!smallScreen
					&& permissionText.getVisibility() == View.GONE
					&& StringUtil.getTextWidth(sourceText.getTextPaint(), feedSource) < maxDescWidth) {
				layout = sourceLayout;
				sourceTextView = sourceText;

				smallSourceLayout.setVisibility(View.GONE);
			} else {
				layout = smallSourceLayout;
				sourceTextView = smallSourceText;

				sourceLayout.setVisibility(View.GONE);
			}

			// Inside this branch feedSource is non-empty, so the layout is made visible and the
			// full text is shown.
			layout
					.setVisibility(TextUtils.isEmpty(feedSource) ? View.GONE
							: View.VISIBLE);
			sourceTextView.setDisplayText(TextUtils.isEmpty(feedSource) ? ""
					: feedSource);

		} else {
			sourceLayout.setVisibility(View.GONE);
			smallSourceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes the view that holds the cell, so onClick can switch on that view's id.
	 */
	@Override
	public void onCellClick(TextCell cell, View view) {
		this.onClick(view);
	}

	/**
	 * Returning false leaves long presses unhandled here.
	 */
	@Override
	public boolean onLongClick(View view, CellTextView.OnTextOperater pTextOperater) {
		return false;
	}
}
