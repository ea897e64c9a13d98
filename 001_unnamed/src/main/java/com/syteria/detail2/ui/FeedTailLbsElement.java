/*
 * Shows a feed's location address as a one-line label inside a container that is built once in the
 * constructor. The label is created on the first getView and reused on later calls. When the
 * remark carries a link, the label gets a link colour and background and a click listener bound to
 * that link. When it has no link, these are reset. Without an address the label is hidden, but the
 * container is still returned.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.module.feedcomponent.ui.MyFeedViewBuilder;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.util.ViewUtils;

import unnamed.LbsClickListener;
import android.view.Gravity;

public class FeedTailLbsElement extends AbstractFeedElement
{
  private LinearLayout container;
  private TextView label;

  public FeedTailLbsElement(Context context)
  {
    super(context);
    createContainer();
  }

  @Override
  public boolean hasContent()
  {
    if (this.feedData == null) {
      return false;
    }
    return hasRemark();
  }

  @Override
  public View getView() {
    // The label is built and added to the container only once. Later calls only rebind its text,
    // style and listener.
    if (this.label == null) {
      this.label = new TextView(this.context);
      this.label.setTextSize(13.0F);
      this.label.setSingleLine(true);
      this.label.setPadding(ViewUtils.dipToPx(4.0F), 0, 0, 0);
      this.label.setEllipsize(TextUtils.TruncateAt.END);
      this.label.setGravity(Gravity.CENTER_VERTICAL);
      this.container.addView(this.label);
    }
    if (hasRemark()) {
      String str1 = this.feedData.getRemarkInfo().location.poi_address;
      String str2 = this.feedData.getRemarkInfo().getLink();
      // Both branches set the background, colour and listener. This stops a reused label from
      // keeping the link styling or click target of an earlier feed.
      if (!TextUtils.isEmpty(str2)) {
        this.label.setBackgroundResource(2130841072);
        this.label.setTextColor(this.context.getResources().getColor(2131427728));
        this.label.setOnClickListener(new LbsClickListener(this, str2));
      }
      else
      {
        this.label.setBackgroundResource(0);
        this.label.setTextColor(this.context.getResources().getColor(2131427833));
        this.label.setOnClickListener(null);
      }
      this.label.setText(str1);

      Drawable localDrawable = this.context.getResources().getDrawable(2130841256);
      this.label.setCompoundDrawablesWithIntrinsicBounds(localDrawable, null, null, null);
      this.label.setCompoundDrawablePadding(this.context.getResources().getDimensionPixelSize(2131493821));

      this.label.setVisibility(View.VISIBLE);
    } else {
      this.label.setVisibility(View.GONE);
    }
    return this.container;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    // The params are rebuilt on every call: full screen width, wrap-content height (-2) and
    // centered (17 is Gravity.CENTER).
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ViewUtils.getScreenWidth(), -2);
    localLayoutParams.gravity = 17;
    return localLayoutParams;
  }

  private void createContainer() {
    this.container = ((LinearLayout)MyFeedViewBuilder.build(this.context));
  }

  private boolean hasRemark() {
    boolean hasAddress = false;
    if (this.feedData != null) {
      CellRemarkInfo localCellRemarkInfo = this.feedData.getRemarkInfo();
      // An address exists only when the remark info and its location are present and poi_address
      // is non-empty. With no feed data the result is false.
      if ((localCellRemarkInfo != null) && (localCellRemarkInfo.location != null) && (!TextUtils.isEmpty(localCellRemarkInfo.location.poi_address)))
      {
        hasAddress = true;
      }
    }
    return hasAddress;
  }
}
