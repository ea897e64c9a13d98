/*
 * Fills a feed item's title row: the clickable user name, the posting time, an optional subtitle
 * and an action button. bind sets the button's text and icon and stores the matching actionType.
 * onClick reads that stored value later to choose which feed element to report. When a subtitle is
 * present, bind also divides the row's width, giving the subtitle its full measured width and
 * shrinking the name to fit.
 */
package com.syteria.feed.ui.component;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.model.SchemaInfo;
import com.syteria.common.business.model.User;
import com.syteria.config.BaseConfig;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.UserNameCell;
import com.syteria.widget.util.DateUtil;

import unnamed.TitleActionType;
import unnamed.UserNameClickListener;
import com.syteria.R;

public class MyFeedTitleHelper extends BaseFeedHelper implements
		View.OnClickListener {
	/**
	 * Written by bind and read by onClick. It stays NONE until bind shows the button, and only the
	 * COMMENT, DOWNLOAD and OPEN values produce a click event.
	 */
	private TitleActionType actionType = TitleActionType.NONE;

	private OnCellClickListener nameClickListener = new UserNameClickListener(this);
	private CellTextView nameView;
	private int maxNameWidth;
	private int screenWidth;
	private TextView subtitleView;
	private TextView timeView;
	private TextView actionButton;
	public MyFeedTitleHelper(FeedView feedView, View view) {
		super(feedView, view);
		nameView = (CellTextView) findViewById(R.id.title_name_tv);
		nameView.setMaxLine(1);
		timeView = (TextView) findViewById(R.id.title_time_tv);
		subtitleView = (TextView) findViewById(R.id.title_sub1_tv);
		actionButton = (TextView) findViewById(R.id.action_button_tby);
		actionButton.setOnClickListener(this);

		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		int iconWidth = getContext().getResources().getDimensionPixelSize(
				R.dimen.feed_common_icon_width);
		int rightPadding = getContext().getResources().getDimensionPixelSize(
				R.dimen.feed_header_right_padding);
		// Fallback row width for use before layout: screen width minus the right padding and three
		// icon widths, for example 1080 - 30 - 3 * 120 = 690 px.
		maxNameWidth = BaseConfig.getScreenWidth() - rightPadding
				- iconWidth * 3;
	}

	public void bind(User user, String feedTitle, String feedTime,
			long feedTimeTime, String pbSubsource, boolean isForwardFeed,
			boolean isFromComment, boolean checkIn, boolean isFromApp,
			SchemaInfo recomm) {
		refresh();
		visible = true;
		String userName = "";
		long uin = 0;
		if (user != null) {
			uin = user.uin;
			userName = user.nickname;
		}
		// An empty or null time hides the time view. If formatting the accessibility text throws,
		// the time shows a dash placeholder.
		if ((feedTime != null) && (feedTime.length() > 0))
			try {
				setVisibilityIfChanged(View.VISIBLE, timeView);
				timeView.setText(feedTime);
				timeView.setContentDescription(DateUtil
						.formatTime(feedTimeTime, true));
			} catch (Exception e2) {
				e2.printStackTrace();
				timeView.setText("------");
			}
		else {
			setVisibilityIfChanged(View.GONE, timeView);
		}
		// The comment button takes precedence over the app button. The app button needs a
		// recommendation with a non-empty schema page URL, and becomes OPEN when JumpDetailUtil
		// supports the jump, otherwise DOWNLOAD.
		if (isFromComment) {
			actionType = TitleActionType.COMMENT;
			actionButton.setText(R.string.detail_comment_text);
			Resources resource = getContext().getResources();
			actionButton.setCompoundDrawablesWithIntrinsicBounds(
					resource.getDrawable(R.drawable.qz_feed_comment_small),
					null, null, null);
			show(actionButton);
		} else if (isFromApp) {
			if (recomm != null && !TextUtils.isEmpty(recomm.schemaPageUrl)) {
				if (JumpDetailUtil.supportJumpToQzoneSchema(this.getContext())){
					actionType = TitleActionType.OPEN;
					actionButton.setText(R.string.open_app_text);
					actionButton
							.setCompoundDrawablesWithIntrinsicBounds(getContext()
									.getResources().getDrawable(
											R.drawable.qz_feed_icon_uncomplete), null,
									null, null);
					show(actionButton);
				}else{
					actionType = TitleActionType.DOWNLOAD;
					actionButton.setText(R.string.downloads_app_text);
					actionButton
							.setCompoundDrawablesWithIntrinsicBounds(getContext()
									.getResources().getDrawable(
											R.drawable.tbase_share_link_normal), null,
									null, null);
					show(actionButton);
				}
				
			} else {
				hide(actionButton);
			}
		} else {
			hide(actionButton);
		}
		// userName can be non-empty only when user is non-null, so user.uin below is reachable. A
		// whitespace-only nickname is replaced by the uin as text.
		if (!TextUtils.isEmpty(userName)) {
			show(nameView);
			if (userName.trim().equals("")) {
				userName = String.valueOf(uin);
			}
			// The uin stored as the tag is what onClick reports for a name tap.
			nameView.setTag(Long.valueOf(uin));
			UserNameCell userNameCell = new UserNameCell(3);
			userNameCell.setClickable(true);
			userNameCell.setUin(Long.valueOf(user.uin));
			userNameCell.text = userName;
			int mNormalColor = getContext().getResources().getColor(
					R.color.feed_text_color_name_normal);
			userNameCell.setTextColor(mNormalColor);
			nameView.setText(userNameCell);
			nameView.setTextColor(mNormalColor);
			nameView.setCellClickable(true);
			nameView.setOnCellClickListener(nameClickListener);
			nameView.setContentDescription(userName);
		} else {
			setVisibilityIfChanged(View.GONE, nameView);
		}
		if (TextUtils.isEmpty(feedTitle)) {
			hide(subtitleView);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nameView
					.getLayoutParams();
			// With no subtitle, the name takes the full width (-1 is MATCH_PARENT).
			linearParams.width = -1;
		} else {
			float nickNameWidth = 0.0F;
			show(subtitleView);
			subtitleView.setText(feedTitle);
			if (!TextUtils.isEmpty(userName)) {
				show(nameView);
			}
			if (nameView.getDisplayText() != null) {
				nickNameWidth = nameView.getTextPaint().measureText(nameView.getDisplayText());
			}
			float feedTitleWidth = subtitleView.getPaint().measureText(
					feedTitle);

			int maxWidth = ((View) subtitleView.getParent()).getWidth();
			// A width of 0 means the parent has not been laid out yet. The button is then measured
			// with unspecified specs, and its width is taken from maxNameWidth.
			if (maxWidth == 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
				actionButton.measure(widthSpec, heightSpec);
				int buttonWidth = actionButton.getMeasuredWidth();
				maxWidth = maxNameWidth - buttonWidth;
			}
			LinearLayout.LayoutParams nameViewParams = (LinearLayout.LayoutParams) nameView
					.getLayoutParams();
			int nameViewHorizonMargin = nameViewParams.leftMargin
					+ nameViewParams.rightMargin;
			LinearLayout.LayoutParams subtitleParams = (LinearLayout.LayoutParams) subtitleView
					.getLayoutParams();
			int totalWidth = nameViewHorizonMargin
					+ (subtitleParams.leftMargin + subtitleParams.rightMargin);
			// Only the name shrinks, and never below 0. For example, with maxWidth 600, title 200,
			// margins 40 and name 500, the total of 740 exceeds 600, so the name gets 600 - 200 -
			// 40 = 360.
			if (nickNameWidth + feedTitleWidth + totalWidth > maxWidth) {
				nickNameWidth = Math.max(0, maxWidth - feedTitleWidth - totalWidth);
			}
			nameViewParams.width = (int) nickNameWidth;
			subtitleParams.width = (int) feedTitleWidth;
		}
	}

	@Override
	public void onClick(View v) {
		OnFeedElementClickListener mp = getClickListener();
		if (mp == null)
			return;
		// Events are dispatched by view id. An action-button tap reports the element matching
		// actionType, together with the feed view's tag.
		switch (v.getId()) {
		case R.id.action_button_tby:
			FeedElement fe = null;
			if (actionType == TitleActionType.COMMENT) {
				fe = FeedElement.COMMENT_BUTTON;
			}
			else if (actionType == TitleActionType.DOWNLOAD) {
				fe = FeedElement.RECOMM_APP_DOWNLOAD;
			}
			else if (actionType == TitleActionType.OPEN) {
				fe = FeedElement.RECOMM_APP_OPEN;
			}
			
			if (fe != null) {
				mp.onElementClick(fe, feedView.getTag(), v);
			}
			break;
		case R.id.title_name_tv:
            mp.onElementClick(FeedElement.USER_NICKNAME, v.getTag(), v);
			break;
        // This tap reports USER_AVATAR with the view's tag stored under the same key.
        case 2131298989:
            mp.onElementClick(FeedElement.USER_AVATAR, v.getTag(2131298989), v);
            break;
		}
	}

	@Override
	public void refresh() {
	}

}
