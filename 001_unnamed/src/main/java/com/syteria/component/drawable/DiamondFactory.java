/*
 * Builds a level drawable from one of three resource sets: type 1 and type 2 pick their own base
 * and overlay arrays, and any other type byte, TYPE_NONE included, falls to the default set.
 * getLevelDrawable only chooses the set and passes its resource ids to buildLevelDrawable, which
 * decides by level how the drawable is put together.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class DiamondFactory
{
  public static final byte TYPE_NONE = 127;
  public static final byte TYPE_FIRST = 1;
  public static final byte TYPE_SECOND = 2;
  public static final int FIRST_BASE_RES = 2130840862;
  public static final int[] FIRST_LEVEL_RES = { 2130840864, 2130840866, 2130840868, 2130840870, 2130840872, 2130840874, 2130840876 };
  public static final int SECOND_BASE_RES = 2130840966;
  public static final int[] SECOND_LEVEL_RES = { 2130840967, 2130840968, 2130840969, 2130840970, 2130840971, 2130840972, 2130840973 };
  public static final int DEFAULT_BASE_RES = 2130840863;
  public static final int[] DEFAULT_LEVEL_RES = { 2130840865, 2130840867, 2130840869, 2130840871, 2130840873, 2130840875, 2130840877 };
  public static final int MIN_LEVEL = 1;
  public static final int MAX_LEVEL = 8;

  public static Drawable getLevelDrawable(Resources paramResources, byte paramByte, int paramInt)
  {
    if (paramResources != null)
    {
      if (1 == paramByte)
        return buildLevelDrawable(paramResources, paramInt, 2130840862, FIRST_LEVEL_RES, 2130840674, 2130841084);
      if (2 == paramByte)
        return buildLevelDrawable(paramResources, paramInt, 2130840966, SECOND_LEVEL_RES, 2130840676, 2130841091);
      // The base ids passed here equal the matching *_BASE_RES constants; the last two arguments
      // are the drawables used for level 8 and for out-of-range levels.
      return buildLevelDrawable(paramResources, paramInt, 2130840863, DEFAULT_LEVEL_RES, 2130840675, 2130840677);
    }
    throw new NullPointerException("Res不能为null");
  }

  private static Drawable buildLevelDrawable(Resources paramResources, int paramInt1, int paramInt2, int[] paramArrayOfInt, int paramInt3, int paramInt4)
  {
    // Levels 1 to 7 stack the base under the overlay at index level-1, so level 3 uses the third
    // entry; each level array holds seven entries, matching this range.
    if ((paramInt1 >= 1) && (paramInt1 < 8))
    {
      Drawable[] layers = new Drawable[2];
      layers[0] = paramResources.getDrawable(paramInt2);
      layers[1] = paramResources.getDrawable(paramArrayOfInt[(paramInt1 - 1)]);
      return new LayerDrawable(layers);
    }
    // Level 8 gets its own single drawable, and any other value, such as 0 or 9, gets the
    // fallback.
    if (paramInt1 == 8)
      return paramResources.getDrawable(paramInt3);
    return paramResources.getDrawable(paramInt4);
  }
}
