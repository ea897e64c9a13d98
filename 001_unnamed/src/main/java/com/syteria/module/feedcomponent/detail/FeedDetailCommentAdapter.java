/*
 * Serves the comment list of a feed detail page: it hands out FeedDetailComment rows, recycled
 * through each row view's tag, and binds one Comment to each row. Flags set through the overridden
 * hooks control how rows look. updateComment picks the expanded row and the reply to highlight,
 * and removeComment records selectedIndex. setEmptyVisible enables the selected and normal
 * drawables, setReplyEnabled enables a flat color, and setLoading shows or hides the delete view.
 * None of these setters notify the list, so changes appear only after the caller triggers a
 * redraw.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailCommentAdapter;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class FeedDetailCommentAdapter extends AbsFeedDetailCommentAdapter {

	private Context context;
	private OnFeedElementClickListener elementClickListener;

	private List<Comment> comments;

	/**
	 * -1 matches no position, so no row uses the selected drawable until removeComment sets an
	 * index.
	 */
	private int selectedIndex = -1;
	private int expandIndex;
	private String replyTarget;
	private boolean expandReplies;
	private boolean expandAll;
	public boolean allowReply = true;
	public boolean showAvatar = true;

	private boolean showBackground;

	boolean useColorBackground = false;

	public FeedDetailCommentAdapter(Context context, ViewGroup parent,
			OnFeedElementClickListener elementClickListener) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

		this.context = context;
		this.elementClickListener = elementClickListener;

		selectedDrawable = this.context.getResources().getDrawable(
				FeedResources.getDrawableId(702));
		normalDrawable = this.context.getResources().getDrawable(
				FeedResources.getDrawableId(701));

		avatarSize = AdapterConst.UI.COMMENT_AVATAR_SIZE;
	}

	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	private int avatarSize;

	@Override
	public void setComments(List<Comment> comments) {
		// Keeps the caller's list itself, not a copy, so addComments later appends to that same
		// list.
		this.comments = comments;
	}

	@Override
	public void setLoading(boolean isLoading) {
		this.showAvatar = isLoading;
	}

	@Override
	public List<Comment> getComments() {
		return comments;
	}

	public void addComments(List<Comment> commentList) {
		// A null argument is ignored. A missing list is created before the new comments are
		// appended.
		if (commentList != null) {
			if (comments == null) {
				comments = new ArrayList<Comment>();
			}
			comments.addAll(commentList);
		}
	}

	@Override
	public int getCount() {
		return (comments == null) ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return (comments != null && comments.size() > position) ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Comment comment = (Comment) getItem(position);

		FeedDetailComment detailComment = null;

		// A view is only reused when its tag is a FeedDetailComment, which is the tag set on every
		// row this method creates.
		if (convertView != null) {
			if (convertView.getTag() instanceof FeedDetailComment) {
				detailComment = (FeedDetailComment) convertView.getTag();
			}
		}

		if (detailComment == null) {
			detailComment = new FeedDetailComment(context, position, avatarSize, elementClickListener);
			detailComment.getView().setTag(detailComment);
		}

		View view = null;

		// A position with no comment returns the row unbound, showing whatever it held before.
		if (comment == null) {
			view = detailComment.getView();
		} else {
			detailComment.setPosition(position);

			detailComment.setUser(comment.user);
			detailComment.setComment(comment);

			// A non-empty tag is appended to the time after a space; for example, tag "X" gives
			// "<time> X".
			String refer = (comment.tag != null && comment.tag.length() > 0) ? " " + comment.tag : "";

			// createTime is in seconds. The L suffix makes the millisecond product a long, so
			// 3,000,000 s becomes 3,000,000,000 ms without int overflow.
			detailComment.setTime(DateUtil.formatDisplayTime(comment.createTime * 1000L) + refer);

			// Picks comment.pictures with hasPictures true, or falls back to attachPictures with
			// false.
			if (comment.pictures != null && comment.pictures.size() > 0) {
				detailComment.setPictures(comment.pictures, true);
			} else {
				detailComment.setPictures(comment.attachPictures, false);
			}

			// The expanded row gets the highlighted row background only when expandAll is off.
			// When expandAll is on, the reply matching replyTarget is highlighted instead.
			if (expandReplies && position == expandIndex && !expandAll) {
				detailComment.setCommentWithBackground(comment.content, true);
			} else {
				detailComment.setCommentWithBackground(comment.content, false);
			}

			if (expandReplies && position == expandIndex && expandAll) {
				detailComment.setReplies(comment.replies, replyTarget, expandReplies);

			} else {
				detailComment.setReplies(comment.replies, replyTarget, false);
			}

			// The reply button is disabled for fake comments or when replies are not allowed.
			detailComment.setDeleteEnabled((!allowReply || comment.isFake) ? false : true);
			// Delete visibility follows showAvatar, which setLoading sets.
			detailComment.setDeleteVisible(showAvatar);

			// selectedIndex chooses between drawable 702 and drawable 701. setBackground only
			// exists from API 16, so older devices use setBackgroundDrawable.
			if (showBackground) {
				if (selectedIndex == position) {
					if (selectedDrawable != null) {
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							detailComment.getView().setBackground(selectedDrawable);
						} else {
							detailComment.getView().setBackgroundDrawable(selectedDrawable);
						}
					}

				} else {
					if (normalDrawable != null) {
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							detailComment.getView().setBackground(normalDrawable);
						} else {
							detailComment.getView().setBackgroundDrawable(normalDrawable);
						}
					}
				}
			}

			// Writes "nick, time tag, 点击进入他的空间" as the description of view 2257. Nothing is
			// written when the nickname is empty.
			if (comment.user != null) {
				if (!TextUtils.isEmpty(comment.user.nickName)) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(comment.user.nickName + ", ");

					String description = DateUtil.formatDisplayTime(comment.createTime * 1000L) + refer;
					if (!TextUtils.isEmpty(description)) {
						stringBuilder.append(description + ", ");
					}

					stringBuilder.append("点击进入他的空间");

					final View v1 = detailComment.getView().findViewById(
							FeedResources.getViewId(2257));
					if (v1 != null) {

						v1.setContentDescription(stringBuilder.toString());
					}
				}

			}

			view = detailComment.getView();

			// Applied last, so this color replaces any drawable background set above.
			if (useColorBackground) {
				view.setBackgroundColor(FeedResources.getColor(20));
			}
		}

		return view;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void removeComment(int position) {
		this.selectedIndex = position;
	}

	@Override
	public void setFooterVisible(boolean visible) {

	}

	@Override
	public void setEmptyVisible(boolean visible) {
		this.showBackground = visible;
	}

	@Override
	public void setReplyEnabled(boolean enbled) {
		this.useColorBackground = enbled;
	}

	@Override
	public void updateComment(int expandIndex, boolean expandReplies, String replyTarget,
			boolean expandAll) {
		this.expandReplies = expandReplies;
		this.expandAll = expandAll;
		this.expandIndex = expandIndex;
		this.replyTarget = replyTarget;
	}

}
