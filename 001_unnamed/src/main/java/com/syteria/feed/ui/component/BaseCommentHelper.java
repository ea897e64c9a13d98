/*
 * Builds the comment area of one feed item as a vertical list of CellTextView rows, and works out
 * display sizes for feed pictures. buildComments turns the comment and reply models into a list of
 * typed CommentText items: comments, replies and control rows for expand, collapse, loading and
 * divider. It then turns each item into a view, sets its padding, click listener and tag, and adds
 * it to commentLayout. Row text views come from the ViewPool that buildComments stores, or are
 * inflated when there is no pool or it is empty. calcPhotoSize and getImageItem turn picture
 * counts and source sizes into display sizes, and calcPhotoSize also writes the maxWidth and
 * maxHeight fields.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.common.business.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.common.business.model.Reply;
import com.syteria.common.business.model.User;
import com.tencent.component.media.image.drawable.DrawableContainer;
import com.syteria.config.BaseConfig;
import com.syteria.util.NickUtil;
import com.syteria.util.ViewPool;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.model.ReplyData;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.TextCell;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.syteria.R;

/**
 * 负责单个动态内部的整个评论区域的自定义页面布局处理
 */
public abstract class BaseCommentHelper extends BaseFeedHelper {
	
	private static final boolean penetrate = false;
	
	//评论区域布局的默认上外边距
	private static int commentLayoutMarginTop = -1;	
	
	private LayoutInflater inflater;
	
	//最大允许图片宽度
	public int maxWidth = 200;
	
	//最大允许图片高度
	public int maxHeight = 200;
	
	protected String label;
	
	public boolean showAll;
	
	//小图模式下的图片宽度
	private int paddingSmall;
	
	//小图模式下的图片最大高度
	private int paddingLarge;
	
	//整个评论区域使用的CellTextView对应的ViewPool中的对应Key
	public int poolKey;
	
	//回去对应CellTextView的cache池子
	private ViewPool viewPool;
	
	//当前context
	private Context context;
	
	//整个评论区域外部的包容布局
	protected LinearLayout commentLayout;
	
	//评论区域的点击事件监听
	View.OnClickListener clickListener = new CommentRowClickListener();
	//评论内对应文字的点击事件监听
	public CellTextView.OnCellClickListener cellClickListener = new CommentCellListener();

	/** The feed's position in the list, which the feed view carries as its tag (0 without one). */
	private Integer feedPosition() {
		Object tag = feedView != null ? feedView.getTag() : null;
		return tag instanceof Integer ? (Integer) tag : Integer.valueOf(0);
	}

	/**
	 * A tap on a comment row reports COMMENT_ITEM with the feed position and the row's tag: the
	 * ReplyData of a comment or reply, or the item type of a control row (more, collapse, ...).
	 */
	private class CommentRowClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (feedView != null && feedView.clickListener != null) {
				feedView.clickListener.onElementClick(FeedElement.COMMENT_ITEM, feedPosition(), v, v.getTag());
			}
		}
	}

	/**
	 * A tap on a user name (cell type 3) in a comment reports USER_NICKNAME with the user's uin;
	 * a long press on the text reports COMMENT_LONGCLICK with the feed position.
	 */
	private class CommentCellListener implements CellTextView.OnCellClickListener {
		@Override
		public void onCellClick(TextCell cell, View view) {
			if (cell != null && cell.type == 3 && feedView != null && feedView.clickListener != null) {
				feedView.clickListener.onElementClick(FeedElement.USER_NICKNAME, cell.getUin(), view);
			}
		}

		@Override
		public boolean onCellOperate(View view, CellTextView.OnTextOperater textOperater) {
			if (feedView == null || feedView.clickListener == null) {
				return false;
			}
			return feedView.clickListener.onElementTextOperate(FeedElement.COMMENT_LONGCLICK, feedPosition(), view, textOperater);
		}
	}
	
	/**
	 * getCommentLayoutId is called here, inside the base constructor, so a subclass must return
	 * its id without relying on its own fields, which are not yet set. Two contexts are used. The
	 * context field holds the application context and serves colors and text sizes in the comment
	 * and reply builders. Inflation and dimensions use feedView's context through getContext, so
	 * feedView must not be null here.
	 */
	public BaseCommentHelper(FeedView feedView, View view) {
		super(feedView, view);
		context = BaseApplication.getContext();
		inflater = LayoutInflater.from(getContext());
		commentLayout = (LinearLayout) view.findViewById(getCommentLayoutId());
		// The margin is static and starts at -1. Only the first instance that finds a comment
		// layout records that layout's top margin, and every later instance keeps that value. The
		// cast assumes the layout's params are MarginLayoutParams.
		if ((commentLayoutMarginTop == -1) && (commentLayout != null)) {
			commentLayoutMarginTop = ((ViewGroup.MarginLayoutParams)commentLayout.getLayoutParams()).topMargin;
		}
		// paddingSmall bounds picture width and paddingLarge bounds picture height in the
		// small-picture branch of computeSmallImageItem.
		paddingSmall = getContext().getResources().getDimensionPixelOffset(2131427635);
		paddingLarge = getContext().getResources().getDimensionPixelOffset(2131427637);
}
	
	//构造'展开'与'收起'按钮
	private CellTextView createToggleView(boolean isExpand, int accumulate) {
		int id;
		
		// isExpand picks one of two string resources. The text then goes through createCommentView
		// with needCopy false and no user, so the row is plain text, taken from the pool and
		// registered with the feed view, then recolored.
		if (isExpand)
			id = 2131494401;
		else
			id = 2131494402;
		String s = getContext().getString(id);
		CellTextView view = createCommentView(s, false, null);
		view.setTextColor(getContext().getResources().getColor(2131362003));
		return view;
	}

	//构建评论区域
	protected void buildComments(Context context, int poolKey, ViewPool viewPool,
			List comments, int totalCount, int mode) {
		// Cleared first, so each call rebuilds the area from scratch instead of appending to
		// earlier rows.
		commentLayout.removeAllViews();
		LinearLayout.LayoutParams padding = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int i = 0;
		// The pool and key must be stored before buildCommentItems runs, because that call already
		// creates comment and reply views through obtainCellView.
		this.poolKey = poolKey;
		this.viewPool = viewPool;
		List list = buildCommentItems(comments, totalCount, mode);
		if (list != null) {
			for (Iterator localIterator = list.iterator(); localIterator.hasNext(); ) {
				CommentText ct = (CommentText)localIterator.next();
				View view = createViewForItem(context, ct);
				// Items whose type createViewForItem does not handle give no view. They are
				// skipped and do not count as the first row.
				if (view == null)
					continue;
				// The first row with a view gets a top padding of 4 pixels and later rows get 2.
				// The collapse row (type 5) is the exception and keeps the larger top padding set
				// in createCollapseView. Bottom padding is set to 0 in both cases.
				if (i == 0) {
					view.setPadding(view.getPaddingLeft(), 4, view.getPaddingRight(), 0);
					i = 1;
				} else {
					if (ct.itemType != 5) {
						view.setPadding(view.getPaddingLeft(), 2, view.getPaddingRight(), 0);
					}
				}
				view.setOnClickListener(clickListener);
				// Rows of types 3, 5, 6 and 7 are tagged with their Integer item type, and all
				// other rows with the item's mCommentItem. CommentRowClickListener passes that tag
				// on as the click's payload.
				if ((ct.itemType == 5) || (ct.itemType == 3) || (ct.itemType == 7) || (ct.itemType == 6))
					view.setTag(ct.itemType);
				else
					view.setTag(ct.mCommentItem);
				commentLayout.addView(view, padding);
			}
		}
	}
	
	//根据文本构造对应的评论View
	private View createViewForItem(Context context, CommentText text) {
		View localView = null;
		// Types 1 and 2 (comment and reply, as built in collectCommentItems) create their own view
		// from the CommentText with the cell listener. Types 3 and 4 are the two toggle texts, 5
		// is the collapse row, 6 an animated loading row and 7 a divider. Any other type returns
		// null.
		switch(text.itemType) {
			default:
				break;
			case 1:
			case 2:
				localView = text.createView(context, cellClickListener);
				break;
			case 3:
				localView = createToggleView(true, text.position);
				break;
			case 4:
				localView = createToggleView(false, text.position);
				break;
			case 5:
				localView = createCollapseView();
				break;
			case 6:
				localView = createLoadingView();
				break;
			case 7:
				localView = createDividerView();
				break;
		}
		return localView;
	}

	//获取layoutId对应的当前CellTextView缓存
	private CellTextView obtainCellView() {
		CellTextView view;
		// Without a pool, or when the pool has nothing for poolKey, a new row is inflated. A
		// pooled row may still carry text or styling from an earlier use; the builders here set
		// the text on every use.
		if (viewPool == null) {
			view = (CellTextView) LayoutInflater.from(getContext()).inflate(2130903693, null);
		} else {
			view = (CellTextView) viewPool.obtainView(poolKey);
			if (view == null) {
				view = (CellTextView) LayoutInflater.from(getContext()).inflate(2130903693, null);
			}
		}
		return view;
	}
	
	//构造评论的冒号前重要发送者描述Cell
	private CellTextView createCommentView(String comment, boolean needCopy, User user) {
		ArrayList richText = new ArrayList();
		CellTextView commentCell = obtainCellView();
		ColorTextCell userCell = new ColorTextCell(0x3);
		
		// With a non-empty nickname, the text starts with a clickable user cell (type 3, nickname
		// cut to 20 by NickUtil, carrying the uin) followed by a full-width colon. These prefix
		// cells are used only when needCopy is true. Otherwise the raw string is set and the
		// prefix is dropped.
		if ((user != null) && (!TextUtils.isEmpty(user.nickname))) {
			userCell.text = NickUtil.substring(user.nickname, 20);
			userCell.setTextColor(context.getResources().getColor(2131362003));
			userCell.setUin(Long.valueOf(user.uin));
			richText.add(userCell);
			//冒号分隔cell
			TextCell textCell = new TextCell(0);
			textCell.text = "：";
			richText.add(textCell);
		}
		
		if (needCopy) {
			// setCanCopy(…, false) runs on the name and colon cells before the parsed comment
			// cells are appended, so it does not reach the comment text itself.
			CellTextView.setCanCopy(richText, false);
			richText.addAll(commentCell.parseText(comment));
			commentCell.setText(richText);
		} else {
			commentCell.setText(comment);
		}
		
		// Registers the row in feedView.elementViews, as findViewById does for views found in the
		// layout.
		trackView(commentCell);
		return commentCell;
	}
	
	//构造'收起'样式的View
	private CellTextView createCollapseView() {
		CellTextView view = obtainCellView();
		// Top padding is 12 density-independent units converted to pixels. buildComments leaves
		// this row's top padding alone instead of setting it to 2 pixels.
		view.setPadding(view.getPaddingLeft(), (int)(12.0F * BaseConfig.getDensity()), view.getPaddingRight(), view.getPaddingBottom());
		view.setText("收起");
		view.setTextColor(getContext().getResources().getColor(2131362003));
		return view;
		
	}
	
	//构造'正在加载'样式的View
	private View createLoadingView() {
		// Inflated fresh each time rather than taken from the pool, and the indicator's animation
		// starts as soon as the row is built.
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(2130903695, null);
		ImageView localImageView = (ImageView) localLinearLayout.findViewById(R.id.feed_loading_music_indicator);
		localImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130968677));
		return localLinearLayout;
	}
	
	private View createDividerView() {
		return LayoutInflater.from(getContext()).inflate(2130903694, null);
	}
	
	//评论区域的文字显示修正
	protected void bindText(String comment, CellTextView commentCell) {
		// Hook for subclasses. The base sets only the content text, while MyFeedCommentHelper also
		// sets a text color.
		commentCell.setContentText((CharSequence) comment);
	}
	
	//评论区域的user显示修正
	protected void bindUserName(String userName, String commentUserName, Long uin, CellTextView commentCell) {
		// Builds a clickable name cell (type 3, with uin) and hands it to the row together with
		// commentUserName. The row is limited to two lines, and its content description is the
		// name cell text joined with commentUserName.
		ColorTextCell userCell = new ColorTextCell(0x3, userName);
		userCell.setTextColor(getContext().getResources().getColor(2131362003));
		userCell.setUin(uin);
		commentCell.setTextColor(getContext().getResources().getColor(2131362025));
		commentCell.setMaxLine(2);
		commentCell.setUserNameRichText(userCell, commentUserName);
		commentCell.setContentDescription(userCell.text + commentUserName);
	}
	
	private List buildCommentItems(List comments, int totalCount, int mode) {
		// Returns null, so buildComments adds no rows, in two cases: mode 0 with no loaded
		// comments and a total of 0 or less, or a mode outside 0 to 3. Mode 0 gives comments with
		// an optional expand row on top. Mode 1 gives all comments followed by loading and
		// collapse rows. Mode 2 gives a single expand row. Mode 3 gives all comments followed by
		// divider and collapse rows.
		if(mode != 0 
				|| (comments!=null && comments.size()>0) || totalCount>0) {
		switch (mode) {
			case 1:
				return buildExpandedItems(comments, totalCount);
			case 0:
				return buildItemsWithoutTail(comments, totalCount);
			case 2:
				return createPlaceholderItems(totalCount);
			case 3:
				return buildCollapsedItems(comments, totalCount);
		}
		}
		return null;
	}
	
	//只包含一个展开提示项的构造
	private List createPlaceholderItems(int totalCount) {
		// Mode 2 shows no comments, only the expand row carrying the total count.
		List localList = new ArrayList();
		CommentText localCT = new CommentText(3, totalCount);
		localList.add(localCT);
		return localList;
	}

	//构造展开全部评论的list
	private List buildExpandedItems(List comments, int totalCount) {
		List list = collectCommentItems(comments, totalCount, true);
		// A loading row is added when no comments are loaded yet or the total exceeds the loaded
		// count, and the collapse row always ends the list. Example: a total of 10 with 3 loaded
		// gives the three comment rows with their replies, then loading, then collapse.
		if ((comments == null) || (comments.size() <= 0) || (totalCount > comments.size()))
			list.add(new CommentText(6, totalCount));
		list.add(new CommentText(5, totalCount));
		return list;
	}
	
	//构造折叠评论的list
	private List buildCollapsedItems(List comments, int totalCount) {
		List list = collectCommentItems(comments, totalCount, true);
		// Same shape as buildExpandedItems, with a divider row in place of the loading row.
		if ((comments == null) || (comments.size() <= 0) 
				|| (totalCount > comments.size()))
			list.add(new CommentText(7, totalCount));
		list.add(new CommentText(5, totalCount));
		return list;
	}
	
	//构造不带展开/折叠的list
	private List buildItemsWithoutTail(List comments, int totalCount) {
		return collectCommentItems(comments, totalCount, false);
	}
	
	//构造展开评论文字的list
	private List collectCommentItems(List comments, int totalCount, boolean fullComment) {
		// Set only when fullComment is false and something is not loaded. At the end it adds a
		// single expand row (type 3) at index 0, however many causes set it.
		boolean result = false;
		List list = new ArrayList();
		CommentText localCommentText;
		if ((comments != null) && (comments.size() > 0) ) {
			//评论总数大于已有评论数时需要在开头加入展开项
			if (!fullComment && (totalCount > comments.size())) {
				result = true;
			}
			Comment comment = null;
			for (Iterator commentItr = comments.iterator(); commentItr.hasNext();) {
				comment = (Comment) commentItr.next();
				ReplyData rd = new ReplyData();
				// Local comments are identified by fakeId and others by commentId. Replies below
				// always take the parent's commentId.
				rd.commentId = (comment.isLocal ? comment.fakeId : comment.commentId);
				rd.commentUser = comment.author;
				rd.author = comment.author;
				// This dereferences comment.author without a check, so every comment is expected to
				// have a user.
				rd.commentUin = comment.author.uin;
				rd.isLocal = comment.isLocal;
				// The comment row is built here, with the author as prefix and the content parsed
				// into cells; the author and pictures are also passed to the CommentText.
				localCommentText = new CommentText(1, rd, createCommentView(comment.content, true, comment.author), null, comment.isLocal, comment.author, comment.pictures);
				list.add(localCommentText);
				List replys = comment.replies;
				if((replys == null) || (replys.isEmpty()))
					continue;
				Iterator replyItr;
				Reply reply;
				// A comment whose replyCount exceeds its loaded replies also triggers the expand
				// row. Example: 2 loaded comments with a total of 5 give [expand, comment 1 and
				// its replies, comment 2 and its replies].
				if((!fullComment && (comment.replyCount > comment.replies.size()))) {
					result = true;
				}
				for(replyItr = replys.iterator(); replyItr.hasNext(); ) {
					reply = (Reply)replyItr.next();
					rd = new ReplyData();
					rd.commentId = comment.commentId;
					rd.author = reply.user;
					rd.commentUser = comment.author;
					// Fake replies are identified by fakeReplyId and marked local.
					rd.replyId = (reply.isFake ? reply.fakeReplyId : reply.replyId);
					rd.commentUin = comment.author.uin;
					rd.isLocal = reply.isFake;
					// If either user is missing, the reply is built with the target as given, and
					// createReplyView leaves out any party that is missing or has no nickname.
					// Taking this branch first also keeps reply.user.uin below from being read
					// when reply.user is null.
					if((reply.targetUser == null) 
							|| (reply.user == null)) {
						localCommentText = new CommentText(2, rd, null, createReplyView(reply.user, reply.content, reply.targetUser), reply.isFake, reply.user, null);
						list.add(localCommentText);
						continue;
					}
					// A reply whose target has the replier's own uin is shown without the reply-to
					// part.
					if((reply.targetUser != null) 
							&& (reply.targetUser.uin == reply.user.uin) ) {
						localCommentText = new CommentText(2, rd, null, createReplyView(reply.user, reply.content, null), reply.isFake, reply.user, null);
					} else {
						localCommentText = new CommentText(2, rd, null, createReplyView(reply.user, reply.content, reply.targetUser), reply.isFake, reply.user, null);
					}
					list.add(localCommentText);
				}
			}
		} else {
			// With no loaded comments, a positive total alone adds the expand row, which is then
			// the only item.
			if (!fullComment && totalCount > 0) {
				result = true;
			}
		}
		if(result) {
			list.add(0, new CommentText(3, totalCount));
		}
		return list;
	}
	
	//TODO 构造其它人回复他人的评论
	private CellTextView createReplyView(User replyBy, String reply, User replyTo) {
		// Builds "name 回复 target：text". The replier cell comes first. The 回复 word and the target
		// cell are added only when the target has a nickname. The full-width colon is always
		// added, even when no name is shown. As in createCommentView, setCanCopy runs before the
		// parsed reply cells are appended.
		ArrayList richText = new ArrayList();
		CellTextView replyCell = obtainCellView();
		replyCell.setCellClickable(true);
		replyCell.setTextSize(context.getResources().getDimensionPixelSize(2131427585));
		ColorTextCell userCell = new ColorTextCell(0x3);
		ColorTextCell replyToCell = new ColorTextCell(0x3);
		TextCell textCell = new TextCell();
		//解析使用谁的名字
		if((replyBy != null) 
				&& (!TextUtils.isEmpty(replyBy.nickname))) {
			userCell.text = NickUtil.substring(replyBy.nickname, 20);
			userCell.setUin(replyBy.uin);
			userCell.setTextColor(context.getResources().getColor(2131362003));
			richText.add(userCell);
		}
		//解析回复给谁
		if((replyTo != null) 
				&& (!TextUtils.isEmpty(replyTo.nickname))) {
			textCell.text = "回复";
			richText.add(textCell);
			replyToCell.text = NickUtil.substring(replyTo.nickname, 20);
			replyToCell.setUin(replyTo.uin);
			replyToCell.setTextColor(context.getResources().getColor(2131362003));
			richText.add(replyToCell);
		}
		//整理处理修改文字格式并设置点击事件
		TextCell uselessCell = new TextCell(0, "：");
		richText.add(uselessCell);
		CellTextView.setCanCopy(richText, false);
		richText.addAll(replyCell.parseText(reply));
		replyCell.setText(richText);
		replyCell.setCellClickable(true);
		replyCell.setLongclickable(true);
		return replyCell;
	}
	
	/**
	 * Counts entries that are non-null and whose URL is not null, empty or whitespace. Example:
	 * [null, picture with a "  " URL, picture with a URL] gives 1. A null array gives 0.
	 */
	protected int countValidPictures(PictureInfo[] pictureInfoArray) {
		int count=0;
		if (pictureInfoArray != null) {
			for (PictureInfo pictureInfo : pictureInfoArray) {
				if (pictureInfo==null || isUrlEmpty(pictureInfo.getUrl())) {
					continue;
				}
				count++;
			}
		}
		return count;
	}
	
	abstract protected int getHorizontalPadding();
	
	abstract protected int getItemSpacing();
	
	abstract protected int getCommentLayoutId();
	
	/**
	 * True when the height is at least twice the width: 100×200 gives true and 100×199 gives
	 * false. A 0×0 size also gives true.
	 */
	public static boolean isGoldenCudgel(int picWidth, int picHeight) {
		return (picWidth * 2 <= picHeight);
	}
	
	// 若检测是黄金棍图，将其标记为长图
	public static void checkIsGoldenCudgel(FeedImageView iconView) {
		if (iconView == null) {
			return;
		}
		Drawable d = iconView.getDrawable();
		if (d == null) {
			return;
		}

		// Unwraps nested DrawableContainers down to the drawable currently shown. If a container
		// has no current drawable, the container itself is measured.
		while (d instanceof DrawableContainer) {
			Drawable inner = ((DrawableContainer) d).getCurrentDrawable();
			if (inner == null) {
				break;
			}
			d = inner;
		}

		boolean isGoldenCudgel = isGoldenCudgel(d.getIntrinsicWidth(),
				d.getIntrinsicHeight());
		// Only NORMAL images switch to the long-image type with a bottom-right icon, so a repeated
		// call changes nothing. postInvalidate schedules the redraw and may be called off the UI
		// thread.
		if (isGoldenCudgel
				&& iconView.getImageType() == FeedImageView.ImageType.NORMAL.ordinal()) {
			iconView.setImageType(FeedImageView.ImageType.IMAGE_CHANGTU);
			iconView.setIconPosition(FeedImageView.IconPosition.BOTTOM_RIGHT.ordinal());
			iconView.postInvalidate();
		}
	}
	
	/**
	 * Returns (width, height) for each photo. Three or more photos, and two unless the mode is
	 * ALWAYS_BIG, use three-column cells. Their width is a third of photoWidth after both paddings
	 * and two gaps, and the height keeps a 117:111 shape. Example: 720 wide, paddings 30 and 30,
	 * gap 6 gives (720-60-12)/3 = 216 by 204. A count of 0 or less gives (0, 0).
	 */
	protected Pair calcPhotoSize(int photoWidth, int photoCount,
			int mode, boolean isOldVersion,
			boolean isAvatar, PictureInfo first, int leftPadding,
			int rightPadding, int photoSpace) {
		int width = 0;
		int height = 0;
		
		if (photoCount == 4) {
			width = (photoWidth - leftPadding - rightPadding - photoSpace * 2) / 3;
			height = width * 111 / 117;
		} else if (photoCount == 2) {
			// Two photos in ALWAYS_BIG mode split the row in halves with one gap between them, at
			// a 177:168 shape.
			if (mode == FeedViewBuilder.PhotoMode.ALWAYS_BIG) {
				width = (photoWidth - leftPadding - rightPadding - photoSpace) / 2;
				height = width * 168 / 177;
			} else {
				width = (photoWidth - leftPadding - rightPadding - photoSpace * 2) / 3;
				height = width * 111 / 117;
			}
		} else if (photoCount > 2) {
			width = (photoWidth - leftPadding - rightPadding - photoSpace * 2) / 3;
			height = width * 111 / 117;
		} else if (photoCount == 1) {
			width = (photoWidth - leftPadding - rightPadding - photoSpace * 2) / 3;
			if (first != null) {
				ImageItem item = getImageItem(isOldVersion || isAvatar, mode,
						photoWidth, first.getUrl());
				int itemWidth = item.width;
				int itemHeight = item.height;
			}
			// Avatars and old-version feeds use 1.2 times the three-column width with a 4:3 shape.
			// The other branch reads the source size from first's URL, so first must not be null
			// there.
			if (isAvatar || isOldVersion) {
				width = (int) (width * 1.2000000000000002);
				height = width * 3 / 4;
			} else {
				width = first.getUrl().width;
				height = first.getUrl().height;
				// This local maxWidth shadows the field of the same name, while maxHeight below is
				// the field. The bound is half the screen width, widened to the full content width
				// for horizontal images.
				int maxWidth = (int) (BaseConfig.getScreenWidth() * 0.5f);
				boolean isHorizontalImage = height
						* BaseFeedContent.GOLDEN_CUDGEL_RATIO < width;
				boolean isVerticalImage = width
						* BaseFeedContent.GOLDEN_CUDGEL_RATIO < height;
				if (isHorizontalImage) {
					maxWidth = photoWidth - leftPadding - rightPadding;
				}
				this.maxWidth = maxWidth;
				// The height bound is 16/9 of the width bound. Example: a 1080 screen gives a 540
				// by 960 box.
				maxHeight = (int) (this.maxWidth * (16f / 9f));
				float reScale = 1.0f;
				if (width != maxWidth || height != maxHeight) {
					// Fits the image inside the box keeping its aspect ratio, while vertical
					// images instead scale to the full box width. Example: 400×300 in a 540×960
					// box gives min(1.35, 3.2) = 1.35 before the xdpi cap below.
					reScale = Math.min((float) maxWidth / width,
							(float) maxHeight / height);
					if (isVerticalImage) {
						// 在maxWidth与maxHeight确定的长方形内，若为竖长图，按宽度缩放使其充满最大区域
						float scale = (float) maxWidth / width;
						reScale = scale;
					}
					// 倍率不超过屏幕xdpi相对基准值的比例（该比例至少为1）
					reScale = Math.min(reScale, Math.max(1.0f, getContext().getResources()
							.getDisplayMetrics().xdpi
							/ 163.80933F));

					// Width is truncated to an int, and height is capped at width ×
					// GOLDEN_CUDGEL_RATIO. For an image that is not vertical, width × ratio is
					// already at least height, so the cap binds only for vertical images, up to
					// rounding.
					width = (int) (width * reScale);
					height = (int) Math.min(height * reScale, width
							* BaseFeedContent.GOLDEN_CUDGEL_RATIO);

					// The fields end up holding the drawn size, and zero results fall back:
					// maxWidth to the box width, and maxHeight to that same box width. maxHeight
					// is the scaled source height without the ratio cap.
					this.maxWidth = width == 0 ? maxWidth : width;
					maxHeight = (int) (first.getUrl().height * reScale);
					maxHeight = maxHeight == 0 ? maxWidth : maxHeight;
				}
			}
		}
		return new Pair(Integer.valueOf(width), Integer.valueOf(height));
	}
	
	/**
	 * Protected hook that subclasses may override; here it delegates to computeSmallImageItem.
	 */
	protected ImageItem getImageItem(boolean shouldShowLargePic,
			int mode, int suggestWidth,
			PictureUrl pictureUrl) {
		return computeSmallImageItem(shouldShowLargePic, mode, suggestWidth, pictureUrl);
	}
	
	private ImageItem computeImageItem(int suggestWidth, PictureUrl pictureUrl) {
		int left = this.getHorizontalPadding();
		int right = this.getItemSpacing();
		int picWidth = 0, picHeight = 0;
		boolean isLimited = false;
		if (pictureUrl.width == 0) {
			picWidth = suggestWidth - left - right;
			picHeight = picWidth;
		}else if (pictureUrl.width >= suggestWidth) {
			picWidth = Math.min(pictureUrl.width, suggestWidth);
			picHeight = Math.min(pictureUrl.height, suggestWidth);
		} else {
			if ( (pictureUrl.width <= (suggestWidth-(left*2)-right)) ) {
				picWidth = pictureUrl.width;
			} else {
				picWidth = suggestWidth;
				isLimited = true;
			}
			picHeight = (int) (pictureUrl.height * (picWidth / (pictureUrl.width * 1.0)));
			int heightLimit = (int) (1.3333333333333333 * picWidth);
			picHeight = picHeight > heightLimit ? heightLimit : picHeight;
		}
		
		boolean golden = pictureUrl.width * 2 >= pictureUrl.height ? false : true;
		ImageItem item = new ImageItem(picWidth, picHeight, golden, isLimited);
		return item;
	}

	private ImageItem computeSmallImageItem(boolean shouldShowLargePic,
			int mode, int suggestWidth,
			PictureUrl pictureUrl) {
		boolean ghost = false;
		int left = this.getHorizontalPadding();
		int right = this.getItemSpacing();
		int pictureWidth, pictureHeight;
		// The large layout is used unless shouldShowLargePic is false and the mode is
		// ALWAYS_SMALL. The available width is suggestWidth minus the subclass's horizontal
		// padding and item spacing.
		if (shouldShowLargePic || mode != FeedViewBuilder.PhotoMode.ALWAYS_SMALL) {
			suggestWidth -= left;
			suggestWidth -= right;
			// A source width of 0 means the size is unknown, so the picture is drawn as a square
			// and no division by zero occurs.
			if (pictureUrl.width == 0) {
				pictureWidth = suggestWidth;
				pictureHeight = suggestWidth;
			} else {
				// Never wider than the source or the available width. The height follows the
				// source ratio and is capped at 4/3 of the available width. Example: 600 available
				// and a 1200×1800 source give width 600, scale 0.5, height 900, capped to 800.
				pictureWidth = Math.min(pictureUrl.width, suggestWidth);
				double s = (double) pictureWidth / (double) pictureUrl.width;
				pictureHeight = (int) (s * pictureUrl.height);
				int heightLimit = (int) (1.3333333333333333 * suggestWidth);
				pictureHeight = pictureHeight > heightLimit ? heightLimit : pictureHeight;
			}
		} else {
			// The small layout bounds width by paddingSmall and height by paddingLarge, both read
			// from resources in the constructor.
			suggestWidth = this.paddingSmall;
			if (pictureUrl.width == 0) {
				pictureWidth = suggestWidth;
				pictureHeight = suggestWidth;
			} else {
				suggestWidth = Math.min(pictureUrl.width, suggestWidth);
				double s = (double) suggestWidth / (double) pictureUrl.width;
				pictureWidth = suggestWidth;
				pictureHeight = (int) (s * pictureUrl.height);
				pictureHeight = pictureHeight > this.paddingLarge ? this.paddingLarge : pictureHeight;
			}
		}
		// golden marks pictures strictly more than twice as tall as wide, so 100×201 gives true
		// and 100×200 gives false. The last ImageItem argument is always false here.
		boolean golden = pictureUrl.width * 2 >= pictureUrl.height ? false : true;
		ImageItem item = new ImageItem(pictureWidth, pictureHeight, golden, ghost);
		return item;
	}
}
