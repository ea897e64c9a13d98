/*
 * Shows VIP and level icons for one account. createView inflates the icon container once and takes
 * an extra icon from the caller's skin view, and updateIcons fetches the account's VIP info from
 * QZoneVipInfoManager, then sets each icon's image and visibility. vipLevels holds the fetched
 * array: index 0 is read as the VIP tier, and index 1, when the array has exactly two entries, as
 * the level. isVip, isSuperVip and getLevel all read vipLevels, so updateIcons must run before
 * them. The static accessors expose the activity and the self flag outside the instance.
 */
package com.syteria.feed.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;

import cooperation.qzone.QZoneVipInfoManager;

import unnamed.VipIconClickListener;

public class QzoneUserVipInfoWidget {
	/**
	 * Tells applyIcon to show or hide the view without changing its image.
	 */
	private static final int NO_RESOURCE = -1;

	private BaseActivity activity;
	private ImageView vipIconView;
	private int[] vipLevels;
	private ImageView levelIcon;
	private View container;
	private String uin;
	public boolean visible = true;
	private ImageView extraIcon;

	/**
	 * Stays true unless the two-argument constructor receives a uin different from the logged-in
	 * one.
	 */
	private boolean isSelf = true;

	public static BaseActivity getActivity(QzoneUserVipInfoWidget widget) {
		return widget.activity;
	}

	public static boolean isSelf(QzoneUserVipInfoWidget widget) {
		return widget.isSelf;
	}

	public QzoneUserVipInfoWidget(BaseActivity activity) {
		this.activity = activity;
		// Without a given uin, the logged-in account's uin, as a decimal string, is used.
		this.uin = String.valueOf(LoginData.getInstance().getUin());
	}

	public QzoneUserVipInfoWidget(BaseActivity activity, String uin) {
		this.activity = activity;
		// The comparison is on strings, so the passed uin must use the same decimal form that
		// String.valueOf produces; a null uin counts as not self.
		if (!String.valueOf(LoginData.getInstance().getUin()).equals(uin)) {
			this.isSelf = false;
		}
		this.uin = uin;
	}

	/**
	 * After the first call it returns the cached container, so a later call with another skin view
	 * keeps the first extra icon.
	 */
	public View createView(View skinView) {
		if (container != null) {
			return container;
		} else {
			container = LayoutInflater.from(activity).inflate(
					com.syteria.R.layout.qzone_widget_qzone_vip_info, null);
			extraIcon = (ImageView) skinView
					.findViewById(com.syteria.R.id.qz_icon_feeds_b_icon);
			levelIcon = (ImageView) container
					.findViewById(com.syteria.R.id.qzone_vip_level_icon);
			vipIconView = (ImageView) container
					.findViewById(com.syteria.R.id.qzone_vip_icon);
			return container;
		}
	}

	public void refresh() {
		updateIcons(false);
	}

	public boolean isVip() {
		// Tier 1 or above counts as VIP; isSuperVip requires 2 or above.
		return vipLevels[0] >= 1;
	}

	public boolean hasLevelOnly() { // vip_level &&
									// !qzone_vip && !qzone_superVip;
		return !isVip() && getLevel() > 0;
	}

	public int getLevel() {
		// A level exists only when the array has exactly two entries; any other length gives 0.
		return vipLevels.length == 2 ? vipLevels[1] : 0;
	}

	/**
	 * tempVisible matters only for accounts with neither VIP nor a level: false shows the
	 * open-info icon with the extra icon and container, and true hides all four views.
	 */
	public void updateIcons(boolean tempVisible) {
		vipLevels = QZoneVipInfoManager.getInstance().getVipInfo(uin);
		if (isVip()) { // qzone vip
			applyIcon(true, com.syteria.R.drawable.qz_icon_vip_small,
					vipIconView);
			applyIcon(true, NO_RESOURCE, extraIcon);
			applyIcon(true, getLevelIconRes(), levelIcon);
			applyIcon(true, NO_RESOURCE, container);
		} else if (hasLevelOnly()) { // vip_level && !qzone_vip &&
										// !qzone_superVip
			applyIcon(true, com.syteria.R.drawable.qz_icon_friendly_vip, vipIconView);
			applyIcon(true, getLevelIconRes(), levelIcon);
			applyIcon(true, NO_RESOURCE, extraIcon);
			applyIcon(true, NO_RESOURCE, container);
		} else { // others
			if (!tempVisible) {
				applyIcon(true, com.syteria.R.drawable.common_icon_userinfo_open,
						vipIconView);
				applyIcon(false, NO_RESOURCE, levelIcon);
				applyIcon(true, NO_RESOURCE, extraIcon);
				applyIcon(true, NO_RESOURCE, container);
			} else {
				applyIcon(false, NO_RESOURCE, vipIconView);
				applyIcon(false, NO_RESOURCE, levelIcon);
				applyIcon(false, NO_RESOURCE, container);
				applyIcon(false, NO_RESOURCE, extraIcon);
			}
		}

		// The listener is attached only while the VIP icon is visible, and hiding the icon later
		// does not remove it.
		if (vipIconView != null && vipIconView.getVisibility() == View.VISIBLE) {
			vipIconView.setOnClickListener(clickListener);
		}
	}

	public boolean isSuperVip() {
		return vipLevels[0] >= 2;
	}

	private View.OnClickListener clickListener = new VipIconClickListener(this);

	/**
	 * Null views are skipped, so calls made before createView change nothing. An image is set only
	 * on ImageView targets, which is why the container only toggles visibility.
	 */
	private void applyIcon(boolean visible, int resId, View iconView) {
		if (iconView != null) {
			if (visible) {
				iconView.setVisibility(View.VISIBLE);
				if (resId != NO_RESOURCE && iconView instanceof ImageView) {
					((ImageView) iconView).setImageResource(resId);
				}
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Levels 1 to 8 index the tables at level − 1, so level 3 gives yellow_3 for a VIP and
	 * purple_3 for a super VIP. Outside 1 to 8, a level-0 icon is chosen by tier instead.
	 */
	private int getLevelIconRes() {
		int[] levelIcon = { com.syteria.R.drawable.qz_icon_level_1, com.syteria.R.drawable.qz_icon_level_2,
				com.syteria.R.drawable.qz_icon_level_3, com.syteria.R.drawable.qz_icon_level_4,
				com.syteria.R.drawable.qz_icon_level_5, com.syteria.R.drawable.qz_icon_level_6,
				com.syteria.R.drawable.qz_icon_level_7, com.syteria.R.drawable.qz_icon_level_8 };
		int[] vipLevelIcon_1 = { com.syteria.R.drawable.yellow_1, com.syteria.R.drawable.yellow_2,
				com.syteria.R.drawable.yellow_3, com.syteria.R.drawable.yellow_4, com.syteria.R.drawable.yellow_5,
				com.syteria.R.drawable.yellow_6, com.syteria.R.drawable.yellow_7, com.syteria.R.drawable.yellow_8 };
		int[] vipLevelIcon_2 = { com.syteria.R.drawable.purple_1, com.syteria.R.drawable.purple_2,
				com.syteria.R.drawable.purple_3, com.syteria.R.drawable.purple_4,
				com.syteria.R.drawable.purple_5, com.syteria.R.drawable.purple_6,
				com.syteria.R.drawable.purple_7, com.syteria.R.drawable.purple_8 };
		int level = getLevel();
		if (!(level >= 1 && level <= 8)) {
			if (isSuperVip()) {
				return com.syteria.R.drawable.qz_icon_level_0_superscript_vip;
			} else {
				return isVip() ? com.syteria.R.drawable.qz_icon_level_0_vip
						: com.syteria.R.drawable.qz_icon_level_0;
			}
		}
		if (isSuperVip()) {
			return vipLevelIcon_2[level - 1]; // 超级会员
		} else {
			return isVip() ? vipLevelIcon_1[level - 1] : levelIcon[level - 1]; // 会员;普通用户
		}
	}
}
