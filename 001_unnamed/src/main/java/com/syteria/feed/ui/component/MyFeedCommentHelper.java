/*
 * Fills the like and comment part of a feed item. It builds a line of the users who liked the item
 * as clickable name cells, and the comment rows come from the base class. It shows or hides the
 * like container, the comment container and the two dividers according to what is present. It
 * passes zero padding and spacing to the base's picture sizing.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.util.ViewPool;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.ImageCell;
import com.syteria.widget.textwidget.TextCell;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;
import com.syteria.R;

public class MyFeedCommentHelper extends BaseCommentHelper implements
		View.OnClickListener {
	private CellTextView likeTextView;
	private LinearLayout likeHeader;
	private LinearLayout likeContainer;
	private LinearLayout commentContainer;
	private View likeDivider;
	private View commentDivider;
	private float commentOffset;

	/**
	 * getCommentLayoutId returns the like-list header id, so the base's commentLayout and
	 * likeHeader are the same view, and comment rows are added inside it.
	 */
	public MyFeedCommentHelper(FeedView feedView, View view) {
		super(feedView, view);
		likeHeader = (LinearLayout) findViewById(R.id.feed_like_like_list_header);
		commentContainer = (LinearLayout) findViewById(R.id.feed_like_like_list_container);
		likeTextView = ((CellTextView) findViewById(R.id.feed_like_text));
		likeContainer = (LinearLayout) findViewById(R.id.feed_like_text_container);
		likeDivider = findViewById(R.id.feed_like_line);
		commentDivider = findViewById(R.id.feed_comment_line);
	}

	private boolean isNullOrEmpty(List list) {
		if (list == null) {
			return true;
		}

		if (list.size() == 0) {
			return true;
		}

		return false;
	}

	public void bindLikesAndComments(Context context, int poolKey,
			ViewPool viewPool, List operations, List comments,
			int operationCount, int commentCount, boolean original,
			int showAllDisplayMode) {
		// Returns without touching any view, and without setting visible, when there are no likes,
		// no loaded comments and no positive comment count, whatever the display mode.
		if (isNullOrEmpty(operations) && isNullOrEmpty(comments)
				&& commentCount <= 0)
			return;
		visible = true;
		if ((operations == null) || (operations.size() <= 0)) {
			likeContainer.setVisibility(View.GONE);
		} else {
			likeContainer.setVisibility(View.VISIBLE);
			ArrayList localArrayList = new ArrayList();
			ImageCell localImageCell = new ImageCell(2130840080,
					getContext());
			TextCell localTextCell1 = new TextCell();
			localTextCell1.text = " ";
			localArrayList.add(localImageCell);
			localArrayList.add(localTextCell1);
			for (int i = 0; i < operations.size(); i++) {
				// Each operation is a Pair of uin (Long) and display name, and an empty name falls
				// back to the uin as text. Names are separated by 、 with none after the last, and
				// each name cell reports clicks through cellClickListener.
				Pair localPair = (Pair) operations.get(i);
				ColorTextCell localColorTextCell2 = new ColorTextCell(3);
				localColorTextCell2.setTextColor(getContext().getResources().getColor(
						2131362003));
				if (!TextUtils.isEmpty((CharSequence) localPair.second))
					localColorTextCell2.text = ((String) localPair.second);
				else {
					localColorTextCell2.text = ((Long) localPair.first).toString();
				}
				localColorTextCell2.setUin((Long) localPair.first);
				localArrayList.add(localColorTextCell2);
				ColorTextCell localColorTextCell3 = new ColorTextCell();
				if (i < operations.size() - 1) {
					localColorTextCell3.setTextColor(getContext().getResources().getColor(
							2131361851));
					localColorTextCell3.text = "、";
					localArrayList.add(localColorTextCell3);
				}
			}
			ColorTextCell localColorTextCell1 = new ColorTextCell();
			localColorTextCell1.setTextColor(getContext().getResources().getColor(
					2131361851));
			// Example: two names with operationCount 5 end in "等5人也觉得赞". When the count is not
			// larger than the number of names shown, only 也觉得赞 follows.
			if (operationCount > operations.size()) {
				localColorTextCell1.text = ("等" + operationCount + "人也觉得赞");
			} else {
				localColorTextCell1.text = "也觉得赞";
			}
			localArrayList.add(localColorTextCell1);
			likeTextView.setText(localArrayList);
			likeTextView.setCellClickable(true);
			likeTextView.setOnCellClickListener(cellClickListener);
		}

		// The comment container is hidden only in mode 0 with nothing to show. Because of the
		// early return, that case is reached only when there are likes.
		if ((showAllDisplayMode == 0)
				&& ((comments == null) || (comments.size() <= 0))
						&& (commentCount <= 0)) {
			commentContainer.setVisibility(View.GONE);
		} else {
			commentContainer.setVisibility(View.VISIBLE);
			buildComments(context, poolKey, viewPool, comments, commentCount,
					showAllDisplayMode);
		}
		// The two dividers are shown only when both the like and comment containers are visible,
		// and otherwise both are hidden.
		if ((commentContainer.getVisibility() == View.VISIBLE)
				&& (likeContainer.getVisibility() == View.VISIBLE)) {
			likeDivider.setVisibility(View.VISIBLE);
			commentDivider.setVisibility(View.VISIBLE);
			return;
		} else { 
			likeDivider.setVisibility(View.GONE);
			commentDivider.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindText(String comment, CellTextView commentCell) {
		// Same as the base, plus a text color for the content.
		commentCell.setContentText((CharSequence) comment);
		commentCell.setTextColor(getContext().getResources().getColor(
				2131362030));
	}

	@Override
	public void refresh() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getCommentLayoutId() {
			return R.id.feed_like_like_list_header;
	}

	@Override
	protected int getHorizontalPadding() {
		// Zero padding and spacing mean the large branch of computeSmallImageItem uses the full
		// suggested width.
		return 0;
	}

	@Override
	protected int getItemSpacing() {
		return 0;
	}

}
