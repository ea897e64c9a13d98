/*
 * A feed header row shows the poster's nickname, a short title, a time or extra-info line and one
 * action button whose role is comment, open or download. setData fills the child views, chooses
 * the button role and records it in buttonType, and sizes the nickname and title widths so both
 * fit on one line. Taps on the button, nickname or avatar are turned into FeedElement events for
 * the listener held by the base view, together with the feed position or the tagged uin.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

import com.syteria.R;

public class MyFeedTitle extends BaseFeedView implements View.OnClickListener {

	private int buttonType = ButtonStatus.NONE;
	
	private CellTextView nicknameView;
	private TextView timeView;
	private TextView contentView;
	private TextView actionButton;
	
	private int nickColor;
	
	private Drawable openIcon;
	private Drawable downloadIcon;
	private Drawable commentIcon;
	
	/**
	 * This is the title row's width budget, used when the parent has not yet been laid out. For
	 * example, 1080 − 150 − 3 × 20 = 870.
	 */
	private int maxTitleWidth;
	
	private int screenWidth;
	
	/**
	 * One listener is shared for the lifetime of this row and is re-attached on every setData.
	 */
	private CellTextView.OnCellClickListener titleCellClickListener = new TitleCellClickListener(this);

	/** A tap on the nickname cell: reported as the nickname click, with the uin of the cell. */
	static class TitleCellClickListener implements CellTextView.OnCellClickListener {
		final MyFeedTitle title;

		TitleCellClickListener(MyFeedTitle title) {
			this.title = title;
		}

		@Override
		public void onCellClick(com.syteria.widget.textwidget.TextCell cell, View view) {
			if (title.feedElementClickListener != null && cell != null && cell.getUin() != null) {
				title.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, cell.getUin(), view);
			}
		}
	}
	public MyFeedTitle(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.qz_item_mytitle, this);
		
		Resources res = getResources();
		commentIcon = res.getDrawable(R.drawable.qz_bar_btn_comment);
		
		nickColor = res.getColor(R.color.qz_color_nickname);
		openIcon = res.getDrawable(R.drawable.qz_bar_btn_open);
		downloadIcon = res.getDrawable(R.drawable.qz_bar_btn_download);
		
		nicknameView = (CellTextView)findViewById(R.id.alternative_feed_name);
		nicknameView.setMaxLine(1);
		timeView = (TextView)findViewById(R.id.alternative_feed_time);
		contentView = (TextView)findViewById(R.id.alternative_feed_content);
		actionButton = (TextView)findViewById(R.id.alternative_feed_button);
		actionButton.setOnClickListener(this);
		
		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		int buttonLeftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qz_alternative_button_title_margin_left);
		int headerWithMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qz_alternative_item_avatar_with_padding);
		// Pixel sizes come from dimension resources; the screen width comes from BaseConfig.
		this.maxTitleWidth = BaseConfig.getScreenWidth()
		- headerWithMargin - buttonLeftMargin * 3;
	}


	public void setData(User user, String title, String addinfo,
			long time, String client, boolean rightTop, boolean isComment,
			boolean isRecommend, SchemaInfo schemaInfo) {
		used = true;
		
		// Without a user, uin stays 0 and nickname stays empty, so the nickname view is hidden.
		long uin = 0;
		String nickname = "";
		
		if(user != null){
			uin = user.uin;
			nickname = user.nickname;
		}
		
		if (!TextUtils.isEmpty(addinfo)) {
			try {
				setViewVisibility(View.VISIBLE, timeView);
				timeView.setText(addinfo);
				// The spoken description is the formatted time, even though the visible text is
				// addinfo. If formatting throws, the row stays visible with a dashed placeholder.
				timeView.setContentDescription(DateUtil.formatTime(time, true));
				
			} catch (Exception e) {
				e.printStackTrace();
				timeView.setText("------");
			}
		}else{
			setViewVisibility(View.GONE, timeView);
		}
		
		// The comment role takes priority over the recommend roles. buttonType records the choice
		// for onClick.
		if(isComment){
			buttonType = ButtonStatus.COMMENT;
			actionButton.setText(R.string.comment);
			actionButton.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null);
			showView(actionButton);
		}else if(isRecommend){
			// A recommended app needs an appId. Whether it shows open or download depends on
			// whether schema jumps are supported on this device.
			if(schemaInfo != null && !TextUtils.isEmpty(schemaInfo.appId)){
				if(JumpDetailUtil.supportJumpToQzoneSchema(getContext())){
					buttonType = ButtonStatus.OPEN;
					actionButton.setText(R.string.qz_item_action_open);
					actionButton.setCompoundDrawablesWithIntrinsicBounds(openIcon, null, null, null);
					showView(actionButton);
				}else{
					buttonType = ButtonStatus.DOWNLOAD;
					actionButton.setText(R.string.qz_item_action_download);
					actionButton.setCompoundDrawablesWithIntrinsicBounds(downloadIcon, null, null, null);
					showView(actionButton);
				}
			}else{
				hideView(actionButton);
			}
		}else{
			hideView(actionButton);
		}
		if (!TextUtils.isEmpty(nickname)) {
			
			showView(nicknameView);
			
			// A nickname made only of spaces is replaced by the uin; for example, "  " with uin
			// 12345 shows "12345".
			if(nickname.trim().equals("")){
				nickname = String.valueOf(uin);
			}
			// The tag keeps the uin as a Long; onClick passes it on when the name view itself is
			// tapped.
			nicknameView.setTag(uin);
			UserNameCell un = new UserNameCell(3);
			un.setTextBold(true);
			// user is non-null here, since a non-empty nickname can only come from a user.
			un.setUin(user.uin);
			un.text = nickname;
			
			un.setTextColor(nickColor);
			nicknameView.setText(un);
			nicknameView.setTextColor(nickColor);
			nicknameView.setCellClickable(true);
			nicknameView.setOnCellClickListener(titleCellClickListener);
			nicknameView.setContentDescription(nickname);
		} else {
			setViewVisibility(View.GONE, nicknameView);
		}
		
		
		if(TextUtils.isEmpty(title)){
			hideView(contentView);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)nicknameView.getLayoutParams();
			// With no title, the nickname may take the whole row.
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		}else{

			showView(contentView);
			contentView.setText(title);
			
			if(!TextUtils.isEmpty(nickname)){
				showView(nicknameView);
			}
			
			float nickwidth = 0;
			
			if(!TextUtils.isEmpty(nickname) && nicknameView.getText() != null){
				nickwidth = nicknameView.getPaint().measureText(nicknameView.getText());
			}
			
			float titlewidth = contentView.getPaint().measureText(title);
			
			// The parent reports a width of 0 before its first layout.
			int availablewidth = ((View)contentView.getParent()).getWidth();

			if(availablewidth == 0){
				// With UNSPECIFIED specs the button reports its natural width, which is taken off
				// the fixed title budget.
				int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				actionButton.measure(wSpec, hSpec);
				int buttonWidth = actionButton.getMeasuredWidth();
				availablewidth = maxTitleWidth - buttonWidth;// 减去Button的宽度
			}
			
			LinearLayout.LayoutParams plp = (LinearLayout.LayoutParams)nicknameView.getLayoutParams();
			int pad = plp.leftMargin + plp.rightMargin;
			
			plp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
			pad += plp.leftMargin + plp.rightMargin;
			
			float dst = nickwidth;
			
			// The title keeps its full width and the nickname shrinks to what is left, never below
			// 0. For example, with available 600, title 400, margins 40 and nickname 250: 690 >
			// 600, so the nickname gets 160.
			if(nickwidth + titlewidth + pad > availablewidth){
				// 名字 + 文字 过长
				float restWidth = availablewidth - titlewidth - pad;
				dst = Math.max(restWidth, 0);
			}
			nickwidth = dst;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)nicknameView.getLayoutParams();
			// The layout params are changed in place, and the widths are truncated to whole
			// pixels.
			lp.width = (int) nickwidth;
			
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)contentView.getLayoutParams();
			lp1.width = (int)titlewidth;
		}
		
	}

	@Override
	public void onClick(View v) {
		// With no listener, every tap is ignored.
		if (feedElementClickListener == null)
			return;
		
		switch (v.getId()) {

		case R.id.alternative_feed_button:
			FeedElement type = null;
			switch (buttonType) {
			// NONE, GIFT and REPLY leave type null, so no event is sent for them.
			case ButtonStatus.NONE:
				break;
			case ButtonStatus.GIFT:

				break;
			case ButtonStatus.REPLY:

				break;
			case ButtonStatus.COMMENT:
				type = FeedElement.COMMENT_BUTTON;
				break;
			case ButtonStatus.DOWNLOAD:
				type = FeedElement.RECOMM_APP_DOWNLOAD;
				break;
				
			case ButtonStatus.OPEN:
				type = FeedElement.RECOMM_APP_OPEN;
				break;
			}
			if(type != null) feedElementClickListener.onElementClick(type, feedPosition, v);
			break;
			
		case R.id.alternative_feed_name:
			
			feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, v.getTag(), v);
			break;
		case R.id.profile_head_img_id:
			// The avatar's uin is read from a tag stored under the avatar view's id.
			feedElementClickListener.onElementClick(FeedElement.USER_AVATAR, v.getTag(R.id.profile_head_img_id), v);
			
		default:
			break;
		}
	}

/**
 * These are distinct ints used only as switch labels. setData assigns COMMENT, OPEN or DOWNLOAD,
 * and a new row starts at NONE.
 */
public static class ButtonStatus
{

    static final int COMMENT = 1;
    static final int DOWNLOAD = 4;
    static final int GIFT = 2;
    static final int NONE = 3;
    static final int OPEN = 5;
    static final int REPLY = 0;
}
}
