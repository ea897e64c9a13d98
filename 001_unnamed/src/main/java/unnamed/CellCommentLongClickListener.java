/*
 * Turns a long press on a comment or reply area into a COMMENT_LONGCLICK feed event. It marks the
 * shell as the view's active area and performs the view's long click. It then builds a ReplyData
 * from the content, in the same way as the click listener, and passes it directly rather than in
 * an array. Unlike the click path, these first steps run whether or not a listener is set, and the
 * content kind alone picks the branch, with no check of the cell.
 */
package unnamed;

public class CellCommentLongClickListener implements com.syteria.feed.ui.comment.SubAreaShell.OnAreaLongClickListener
{
	final com.syteria.feed.ui.comment.CellCommentView commentView;
	
	public CellCommentLongClickListener(com.syteria.feed.ui.comment.CellCommentView commentView)
	{
		super();
		this.commentView = commentView;
		return;
	}
	
	@Override
	public void onAreaLongClick(com.syteria.feed.ui.comment.SubAreaShell shell)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKepkFoVpW0rGD29rl7GCXOfPb+Vo3+iqCe4dBxJfLbZZ4MbDVgxPsc0DZhrfVWXRmiiVs0QztsQWihcRL4a5KbgLsIarWCOlUc=", 0);
		this.commentView.activeArea = shell;
		this.commentView.performLongClick();
		// Kind 1 is a comment and kind 2 is a reply; any other kind gets only the long click
		// performed above.
		switch (shell.getContentWidth()) {
			case 1:
				com.syteria.feed.ui.comment.ClickedComment clickedComment = ((com.syteria.feed.ui.comment.ClickedComment) shell.getContent());
				// Only the comment branch stores the feed position on the clicked content; the
				// reply branch leaves it unchanged.
				clickedComment.setClickedPosition(this.commentView.feedPosition);
				com.syteria.common.business.model.Comment comment = clickedComment.getComment();
				com.syteria.widget.model.ReplyData commentData = new com.syteria.widget.model.ReplyData();
				if (!comment.isPrivate) {
					commentData.displayName = comment.author.nickname;
				} else {
					commentData.displayName = comment.author.nickname;
				}
				commentData.user = comment.author;
				commentData.author = comment.author;
				commentData.uin = comment.author.uin;
				commentData.anonymous = comment.isPrivate;
				// The text goes through formatText here, whereas the click path passes the raw
				// content.
				commentData.text = com.syteria.widget.util.TextCellHelper.formatText(comment.content);
				if (this.commentView.feedElementClickListener != null) {
					this.commentView.feedElementClickListener.onElementClick(com.syteria.feed.ui.component.FeedElement.COMMENT_LONGCLICK, Integer.valueOf(this.commentView.feedPosition), this.commentView, commentData);
				}
				break;
			case 2:
				com.syteria.feed.ui.comment.ClickedComment clickedReply = ((com.syteria.feed.ui.comment.ClickedComment) shell.getContent());
				com.syteria.common.business.model.Comment parentComment = clickedReply.getComment();
				com.syteria.common.business.model.Reply reply = clickedReply.getReply();
				com.syteria.widget.model.ReplyData replyData = new com.syteria.widget.model.ReplyData();
				if (!parentComment.isPrivate) {
					replyData.displayName = parentComment.author.nickname;
				} else {
					replyData.displayName = parentComment.author.nickname;
				}
				replyData.user = parentComment.author;
				// author is the reply's writer, while user and uin belong to the parent comment's
				// author.
				replyData.author = reply.user;
				replyData.uin = parentComment.author.uin;
				if (!reply.isPrivate) {
					replyData.targetName = reply.replyId;
				} else {
					replyData.targetName = reply.targetUser != null ? reply.targetUser.nickname : null;
				}
				// Anonymity follows the reply, as in the click path.
				replyData.anonymous = reply.isPrivate;
				// Reply text is formatted in the same way as comment text before it is handed on.
				replyData.text = com.syteria.widget.util.TextCellHelper.formatText(reply.content);
				if (this.commentView.feedElementClickListener != null) {
					this.commentView.feedElementClickListener.onElementClick(com.syteria.feed.ui.component.FeedElement.COMMENT_LONGCLICK, Integer.valueOf(this.commentView.feedPosition), this.commentView, replyData);
				}
				break;
		}
		return;
	}
}
