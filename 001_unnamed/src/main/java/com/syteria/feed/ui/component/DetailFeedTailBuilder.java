/*
 * Extends the feed tail binding with one share action row. The constructor looks up the action
 * text and its container in the given group. Each bind sets that row's text, icon and visibility
 * from the feed data, then runs the base tail binding. The action click is tagged as a share
 * element and goes to the same click listener the caller gives for the rest of the tail.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

import com.syteria.widget.util.TextCellLayout;
public class DetailFeedTailBuilder extends FeedTailBuilder
{
  private View action_container;
  private TextView action_text;

  public DetailFeedTailBuilder(Context context, ViewGroup group)
  {
    super(context, group);
    this.action_text = ((TextView)group.findViewById(2131300991));
    this.action_container = group.findViewById(2131300990);
    // The container starts visible, and each bind then keeps or hides it.
    this.action_container.setVisibility(View.VISIBLE);
  }

  @Override
  public void bind(BusinessFeedData data, boolean firstOption, boolean secondOption, TextCellLayout.OnCellClickListener cellListener, View.OnClickListener clickListener)
  {
    // The primary share check wins, and the secondary one is tried only when it fails. Both set
    // the SHARE tag, which FeedTail.onClick turns into a share report carrying the row position.
    if (QZoneFeedUtil.hasShareAction(data))
    {
      this.action_text.setText(2131430578);
      Drawable drawable = this.context.getResources().getDrawable(2130840710);
      this.action_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      this.action_container.setVisibility(View.VISIBLE);
      this.action_text.setTag(FeedElement.SHARE);
      this.action_text.setOnClickListener(clickListener);
    }
    else if (QZoneFeedUtil.hasSecondaryShareAction(data))
    {
      this.action_text.setText(2131430355);
      Drawable drawable = this.context.getResources().getDrawable(2130840834);
      this.action_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      this.action_container.setVisibility(View.VISIBLE);
      this.action_text.setTag(FeedElement.SHARE);
      this.action_text.setOnClickListener(clickListener);
    }
    else
    {
      this.action_container.setVisibility(View.GONE);
    }
    super.bind(data, firstOption, secondOption, cellListener, clickListener);
  }
}
