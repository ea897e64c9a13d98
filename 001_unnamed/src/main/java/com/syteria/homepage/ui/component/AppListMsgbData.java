/*
 * Renders one message-board row inside this FrameLayout: an avatar, a nickname with a VIP icon, a
 * time, parsed content, up to three reply lines, pictures, a phone-tag link and a privacy notice.
 * The layout is inflated once in the constructor, and setters fill it in afterwards.
 * bindClickListeners must run after setOwner, because it compares the stored owner uin with the
 * logged-in account. Taps on the avatar, nickname, reply button, replies, the "view all" row, the
 * phone link and the owner's content all go to one shared listener. Reply lines carry ids derived
 * from the row position. Content cell taps go to a separate cell listener, and static getters read
 * back the position, owner uin, context, handler and user.
 */
package com.syteria.homepage.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnCellClickListener;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;
import com.syteria.util.ViewUtils;
import com.syteria.vip.QZoneVIPUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import unnamed.VipIconClickListener;
import unnamed.AppListMsgbClickListener;
import unnamed.MsgbCellClickListener;
import unnamed.PictureClickListener2;
import com.syteria.R;

public class AppListMsgbData extends FrameLayout {

	/**
	 * Multiplier that gives each row its own block of reply view ids: the row at position p
	 * numbers its replies from (p+1)*10000+1 upward.
	 */
	public static final int REPLY_ID_STRIDE = 10000;

	/**
	 * Id of the "view all" row. For any non-negative position the smallest reply id is 10001, so
	 * this id stays below every reply id.
	 */
	public static final int REPLY_MORE_ID = 9999;

	public static final int TYPE_DEFAULT = 1;
	public static final int TYPE_LIKE = 151;
	public static final int TYPE_REPLY = 152;
	public static final int TYPE_DETAIL = 153;
	public static final String REPLY_POS_KEY = "REPLY_POS";

	private AvatarImageView avatarView;
	private TextView nickNameView;
	private ImageView vipIcon;
	private TextView publishTimeView;
	private CellTextView contentView;
	private LinearLayout pictureContainer;
	private LinearLayout replyContainer;
	private CellTextView phoneView;
	private LinearLayout actionContainer;

	private LinearLayout permissContainer;//隐私状态
	private TextView permissDescView;

	private TextView replyButton;

	private Context context;
	private Handler handler;

	private User user;
	/**
	 * Compared with the logged-in uin in bindClickListeners. It is 0 until setOwner is called.
	 */
	private long ownerUin;
	/**
	 * Read only when building reply ids and by getPosition, so setPosition must come before
	 * setReply for the ids to match the new row.
	 */
	private int position;

	public static int getPosition(AppListMsgbData data) {
		return data.position;
	}

	public static long getOwnerUin(AppListMsgbData data) {
		return data.ownerUin;
	}

	public static Context getHostContext(AppListMsgbData data) {
		return data.context;
	}

	public static Handler getHostHandler(AppListMsgbData data) {
		return data.handler;
	}

	public static User getUser(AppListMsgbData data) {
		return data.user;
	}

	/**
	 * Views are inflated and looked up here, so every setter can use the view fields at once. The
	 * three listener fields are already set when initViews runs, because Java runs field
	 * initialisers after super() and before the rest of the constructor.
	 */
	public AppListMsgbData(Context context, Handler handler,int position) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.position = position;
		initViews();
	}
	
	
	 public void setPosition(int position) {
		 this.position = position;
	 }
	
	public void setOwner(long uin) {
		this.ownerUin = uin;
	}

	/**
	 * A null user is ignored, leaving the previous avatar, nickname and VIP icon. Source 0 or 1
	 * loads the avatar by uin, source 2 loads it by the logo URL, and any other source leaves the
	 * avatar unchanged.
	 */
	public void setUser(User user) {
		if (user != null) {
			this.user = user;
			switch (this.user.from) {
			case 0:
			case 1:
				setAvatarUin(user.uin);
				break;
			case 2:
				setAvatarUrl(this.user.logo);
				break;
			default:
				break;
			}
			setNickName(user);
			QZoneVIPUtils.bindVipIcon(vipIcon, user, avatarClickListener, context);
		}
	}

	private OnClickListener avatarClickListener = new VipIconClickListener(this);

	private void setAvatarUin(long headUin) {
		avatarView.loadAvatarByUin(headUin);
	}

	/**
	 * A null URL leaves the current avatar in place.
	 */
	private void setAvatarUrl(String url) {
		if (url != null)
			avatarView.loadAvatarByUrl(url);
	}

	/**
	 * dp-->px
	 */
	public static int dipToPx(Context context, float dp) {
		// Rounds to the nearest pixel. 100 dp at density 1.5 gives 150 + 0.5, truncated to 150. 10
		// dp at density 1.33 gives 13.3 + 0.5 = 13.8, truncated to 13.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) ((dp * density) + 0.5f);
	}

	/**
	 * Rebuilds the picture strip from scratch. Every entry must be a PictureItem, or the cast
	 * throws. Entries that are null or have no URL are skipped, but the strip stays visible
	 * whenever the list was non-empty, even if every entry was skipped.
	 */
	public void setPicture(ArrayList pics) {

		pictureContainer.removeAllViews();
		if (pics != null && pics.size() > 0) {
			for (Object object : pics) {
				PictureItem pic = (PictureItem)object;
				if (pic != null && pic.picUrl != null
						&& !TextUtils.isEmpty(pic.picUrl.url)) {
					FeedImageView picView = new FeedImageView(context);
					picView.setVisibility(View.VISIBLE);
					// Each thumbnail is cropped and clipped to a 100 dp square, converted to
					// pixels for this display.
					picView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(
							dipToPx(context, 100), dipToPx(context, 100)));
					picView.setAsyncClipSize(dipToPx(context, 100),
							dipToPx(context, 100));
					picView.setAsyncImage(pic.picUrl.url);
					picView.setOnClickListener(new PictureClickListener2(this, pic));

					// Picture type 2 maps to image type 1; every other type maps to 0.
					if (pic.pictureType == 2) {
						picView.setImageType(1);
					} else {
						picView.setImageType(0);
					}
					picView
							.setIconPosition(6);
					pictureContainer.addView(picView);
				}
			}
			pictureContainer.setVisibility(View.VISIBLE);
		} else {
			pictureContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * An empty or null nickname hides the view, but its text is still set. App users (positive
	 * appId and non-zero appFlag) get the app nickname colour; everyone else gets the highlight
	 * colour.
	 */
	public void setNickName(User user) {
		boolean emptyNick = TextUtils.isEmpty(user.nickName);
		nickNameView.setVisibility(emptyNick ? View.GONE : View.VISIBLE);
		nickNameView.setText(user.nickName);
		if (user != null && user.appId > 0&&user.appFlag!= 0) {
			nickNameView.setTextColor(getResources().getColor(R.color.qz_nickname_column_app_color));
		}
		else
		{
			nickNameView.setTextColor(getResources().getColor(R.color.text_color_highlight));
		}
	}

	public void setPublishTimeDesc(String time) {
		if (publishTimeView != null) {
			// The flag is true when time is null or empty. In that case the view is hidden and
			// cleared; otherwise it is shown with the text.
			boolean hasText = TextUtils.isEmpty(time);
			publishTimeView.setVisibility(hasText ? View.GONE : View.VISIBLE);
			publishTimeView.setText(hasText ? "" : time);
		}
	}

	/**
	 * Null or empty content hides the view. The text is still parsed into cells, and cell taps go
	 * to the shared cell listener.
	 */
	public void setContent(String content) {
		boolean emptyNick = TextUtils.isEmpty(content);
		contentView.setVisibility(emptyNick ? View.GONE : View.VISIBLE);
		contentView.setParsedText((CharSequence) content);
		contentView.setCellClickable(true);
		contentView.setOnCellClickListener(cellClickListener);
	}

	/**
	 * A null or empty reply list hides the container; otherwise the container is cleared and
	 * refilled.
	 */
	public void setReply(List reply, int commentsum) {
		if (reply == null) {
			replyContainer.setVisibility(View.GONE);
		} else {
			int replyCount = reply.size();
			if (replyCount > 0) {
				replyContainer.setVisibility(View.VISIBLE);
				replyContainer.removeAllViews();
				// 评论总数大于3条时显示更多入口
				if(commentsum > 3)
				{
				// Whether the "view all" row appears depends on commentsum, not on the list size.
				// A list of two replies with commentsum 5 still gets it, placed above the replies.
				TextView replyMore = new TextView(context);
				replyMore.setText(R.string.qz_reply_view_all);
				replyMore.setTextColor(getResources().getColor(
						R.color.text_color_green3));
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				LinearLayout.LayoutParams parms3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				replyMore.setPadding(ViewUtils.dpToPx(7),
						ViewUtils.dpToPx(4), ViewUtils.dpToPx(7),
						ViewUtils.dpToPx(3));
				replyMore.setTextSize(14);
				replyMore.setLayoutParams(parms3);
				replyMore.setOnClickListener(replyClickListener);
				replyMore.setId(REPLY_MORE_ID);
				replyMore.setBackgroundResource(R.drawable.all_more_bg_selector);
				replyContainer.addView(replyMore);
				}
				// With 5 replies startPos is 2, so indices 2, 3 and 4 are shown; with 3 or fewer,
				// every reply is shown.
				int startPos = 0;
				if (replyCount > 3) {
					startPos = replyCount - 3;// 只显示最后3条回复
				}
				for (int i = startPos; i < replyCount; i++) {
					Comment cmt1 = (Comment) reply.get(i);
					CellTextView singleReply = createReplyText(cmt1.user, cmt1.content,cmt1.user);
					DisplayMetrics dm = context.getResources().getDisplayMetrics();
					LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					singleReply.setPadding(AreaManager.replyPaddingLeft, AreaManager.replyTextSize, 0, 0);
					singleReply.setLayoutParams(parms2);
					singleReply.setOnClickListener(replyClickListener);
					// At position 2, the reply at index 4 gets the id 3*10000 + 5 = 30005. The
					// index counts from the start of the full list, not from the first reply
					// shown.
					singleReply.setId(((position+1) * REPLY_ID_STRIDE + (i + 1))); 
					singleReply.setBackgroundResource(R.drawable.all_more_bg_selector);
					singleReply.setCellClickable(true);
					singleReply.setOnCellClickListener(cellClickListener);
					replyContainer.addView(singleReply);
				}
			} else {
				replyContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds one reply line as cells: the author's nickname, cut by NickUtil.limitLength to 10 and
	 * tagged with the author's uin, then a full-width colon, then the reply text parsed into
	 * cells. When the user or nickname is missing, the nickname cell is left out and the line
	 * starts with the colon.
	 */
	private CellTextView createReplyText(User user, String repx, User repxp) {
		ArrayList recomlist = new ArrayList();
		CellTextView replyText = new CellTextView(context);
		ColorTextCell cctnick1 = new ColorTextCell(3);
		ColorTextCell cctnick2 = new ColorTextCell(3);
		TextCell tcreply1 = new TextCell();
		if (user != null && !TextUtils.isEmpty(user.nickName)) {
			cctnick1.text = NickUtil.limitLength(user.nickName, 10);
			cctnick1.setTextColor(context.getResources().getColor(
					R.color.text_color_green3));
			cctnick1.setUin(user.uin);
			recomlist.add(cctnick1);
		}
		TextCell repcell = new TextCell(0, "：");
		recomlist.add(repcell);

		// Runs before the parsed text is appended, so only the nickname and colon cells are marked
		// as not copyable.
		CellTextView.setCanCopy(recomlist, false);
		ArrayList cells = replyText.parseCells(repx);
		recomlist.addAll(cells);
		replyText.setText(recomlist);
		replyText.setTextSize(AreaManager.replyTextSize);
		return replyText;
	}

	public void setReplyEnable(boolean enable) {
		if (replyButton != null)
			replyButton.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	private TextCellLayout.OnCellClickListener cellClickListener = new MsgbCellClickListener(this);

	/**
	 * The phone link shows only when refer is non-null, appName and actionUrl are both non-empty,
	 * and actionUrl contains "setphonetag". Its text is the app name, and its taps go to the
	 * shared row listener.
	 */
	public void setPhoneType(CellReferInfo refer) {
		if (refer == null || TextUtils.isEmpty(refer.appName)
				|| TextUtils.isEmpty(refer.actionUrl)
				|| !refer.actionUrl.contains("setphonetag")) {
			phoneView.setVisibility(View.GONE);
		} else {
			phoneView.setVisibility(View.VISIBLE);
			phoneView.setParsedText((CharSequence) refer.appName);
			phoneView.setOnClickListener(replyClickListener);
		}
	}

	private void initViews(){
		// Inflating with a null root means the layout's root attributes are not turned into layout
		// params; addView then gives the inflated view default FrameLayout params.
		addView(LayoutInflater.from(context).inflate(
				R.layout.qz_app_msgb_item, null));
		avatarView = (AvatarImageView) findViewById(R.id.item_avartar);
		nickNameView = (TextView) findViewById(R.id.item_name);
		nickNameView.setLongClickable(true);
		vipIcon = (ImageView) findViewById(R.id.item_vip_icon);
		publishTimeView = (TextView) findViewById(R.id.item_time);
		contentView = (CellTextView) this.findViewById(R.id.item_content);
		replyContainer = (LinearLayout) this
				.findViewById(R.id.qz_item_replylayout);
		actionContainer = (LinearLayout) this.findViewById(R.id.msg);
		permissContainer = (LinearLayout) findViewById(R.id.permiss_layout);
		permissDescView = (TextView) findViewById(R.id.permiss_desc);
		replyButton = (TextView) findViewById(R.id.item_action_reply);
		phoneView = (CellTextView) findViewById(R.id.phone_type);
		pictureContainer = (LinearLayout) this.findViewById(R.id.item_pic);
		// The ids the row's click listener tells its views apart by.
		avatarView.setId(2131233980);
		nickNameView.setId(2131233982);
		replyButton.setId(2131233985);
		contentView.setId(2131233986);
		actionContainer.setId(2131233988);
		contentView.setTag(handler);
		if (position == 0) {
		}
	}

	/**
	 * Must run after setOwner. Only when the logged-in uin equals ownerUin do the content and
	 * action area get the listener and become clickable; otherwise both are made unclickable.
	 * Avatar, nickname and reply button always get the listener.
	 */
	public void bindClickListeners() {
		avatarView.setOnClickListener(replyClickListener);
		nickNameView.setOnClickListener(replyClickListener);
		replyButton.setOnClickListener(replyClickListener);
		if(LoginData.getInstance().getUin() == ownerUin) {
			contentView.setOnClickListener(replyClickListener);
			setClickEnabled(true);
			actionContainer.setOnClickListener(replyClickListener);
		} else {
			setClickEnabled(false);
		}
	}
	
	/**
	 * Long clicks on the content follow the same flag as plain clicks.
	 */
	private void setClickEnabled(boolean enabled) {
		contentView.setClickable(enabled);
		contentView.setLongclickable(enabled);
		actionContainer.setClickable(enabled);
	}

	private OnClickListener replyClickListener = new AppListMsgbClickListener(this);

	/**
	 * Both overloads always return null, so no cached bitmap is handed back for this row, with or
	 * without auto-scaling.
	 */
	@Override
	public Bitmap getDrawingCache() {
		return null;
	}

	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		return null;
	}

	/**
	 * Null or empty text, or a layout without the description view, leaves the existing text
	 * unchanged.
	 */
	public void setPermissDescription(String description){
			if(TextUtils.isEmpty(description) || permissDescView == null || TextUtils.isEmpty(description))
				return;
			permissDescView.setText(description);

	}

	/**
	 * Does nothing when the layout has no privacy container.
	 */
	public void setPermissContainerVisible(boolean visible){
		if(permissContainer != null){
			if(visible){
				permissContainer.setVisibility(VISIBLE);
			}else{
				permissContainer.setVisibility(GONE);
			}
		}

	}
}
