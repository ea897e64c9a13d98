/*
 * Turns taps on a comment cell's sub-areas into calls on the view's feedClickListener, after
 * recording the tapped shell on the view. With no text cell, it reports the area to FeedEnv,
 * performs a view click and dispatches by area id, checking comment and reply indexes against the
 * view's comment list. With a cell, it dispatches by the cell's kind. Nothing happens when the
 * listener is null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentAreaClickListener implements SubAreaShell.OnAreaClickListener
{
	final CellCommentView cellView;

	public CommentAreaClickListener(CellCommentView cellCommentView) {
		cellView = cellCommentView;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAreaClick(SubAreaShell shell, TextCell cell)
	{
		if(cellView.feedClickListener != null)
		{
			// The shell is stored before any callback, so the view's current shell already refers
			// to this tap while the callbacks run.
			CellCommentView.setCurrentShell(cellView, shell);
			if(cell == null)
			{
				FeedEnv.onAreaClick(shell.getAreaId());
				cellView.performClick();
				switch(shell.getAreaId())
				{
					case 1:
					{
						// The shell data is a ClickedComment whose index points into the comment
						// list. Its point is set from the shell bounds before the range check, so
						// it is updated even when nothing is sent.
						ClickedComment clickedItem = (ClickedComment)shell.getData();
						clickedItem.point = new ClickedPoint(shell.getLeft(), shell.getTop(), 0, 0, shell.getWidth(), shell.getHeight());
						// The index must be below comments.size(). For example, with 3 comments an
						// index of 3 is dropped silently.
						if(CellCommentView.commentInfoOf(cellView) != null && CellCommentView.commentInfoOf(cellView).comments != null && CellCommentView.commentInfoOf(cellView).comments.size() > clickedItem.index)
						{
							clickedItem.setPosition(cellView.feedIndex);
							clickedItem.setComment(CellCommentView.commentInfoOf(cellView).comments.get(clickedItem.index));
							cellView.feedClickListener.onClick(cellView, FeedElement.COMMENT_ITEM, cellView.feedIndex, clickedItem);
						}
						break;
					}
					case 2:
					{
						ClickedComment clickedItem = (ClickedComment)shell.getData();
						clickedItem.point = new ClickedPoint(shell.getLeft(), shell.getTop(), 0, 0, shell.getWidth(), shell.getHeight());
						if(CellCommentView.commentInfoOf(cellView) != null && CellCommentView.commentInfoOf(cellView).comments != null && CellCommentView.commentInfoOf(cellView).comments.size() > clickedItem.index)
						{
							Comment comment = CellCommentView.commentInfoOf(cellView).comments.get(clickedItem.index);
							// A reply is sent only when the comment index and replyIndex both fall
							// inside their lists. For example, a replyIndex of 2 with 2 replies is
							// ignored.
							if(comment.replies != null && comment.replies.size() > clickedItem.replyIndex)
							{
								clickedItem.setPosition(cellView.feedIndex);
								clickedItem.setComment(comment);
								clickedItem.setReply((com.syteria.proxy.feedcomponent.model.Reply) comment.replies.get(clickedItem.replyIndex));
								cellView.feedClickListener.onClick(cellView, FeedElement.REPLY_ITEM, cellView.feedIndex, clickedItem);
							}
						}
						break;
					}
					case 3:
					{
						cellView.feedClickListener.onClick(cellView, FeedElement.COMMENT_PIC, cellView.feedIndex, shell.getData());
						break;
					}
					case 4:
					{
						// Area 4 carries its own FeedElement as shell data, so the reported
						// element is whatever the shell was built with, and the shell bounds are
						// the payload.
						FeedElement element = (FeedElement)shell.getData();
						ClickedPoint point = new ClickedPoint(shell.getLeft(), shell.getTop(), 0, 0, shell.getWidth(), shell.getHeight());
						cellView.feedClickListener.onClick(cellView, element, cellView.feedIndex, point);
						break;
					}

					case 27:
					{
						cellView.feedClickListener.onClick(cellView, FeedElement.NOTHING, cellView.feedIndex, false);
						break;
					}
				}
			}else if(cellView.feedClickListener != null)
			{
				if(cell instanceof UserNameCell)
				{
					cellView.feedClickListener.onClick(cellView, FeedElement.FRIEND_NICKNAME, cellView.feedIndex, ((UserNameCell)cell).getUin());
				}
				else if(cell.clickable() && cell.getType() == 7)
				{
					cellView.feedClickListener.onClick(cellView, FeedElement.REPLY_ITEM, cellView.feedIndex, shell.getData());
				}
				else if(cell.clickable() && cell.getType() == 5)
				{
					cellView.feedClickListener.onClick(cellView, FeedElement.NOTHING, cellView.feedIndex, false);
				}
				else if(cell instanceof UrlCell)
				{
					UrlCell url = (UrlCell)cell;
					if(url.getAction() == 2)
					{
						cellView.feedClickListener.onClick(cellView, FeedElement.CONTENT, cellView.feedIndex, cellView.feedIndex);
					}
					else
					{
						// For a link cell whose action is not 2, area 62 reports the feed data's
						// LBS info instead of opening the URL.
						if(shell.getAreaId() == 62)
						{
							cellView.feedClickListener.onClick(cellView, FeedElement.LBS_INFO, cellView.feedIndex, cellView.feedData.getLbsInfoV2());
						}
						else
						{
							cellView.feedClickListener.onClick(cellView, FeedElement.URL, cellView.feedIndex, new ClickedLink(url.getUrl(), url.post, cellView.feedIndex));							
						}
					}
				}
			}
		}
	}

}
