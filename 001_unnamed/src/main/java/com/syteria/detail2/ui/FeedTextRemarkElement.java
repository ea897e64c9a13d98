/*
 * Shows a feed's remark, with its formatted time appended, as styled text inside a container built
 * in the constructor. getText builds the string, the inherited getView styles and fills the
 * CellTextView, and this getView places that view in the container. Only feeds whose app id is
 * 7035 and whose remark is non-empty have content.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.MyFeedViewBuilder;
import com.syteria.util.ViewUtils;
import com.syteria.widget.util.DateUtil;
import com.tencent.qphone.base.util.BaseApplication;

public class FeedTextRemarkElement extends FeedTextElement
{
  private LinearLayout container;

  public FeedTextRemarkElement(Context context)
  {
    super(context);
    createContainer();
  }

  private void createContainer() {
    this.container = ((LinearLayout)MyFeedViewBuilder.build(this.context));
  }

  @Override
  protected String getText()
  {
    // getRemarkInfo is expected to be non-null. An empty remark gives null, and the base getView
    // then hides the text view.
    if (TextUtils.isEmpty(this.feedData.getRemarkInfo().remark)) {
      return null;
    }
    String str = this.feedData.getRemarkInfo().remark;
    if (this.feedData.getRemarkInfo().time > 0L) {
      // The stored time is in seconds and is scaled to milliseconds, so 60 becomes 60000. The
      // formatted time is joined to the remark with no separator.
      str = str + DateUtil.formatTime(this.feedData.getRemarkInfo().time * 1000L);
    }
    return str;
  }

  @Override
  public View getView()
  {
    View localView = super.getView();
    // The text view is added only while it has no parent; on any later call it already sits in the
    // container, and the container is returned again.
    if ((localView != null) && ((localView.getParent() == null) || (localView.getParent() == this.container))) {
      if (localView.getParent() == null) {
        this.container.addView(localView);
      }
      return this.container;
    }
    // The result is null when the base returns no view, or when the view already belongs to
    // another parent.
    return null;
  }

  @Override
  protected void configureTextView()
  {
    super.configureTextView();
    // This runs after the base setup, so this size replaces the base text size.
    this.cellTextView.setTextSize(BaseApplication.getContext().getResources().getDimensionPixelSize(2131494097));
  }

  @Override
  public boolean hasContent()
  {
    return (this.feedData != null) && (this.feedData.getFeedCommInfo().appId == 7035) && (!TextUtils.isEmpty(this.feedData.getRemarkInfo().remark));
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    // The params are full screen width, wrap-content height (-2), centered (17 is Gravity.CENTER),
    // with small left and right margins.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ViewUtils.getScreenWidth(), -2);
    localLayoutParams.gravity = 17;
    localLayoutParams.rightMargin = AreaManager.MARGIN_SMALL;
    localLayoutParams.leftMargin = AreaManager.MARGIN_SMALL;
    return localLayoutParams;
  }
}
