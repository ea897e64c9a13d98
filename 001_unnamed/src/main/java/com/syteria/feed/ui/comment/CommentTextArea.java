/*
 * Shows one comment or reply as laid-out text cells in a feed comment area. setClickedComment
 * chooses the text by mode: 2 uses the clicked display line or a reply line, and 1 uses the
 * summary or "nick:content". The text is parsed into cells at lineHeight, handed to textLayout,
 * and laid out at the layout width; measure lays it out again and takes the resulting height.
 * textPaint and textLayout get the same pixel size from setTextSize. Touches go to textLayout with
 * SubArea's handler, and the listeners kept from the latest touch serve cell clicks and long
 * presses.
 */
package com.syteria.feed.ui.comment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.Reply;
import com.syteria.common.business.model.User;
import com.syteria.util.NickUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellHelper;
import com.syteria.widget.util.TextCellLayout;
import com.syteria.widget.util.TextLayoutBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

public class CommentTextArea extends SubArea implements TextLayoutBase {
	protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Replaced on every onTouchEvent; onCellTouched, onLongPress and isLongClickable read these.
	 */
	ViewArea.OnAreaClickedListener clickListener;
	ViewArea.OnAreaLongClickedListener longClickListener;
	/**
	 * Pixel height of one text line, from computeLineHeight; every parse in setClickedComment uses
	 * it.
	 */
	int lineHeight;
	/**
	 * Cells for the current text, replaced on each setClickedComment that has a known mode.
	 */
	private ArrayList cellList;
	private ClickedComment clickedComment;
	private TextCellLayout textLayout = new TextCellLayout(this);
	private boolean wrapText = true;
	boolean hasLayout = false;
	int normalColor;
	int highlightColor;

	@Override
	public Object getData() {
		// SubArea's getContent and getTouchData call getData, so they return the clicked comment
		// as well.
		return getClickedComment();
	}

	/**
	 * mode decides what setClickedComment shows: 2 a reply, 1 a summary, and any other value
	 * leaves the text unchanged.
	 */
	public CommentTextArea(int mode) {
		this.mode = mode;
		normalColor = BaseApplication.getContext().getResources()
				.getColor(2131361945);
		highlightColor = BaseApplication.getContext().getResources()
				.getColor(2131361962);
		// lineHeight is measured at the same dp-converted size that textPaint gets, so the two
		// values agree on any display density.
		computeLineHeight(ViewUtils.dpToPx(13.0F));
		setTextSize(13.0F);

	}

	/**
	 * top is negative, measured above the baseline, so descent - top spans a full line; with top
	 * -14.2 and descent 3.6 this gives 17.8, rounded up to 18.
	 */
	private void computeLineHeight(float defSize) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNoDwQtF3LIqWbVnI2fVwMaAi1vkK+JIb7", 0);
		Paint paint = new Paint();
		paint.setTextSize(defSize);

		Paint.FontMetrics fm = paint.getFontMetrics();
		lineHeight = (int) Math.ceil(fm.descent - fm.top);
	}

	@Override
	public int getTotalHeight() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNWf93NDu4e0EcLBv2FlddJA==", 0);
		return totalHeight;
	}

	@Override
	public void invalidate() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNNn5arM2wMvlbSZYVvZor8g==", 0);
		super.invalidate();
	}

	@Override
	public void requestLayout() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNBnomDNSM4GIDJUnKwqaVsg==", 0);
		super.requestLayout();
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNnYtkeTrXoAXDIXKXvd8833oaA12gNtfe", 0);
		// The paint argument is not used; textLayout draws the cells.
		textLayout.draw(this, canvas);
	}

	protected int getCellHeight(TextCell cell) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNdrbnnZ+apEANxo5cffA5dwByj8qlnyLu", 0);
		// Cells are measured with textPaint, so their sizes follow setTextSize.
		return cell.getHeight(textPaint);
	}

	protected float getCellWidth(TextCell cell) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNGW2eHIsIJTFue7NlUNzeJ0RMO2kms3TC", 0);
		return cell.getWidth(textPaint);
	}

	public void setTextSize(float textSize) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCN7FNnc15cTUnRlPavhLNIinoaA12gNtfe", 0);
		float newSize = ViewUtils.dpToPx(textSize);
		// textPaint is updated only on a change, but textLayout always gets the new size.
		if (newSize != textPaint.getTextSize()) {
			textPaint.setTextSize(newSize);
		}
		textLayout.setTextSize(newSize);
	}

	private void layoutText(int width, int estimatedHeight) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNHnqMC3Vc5ZVYQ1kKSsrfBEj0P7nVj4Xg", 0);
		// getOffset in SubArea returns scrollOffset, so it reports the width of the last layout.
		scrollOffset = width;
		textLayout.onMeasure(width, estimatedHeight);
		totalHeight = textLayout.getTotalHeight();
	}

	/** The area (as AreaManager measures it, at the comment width) is as high as its text laid out there. */
	@Override
	public void measure(int maxWidth, int maxHeight) {
		layoutText(maxWidth, maxHeight);
		// The height comes from the laid-out text, so maxHeight serves only as the layout's
		// estimate.
		setSize(maxWidth, totalHeight);
	}

	@Override
	public void onSizeChanged(int width, int height) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNRwCgvhRtwPuuuXQTkwrwBy7CGq1gjpVH", 0);
	}

	public ClickedComment getClickedComment() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCN8VtLXnQo222eK8D8/jFUvQ==", 0);
		return clickedComment;
	}

	public void setClickedComment(ClickedComment clickedComment) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCN90JWWRr0p827bW+oI7ZaxMDDMPb5zTiu", 0);
		this.clickedComment = clickedComment;
		// With a mode other than 1 or 2, the comment is stored but the old cells and layout are
		// kept.
		String text = null;
		switch (mode) {// reply mode:show reply content

		case 2:
			text = getCommentContent(clickedComment.getComment(),
					clickedComment.getClickedIndex());
			// The stored display line wins; a reply line is built only when it is null or empty.
			if (TextUtils.isEmpty(text))
				text = CommentTextArea
						.buildReplyText(clickedComment.getReply());
			ArrayList replyCells = getCommentCellTexts(
					clickedComment.getComment(), clickedComment.getClickedIndex());
			break;
		case 1:// summary mode:show
				// nick:summarycontent

			if (!TextUtils.isEmpty(clickedComment.getComment().summaryText)) {
				text = clickedComment.getComment().summaryText;

			} else {
				text = CommentTextArea.buildUserText(clickedComment.getComment().author,
						clickedComment.getComment().content);

			}

			ArrayList commentCells = clickedComment.getComment().unusedList;
			break;

		default:
			return;
		}

		cellList = TextCellHelper.parseCells(this, text, lineHeight, wrapText);
		// Caching is enabled before the new cells are set and laid out.
		textLayout.setCacheEnabled(true);
		textLayout.setCells(cellList);
		// A layout at the params' width with estimate 0 gives totalHeight a value before any
		// measure.
		layoutText(layoutParams.getWidth(), 0);
	}

	/**
	 * Returns null for a negative index, a null list or an index past the end; with 3 lines, index
	 * 3 gives null. comment must not be null.
	 */
	public static String getCommentContent(Comment comment, int index) {
		String content = null;
		if (index > -1 && comment.displayLines != null
				&& index < comment.displayLines.size()) {
			content = (String) comment.displayLines.get(index);

		}
		return content;
	}

	/**
	 * Uses the same bounds rules as getCommentContent, but on extraList; each element is itself a
	 * list.
	 */
	public static ArrayList getCommentCellTexts(Comment comment, int index) {
		ArrayList list = null;
		ArrayList extras = comment.extraList;
		if (extras != null && index > -1 && index < extras.size()) {
			list = (ArrayList) extras.get(index);

		}

		return list;
	}

	/**
	 * Builds "nick: content", or "nick", the resource string and "target: content" when the target
	 * user is non-null, has a uin above 0 and a non-empty nickname. reply.user must not be null.
	 */
	public static String buildReplyText(Reply reply) {
		StringBuilder sb = new StringBuilder();
		sb.append(NickUtil.formatNick(reply.user.uin, reply.user.nickname));
		if (reply.targetUser != null && reply.targetUser.uin > 0
				&& !TextUtils.isEmpty(reply.targetUser.nickname)) {
			sb.append(BaseApplication.getContext().getString(2131559456));

			sb.append(NickUtil.formatNick(reply.targetUser.uin,
					reply.targetUser.nickname));

		}
		sb.append(": ").append(reply.content);
		return sb.toString();

	}

	/**
	 * Unlike buildReplyText, no space follows the colon.
	 */
	public static String buildUserText(User user, String text) {
		StringBuilder sb = new StringBuilder();
		sb.append(NickUtil.formatNick(user.uin, user.nickname)).append(":")
				.append(text);
		return sb.toString();

	}

	@Override
	public void setOnAreaLongClickedListener(OnAreaLongClickedListener listener) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNYw27VXg9URcCpEjnHhQ6Bv2DsuzpzooE", 0);
		// The base call keeps the listener for later long clicks; the press state is reset after that.
		super.setOnAreaLongClickedListener(listener);
		clearLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event,
                      OnAreaClickedListener clickListener ,
                      OnAreaLongClickedListener longClickListener) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNAtHA8Jzx2npq1bqe5R0Kr9naHLd4wKFNNlTF+DAGT77Ae2oFrGVv5TsweUPDozyJTCqNsg5JfjAuwhqtYI6VRw==",
				0);
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		// Passing SubArea's handler lets the layout's posts reach handleMessage, such as the long
		// click.
		boolean touched = (textLayout.onTouchEvent(event, handler));
		return touched;
	}

	@Override
	public void onCellTouched(TextCell cell) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNwYtsz+4pI4z+vmdstcYce1w7NlMriMHpFp1BnBYWAz8=",
				0);

		// Without a listener from the latest touch, a touched cell is ignored.
		if (clickListener != null) {
			clickListener.onAreaClicked(this, cell);
		}
	}

	@Override
	public void onLongPress() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNwYtsz+4pI4wpVvedkVxk5vYp7XJ02i9e", 0);
		if (longClickListener != null) {
			// Message 0 is MSG_LONG_CLICK; after 600 ms SubArea's handler sets pressSuppressed and
			// longClickTriggered and calls the listener carried in obj. Without a listener nothing
			// is posted, unlike the base onLongPress.
			handler.sendMessageDelayed(
					handler.obtainMessage(0, longClickListener), LONG_CLICK_DELAY);
		}
	}

	/** A long press is possible while a long-click listener came with the latest touch. */
	@Override
	public boolean isLongClickable() {
		return longClickListener != null;
	}

	/** The text is laid out again on the next measure, and the area redrawn. */
	@Override
	public void refreshLayout() {
		textLayout.invalidateLayout();
		requestLayout();
		invalidate();
	}

	private void clearLayout() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNiQpWL2uzZRjgZqbsZJLZ6MxRscquykUN", 0);
		textLayout.resetPressState();
	}

	@Override
	public void cancelPress() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNiQpWL2uzZRg5+vX9gTtD14fLmyR87vpF", 0);
		setPressed(false);
		// Drops any pending long click, so a cancelled press never fires one later.
		handler.removeMessages(0);// remove long click
		longClickTriggered = false;
		clearLayout();
	}

	@Override
	public int getMinHeight() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCNw+seKSmQKPDMUbHKrspFDQ==", 0);
		// The area needs no minimum; its height comes from measure alone.
		return 0;
	}

	/**
	 * This override only logs, so the base reset and cancelPress do not run on recycle.
	 */
	public void onRecycle() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKdeSdMithCyCKIsu9UiHKCN6oo8DWVV96Aq24IZT9v4Ci7CGq1gjpVH", 0);
	}
}
