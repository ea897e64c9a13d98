package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;

/**
 * Title text, prefixed with the poster's display name on forwarded feeds; hidden for feed type 2.
 */
public class FeedTextTitleElement extends FeedTextElement
{
  public FeedTextTitleElement(Context context)
  {
    super(context);
  }

  @Override
  protected String getText()
  {
    String str = this.data.getTitleInfo().title;

    if (this.data.isForwardFeedData) {
      User localUser = this.data.getUser();
      // The name is joined directly to the title, with no separator.
      str = NickUtil.getDisplayName(localUser.uin, localUser.nick) + str;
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
  public boolean isVisible() {
    return (this.data != null) && (this.data.getFeedCommInfo().feedType != 2) && (!TextUtils.isEmpty(this.data.getTitleInfo().title));
  }
}
