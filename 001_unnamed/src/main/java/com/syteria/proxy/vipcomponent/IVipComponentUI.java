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
