package com.syteria.cover.ui.activity;

import unnamed.CoverCell;

public class QZoneCoverListMoreAdapter$CoverItemHolder
{
  /**
   * One cell per column; always three, to match the adapter's column count.
   */
  CoverCell[] columns;
  final QZoneCoverListMoreAdapter adapter;

  public QZoneCoverListMoreAdapter$CoverItemHolder(QZoneCoverListMoreAdapter paramQZoneCoverListMoreAdapter)
  {
    this.adapter = paramQZoneCoverListMoreAdapter;
    // Cells are created empty here, and the adapter fills in their views in bindHolder.
    this.columns = new CoverCell[3];
    for (int i = 0; i < this.columns.length; i++)
      this.columns[i] = new CoverCell(paramQZoneCoverListMoreAdapter);
  }
}
