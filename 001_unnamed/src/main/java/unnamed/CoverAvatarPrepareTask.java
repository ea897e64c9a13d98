/*
 * Builds the avatar's border and VIP decorations on whatever thread runs it, then asks for a
 * redraw. It first fetches VIP and friend info for the widget's uin, then loads the border
 * drawable and computes its bounds centred on the avatar. Unless a config switch disables VIP info
 * on the feed, one of four branches picks the crown, label, background and icon drawables. After
 * that the layout is invalidated, the avatar is optionally refreshed and the renew area's bounds
 * are set. Any exception from the drawable steps is logged and skips the rest.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.util.QZLog;
import com.syteria.vip.QZoneVIPUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.QZoneVipInfoManager;

public class CoverAvatarPrepareTask implements Runnable {
	final CoverAvatarWidget widget;
	final boolean animate;

	public CoverAvatarPrepareTask(CoverAvatarWidget widget, boolean animate) {
		this.widget = widget;
		this.animate = animate;
	}

	public void run() {
		QZLog.debug("CoverAvatarWidget", "prepareResource:run, thread:" + Thread.currentThread().getName());
		// Any non-zero value of the config entry turns off the VIP branch; the default 0 keeps it
		// on.
		boolean isDisableVipOnFeed = QzoneConfig.getInstance().getIntConfig("QZoneSetting", "DisableVipInfoOnFriendFeed", 0) != 0;
		CoverAvatarWidget.setVipInfo(widget, QZoneVipInfoManager.getInstance().getVipInfo(CoverAvatarWidget.getUin(widget)));
		// The uin string is parsed as a long before the try block, so a non-numeric uin throws out
		// of run() and is not logged.
		CoverAvatarWidget.setFriendInfo(widget, QzoneFriendService.getInstance().getFriendInfo(Long.parseLong(CoverAvatarWidget.getUin(widget))));
		widget.setUin(CoverAvatarWidget.getUin(widget));
		try {
			CoverAvatarWidget.setBorderDrawable(widget, widget.getContext().getResources().getDrawable(2130841089));
			// Example: avatar size 100 and border size 80 give offset 10, so the border starts 10
			// px in from the avatar's left and top; integer division drops the half pixel when the
			// difference is odd, and a border larger than the avatar gives a negative offset.
			int offset = (CoverAvatarWidget.getAvatarSize(widget) - CoverAvatarWidget.getBorderSize(widget)) / 2;
			CoverAvatarWidget.setBorderBounds(widget, new Rect(CoverAvatarWidget.getAvatarLeft(widget) + offset, CoverAvatarWidget.getAvatarTop(widget) + offset,
					CoverAvatarWidget.getBorderSize(widget) + offset + CoverAvatarWidget.getAvatarLeft(widget), CoverAvatarWidget.getBorderSize(widget) + offset + CoverAvatarWidget.getAvatarTop(widget)));

			CoverAvatarWidget.setBorderShape(widget, new ShapeDrawable(new OvalShape()));

			CoverAvatarWidget.getBorderShape(widget).getPaint().setColor(-1712986651);
			// With VIP info turned off, none of the decoration, layout or renew-bounds steps run
			// and only a redraw is requested, so decoration values already on the widget stay as
			// they were.
			if (isDisableVipOnFeed) {
				widget.postInvalidate();
			} else {
				// isVip() is checked before hasSpecialVip(), so a widget that passes both gets the
				// type-1 label and this crown.
				if (widget.isVip()) {
					CoverAvatarWidget.setVipIcon(widget, null);
					// Both VIP branches clear the icon and use the same background resource; they
					// differ only in the crown resource and in how the label is computed.
					CoverAvatarWidget.setVipBackground(widget, widget.getContext().getResources().getDrawable(2130841493));
					CoverAvatarWidget.setCrownDrawable(widget, widget.getContext().getResources().getDrawable(2130841492));
					CoverAvatarWidget.setVipLabel(widget, QZoneVIPUtils.getVipLabelOfType(CoverAvatarWidget.getVipInfo(widget), 1));
				} else if (widget.hasSpecialVip()) {
					CoverAvatarWidget.setVipIcon(widget, null);
					CoverAvatarWidget.setVipBackground(widget, widget.getContext().getResources().getDrawable(2130841493));
					CoverAvatarWidget.setCrownDrawable(widget, widget.getContext().getResources().getDrawable(2130841262));
					CoverAvatarWidget.setVipLabel(widget, QZoneVIPUtils.getVipLabel(CoverAvatarWidget.getVipInfo(widget)));
				} else if (!CoverAvatarWidget.isVipHidden(widget)) {
					CoverAvatarWidget.setCrownDrawable(widget, null);
					CoverAvatarWidget.setVipLabel(widget, null);
					CoverAvatarWidget.setVipBackground(widget, widget.getContext().getResources().getDrawable(2130841493));
					CoverAvatarWidget.setVipIcon(widget, widget.getContext().getResources().getDrawable(2130841296));
				} else {
					CoverAvatarWidget.setVipIcon(widget, null);
					CoverAvatarWidget.setVipBackground(widget, null);
					CoverAvatarWidget.setVipLabel(widget, null);
					CoverAvatarWidget.setCrownDrawable(widget, null);
				}
				CoverAvatarWidget.invalidateLayout(widget);
				// animate only gates refreshAvatar; the renew bounds below are set either way.
				if (animate) {
					widget.refreshAvatar();
				}
				// Example: left 10, top 20, renewOffset 5, offset 10, renew 60x30 gives the rect
				// (10, 35, 70, 65). The offset shifts the top and bottom edges alike.
				CoverAvatarWidget.setAvatarBounds(widget, new Rect(CoverAvatarWidget.getAvatarLeft(widget) + 0, CoverAvatarWidget.getRenewOffset(widget) + offset + CoverAvatarWidget.getAvatarTop(widget),
						CoverAvatarWidget.getRenewWidth(widget) + CoverAvatarWidget.getAvatarLeft(widget), CoverAvatarWidget.getRenewOffset(widget) + offset + CoverAvatarWidget.getRenewHeight(widget) + CoverAvatarWidget.getAvatarTop(widget)));
				widget.postInvalidate();
			}
		} catch (Exception e) {
			QZLog.e("CoverAvatarWidget", "load drawable fail", e);
		}
	}
}
