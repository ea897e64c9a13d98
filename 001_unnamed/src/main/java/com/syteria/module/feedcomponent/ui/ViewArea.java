/*
 * Contract for a typed, measurable feed region: size queries, measure, release, a type taken from
 * the AREA_TYPE constants, and nested click and long-click callbacks. Each AREA_TYPE_n constant
 * equals its number n, covering 1 to 65 with no 0, so -1 (as TitleAttachArea uses) can stand for
 * "no type." AREA_TYPE_47 and AREA_TYPE_47_ALT share the value 47, so one switch cannot use both
 * as case labels; Java rejects duplicate case constants.
 */
package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

public interface ViewArea
{
  public static final int AREA_TYPE_10 = 10;
  public static final int AREA_TYPE_11 = 11;
  public static final int AREA_TYPE_12 = 12;
  public static final int AREA_TYPE_13 = 13;
  public static final int AREA_TYPE_14 = 14;
  public static final int AREA_TYPE_15 = 15;
  public static final int AREA_TYPE_16 = 16;
  public static final int AREA_TYPE_17 = 17;
  public static final int AREA_TYPE_18 = 18;
  public static final int AREA_TYPE_19 = 19;
  public static final int AREA_TYPE_1 = 1;
  public static final int AREA_TYPE_20 = 20;
  public static final int AREA_TYPE_21 = 21;
  public static final int AREA_TYPE_22 = 22;
  public static final int AREA_TYPE_23 = 23;
  public static final int AREA_TYPE_24 = 24;
  public static final int AREA_TYPE_25 = 25;
  public static final int AREA_TYPE_26 = 26;
  public static final int AREA_TYPE_27 = 27;
  public static final int AREA_TYPE_28 = 28;
  public static final int AREA_TYPE_29 = 29;
  public static final int AREA_TYPE_2 = 2;
  public static final int AREA_TYPE_30 = 30;
  public static final int AREA_TYPE_31 = 31;
  public static final int AREA_TYPE_32 = 32;
  public static final int AREA_TYPE_33 = 33;
  public static final int AREA_TYPE_34 = 34;
  public static final int AREA_TYPE_35 = 35;
  public static final int AREA_TYPE_36 = 36;
  public static final int AREA_TYPE_37 = 37;
  public static final int AREA_TYPE_38 = 38;
  public static final int AREA_TYPE_39 = 39;
  public static final int AREA_TYPE_3 = 3;
  public static final int AREA_TYPE_40 = 40;
  public static final int AREA_TYPE_41 = 41;
  public static final int AREA_TYPE_42 = 42;
  public static final int AREA_TYPE_43 = 43;
  public static final int AREA_TYPE_44 = 44;
  public static final int AREA_TYPE_45 = 45;
  public static final int AREA_TYPE_46 = 46;
  public static final int AREA_TYPE_47 = 47;
  /**
   * Same value as AREA_TYPE_47; comparisons cannot tell the two apart.
   */
  public static final int AREA_TYPE_47_ALT = 47;
  public static final int AREA_TYPE_48 = 48;
  public static final int AREA_TYPE_49 = 49;
  public static final int AREA_TYPE_4 = 4;
  public static final int AREA_TYPE_50 = 50;
  public static final int AREA_TYPE_51 = 51;
  public static final int AREA_TYPE_52 = 52;
  public static final int AREA_TYPE_53 = 53;
  public static final int AREA_TYPE_54 = 54;
  public static final int AREA_TYPE_55 = 55;
  public static final int AREA_TYPE_56 = 56;
  public static final int AREA_TYPE_57 = 57;
  public static final int AREA_TYPE_58 = 58;
  public static final int AREA_TYPE_59 = 59;
  public static final int AREA_TYPE_5 = 5;
  public static final int AREA_TYPE_60 = 60;
  public static final int AREA_TYPE_61 = 61;
  public static final int AREA_TYPE_62 = 62;
  public static final int AREA_TYPE_63 = 63;
  public static final int AREA_TYPE_64 = 64;
  public static final int AREA_TYPE_65 = 65;
  public static final int AREA_TYPE_6 = 6;
  public static final int AREA_TYPE_7 = 7;
  public static final int AREA_TYPE_8 = 8;
  public static final int AREA_TYPE_9 = 9;
  
  /**
   * Reports the height an implementation holds, which in TitleAttachArea exists only after
   * measure.
   */
  public abstract int getHeight();
  
  public abstract Object getData();
  
  public abstract void release();
  
  /**
   * What the two arguments mean is left to the implementation; TitleAttachArea ignores both.
   */
  public abstract void measure(int parmInt1, int parmInt2);
  
  public abstract int getWidth();
  
  public abstract int getType();
  
  /**
   * Expected to take one of the AREA_TYPE values, which switch-based drawing code dispatches on.
   */
  public abstract void setType(int parmInt);
  
  public static abstract interface OnAreaLongClickedListener
  {
    public abstract void onAreaLongClicked(ViewArea parmViewArea);
  }
  
  public static abstract interface  OnAreaClickedListener
  {
    /**
     * Passes the TextCell alongside the clicked area.
     */
    public abstract void onAreaClicked(ViewArea parmViewArea, TextCell parmTextCell);
  }
}
