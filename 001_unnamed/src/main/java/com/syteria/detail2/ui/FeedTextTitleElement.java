/*
 * Shows a feed's title through the inherited text view. Forwarded feeds get the user's display
 * name in front of it.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;

public class FeedTextTitleElement extends FeedTextElement
{
  public FeedTextTitleElement(Context context)
  {
    super(context);
  }

  @Override
  protected String getText()
  {
    String str = this.feedData.getTitleInfo().title;

    // The name prefix is added with no separator, for example "Name" followed by "Title".
    if (this.feedData.isForwardFeedData) {
      User localUser = this.feedData.getUser();
      str = NickUtil.getDisplayName(localUser.uin, localUser.nickName) + str;
    }

    return str;
  }

  @Override
  public View getView()
  {
    super.getView();
    return this.cellTextView;
  }

  @Override
  public boolean hasContent() {
    // There is no content when feedsType is 2 or the title is empty. getTitleInfo is expected to
    // be non-null.
    return (this.feedData != null) && (this.feedData.getFeedCommInfo().feedsType != 2) && (!TextUtils.isEmpty(this.feedData.getTitleInfo().title));
  }
}
