/*
 * Builds layered diamond icons for a VIP level and type, and gives layout sizes that fit them.
 * getIcon copies its arguments into instance fields, and the cache-key methods and
 * getLevelDrawable then read those fields, so they are shared state set on every call. An icon
 * puts a background on layer A and a level image on layer B of a DiamondIconDrawable. Annual icons
 * in modes 5 and 6 also get a decoration on layer C that reaches past the icon's right edge, and
 * the annual LayoutParams widen the view to hold it. Every size passes through scaleValue with a
 * percentage.
 */
package com.syteria.module.vipcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.proxy.vipcomponent.adapter.AdapterConst;
import com.syteria.proxy.vipcomponent.adapter.VLog;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.adapter.VipResources;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.HuangzuanVipIconSingleton;

public class QzoneHuangzuanVipIconShow {
	/**
	 * Pixel sizes computed once at class load from the screen density; iconWidth, annualIconTop
	 * and annualIconHeight give the box of the annual decoration that getIcon places to the right
	 * of the icon's middle.
	 */
	public static int iconWidth = (int) (21 * VipEnv.getDensity());
	public static int iconSize = AdapterConst.VIP_ICON_SIZE;
	public static int annualIconHeight = (int) (12 * VipEnv.getDensity());
	public static int annualIconTop = (int) (9 * VipEnv.getDensity());
	public static final int LEVEL_MIN = 1;
	public static final int LEVEL_MAX = 8;
	private int type;
	private int showMode;
	private int level;
	private int scalePercent;
	private boolean isAnnual;
	private Context appContext;

	/**
	 * Keeps the application context, or leaves it null when context is null; scalePercent starts
	 * at 100 until getIcon sets it.
	 */
	public QzoneHuangzuanVipIconShow(Context context) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		drawableCache = new HashMap();

		this.cachedScale = -1.0F;

		this.scalePercent = 100;

		if (context != null)
			this.appContext = context.getApplicationContext();
	}

	private static final Singleton<QzoneHuangzuanVipIconShow, Context> instance = new HuangzuanVipIconSingleton();

	/**
	 * Passes no context to the singleton holder, so the instance it builds gets none from here.
	 */
	public static QzoneHuangzuanVipIconShow getInstance() {
		return instance.get(null);
	}

	public float getDensity() {
		return VipEnv.getDensity();
	}

	/**
	 * The annual width is iconSize / 2 + iconWidth because the decoration starts at the icon's
	 * middle and spans iconWidth; with iconSize 48 and iconWidth 42 this gives 66 x 48 at 100
	 * percent and 33 x 24 at 50 percent.
	 */
	public static LinearLayout.LayoutParams createLinearLayoutParams(
			boolean annual, int scalePercent) {
		LinearLayout.LayoutParams params;
		if (annual) {
			params = new LinearLayout.LayoutParams(scaleValue(
					iconSize / 2 + iconWidth, scalePercent), scaleValue(
					iconSize, scalePercent));
		} else {
			params = new LinearLayout.LayoutParams(scaleValue(iconSize,
					scalePercent), scaleValue(iconSize, scalePercent));
		}
		return params;
	}

	/**
	 * Same sizes as createLinearLayoutParams but never scaled by a percentage.
	 */
	public RelativeLayout.LayoutParams createRelativeLayoutParams(
			boolean annual) {
		RelativeLayout.LayoutParams params;
		if (annual)
			params = new RelativeLayout.LayoutParams(iconSize / 2 + iconWidth,
					iconSize);
		else {
			params = new RelativeLayout.LayoutParams(iconSize, iconSize);
		}
		return params;
	}

	private HashMap<Integer, Drawable.ConstantState> drawableCache;
	private float cachedScale;

	/**
	 * Key packs the current fields into decimal places; for scale 100, level 3, showMode 5,
	 * annual, type 1 it is 1000000 + 3000 + 500 + 10 + 1 = 1003511.
	 */
	private void cacheDrawable(DiamondIconDrawable drawable) {
		int key = 10000 * scalePercent + 1000 * level + 100 * showMode
				+ 10 * (isAnnual ? 1 : 2) + type;
		if (drawable != null)
			drawableCache.put(Integer.valueOf(key), drawable.getConstantState());
	}

	private DiamondIconDrawable getCachedDrawable() {
		// Must use the same formula as cacheDrawable or stored entries are never found.
		int key = 10000 * scalePercent + 1000 * level + 100 * showMode
				+ 10 * (isAnnual ? 1 : 2) + type;
		Drawable.ConstantState cache = drawableCache
				.get(Integer.valueOf(key));
		// The cached state is looked up but not reused, so the icon is always rebuilt.
		if (cache != null)
			cache.newDrawable();
		return null;
	}

	public Drawable getIcon(int level, int type, boolean isAnnual,
			int showMode, int scalePercent) {
		// These fields have to be set before getCachedDrawable and getLevelDrawable run, since
		// both read them rather than the parameters.
		this.level = level;
		this.type = type;
		this.isAnnual = isAnnual;
		this.showMode = showMode;
		this.scalePercent = scalePercent;
		DiamondIconDrawable drawable = getCachedDrawable();
		boolean bright = true;
		if (drawable == null) {
			drawable = new DiamondIconDrawable();

			// Mode 7 uses only the layer A background chosen by type; for any type other than 1 or
			// 2 an empty DiamondIconDrawable is returned, not null.
			if (this.showMode == 7) {
				switch (type) {
				case 1:
					Drawable layerA = VipResources
							.getDrawable(1);
					if (layerA != null) {
						int wr = iconSize;
						layerA.setBounds(0, 0, scaleValue(wr, scalePercent),
								scaleValue(wr, scalePercent));
						drawable.setLayerA(layerA);
					}
					break;
				case 2:
					Drawable layerA1 = VipResources
							.getDrawable(2);
					if (layerA1 != null) {
						int wr = iconSize;
						layerA1.setBounds(0, 0, scaleValue(wr, scalePercent),
								scaleValue(wr, scalePercent));
						drawable.setLayerA(layerA1);
					}
					break;
				}

				if (drawable != null)
					cacheDrawable(drawable);
			} else {
				Drawable background = null;
				// Types 1 and 2 each have one background for level 8 and another for every other
				// level.
				switch (type) {
				case 1:
					if (8 == level)
						background = VipResources
								.getDrawable(4);
					else
						background = VipResources
								.getDrawable(1);
					break;
				case 2:
					if (8 == level)
						background = VipResources
								.getDrawable(3);
					else
						background = VipResources
								.getDrawable(2);
					break;
				// Any other type gives no icon in mode 6; at level 0 only mode 5 gets a
				// background, while mode 4 returns null and other modes fall through with
				// background still null.
				default:
					if (this.showMode == 6)
						return null;
					if (8 == level)
						background = VipResources
								.getDrawable(5);
					else if (level == 0) {
						if (this.showMode == 4 || this.showMode == 6)
							return null;
						if (this.showMode == 5) {
							background = VipResources
									.getDrawable(6);
						}
					} else {
						background = VipResources
								.getDrawable(6);
					}
				}
				// The bright set is used only when level or type is 0; level 3 with type 1 takes
				// the dim set, and level 0 yields no level image because getLevelDrawable has no
				// case for it.
				Drawable levelbitmap = getLevelDrawable(isAnnual, level,
						level != 0 && type != 0 ? false : bright);
				// Mode 6 reaches this branch only with type 1 or 2, since other types already
				// returned null; all three layers are required.
				if (((this.showMode == 6) || (this.showMode == 5))
						&& (isAnnual)) {
					VLog.logDebug("vipIcon", "come to annual vip icon show");

					Drawable decoration = VipResources
							.getDrawable(7);
					if ((decoration == null) || (background == null) || (levelbitmap == null)) {
						VLog.logAltMessage("vipIconShow", "background or levelbitmap is null");
						return null;
					}
					drawable = new DiamondIconDrawable();
					int wr = iconSize;
					// With iconSize 48, iconWidth 42, annualIconTop 18 and annualIconHeight 24 at
					// 100 percent, the decoration bounds are (24, 18, 66, 42).
					decoration.setBounds(scaleValue(wr / 2, scalePercent),
							scaleValue(annualIconTop, scalePercent),
							scaleValue(iconWidth + wr / 2, scalePercent),
							scaleValue(annualIconTop + annualIconHeight,
									scalePercent));
					drawable.setLayerC(decoration);
					background.setBounds(0, 0, scaleValue(wr, scalePercent),
							scaleValue(wr, scalePercent));
					drawable.setLayerA(background);
					levelbitmap.setBounds(0, 0, scaleValue(wr, scalePercent),
							scaleValue(wr, scalePercent));
					drawable.setLayerB(levelbitmap);
					cacheDrawable(drawable);
				} else if ((background != null)
						&& ((level == 0) || (levelbitmap != null))) {
					drawable = new DiamondIconDrawable();
					int wr = iconSize;
					background.setBounds(0, 0, scaleValue(wr, scalePercent),
							scaleValue(wr, scalePercent));
					drawable.setLayerA(background);
					if (levelbitmap != null) {
						levelbitmap.setBounds(0, 0,
								scaleValue(wr, scalePercent),
								scaleValue(wr, scalePercent));
						drawable.setLayerB(levelbitmap);
					}
					cacheDrawable(drawable);
				} else {
					VLog.logAltMessage("vipIconShow",
							"background or levelbitmap is null");
					drawable = null;
				}
			}
		}

		return drawable;
	}

	/**
	 * Truncates toward zero: value 21 at 50 percent gives 10.5, stored as 10.
	 */
	private static int scaleValue(int value, int scale) {
		return (int) (scale / 100.0D * value);
	}

	/**
	 * Levels 1 to 8 map to one image each; annual icons in mode 4 take a separate set, and any
	 * other level returns null.
	 */
	private Drawable getLevelDrawable(boolean isAnnual, int level,
			boolean isBright) {
		Drawable bitmap = null;

		if (isBright)
			switch (level) {
			case 1:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(9) : VipResources
						.getDrawable(17);
				break;
			case 2:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(10) : VipResources
						.getDrawable(18);
				break;
			case 3:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(11) : VipResources
						.getDrawable(19);
				break;
			case 4:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(12) : VipResources
						.getDrawable(20);
				break;
			case 5:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(13) : VipResources
						.getDrawable(21);
				break;
			case 6:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(14) : VipResources
						.getDrawable(22);
				break;
			case 7:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(15) : VipResources
						.getDrawable(23);
				break;
			case 8:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(16) : VipResources
						.getDrawable(24);
			}
		else
			switch (level) {
			case 1:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(25) : VipResources
						.getDrawable(33);
				break;
			case 2:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(26) : VipResources
						.getDrawable(34);
				break;
			case 3:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(27) : VipResources
						.getDrawable(35);
				break;
			case 4:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(28) : VipResources
						.getDrawable(36);
				break;
			case 5:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(29) : VipResources
						.getDrawable(37);
				break;
			case 6:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(30) : VipResources
						.getDrawable(38);
				break;
			case 7:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(31) : VipResources
						.getDrawable(39);
				break;
			case 8:
				bitmap = (isAnnual) && (this.showMode == 4) ? VipResources
						.getDrawable(32) : VipResources
						.getDrawable(40);
			}
		return bitmap;
	}

	public void clearContext() {
		this.appContext = null;
	}
}
