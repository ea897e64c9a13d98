/*
 * Callback the feed parts report to: onElementClick receives the clicked element, its data, the
 * view and extra arguments, and onElementTextOperate receives a text operation.
 */
package com.syteria.feed.ui.component;

import android.view.View;

import com.syteria.widget.textwidget.CellTextView.OnTextOperater;

import com.syteria.widget.textwidget.CellTextView;
public abstract interface OnFeedElementClickListener
{
  public abstract void onElementClick(FeedElement element, Object data, View view, Object... args);

  public abstract boolean onElementTextOperate(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater);
}
