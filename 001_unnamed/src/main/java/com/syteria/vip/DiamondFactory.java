/*
 * Builds level badge drawables in three styles chosen by a type byte: 1 and 2 each pick their own
 * background, level icons and end images, and any other byte picks the third set. Each public
 * method rejects null Resources, picks the per-type resource ids and passes them to a private
 * builder. The builder stacks a background and a level icon for levels 1 to 7, uses one max-level
 * image for level 8, and a fallback otherwise. The framed variant can add a frame image sized from
 * QZoneVIPUtils.
 */
package com.syteria.vip;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class DiamondFactory
{
    public static final int DRAWABLE_NONE_BG = 2130841280;
    public static final int DRAWABLE_NORMAL_BG = 2130841279;
    public static final int DRAWABLE_SUPER_BG = 2130841397;
    /**
     * Each icon array has seven entries indexed by level minus one, covering levels 1 to 7.
     */
    public static final int[] LARGE_LEVEL_ICONS = {2130841533, 2130841534, 2130841535, 2130841536, 2130841537, 2130841538, 2130841539};
    public static final int LEVEL_MAX = 8;
    public static final int LEVEL_MIN = 1;
    public static final int[] NONE_LEVEL_ICONS = {2130841282, 2130841284, 2130841286, 2130841288, 2130841290, 2130841292, 2130841294};
    public static final int[] NORMAL_LEVEL_ICONS = {2130841281, 2130841283, 2130841285, 2130841287, 2130841289, 2130841291, 2130841293};
    public static final int[] SUPER_LEVEL_ICONS = {2130841281, 2130841283, 2130841285, 2130841287, 2130841289, 2130841291, 2130841293};
    /**
     * The getters test only 1 and 2 by value, so TYPE_NONE and every other byte fall through to
     * the none set.
     */
    public static final byte TYPE_NONE = 127;
    public static final byte TYPE_NORMAL = 1;
    public static final byte TYPE_SUPER = 2;

    /**
     * For example, type 1 with level 3 stacks the normal background over NORMAL_LEVEL_ICONS[2],
     * and level 8 returns that type's max-level image alone.
     */
    public static Drawable getDiamondDrawable(Resources resources, byte type, int level)
    {
        Drawable drawable;
        if (resources == null)
        {
            StringBuilder builder = new StringBuilder("Res\u4e0d\u80fd\u4e3anull");
            throw new NullPointerException(builder.toString());
        }
        if (1 == type)
            drawable = createDiamondLayer(resources, level, 2130841279, NORMAL_LEVEL_ICONS, 2130841075, 2130841515);
        else if (2 == type)
            drawable = createDiamondLayer(resources, level, 2130841397, SUPER_LEVEL_ICONS, 2130841077, 2130841522);
        else
            drawable = createDiamondLayer(resources, level, 2130841280, NONE_LEVEL_ICONS, 2130841076, 2130841078);
        return drawable;
    }

    /**
     * With large set, types 1 and 2 use LARGE_LEVEL_ICONS and their own max-level ids while
     * keeping the same fallback ids; the none type ignores large.
     */
    public static Drawable getDiamondDrawableSized(Resources resources, byte type, int level, int size, boolean large)
    {
        Drawable drawable;
        if (resources == null)
        {
            StringBuilder builder = new StringBuilder("Res\u4e0d\u80fd\u4e3anull");
            throw new NullPointerException(builder.toString());
        }
        if (1 == type)
        {
            if (large)
                drawable = createDiamondLayerDrawable(resources, level, 2130841279, LARGE_LEVEL_ICONS, 2130841080, 2130841515, size);
            else
                drawable = createDiamondLayerDrawable(resources, level, 2130841279, NORMAL_LEVEL_ICONS, 2130841075, 2130841515, size);
        }
        else if (2 == type)
        {
            if (large)
                drawable = createDiamondLayerDrawable(resources, level, 2130841397, LARGE_LEVEL_ICONS, 2130841079, 2130841522, size);
            else
                drawable = createDiamondLayerDrawable(resources, level, 2130841397, SUPER_LEVEL_ICONS, 2130841077, 2130841522, size);
        }
        else
            drawable = createDiamondLayerDrawable(resources, level, 2130841280, NONE_LEVEL_ICONS, 2130841076, 2130841078, size);
        return drawable;
    }

    /**
     * Levels 1 to 7 give a LayerDrawable of the background and levelIcons[level - 1], level 8
     * gives maxLevelId alone, and 0, negatives or anything above 8 give fallbackId. mutate() keeps
     * the layered result from sharing state with other drawables from the same resources.
     */
    private static Drawable createDiamondLayerDrawable(Resources resources, int level, int backgroundId, int[] levelIcons, int maxLevelId, int fallbackId, int size)
    {
        Drawable drawable;
        if ((level < 1) || (level >= 8))
        {
            if (level == 8)
                drawable = resources.getDrawable(maxLevelId);
            else
                drawable = resources.getDrawable(fallbackId);
        }
        else
        {
            Drawable[] layers = new Drawable[2];
            layers[0] = resources.getDrawable(backgroundId);
            layers[1] = resources.getDrawable(levelIcons[(level - 1)]);
            drawable = (LayerDrawable) new LayerDrawable(layers).mutate();
        }
        return drawable;
    }

    /**
     * Same level rules as createDiamondLayerDrawable but without mutate(), so the layered result
     * may share state with other drawables loaded from the same resources.
     */
    private static Drawable createDiamondLayer(Resources resources, int level, int backgroundId, int[] levelIcons, int maxLevelId, int fallbackId)
    {
        Drawable drawable;
        if ((level < 1) || (level >= 8))
        {
            if (level == 8)
                drawable = resources.getDrawable(maxLevelId);
            else
                drawable = resources.getDrawable(fallbackId);
        }
        else
        {
            Drawable[] layers = new Drawable[2];
            layers[0] = resources.getDrawable(backgroundId);
            layers[1] = resources.getDrawable(levelIcons[(level - 1)]);
            drawable = new LayerDrawable(layers);
        }
        return drawable;
    }

    /**
     * With withFrame, levels 1 to 8 put the frame image in layer 0 beneath the badge layers.
     * Out-of-range levels return the fallback image, or null when fallbackId is 0.
     */
    private static Drawable createFramedDiamondDrawable(Resources resources, int level, int backgroundId, int[] levelIcons, int maxLevelId, int fallbackId, boolean withFrame)
    {
        Drawable drawable = null;
        LayerDrawable layerDrawable;
        if ((level >= 1) && (level < 8))
        {
            Drawable background = resources.getDrawable(backgroundId);
            Drawable levelIcon = resources.getDrawable(levelIcons[(level - 1)]);
            if (withFrame)
            {
                Drawable[] layers = {resources.getDrawable(2130840936), background, levelIcon};
                layerDrawable = new LayerDrawable(layers);
                drawable = layerDrawable;
                // the frame starts half a diamond to the right, the diamond layers stay at the left edge
                layerDrawable.setLayerInset(2, 0, 0, QZoneVIPUtils.frameWidth - QZoneVIPUtils.diamondSize / 2, 0);
                layerDrawable.setLayerInset(1, 0, 0, QZoneVIPUtils.frameWidth - QZoneVIPUtils.diamondSize / 2, 0);
                layerDrawable.setLayerInset(0, QZoneVIPUtils.diamondSize / 2, (QZoneVIPUtils.diamondSize - QZoneVIPUtils.frameHeight) / 2, 0,
                        (QZoneVIPUtils.diamondSize - QZoneVIPUtils.frameHeight) / 2);
            }
            else
            {
                Drawable[] layers = {background, levelIcon};
                drawable = new LayerDrawable(layers);
            }
        }
        else if (level == 8)
        {
            if (withFrame)
            {
                Drawable[] layers = {resources.getDrawable(2130840936), resources.getDrawable(maxLevelId)};
                layerDrawable = new LayerDrawable(layers);
                drawable = layerDrawable;
                // Level 8 has only the frame and one image, so just layer 1 gets the badge inset.
                layerDrawable.setLayerInset(1, 0, 0, QZoneVIPUtils.frameWidth - QZoneVIPUtils.diamondSize / 2, 0);
                layerDrawable.setLayerInset(0, QZoneVIPUtils.diamondSize / 2, (QZoneVIPUtils.diamondSize - QZoneVIPUtils.frameHeight) / 2, 0,
                        (QZoneVIPUtils.diamondSize - QZoneVIPUtils.frameHeight) / 2);
            }
            else
            {
                drawable = resources.getDrawable(maxLevelId);
            }
        }
        else if (fallbackId != 0)
        {
            drawable = resources.getDrawable(fallbackId);
        }
        return drawable;
    }

    /**
     * Types 1 and 2 pass withFrame through; any other type forces false and a fallback of 0, so an
     * out-of-range level returns null for it.
     */
    public static Drawable getDiamondDrawableWithFrame(Resources resources, byte type, int level, boolean withFrame)
    {
        Drawable drawable;
        if (resources == null)
        {
            StringBuilder builder = new StringBuilder("Res\u4e0d\u80fd\u4e3anull");
            throw new NullPointerException(builder.toString());
        }
        if (1 == type)
            drawable = createFramedDiamondDrawable(resources, level, 2130841279, NORMAL_LEVEL_ICONS, 2130841075, 2130841515, withFrame);
        else if (2 == type)
            drawable = createFramedDiamondDrawable(resources, level, 2130841397, SUPER_LEVEL_ICONS, 2130841077, 2130841522, withFrame);
        else
            drawable = createFramedDiamondDrawable(resources, level, 2130841280, NONE_LEVEL_ICONS, 2130841076, 0, false);
        return drawable;
    }
}
