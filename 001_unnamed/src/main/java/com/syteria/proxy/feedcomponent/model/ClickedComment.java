/*
 * Records which comment or reply the user tapped, along with its position in the list, and acts as
 * the text-operation listener for that tap. On copy it takes the reply's text if the reply has
 * any, otherwise the comment's text, and puts it on the clipboard as plain text.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.util.StringUtil;

import mqq.app.MobileQQ;

public class ClickedComment
  implements CellTextView.OnTextOperater
{
  public int count;
  public int index;
  /** The place of the clicked reply among the comment's replies (index is the comment's place). */
  public int replyIndex;
  /** Where on screen the clicked comment area lies, for anchoring what the click opens. */
  public ClickedPoint point;
  private Comment mComment;
  private int mPosition;
  private Reply mReply;

  public ClickedComment()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public void onCopy()
  {
    String str1 = null;
    String str2;
    if (this.mReply != null)
      str2 = this.mReply.content;
    else
      str2 = null;
    // An empty reply text falls through to the comment, so copying a reply with no content copies
    // its parent comment instead.
    if (TextUtils.isEmpty(str2))
    {
      if (this.mComment != null)
        str1 = this.mComment.content;
    }
    else
    {
      str1 = str2;
    }
    // Nothing is copied when neither source has text, which includes the case where no comment or
    // reply was set.
    if (!TextUtils.isEmpty(str1))
      StringUtil.copyText(TextCellParser.toPlainText(str1));
  }

  @Override
  public void onCancel()
  {
  }

  public Comment getComment()
  {
    return this.mComment;
  }

  public int getPosition()
  {
    return this.mPosition;
  }

  public Reply getReply()
  {
    return this.mReply;
  }

  public void setComment(Comment comment)
  {
    this.mComment = comment;
  }

  public void setPosition(int position)
  {
    this.mPosition = position;
  }

  public void setReply(Reply reply)
  {
    this.mReply = reply;
  }
}
