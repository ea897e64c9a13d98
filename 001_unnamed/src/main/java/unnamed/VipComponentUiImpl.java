package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.VipcomponentModule;
import com.syteria.module.vipcomponent.ui.QzoneHuangzuanVipIconShow;
import com.syteria.proxy.vipcomponent.IVipComponentUI;

import mqq.app.MobileQQ;

/**
 * The UI side of the vip component that VipcomponentModule hands out: the member badges and icons,
 * drawn by QzoneHuangzuanVipIconShow (member type 1 vip, 2 super vip; the callers' scenes 4 to 7
 * are its show modes), at full size (scale 100), and the layout params to place them.
 */
public class VipComponentUiImpl implements IVipComponentUI {

    /** The scene of a badge when the caller names none, as the badge callers pass it. */
    private static final int SCENE_BADGE = 6;
    /** The scene of an icon when the caller names none, as the icon callers pass it. */
    private static final int SCENE_ICON = 4;

    public VipComponentUiImpl() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Scenes 4 to 7 are the icon class's show modes; any other scene (8 from the settings screen)
     * gets its default mode 0, the plain background with the level.
     */
    private static int getShowMode(int scene) {
        return scene >= 4 && scene <= 7 ? scene : 0;
    }

    // isIconWithText and payType change nothing here: the icon class draws no text and has no pay
    // look; a badge without the annual flag is drawn as not annual.
    @Override
    public Drawable getVipBadge(int vipType, int vipLevel, boolean isIconWithText, int payType) {
        return getVipBadge(vipType, vipLevel, isIconWithText, payType, SCENE_BADGE);
    }

    @Override
    public Drawable getVipBadge(int vipType, int vipLevel, boolean isIconWithText, int payType, int scene) {
        return getBadgeDrawable(vipLevel, vipType, false, scene);
    }

    @Override
    public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, int payType) {
        return getVipIcon(vipType, vipLevel, isIconWithText, payType, SCENE_ICON);
    }

    @Override
    public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, int payType, int scene) {
        return getVipIconDrawable(vipLevel, vipType, false, false, scene);
    }

    /** The icon class has no dark art, so isBlack draws the same icon. */
    @Override
    public Drawable getVipIcon(int vipType, int vipLevel, boolean isIconWithText, boolean isBlack, int payType) {
        return getVipIcon(vipType, vipLevel, isIconWithText, payType);
    }

    @Override
    public Drawable getBadgeDrawable(int vipLevel, int vipType, boolean isAnnualVip, int scene) {
        return QzoneHuangzuanVipIconShow.getInstance().getIcon(vipLevel, vipType, isAnnualVip, getShowMode(scene), 100);
    }

    /** A super vip gets the super vip's look (type 2). */
    @Override
    public Drawable getVipIconDrawable(int vipLevel, int vipType, boolean isYearVip, boolean isSuperVip, int scene) {
        return QzoneHuangzuanVipIconShow.getInstance().getIcon(vipLevel, isSuperVip ? 2 : vipType, isYearVip,
                getShowMode(scene), 100);
    }

    @Override
    public RelativeLayout.LayoutParams getRelativeLayoutParams(boolean addToLeft) {
        RelativeLayout.LayoutParams params = QzoneHuangzuanVipIconShow.getInstance().createRelativeLayoutParams(false);
        params.addRule(addToLeft ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        return params;
    }

    @Override
    public LinearLayout.LayoutParams getLinearLayoutParams(boolean addToLeft) {
        return getLinearLayoutParamsWithMargin(addToLeft, 0);
    }

    /** The margin goes on the side that faces the portrait: right of an icon added to its left. */
    @Override
    public LinearLayout.LayoutParams getLinearLayoutParamsWithMargin(boolean addToLeft, int marginBetweenPortrait) {
        LinearLayout.LayoutParams params = QzoneHuangzuanVipIconShow.createLinearLayoutParams(false, 100);
        if (addToLeft) {
            params.rightMargin = marginBetweenPortrait;
        } else {
            params.leftMargin = marginBetweenPortrait;
        }
        return params;
    }

    @Override
    public Class<?> getModuleClass() {
        return VipcomponentModule.class;
    }

    @Override
    public void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void launchForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
