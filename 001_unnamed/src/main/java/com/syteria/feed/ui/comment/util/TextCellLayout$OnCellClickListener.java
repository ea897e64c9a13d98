package com.syteria.feed.ui.comment.util;

import android.view.View;

import com.syteria.widget.textwidget.CellTextView$OnTextOperater;
import com.syteria.widget.textwidget.TextCell;

/**
 * Callback for a tap on one cell and for text operations on the view.
 */
public interface TextCellLayout$OnCellClickListener {
   void onCellClick(TextCell cell, View view);

   boolean onCellOperate(View view, CellTextView$OnTextOperater operater);
}
