/*
 * Shows a feed's summary text with wrap-content params and a large top margin. It has content only
 * for feeds that are not forwarded and have a non-empty summary. The inherited getView turns
 * getText into the styled text view.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;

public class FeedTextSummeryElement extends FeedTextElement
{
  public FeedTextSummeryElement(Context context)
  {
    super(context);
  }

  @Override
  protected String getText()
  {
    // The title is only tested here to choose a branch and is never shown. A forwarded feed with
    // an empty title gets the user's display name in front of the summary. Every other feed gets
    // the summary alone.
    String str = this.feedData.getTitleInfo().title;

    if ((this.feedData.isForwardFeedData) && (TextUtils.isEmpty(str))) {
      User localUser = this.feedData.getUser();
      str = NickUtil.getDisplayName(localUser.uin, localUser.nickName) + this.feedData.getCellSummary().summary;
    } else {
      str = this.feedData.getCellSummary().summary;
    }

    return str;
  }

  @Override
  public boolean hasContent() {
    // getCellSummary is expected to be non-null. A forwarded feed never has content here, whatever
    // its summary holds.
    return (this.feedData != null) && ((this.feedData == null) || (!this.feedData.isForwardFeedData)) && (!TextUtils.isEmpty(this.feedData.getCellSummary().summary));
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.topMargin = AreaManager.MARGIN_LARGE;
    return localLayoutParams;
  }
}
