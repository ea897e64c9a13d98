/*
 * Builds and binds one comment row of a feed detail list: the poster's avatar and name, the time,
 * the comment text, a row of pictures and a stack of reply lines. A caller such as
 * FeedDetailCommentAdapter creates the row once and then, on each bind, calls setPosition,
 * setUser, setComment, setTime, setPictures, setCommentWithBackground, setReplies and the delete
 * setters. setComment must come before setPictures, because the picture sizing reads the stored
 * comment. Views are found once in initViews and reused, so each setter overwrites whatever an
 * earlier bind left. Click handlers are built with this row, and the static accessors expose its
 * fields to code outside the class.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.view.AvatarImageView;
import com.syteria.widget.ExtendGridView;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailUiContainer;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.util.NickUtil;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.FeedDetailPictureItemClickListener;
import unnamed.FeedDetailCommentItemLongClickListener;
import unnamed.FeedDetailCommentLongClickListener;
import unnamed.FeedDetailCommentClickListener;
import unnamed.FeedDetailCommentCellClickListener;

public class FeedDetailComment extends AbsFeedDetailUiContainer {
	public static final int COMMENT_CODE_153 = 153;
	public static final int COMMENT_CODE_152 = 152;
	public static final int COMMENT_CODE_409 = 409;
	public static final int COMMENT_CODE_408 = 408;
	public static final int COMMENT_CODE_407 = 407;
	public static final int COMMENT_CODE_406 = 406;
	public static final int COMMENT_CODE_512 = 512;
	public static final int COMMENT_CODE_10000 = 10000;
	public static final int COMMENT_CODE_1 = 1;

	private Context context;

	/**
	 * Index of this row in the list. setReplies builds reply view ids from it, so on a recycled
	 * row setPosition must run before setReplies.
	 */
	private int position;
	private AvatarImageView avatarView;
	private CellTextView contentView;
	private TextView timeView;
	private CellTextView commentText;
	private ExtendGridView pictureGrid;

	private LinearLayout replyContainer;
	private TextView deleteView;

	private PictureAdapter pictureAdapter;

	private User user;
	private Comment comment;
	private OnFeedElementClickListener elementClickListener;

	/**
	 * Link color from FeedResources.getColor(3). initViews sets it before bindListeners reads it,
	 * and the reply lines use it too.
	 */
	private int urlColor;
	/**
	 * Side length in pixels of each picture cell and of the grid height. updateLayout or
	 * setDisplayMode change it, and the value carries over from one bind to the next.
	 */
	private int pictureSize = AdapterConst.UI.COMMENT_PICTURE_SIZE;

	private int avatarSize;
	private boolean deleteVisible;
	private boolean hasPictures;
	
	/**
	 * Holds FeedResources.getColor(3), set at the end of the constructor. setContent passes it as
	 * all three trailing arguments of setRichText.
	 */
	private int contentSize;

	/**
	 * Field initializers run after super(context) and before the constructor body. These listener
	 * objects therefore already exist when initViews and bindListeners attach them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new FeedDetailPictureItemClickListener(this);
	AdapterView.OnItemLongClickListener itemLongClickListener = new FeedDetailCommentItemLongClickListener(this);

	private View.OnLongClickListener longClickListener = new FeedDetailCommentLongClickListener(this);
	private View.OnClickListener clickListener = new FeedDetailCommentClickListener(this);
	private TextCellLayout.OnCellClickListener cellClickListener = new FeedDetailCommentCellClickListener(this);

	/**
	 * Passes avatarSize -1, so initViews fails its avatarSize > 0 test and keeps the avatar size
	 * from the inflated layout.
	 */
	public FeedDetailComment(Context context, int position, OnFeedElementClickListener elementClickListener) {
		this(context, position, -1, elementClickListener);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * Called on every bind of a recycled row so that reply ids built later in setReplies use the
	 * current index.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	// Static accessors for the listeners and the picture adapter that work on this comment row.

	public static OnFeedElementClickListener getElementClickListener(FeedDetailComment comment) {
		return comment.elementClickListener;
	}

	/** The position of this comment in the detail list. */
	public static int getPosition(FeedDetailComment comment) {
		return comment.position;
	}

	/** Same as getPosition: the comment's index in the list. */
	public static int getCommentIndex(FeedDetailComment comment) {
		return comment.position;
	}

	/** The user who wrote the comment (set by setUser); may be null. */
	public static User getCommentUser(FeedDetailComment comment) {
		return comment.user;
	}

	public static Comment getComment(FeedDetailComment comment) {
		return comment.comment;
	}

	/** The whole row view of the comment. */
	public static View getCommentView(FeedDetailComment comment) {
		return comment.getView();
	}

	/** The text view of the comment's content. */
	public static CellTextView getCommentContentView(FeedDetailComment comment) {
		return comment.commentText;
	}

	public static PictureAdapter getPictureAdapter(FeedDetailComment comment) {
		return comment.pictureAdapter;
	}

	/** The adapter of the comment's pictures (same as getPictureAdapter). */
	public static PictureAdapter getPictureData(FeedDetailComment comment) {
		return comment.pictureAdapter;
	}

	/** The grid that shows the comment's pictures. */
	public static ExtendGridView getAvatarGrid(FeedDetailComment comment) {
		return comment.pictureGrid;
	}

	public static Context getContextOf(FeedDetailComment comment) {
		return comment.context;
	}

	/** The side length in pixels of each comment picture. */
	public static int getDisplayMode(FeedDetailComment comment) {
		return comment.pictureSize;
	}

	/**
	 * updateLayout overwrites this value again whenever setPictures runs and the comment's first
	 * picture has category 1 or 2.
	 */
	public static void setDisplayMode(FeedDetailComment comment, int pictureSize) {
		comment.pictureSize = pictureSize;
	}

	/**
	 * initViews must run before bindListeners, because bindListeners attaches handlers to the
	 * views it finds and reads urlColor. An avatarSize of 0 or less keeps the layout's own avatar
	 * size.
	 */
	public FeedDetailComment(Context context, int position, int avatarSize, OnFeedElementClickListener elementClickListener) {
		super(context);
		this.context = context;
		this.position = position;
		this.avatarSize = avatarSize;
		this.elementClickListener = elementClickListener;
		initViews();
		bindListeners();
		contentSize = FeedResources.getColor(3);
	}

	public void setUser(User user) {
		// A null user changes nothing, so the avatar and name from an earlier bind stay shown.
		if (user != null) {
			this.user = user;
			// Sources 0 and 1 load the avatar by uin, and source 2 loads it from the logo URL. Any
			// other source leaves the avatar as it was, though the nickname is still set.
			switch (this.user.from) {
			case 0:
			case 1:
				setAvatarUin(user.uin);
				break;
			case 2:
				setAvatarLogo(this.user.logo);
				break;
			default:
				break;
			}

			setContent(user.nickName);
		}
	}

	/**
	 * Keeps the comment for updateLayout and for the ClickedComment tags on reply lines. It also
	 * tags commentText with a fresh ClickedComment wrapping it.
	 */
	public void setComment(Comment comment) {
		this.comment = comment;

		ClickedComment clickedComment = new ClickedComment();
		clickedComment.setComment(comment);

		commentText.setTag(clickedComment);
	}

	private void setAvatarUin(long uin) {
		avatarView.setAvatarUin(uin);
	}

	private void setAvatarLogo(String logoUrl) {
		if (logoUrl != null) {
			avatarView.setAvatarUrl(logoUrl);
		}
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 7 dp at density
	 * 1.5 gives 10.5 + 0.5 = 11 px.
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return ((int) (dp * displayMetrics.density + 0.5f));
	}

	/**
	 * The adapter copies the list, then resizes and shows or hides the grid; a null or empty list
	 * hides it. The comment must already be set, because the sizing reads this.comment.
	 */
	public void setPictures(ArrayList<PictureItem> pictures, boolean hasPictures) {
		pictureAdapter.setPictures(pictures);
		this.hasPictures = hasPictures;
	}

	public void setContent(String content) {
		boolean empty = TextUtils.isEmpty(content);

		// An empty or null name hides the view and stores an empty string rather than null.
		contentView.setVisibility(empty ? View.GONE : View.VISIBLE);

		// URL parsing is off here, whereas the comment text and the reply lines turn it on.
		contentView.setParseUrl(false);

		contentView.setRichText(empty ? "" : content, contentSize,contentSize, contentSize);

		contentView.setDrawBackground(true);

		contentView.setContentDescription(empty ? "" : content);
	}

	public void setTime(String time) {
		boolean empty = TextUtils.isEmpty(time);
		timeView.setVisibility(empty ? View.GONE : View.VISIBLE);
		timeView.setText(empty ? "" : time);
	}

	public void setCommentText(String comment) {
		boolean empty = TextUtils.isEmpty(comment);
		commentText.setVisibility(empty ? View.GONE : View.VISIBLE);

		// Color and link color are reapplied on every bind, so a recycled view does not keep stale
		// styling.
		commentText.setTextColor(FeedResources.getColor(1));
		commentText.setUrlColorRes(urlColor);

		commentText.setCellText(empty ? "" : comment);
		commentText.setDrawBackground(true);
		// The description is only written when accessibility is on; otherwise the one from an
		// earlier bind stays.
		if (FeedEnv.isAccessibilityEnabled()) {
			commentText.setContentDescription((empty ? "" : TextCellParser.toPlainText(comment)));
		}
	}

	/**
	 * The whole row gets drawable 22 when showBackground is set, or no background (resource 0)
	 * when it is not. The comment text gets drawable 716 in both cases.
	 */
	public void setCommentWithBackground(String comment, boolean showBackground) {
		setCommentText(comment);
		if (showBackground) {
			getView().setBackgroundResource(FeedResources.getDrawableId(22));
		} else {
			getView().setBackgroundResource(0);
		}
		commentText.setBackgroundResource(FeedResources.getDrawableId(716));

	}

	public void setReplies(List<Reply> replies, String replyTarget, boolean showWhiteBackground) {
		// A null list hides the container. The reply views already in it are not removed here.
		if (replies == null) {
			replyContainer.setVisibility(View.GONE);
		} else {
			int len = replies.size();

			if (len > 0) {
				replyContainer.setVisibility(View.VISIBLE);
				// Each non-empty call discards the earlier reply views and builds one new
				// CellTextView per reply, so nothing is reused between binds.
				replyContainer.removeAllViews();

				for (int i = 0; i < len; ++i) {
					Reply reply = replies.get(i);

					CellTextView v = new CellTextView(context);

					// The matching reply gets the drawable-22 background; the row's own background
					// is left as setCommentWithBackground set it.
					if (showWhiteBackground && !TextUtils.isEmpty(replyTarget) && replyTarget.equals(reply.replyId)) {
						v.setBackgroundResource(FeedResources.getDrawableId(22));
					} else {
						v.setBackgroundResource(FeedResources.getDrawableId(716));
					}

					// Padding is converted from dp with rounding. At density 2, the right padding
					// is (int)(7*2+0.5) = 14 px and the bottom padding is (int)(2.5*2+0.5) = 5 px.
					float scale = context.getResources().getDisplayMetrics().density;
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					int paddingRight = (int) (7 * scale + 0.5f);
					int paddingBottom = (int) (2.5f * scale + 0.5f);
					v.setPadding(0, 0, paddingRight, paddingBottom);
					v.setLayoutParams(params);
					v.setTextColor(FeedResources.getColor(1));
					v.setTextSize(GlobalEnv.dpToPx(13));
					// The id set next encodes the row and reply. For example, position 2 and reply
					// index 0 give 3*10000 + 1 = 30001. Ids stay distinct between rows while a row
					// has fewer than 10000 replies.
					v.setClickable(true);
					// id encodes the comment position and the reply index
					v.setId((position + 1) * 10000 + (i + 1));

					v.setDrawBackground(false);

					// The tag pairs the parent comment with this reply, so the shared click and
					// long-click handlers get both from the view.
					ClickedComment clickedComment = new ClickedComment();
					clickedComment.setComment(comment);
					clickedComment.setReply(reply);
					v.setTag(clickedComment);
					v.setOnClickListener(clickListener);

					v.setLongClickable(true);
					v.setOnLongClickListener(longClickListener);

					StringBuilder sb = new StringBuilder();

					// A reply whose targetUser has a nonzero uin is rendered as "replier 回复
					// target". Any other reply takes the plain form.
					if (reply.targetUser != null && reply.targetUser.uin != 0) {
						// 回复

						if (reply.replyUser != null) {
							// A user with actiontype 2 is shown as link markup from buildUrlLink.
							// Any other user is shown as the NickUtil-formatted nick.
							if (reply.replyUser.actiontype == 2) {
								sb.append(buildUrlLink(reply.replyUser.actionurl, reply.replyUser.nickName));
							} else {
								sb.append(NickUtil.formatNick(reply.replyUser.uin, reply.replyUser.nickName));
							}
						}
						sb.append(" 回复");
						sb.append(" ");

						if (reply.targetUser.actiontype == 2) {
							sb.append(buildUrlLink(reply.targetUser.actionurl, reply.targetUser.nickName));
						} else {
							sb.append(NickUtil.formatNick(reply.targetUser.uin, reply.targetUser.nickName));
						}
					} else {
						// 普通评论
						sb.append(buildUserName(reply.replyUser));
						if (reply.replyUser != null) {
							if (reply.replyUser.actiontype == 2) {
								sb.append(buildUrlLink(reply.replyUser.actionurl, reply.replyUser.nickName));
							} else {
								sb.append(NickUtil.formatNick(reply.replyUser.uin, reply.replyUser.nickName));
							}
						}
					}

					// A full-width colon separates the names from the reply content.
					sb.append("：").append(reply.content);

					// Parsing is on so the link markup built above becomes link cells in urlColor.
					// Taps on those cells go to cellClickListener.
					v.setParseUrl(true);
					v.setUrlColorRes(urlColor);

					v.setOnCellClickListener(cellClickListener);

					v.setCellText(sb.toString());

					v.setFocusable(true);
					// The spoken text uses plain nicknames instead of link markup. It reads
					// reply.replyUser without a null check, so replyUser must be non-null at this
					// point.
					StringBuilder sb2 = new StringBuilder();
					if (reply.targetUser != null && reply.targetUser.uin != 0) {
						// 回复
						sb2.append(reply.replyUser.nickName).append(" 回复");
						sb2.append(" ").append(reply.targetUser.nickName);
					} else {
						sb2.append(reply.replyUser.nickName);
					}
					sb2.append("：").append(reply.content);
					if (FeedEnv.isAccessibilityEnabled()) {
						v.setContentDescription(TextCellParser.toPlainText(sb2.toString()));
					}

					replyContainer.addView(v);
				}
			} else {
				// An empty list hides the container in the same way a null list does.
				replyContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Uses an empty reply target and no highlight, so every reply line gets drawable 716.
	 */
	public void setReplies(List<Reply> replies) {
		setReplies(replies, "", false);
	}

	/**
	 * A name whose tap opens a page instead of the user's space (User.actiontype 2): the link
	 * markup "{url:U,text:N}" the text view turns into a link cell, both parts URL-encoded.
	 */
	private static String buildUrlLink(String url, String text) {
		// Null parts become empty strings. Encoding escapes characters such as ',' to %2C and '{'
		// to %7B, so a comma or brace inside a name cannot end a markup field early.
		return "{url:" + java.net.URLEncoder.encode(url == null ? "" : url) + ",text:"
				+ java.net.URLEncoder.encode(text == null ? "" : text) + "}";
	}

	/**
	 * Requires a non-null user, because it reads uin and nickName directly.
	 */
	private String buildUserName(User user) {
		return NickUtil.formatNick(user.uin, user.nickName);
	}

	/**
	 * Does nothing when the layout has no delete view.
	 */
	public void setDeleteEnabled(boolean enabled) {
		if (deleteView != null) {
			deleteView.setEnabled(enabled);
		}
	}

	public void setDeleteVisible(boolean visible) {
		// The flag is stored even when there is no delete view to show or hide.
		deleteVisible = visible;

		if (deleteView != null) {
			deleteView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Inflates the row layout, registers it through setView, and finds each child by its
	 * FeedResources view id.
	 */
	private void initViews() {
		urlColor = FeedResources.getColor(3);

		View view = LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1654), null);
		setView(view);

		avatarView = (AvatarImageView) view.findViewById(FeedResources.getViewId(2250));
		// The avatar is only resized when a positive size was given and the view already has
		// layout params.
		if (avatarSize > 0) {
			ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = avatarSize;
				layoutParams.width = avatarSize;
				avatarView.setLayoutParams(layoutParams);
			}
		}

		contentView = (CellTextView) view.findViewById(FeedResources.getViewId(2251));
		contentView.setLongClickable(true);

		timeView = (TextView) view.findViewById(FeedResources.getViewId(2252));
		commentText = (CellTextView) view.findViewById(FeedResources.getViewId(2253));
		replyContainer = (LinearLayout) view.findViewById(FeedResources.getViewId(2254));
		deleteView = (TextView) view.findViewById(FeedResources.getViewId(2255));
		pictureGrid = (ExtendGridView) view.findViewById(FeedResources.getViewId(2256));

		// One adapter per row, bound once. Later binds only swap its list through setPictures.
		pictureAdapter = new PictureAdapter();

		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(itemClickListener);
		pictureGrid.setOnItemLongClickListener(itemLongClickListener);

		commentText.setClickable(true);

		contentView.setTextBold(false);
		// Each name is drawn at 15 dp in regular weight, whatever the layout declares.
		contentView.setTextSize(GlobalEnv.dpToPx(15));
	}

	private void bindListeners() {
		// The avatar, name, delete view and comment text all share one click handler.
		if (avatarView != null)
			avatarView.setOnClickListener(clickListener);

		if (contentView != null)
			contentView.setOnClickListener(clickListener);

		if (deleteView != null) {
			deleteView.setOnClickListener(clickListener);
		}

		if (commentText != null) {
			commentText.setOnClickListener(clickListener);
			// Comment text parses links in urlColor, sends link taps to cellClickListener, and
			// also supports long click.
			commentText.setParseUrl(true);
			commentText.setUrlColorRes(urlColor);
			commentText.setOnCellClickListener(cellClickListener);
			commentText.setLongClickable(true);
			commentText.setOnLongClickListener(longClickListener);
		}
	}

	/**
	 * Forwards a link tap to elementClickListener as FeedElement.URL with a ClickedLink built from
	 * urlName and urlType. elementClickListener must be non-null.
	 */
	public void onUrlClick(String urlName, String urlValue, String urlType) {
		elementClickListener.onElementClick(null, FeedElement.URL, 0, new ClickedLink(urlName, urlType, 0));
	}

	/**
	 * An inner adapter that reads the outer row's context, pictureSize, pictureGrid and comment,
	 * so each instance belongs to one row.
	 */
	public class PictureAdapter extends BaseAdapter {

		private ArrayList<PictureItem> pictures;

		private PictureAdapter() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public int getCount() {
			// A list that was never set counts as empty, which makes updateLayout hide the grid.
			return (pictures != null) ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getPictureItem(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position, because pictures carry no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are assumed to be AsyncImageView, the only view type this adapter
			// creates.
			AsyncImageView view = (AsyncImageView) convertView;

			if (view == null) {
				view = new AsyncImageView(context);
			}

			PictureItem item = getPictureItem(position);

			// With no item at this position the cell keeps its old image, and only its size is
			// updated.
			if (item != null) {
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);

				view.setAsyncDefaultImage(FeedResources.getDrawableId(7));
				// Each picture is cropped to a pictureSize square around the item's pivot rates.
				view.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(pictureSize, pictureSize, item.pivotXRate, item.pivotYRate));
				view.setAsyncClipSize(pictureSize, pictureSize);
				view.setAsyncImage(item.currentUrl.url);
			}

			// Cells are forced to a pictureSize square. Existing params are reused and only
			// changed when a side differs.
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new AbsListView.LayoutParams(pictureSize, pictureSize);
			} else if (params.height != pictureSize || params.width != pictureSize) {
				params.height = pictureSize;
				params.width = pictureSize;
			}

			view.setLayoutParams(params);

			return view;
		}

		public ArrayList<PictureItem> getPictures() {
			return pictures;
		}

		/**
		 * Reuses one internal list and copies items into it, so later changes to the caller's list
		 * do not reach the adapter. A null argument leaves the list empty.
		 */
		public void setPictures(ArrayList<PictureItem> pictures) {
			if (this.pictures == null) {
				this.pictures = new ArrayList<PictureItem>();
			}
			this.pictures.clear();
			if (pictures != null) {
				for (PictureItem picture : pictures) {
					this.pictures.add(picture);
				}
			}
			// Sizes the grid before notifying it, so the refreshed cells use the new pictureSize.
			updateLayout();
			notifyDataSetChanged();
		}

		public PictureItem getPictureItem(int position) {
			// Returns null when no list is set or the position is at or past the end.
			return (pictures != null && pictures.size() > position) ? pictures.get(position) : null;
		}

		private void updateLayout() {
			// 下面这套逻辑，来确定图片的显示大小。
			if (getCount() <= 0) {
				pictureGrid.setVisibility(View.GONE);
			} else {
				pictureGrid.setVisibility(View.VISIBLE);
			}

			// Size comes from the first picture of comment.pictures, or from attachPictures when
			// pictures is empty. Category 1 gets COMMENT_PICTURE_SIZE. Category 2 gets the single
			// or multi size depending on count. Any other category keeps the previous pictureSize.
			if (comment.pictures != null && comment.pictures.size() > 0) {
				PictureItem item = (PictureItem) comment.pictures.get(0);
				if (item.piccategory == 1) {
					pictureSize = AdapterConst.UI.COMMENT_PICTURE_SIZE;
				} else if (item.piccategory == 2) {
					if (comment.pictures.size() == 1) {
						pictureSize = AdapterConst.UI.COMMENT_SINGLE_PICTURE_SIZE;
					} else {
						pictureSize = AdapterConst.UI.COMMENT_MULTI_PICTURE_SIZE;
					}
				}
			} else if (comment.attachPictures != null && comment.attachPictures.size() > 0) {
				PictureItem item = (PictureItem) comment.attachPictures.get(0);
				if (item.piccategory == 1) {
					pictureSize = AdapterConst.UI.COMMENT_PICTURE_SIZE;
				} else if (item.piccategory == 2) {
					if (comment.attachPictures.size() == 1) {
						pictureSize = AdapterConst.UI.COMMENT_SINGLE_PICTURE_SIZE;
					} else {
						pictureSize = AdapterConst.UI.COMMENT_MULTI_PICTURE_SIZE;
					}
				}
			}

			int columnWidth = pictureSize;
			// The grid is one row with pictureSize per picture plus dpToPx(10)*count/3. For
			// example, with a 100 px picture size, 3 pictures and dpToPx(10) = 20, the width is
			// 300 + 60/3 = 320 px.
			int l = columnWidth * getCount() + FeedUIHelper.dpToPx(10) * getCount() / 3;
			ViewGroup.MarginLayoutParams m1 = (ViewGroup.MarginLayoutParams) pictureGrid.getLayoutParams();
			m1.width = l;
			m1.height = pictureSize;
			pictureGrid.setLayoutParams(m1);
			pictureGrid.setNumColumns(getCount());
		}
	}

}
