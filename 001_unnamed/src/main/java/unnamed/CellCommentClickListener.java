/*
 * Turns a click on one sub-area of a comment view into a feed element event. It records the
 * clicked shell as the view's active area, then acts only when the view has an element listener. A
 * user name cell reports that user's uin. A clickable or absent cell performs the view's own click
 * and then dispatches on the shell's content kind: a comment, a reply under a comment, or a
 * picture. Comment and reply clicks are packed into a ReplyData that is sent as COMMENT_ITEM
 * together with the feed position.
 */
package unnamed;

public class CellCommentClickListener implements com.syteria.feed.ui.comment.SubAreaShell.OnAreaClickListener
{
	final com.syteria.feed.ui.comment.CellCommentView commentView;
	
	public CellCommentClickListener(com.syteria.feed.ui.comment.CellCommentView commentView)
	{
		super();
		this.commentView = commentView;
		return;
	}
	
	@Override
	public void onAreaClick(com.syteria.feed.ui.comment.SubAreaShell shell, com.syteria.widget.textwidget.TextCell cell)
	{
		com.syteria.widget.model.ReplyData commentData;
		com.syteria.common.business.model.Comment comment;
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKepkFoVpW0rGD29rl7GCXOf4YXsJwT1p8b4bqEu9XSzqCqZCJaXiKfuL8VHWAzxI8ozugA8zmfiANn13V6oP2rtygpzJAP1QdA=", 0);
		// Set first, even when no listener is attached, so the view always knows which area was
		// last hit.
		this.commentView.activeArea = shell;
		if (this.commentView.feedElementClickListener != null) {
			// A UserNameCell goes to the else branch; a null cell counts as a click on the area
			// itself rather than on any cell.
			if (((cell == null) || (!(cell instanceof com.syteria.widget.textwidget.UserNameCell)))) {
				// Any other cell is handled only when it reports itself clickable; a non-clickable
				// cell is ignored.
				if (((cell == null) || ((cell != null) && (cell.clickable())))) {
					this.commentView.performClick();
					// The value selects the content kind: 1 is a top-level comment, 2 is a reply
					// with its parent comment, and 3 is a picture. Any other value does nothing
					// beyond the click already performed above.
					switch (shell.getContentWidth()) {
						case 1:
							comment = ((com.syteria.feed.ui.comment.ClickedComment) shell.getContent()).getComment();
							commentData = new com.syteria.widget.model.ReplyData();
							if (!comment.isPrivate) {
								commentData.displayName = comment.author.nickname;
							} else {
								commentData.displayName = comment.author.nickname;
							}
							commentData.user = comment.author;
							// For a top-level comment, user and author both hold the comment's
							// author.
							commentData.author = comment.author;
							commentData.uin = comment.author.uin;
							commentData.commentId = comment.commentId;
							commentData.anonymous = comment.isPrivate;
							commentData.text = comment.content;
							if (this.commentView.feedElementClickListener != null) {
								this.commentView.feedElementClickListener.onElementClick(com.syteria.feed.ui.component.FeedElement.COMMENT_ITEM, Integer.valueOf(this.commentView.feedPosition), this.commentView, new Object[] { commentData });
							}
							break;
						case 2:
							com.syteria.feed.ui.comment.ClickedComment clickedComment = ((com.syteria.feed.ui.comment.ClickedComment) shell.getContent());
							com.syteria.common.business.model.Comment parentComment = clickedComment.getComment();
							com.syteria.common.business.model.Reply reply = clickedComment.getReply();
							com.syteria.widget.model.ReplyData replyData = new com.syteria.widget.model.ReplyData();
							if (!parentComment.isPrivate) {
								replyData.displayName = parentComment.author.nickname;
							} else {
								replyData.displayName = parentComment.author.nickname;
							}
							// user and uin come from the parent comment's author, while author is
							// the reply's writer, so the receiver sees both the thread owner and
							// who replied.
							replyData.user = parentComment.author;
							replyData.author = reply.user;
							replyData.uin = parentComment.author.uin;
							replyData.commentId = parentComment.commentId;
							// The anonymity flag follows the reply, not the parent comment.
							replyData.anonymous = reply.isPrivate;
							if (!reply.isPrivate) {
								replyData.targetName = reply.replyId;
							} else {
								replyData.targetName = reply.targetUser != null ? reply.targetUser.nickname : null;
							}
							replyData.text = reply.content;
							if (this.commentView.feedElementClickListener != null) {
								this.commentView.feedElementClickListener.onElementClick(com.syteria.feed.ui.component.FeedElement.COMMENT_ITEM, Integer.valueOf(this.commentView.feedPosition), this.commentView, new Object[] { replyData });
							}
							break;
						case 3:
							com.syteria.feed.business.model.ViewFeedPhotoData photoData = ((com.syteria.feed.business.model.ViewFeedPhotoData) shell.getContent());
							// The picture viewer opens only when content is present. The view's
							// activity context is cast to Activity, so it must be one.
							if (photoData != null) {
								android.app.Activity activity = ((android.app.Activity) this.commentView.activityContext);
								com.syteria.preview.PictureViewerFactory.showFeedPictureViewer(activity, photoData.pictureInfo, photoData.photoIndex, new cooperation.qzone.model.PhotoParam(), -1, null);
							}
							break;
					}
				}
			} else {
				// A name cell sends only its uin, with no position and no view.
				this.commentView.feedElementClickListener.onElementClick(com.syteria.feed.ui.component.FeedElement.USER_NICKNAME, cell.getUin(), null);
			}
		}
		return;
	}
}
