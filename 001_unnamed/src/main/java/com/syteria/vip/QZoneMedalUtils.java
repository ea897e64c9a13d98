/*
 * Builds medal badge drawables from a user's medal: a shared background with the level's digits
 * layered on top, tinted grey or in full color. getInstance returns the instance held by
 * SINGLETON, and the constructor loads the background and creates the two saturation filters.
 * getMedalDrawable drops medals that show nothing and asks buildLevelDrawable for the layered
 * drawable of that level, which that method caches; it in turn takes each digit image from
 * getDigitDrawable's cache. All caches are static, so every instance shares them.
 */
package com.syteria.vip;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import unnamed.MedalUtilsCreator;

public class QZoneMedalUtils
{
  public static final String TAG = "QZoneMedalUtils";
  /**
   * The badge is 75% of 30dp by 20dp; at density 2 this gives 45 by 30 px, the box that the digit
   * insets are measured against.
   */
  public static final int MEDAL_WIDTH = (int)(0.75D * (30.0F * ViewUtils.getDensity()));
  public static final int MEDAL_HEIGHT = (int)(0.75D * (20.0F * ViewUtils.getDensity()));
  private static Drawable backgroundDrawable;
  private static ColorFilter greyFilter;
  private static ColorFilter fullColorFilter;
  private static SparseArray<Drawable> digitDrawables = new SparseArray();
  private static SparseArray<Drawable> levelDrawables = new SparseArray();
  private Context context;
  private static final Singleton SINGLETON = new MedalUtilsCreator();
  
  public QZoneMedalUtils(MedalUtilsCreator creator)
  {
    this();
  }
  
  public static QZoneMedalUtils getInstance()
  {
    return (QZoneMedalUtils)SINGLETON.get(null);
  }
  
  private QZoneMedalUtils()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.context = BaseApplication.getContext();
    backgroundDrawable = this.context.getResources().getDrawable(2130842190);
    ColorMatrix cm = new ColorMatrix();
    // Saturation 0.1 leaves almost no color, which gives the grey look; 1.0 below keeps colors
    // unchanged.
    cm.setSaturation(0.1F);
    greyFilter = new ColorMatrixColorFilter(cm);
    ColorMatrix cm2 = new ColorMatrix();
    cm2.setSaturation(1.0F);
    fullColorFilter = new ColorMatrixColorFilter(cm2);
  }
  
  public Drawable getMedalDrawable(UserMedal userMedal)
  {
    Drawable retDrawable = null;
    // Medals of type 1, state 0 or negative level get no badge. Rejecting negative levels also
    // means String.valueOf yields only digit characters for getDigitDrawable.
    if ((userMedal == null) || (userMedal.medalType == 1) || (userMedal.medalState == 0) || (userMedal.level < 0)) {
      return null;
    }
    try
    {
      // State 3 is drawn grey; every other accepted state is drawn in full color.
      boolean isGray = userMedal.medalState == 3;
      retDrawable = buildLevelDrawable(userMedal.level, isGray).getConstantState().newDrawable();
      if (isGray) {
        // The drawable is a new copy of the cached one for this level, so this filter applies
        // only to this badge.
        retDrawable.mutate().setColorFilter(greyFilter);
      } else {
        retDrawable.mutate().setColorFilter(fullColorFilter);
      }
    }
    catch (Exception e)
    {
      QZLog.error("QZoneMedalUtils", "", e);
    }
    return retDrawable;
  }
  
  private Drawable buildLevelDrawable(int level, boolean isGray)
  {
    Drawable dr = null;
    // The cache is keyed by level alone, so grey and colored badges of one level share one layered
    // drawable and differ only in the filter set on their copies.
    if (levelDrawables.get(level) != null)
    {
      dr = levelDrawables.get(level);
    }
    else if (level == 0)
    {
      // Level 0 shows the bare background with no digits.
      levelDrawables.put(level, backgroundDrawable);
      dr = levelDrawables.get(level);
    }
    else
    {
      String ss = String.valueOf(level);
      Drawable[] layers = new Drawable[ss.length() + 1];
      layers[0] = backgroundDrawable.getConstantState().newDrawable();
      int hvalue = 0;
      // Digits are added from the last one to the first
      for (int i = 0; i < ss.length(); i++)
      {
        layers[(i + 1)] = getDigitDrawable(ss.charAt(ss.length() - i - 1)).getConstantState().newDrawable();
        // hvalue keeps only the value set for the last index, so it depends on the digit count:
        // one digit gives 6.6dp, two give 5.1dp, three or more give 2.4dp, each converted to px.
        if (i == 0) {
          hvalue = (int)(6.6D * ViewUtils.getDensity());
        }
        if (1 == i) {
          hvalue = (int)(5.1D * ViewUtils.getDensity());
        } else if (i > 1) {
          hvalue = (int)(2.4D * ViewUtils.getDensity());
        }
      }
      int numInterval = (int)(5.5D * ViewUtils.getDensity());
      
      int voffset = (int)(6.6D * ViewUtils.getDensity());
      LayerDrawable layerDr = new LayerDrawable(layers);
      dr = layerDr;
      
      
      layerDr.setLayerInset(0, 0, 0, 0, 0);
      int numberOfLayers = layerDr.getNumberOfLayers();
      for (int i = 1; i < numberOfLayers; i++) {
        // Each digit layer sits at the bottom and moves left by numInterval per position. At
        // density 2 (width 45, height 30, numInterval 11, voffset 13), level 12 gets hvalue 10.
        // Layer 1, the '2', gets insets left 24, top 17, right 10. Layer 2, the '1', gets left 15,
        // right 19, so each digit is 11 px wide and the tens digit sits left of the units digit.
        layerDr.setLayerInset(i, (int)(MEDAL_WIDTH - i * numInterval - hvalue + (i - 1) * ViewUtils.getDensity()), MEDAL_HEIGHT - voffset, (int)((i - 1) * numInterval + hvalue - (i - 1) * ViewUtils.getDensity()), 0);
      }
      levelDrawables.put(level, dr);
    }
    return dr;
  }
  
  private Drawable getDigitDrawable(int digit)
  {
    // Character code to digit value
    int value = digit - 48;
    Drawable levelUnitDrawable = digitDrawables.get(value);
    if (levelUnitDrawable == null)
    {
      // A value outside 0 to 9 matches no case, so the drawable stays null, nothing is cached and
      // the miss is logged.
      switch (value)
      {
      case 0: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842191);
        
        break;
      case 1: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842192);
        
        break;
      case 2: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842193);
        
        break;
      case 3: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842194);
        
        break;
      case 4: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842195);
        
        break;
      case 5: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842196);
        
        break;
      case 6: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842197);
        
        break;
      case 7: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842198);
        
        break;
      case 8: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842199);
        
        break;
      case 9: 
        levelUnitDrawable = this.context.getResources().getDrawable(2130842200);
      }
      if (levelUnitDrawable != null) {
        digitDrawables.put(value, levelUnitDrawable);
      }
      if (levelUnitDrawable == null) {
        QZLog.error("QZoneMedalUtils", "level unit drawable=null");
      }
    }
    return levelUnitDrawable;
  }
}
