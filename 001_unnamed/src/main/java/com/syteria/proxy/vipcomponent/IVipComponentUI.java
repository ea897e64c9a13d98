package com.syteria.proxy.vipcomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * UI side of the VIP component: VIP badges and icons, layout params for placing them, and
 * launching the module's screens.
 */
public interface IVipComponentUI {
	
	public Drawable getVipBadge(int vipType, int vipLevel, boolean isIconWithText, int payType);

	public Drawable getVipBadge(int vipType, int vipLevel, boolean isIconWithText, int payType, int scene);
	
	public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, int payType);
	
	public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, int payType, int scene);

	public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, boolean isBlack, int payType);

	/** The VIP badge of a user of the given level and type (annual VIPs get their own badge), for a scene. */
	public Drawable getBadgeDrawable(int vipLevel, int vipType, boolean isAnnualVip, int scene);

	/** The VIP icon of the given level and type, with the annual and super-VIP looks, for a scene. */
	public Drawable getVipIconDrawable(int vipLevel, int vipType, boolean isYearVip, boolean isSuperVip, int scene);

	public RelativeLayout.LayoutParams getRelativeLayoutParams(boolean addToLeft);

	public LinearLayout.LayoutParams getLinearLayoutParams(boolean addToLeft);

	public LinearLayout.LayoutParams getLinearLayoutParamsWithMargin(boolean addToLeft, int marginBetweenPortrait);

	public Class<?> getModuleClass();

	/**
	 * Starts the component's screens; launchForResult also passes a requestCode for the result.
	 */
	public void launch(Context context, Intent intent);

	public void launchForResult(Context context, Intent intent,int requestCode);
}
