/*
 * Lays out and draws one comment or reply as parsed text cells, and reports taps and long presses
 * on them. bindComment and bindReply pick precomputed display text or build a markup string from
 * user tags and content. They parse it into cells using lineHeight, hand the cells to
 * TextCellLayout and measure at AreaManager.sTextWidth, which sets width and height. Touches go to
 * the layout together with the inherited handler, and the layout calls back onCellClick and
 * postLongClickCheck. Static helpers build user tags and cut text by code points.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import mqq.app.MobileQQ;

public class CommentTextArea extends SubArea implements TextLayoutBase{
	int spacing;
	int lineHeight;
	/**
	 * commentIndex and replyIndex are copied into the ClickedComment on each click.
	 */
	int commentIndex;
	int replyIndex;

	protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private TextCellLayout layout;
	private ArrayList<TextCell> cells;

	public CommentTextArea(int paintType)
	{
		// Dalvik class-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		layout = new TextCellLayout(this);
		// The kind (1 comment, 2 reply) is the area's type, which a tap on it reports.
		this.areaType = paintType;
		// padding holds a text color, which the layout below uses as its text color.
		padding = FeedResources.getColor(1);
		
		textPaint = AreaManager.getInstance().getPaint(paintType);
		
		// Replaces the layout built above with one that uses the paint chosen for this area type.
		layout = new TextCellLayout(this, textPaint);
		layout.setTextColor(padding);
		
		computeLineHeight(GlobalEnv.dpToPx(AreaManager.sFontSize14Alt));
		setTextSize(AreaManager.sFontSize14Alt);
	}

	private void computeLineHeight(float textSize)
	{
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Line height is descent minus top, rounded up; e.g. top -15.2 and descent 4.1 give 19.3,
		// so 20 px.
		lineHeight = (int) Math.ceil(metrics.descent - metrics.top);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void invalidate()
	{
		super.invalidate();
	}
	
	@Override
	public void requestLayout()
	{
		super.requestLayout();
	}

	@Override
	public boolean drawContent(Canvas canvas,Paint paint) {
		return layout.draw(this, canvas);
	}

	public void setTextSize(float textSize) {
		float scaledPix = GlobalEnv.dpToPx(textSize);
		// The paint is only touched when the size changes, but the layout always gets the new
		// size.
		if (scaledPix != textPaint.getTextSize())
		{
			textPaint.setTextSize(scaledPix);
		}
		
		layout.setTextSize(scaledPix);
	}

	public void release()
	{
	}
	
	private void layoutWithWidth(int w,int parentScrollX)
	{
		this.width = w;
		layout.measure(w, parentScrollX);
		// The height comes from measuring the layout at width w.
		height = layout.getMeasuredHeight();
	}
	
	@Override
	public void onMeasure(int measureSpec, int parentMeasureSpec) {
	}
	
	int padding;
	@Override
	public Object getClickedData()
	{
		ClickedComment clickedComment = new ClickedComment();
		clickedComment.replyIndex = replyIndex;
		clickedComment.index = commentIndex;		
		
		return clickedComment;
	}
		
	public void bindReply(Comment comment,Reply reply,int index)
	{
		// A precomputed display line for this reply index takes priority; otherwise the text is
		// built from the Reply.
		String replyText = getReplyText(comment, index);
		if(TextUtils.isEmpty(replyText))
		{
			replyText = buildReplyText(reply);
		}
		// The measure cache is turned off before measuring new cells; cells is cleared once the
		// layout holds them.
		cells = TextCellParser.parseCells(this,replyText,lineHeight,autoLink);
		layout.setUseMeasureCache(false);
		layout.setCells(cells);
		layoutWithWidth(AreaManager.sTextWidth,0);
		cells = null;
	}

	public void bindComment(Comment comment)
	{
		boolean fts = !TextUtils.isEmpty(comment.displayText);
		
		String commentText = comment.displayText;
		if (!fts)
			commentText = buildCommentText(comment.user, comment.content);
		
		cells = TextCellParser.parseCells(this,commentText,lineHeight,autoLink);
		layout.setUseMeasureCache(false);
		layout.setCells(cells);
		layoutWithWidth(AreaManager.sTextWidth,0);
		cells = null;
	}

	private boolean autoLink = true;
	
	public static String getReplyText(Comment comment,int replyIndex)
	{
		try
		{
			// An out-of-range index, missing lines or a non-String entry (caught) all yield null.
			if (replyIndex > -1 && comment.displayLines != null && replyIndex < comment.displayLines.size())
				return (String) comment.displayLines.get(replyIndex);
			return null;
		} catch (Exception e) {
			return null;
		}
	}
	
	public static String buildReplyText(Reply reply)
	{
		StringBuilder replyText = new StringBuilder();
		replyText.append(buildUserTag(reply.replyUser.uin, reply.replyUser.nickName));
		
		// The target user is added only when its uin is positive and its nickname non-empty.
		if (reply.targetUser != null && reply.targetUser.uin > 0 && (!TextUtils.isEmpty(reply.targetUser.nickName)))
			replyText.append("回复").append(buildUserTag(reply.targetUser.uin, reply.targetUser.nickName));
		
		replyText.append(": ").append(reply.content);

		return replyText.toString();
	}
	
	public static String buildUserTag(long uin,String nickName)
	{
		try {
			// The nickname is URL-encoded so commas or braces cannot break the tag; e.g. "a,b"
			// becomes "a%2Cb". If encoding fails, the raw name is kept.
			nickName = URLEncoder.encode(nickName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "{uin:" + uin + ",nick:" + nickName + ",who:1,auto:1}";
	}
	
	public static String buildUserTagEncoded(long uin,String nickName)
	{
		try {
			nickName = URLEncoder.encode(nickName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Produces the same tag as buildUserTag.
		return "{uin:" + uin + ",nick:" + nickName + ",who:1,auto:1}";
	}

	public static String truncateWithEllipsis(String content,int count)
	{
		if (content == null || content.equals("") || count < 1)
			return "";

		String suffix = "...";		
		// e.g. "abcdef" with count 3 gives "abc...". A string of two surrogate-pair characters
		// (length 4) with count 3 passes the length check, but truncateTo keeps the whole string,
		// so no "..." is added.
		if (content.length() > count)
		{
			String middle = truncateTo(content, count);
			if (middle.length() < content.length())
				content = middle + suffix;
		}

		return content;
	}
	public static String truncateTo(String content, int count)
	{
		if (content == null)
			return null;

		int index = codePointOffset(content, count);

		if (index < content.length())
			return content.substring(0, index);
		else
			return content;
	}


	public static int codePointOffset(String content, int count)
	{
		int index = 0;
		final int length = content.length();
		int actual = 0;
		// Returns the char index just past the count-th code point, or the length if there are
		// fewer; e.g. "abc" with count 2 gives 2. The check comes after the increment, so count ≤
		// 1 still consumes one code point.
		while (index < length) {
			int codePoint = content.codePointAt(index);
			index += Character.charCount(codePoint);
			actual++;
			if (actual >= count) {
				break;
			}
		}
		return index;
	}
	
	public static String buildCommentText(User user,String commentStr)
	{
		StringBuilder comment = new StringBuilder();
		// Without a user the result is empty and the comment text is dropped.
		if (user != null)
		{
			comment.append(buildUserTagEncoded(user.uin, user.nickName))
			       .append(":")
			       .append(commentStr);
		}
		return comment.toString();
	}
	
	ViewArea.OnAreaLongClickedListener longClickListener;
	ViewArea.OnAreaClickedListener clickListener;
	@Override
	public void setOnAreaLongClickedListener(ViewArea.OnAreaLongClickedListener longClickListener)
	{
		 super.setOnAreaLongClickedListener(longClickListener);		
		 // Setting a long-click listener also clears any pressed cell in the layout.
		 clearLayoutPressed();
	}

	@Override
	public boolean handleTouch(MotionEvent event,SubAreaShell shell,boolean longClickable) {
		// The shell becomes the click target for onCellClick and postLongClickCheck.
		clickListener = shell;	
		return layout.onTouchEvent(event,handler);
	}
	
	@Override
	public void onCellClick(TextCell cell) {
		if (clickListener != null)
			clickListener.onAreaClicked(this,cell);
	}

	@Override
	public void postLongClickCheck()
	{
		if (clickListener != null)
		{
			// Message what = 0 carries this area; resetState removes what-0 messages, which
			// cancels a pending check.
			handler.sendMessageDelayed(handler.obtainMessage(0, this), 600L);
		}
	}

	protected void clearLayoutPressed() {
		layout.clearPressed();
	}
	
	@Override
	public void resetState() {
		setPressed(false);
		handler.removeMessages(0);
		pressed = false;
		clearLayoutPressed();
	}
}
