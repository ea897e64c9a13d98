/*
 * Draws a member-status decoration for a profile cover. The layers are a banner, a badge, a
 * highlight and a level icon. updateData reads a config switch and the owner's VIP record, then
 * picks drawables by VIP type. It sets their bounds in prepareBounds and schedules a redraw.
 * drawContent later paints whichever drawables are non-null, each at its own offset, before the
 * base class draws. The drawables are volatile fields that updateData replaces and drawContent
 * reads.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.ViewUtils;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

import unnamed.VipDecoratorClickListener;

public class QzoneVipDecorator extends QzoneComponentDecorator {

    public static final String LOG_TAG = "QzoneVipDecorator";

    protected QzoneVipInfo vipInfo;

    private BusinessUserInfoData userInfo;

    /**
     * Each volatile drawable is read once into a local in drawContent, so a reassignment between
     * the null check and the draw call cannot make it draw null.
     */
    private volatile Drawable vipBadgeDrawable;
    private volatile Drawable vipIconDrawable;
    private volatile Drawable backgroundDrawable2;// 横幅

    // 亮点
    private volatile Drawable highlightDrawable;

    protected int vipIconOffset;
    private boolean enabled;

    protected int iconSize;

    // 横幅尺寸
    protected int backgroundWidth;
    protected int backgroundHeight;

    // 背景高度
    protected int topHeight;
    // 横幅纵向偏移
    protected float layerOffsetY;
    // vip icon纵向偏移
    protected int iconOffsetY;
    // 图层内边距
    protected int layerInset;
    private View.OnClickListener clickListener;

    /**
     * Every dp size is converted to pixels once here and reused by prepareBounds and drawContent,
     * so they follow the device density at construction time.
     */
    public QzoneVipDecorator(Context dcontext) {
        super(dcontext);

        // 按开关预先引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // Only references the class, and only when the flag is set; the returned name is not
            // used.
            MobileQQ.class.getName();
        }

        enabled = true;
        iconSize = ViewUtils.dpToPx(24.0F);
        backgroundWidth = ViewUtils.dpToPx(49.0F);
        backgroundHeight = ViewUtils.dpToPx(17.0F);
        topHeight = ViewUtils.dpToPx(38.0F);
        layerOffsetY = ViewUtils.dpToPx(61.0F);
        iconOffsetY = ViewUtils.dpToPx(54.0F);
        layerInset = ViewUtils.dpToPx(10.0F);
        clickListener = new VipDecoratorClickListener(this);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // 绘制背景
        Drawable backgrund2 = backgroundDrawable2;
        if (backgrund2 != null) {
            // Each layer is translated, drawn and translated back, so the canvas origin is
            // unchanged for the next layer and for super.drawContent. Example: frameSize 200 and
            // backgroundWidth 98 give an x offset of (200-98)/2 = 51, using integer division.
            canvas.translate((frameSize - backgroundWidth) / 2, layerOffsetY);
            backgrund2.draw(canvas);
            canvas.translate(-(frameSize - backgroundWidth) / 2, -layerOffsetY);
        }

        // 显示vip标识
        Drawable vipBadge = vipBadgeDrawable;
        if (vipBadge != null) {
            canvas.translate((frameSize - regionWidth) / 2, regionTop);
            vipBadge.draw(canvas);
            canvas.translate(-(frameSize - regionWidth) / 2, -regionTop);
        }

        // 绘制亮点
        Drawable light = highlightDrawable;
        if (light != null) {
            // The offset is the icon's left edge plus half its width, which is the frame's
            // horizontal centre. With frameSize 200 and iconSize 48 that is 76+24 = 100, so the
            // highlight starts at the centre, not centred on it.
            canvas.translate((frameSize - iconSize) / 2 + iconSize / 2, iconOffsetY);
            light.draw(canvas);
            canvas.translate(-((frameSize - iconSize) / 2 + iconSize / 2), -iconOffsetY);
        }

        Drawable vipIcon = vipIconDrawable;
        // Drawn after the highlight so the icon sits on top of it.
        if (vipIcon != null) {
            canvas.translate((frameSize - iconSize) / 2, iconOffsetY);
            vipIcon.draw(canvas);
            canvas.translate(-(frameSize - iconSize) / 2, -iconOffsetY);
        }

        super.drawContent(canvas);
    }

    /**
     * 更新vip图片资源
     */
    @Override
    protected void updateData() {
        if (QZLog.isDebugEnabled())
            QZLog.debug(LOG_TAG, 2, "updateData");
        // The value defaults to 0, which means show; any non-zero value hides VIP info.
        int cfgValue1 = QzoneConfig.getInstance().getConfig("QZoneSetting", "DisableVipInfoOnFriendFeed", 0);
        boolean showVipInfo = cfgValue1 == 0;

        // 从Vip服务中取信息
        vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfoByUin(this.ownerUin.toString());

        // The cached user info is fetched only for a non-owner and is read later by
        // formatPronounString.
        if (!isOwner) {//判断userInfo是否为非空在后面
            userInfo = QzoneFriendService.getInstance().getCachedUserInfo(Long.parseLong(ownerUin));
        }
        try {
            // When hidden, the drawables are not cleared and only a redraw is requested, so they
            // keep whatever values they held before.
            if (showVipInfo == false) {
                // 不显示vip信息, 直接刷新
                postInvalidate();
            } else {
                // 设置资源
                int vipType = vipInfo.getVipType();// vip类型
                int vipLevel = vipInfo.getVipLevel();// vip等级
                boolean isYearVip = vipInfo.isYearVip();// 是否是年费vip
                boolean isSuperVip = vipInfo.isSuperVip();// 是否是superVip

                vipIconOffset = 0;
                // Level 8 and above get offset 0; lower levels get 1.5 dp, which prepareBounds
                // uses to lift the icon.
                if (vipLevel >= 8) {// 8级及以上的会员，icon不偏移
                    vipIconOffset = 0;
                } else {// 8级以下偏移1.5dp
                    vipIconOffset = ViewUtils.dpToPx(1.5F);
                }
                // Type 0 shows only the layered banner and clears the badge and icon. Types 1, 2
                // and 5 use the c background. Type 2 uses the svip tag. Types 3 and 4 use the v
                // background and send a click report. Any other type matches no case and leaves
                // all drawables as they were.
                switch (vipType) {
                    case 0:
                        vipBadgeDrawable = null;
                        vipIconDrawable = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_c);
                        backgroundDrawable2 = createLayeredBackground();
                        break;
                    case 1:
                        backgroundDrawable2 = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_c);
                        vipBadgeDrawable = getContext().getResources().getDrawable(R.drawable.cover_vip_tag);
                        vipIconDrawable = VipComponentProxy.INSTANCE.getUiInterface().getVipIconDrawable(vipLevel, vipType, isYearVip, isSuperVip,
                                4);
                        break;
                    case 2:
                        backgroundDrawable2 = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_c);
                        vipBadgeDrawable = getContext().getResources().getDrawable(R.drawable.cover_svip_tag);
                        vipIconDrawable = VipComponentProxy.INSTANCE.getUiInterface().getVipIconDrawable(vipLevel, vipType, isYearVip, isSuperVip,
                                4);
                        break;
                    case 3:
                        ClickReport.report("446", "1", "1");
                        backgroundDrawable2 = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_v);
                        vipBadgeDrawable = getContext().getResources().getDrawable(R.drawable.cover_vip_tag);
                        vipIconDrawable = VipComponentProxy.INSTANCE.getUiInterface().getVipIconDrawable(vipLevel, vipType, isYearVip, isSuperVip,
                                4);
                        break;
                    case 4:
                        ClickReport.report("446", "1", "1");
                        backgroundDrawable2 = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_v);
                        vipBadgeDrawable = getContext().getResources().getDrawable(R.drawable.cover_vip_tag);
                        vipIconDrawable = VipComponentProxy.INSTANCE.getUiInterface().getVipIconDrawable(vipLevel, vipType, isYearVip, isSuperVip,
                                4);
                        break;
                    case 5:
                        backgroundDrawable2 = null;
                        backgroundDrawable = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_c);
                        vipBadgeDrawable = getContext().getResources().getDrawable(R.drawable.cover_vip_tag);
                        vipIconDrawable = VipComponentProxy.INSTANCE.getUiInterface().getVipIconDrawable(vipLevel, vipType, isYearVip, isSuperVip,
                                4);
                        break;
                }

                // Bounds must be set after the drawables are chosen, because newly loaded
                // drawables have no bounds until then.
                prepareBounds();

                postInvalidate();
            }
        } catch (OutOfMemoryError e1) {
            QZLog.error(LOG_TAG, "prepareResource, run error", e1);
        } catch (Exception e) {
            QZLog.error(LOG_TAG, "prepareResource, run exception", e);
        }
    }

    @Override
    protected void prepareBounds() {
        // 设置rect
        if (backgroundDrawable != null) {
            // The base background spans ringSize by topHeight from the origin.
            backgroundDrawable.setBounds(0, 0, ringSize, topHeight);
        }

        if (vipBadgeDrawable != null) {
            vipBadgeDrawable.setBounds(0, 0, regionWidth, regionHeight);
        }
        if (vipIconDrawable != null) {
            // The top is negative so the icon moves up by vipIconOffset. At 2x density a level-5
            // icon gets 3 px, giving bounds (0, -3, 48, 45).
            vipIconDrawable.setBounds(0, 0 - vipIconOffset, iconSize, iconSize - vipIconOffset);
        }

        // 设置rect
        if (backgroundDrawable2 != null) {
            backgroundDrawable2.setBounds(0, 0, backgroundWidth, backgroundHeight);
        }
    }

    /**
     * The success image is layer 0 and the info image is layer 1; LayerDrawable paints in array
     * order, so info sits above success.
     */
    private Drawable createLayeredBackground() {
        // 创建Layer Drawable
        Drawable f1d = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_info);
        Drawable f2d = getContext().getResources().getDrawable(R.drawable.qz_vip_feed_bonus_success);
        Drawable[] layers = {f2d, f1d};
        LayerDrawable layeredBackground = new LayerDrawable(layers);
        // Layer 0 is inset from the left by layerInset.
        layeredBackground.setLayerInset(0, layerInset, 0, 0, 0);
        // Layer 1's right inset is the width difference plus layerInset. Example: widths 100 and
        // 60 with inset 20 give a right inset of 60.
        layeredBackground.setLayerInset(1, 0, 0, f2d.getIntrinsicWidth() - f1d.getIntrinsicWidth() + layerInset, 0);

        return layeredBackground;
    }

    @Override
    protected void updateAllResources() {
        // Data is refreshed before the base class updates its resources, so any work it does sees
        // the new drawables.
        updateData();
        super.updateAllResources();
    }

    @Override
    protected void releaseResources() {
        // The listener call and the base release both run only when a background drawable is
        // present.
        if (backgroundDrawable != null) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
            super.releaseResources();
        }
    }

    /**
     * 格式化字符串, 用于在界面中显示出, %1$s代表他（她）
     *
     * @param source 字符串资源id
     * @return 返回格式化之后的字符串。
     */
    private String formatPronounString(int source) {
        // String.format fills the resource's first argument with a pronoun. Gender 1 gives 他, and
        // any other gender value gives 她.
        String returnValue = null;
        // 男士，格式化为“他”
        if (userInfo != null) {
            if (userInfo.gender == 1) {
                returnValue = String.format(getResources().getString(source), "他");
            } else {
                returnValue = String.format(getResources().getString(source), "她");
            }
        }

        // 如果没有用户信息，默认用“他”来处理。
        if (returnValue == null) {
            // Runs when userInfo is null, as it is for the owner, whose info is never fetched.
            returnValue = String.format(getResources().getString(source), "他");
        }

        return returnValue;
    }

    /**
     * 是否是特别的vip
     * vip类型为1或5时返回true
     *
     * @return 是否是特别的vip
     */
    public boolean isSpecialVip() {
        // Returns false when no VIP record has been loaded yet.
        boolean result = false;
        if (vipInfo != null) {
            int vipType = vipInfo.getVipType();
            if (vipType == 1 || vipType == 5) {
                result = true;
            }
        }
        return result;
    }

    public static boolean getEnabled(QzoneVipDecorator vipDecorator) {
        return vipDecorator.enabled;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setEnabled(QzoneVipDecorator vipDecorator, boolean bol) {
        vipDecorator.enabled = bol;
        return bol;
    }
}
