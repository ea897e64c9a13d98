package com.syteria.feed.ui.comment;

/**
 * Layout figures for a multi-picture area. Shared implementations come from AreaLayoutParams
 * rather than being created per use.
 */
public abstract interface AreaLayoutParamsBase
{
  public static final int ITEM_0 = 0;
  public static final int ITEM_1 = 1;
  public static final int ITEM_10 = 10;
  public static final int ITEM_2 = 2;
  public static final int ITEM_3 = 3;
  public static final int ITEM_4 = 4;
  public static final int ITEM_5 = 5;
  public static final int ITEM_6 = 6;
  public static final int ITEM_7 = 7;
  public static final int ITEM_8 = 8;
  public static final int ITEM_9 = 9;

  public abstract AreaLayoutParamsBase$FeedMultiPicAreaConstants getConstants();

  public abstract int getColumnCount();

  public abstract int getMaxWidth();

  public abstract int getRowCount();

  public abstract int getSpacing();

  public abstract Object configure(int paramInt, Object paramObject);
}
