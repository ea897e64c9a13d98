/*
 * Draws a user's nickname as one line of text followed by an optional VIP icon, and sorts taps
 * into a nickname click or an icon click. bindUser must run first: it sets the text style, color
 * and content and looks up the icon. After that, measure adds room for the icon and badge to the
 * text width, draw paints the icon after the text, and onTouchEvent uses the same text width to
 * tell the two targets apart.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.common.business.model.User;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.util.NickUtil;
import com.syteria.util.ViewUtils;
import com.syteria.vip.QZoneVIPUtils;
import com.syteria.widget.textwidget.UserNameCell;
import com.tencent.qphone.base.util.BaseApplication;

public class NickNameArea extends FeedTextArea {
	/**
	 * Pixel sizes derived from density; at 2.0 the gap is 12 px, the name padding 32 px and the
	 * badge slot 66 px.
	 */
	private static final int ICON_GAP = (int) (6 * ViewUtils.getDensity());
	private static final int NAME_PADDING = (int) (16 * ViewUtils.getDensity());
	private static final int BADGE_WIDTH = (int) (33 * ViewUtils.getDensity());
	/**
	 * Read from resources once, when the class loads, so the application context must exist by
	 * then.
	 */
	private static final float TEXT_SIZE = BaseApplication.getContext().getResources()
			.getDimension(com.syteria.R.dimen.feed_detail_text_size14);
	private User user;
	private Drawable vipIcon;
	private boolean showBadge;

	public NickNameArea() {
		super(16);
	}

	@Override
	public void measure(int width, int height) {
		// The width is the text width plus, for the icon and the badge when present, its size and
		// one gap. For example, text 100, icon 24 and gap 12 with no badge give 136.
		synchronized (this) {
			int tmpWidth = 0;
			if (vipIcon != null) {
				tmpWidth += QZoneVIPUtils.vipIconSize + ICON_GAP;
			}
			if (showBadge) {
				tmpWidth += BADGE_WIDTH + ICON_GAP;
			}
			super.measure(width, height);
			areaWidth = tmpWidth + getTextWidth();
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
		// The icon's left edge is the text width plus one gap, which is the same range
		// onTouchEvent treats as the icon.
		int tmpWidth = getTextWidth();
		if (vipIcon != null) {
			int left = tmpWidth + ICON_GAP;
			vipIcon.setBounds(left, 0, QZoneVIPUtils.vipIconSize + left, QZoneVIPUtils.vipIconSize);
			vipIcon.draw(canvas);
			tmpWidth += QZoneVIPUtils.vipIconSize + ICON_GAP;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, ViewArea.OnAreaClickedListener l,
			ViewArea.OnAreaLongClickedListener ll) {
		// Touches left of 0 or past the measured width are refused; every other event is consumed,
		// even when no click fires.
		if (event.getX() < 0 || event.getX() > areaWidth) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if (l != null) {
				if (vipIcon != null) {
					// With an icon, an up between the text end and the icon's right edge passes a
					// new UserNameCell as click data, and an up on the text passes null. An up
					// exactly at the text width, or past the icon, fires nothing.
					if (event.getX() > getTextWidth()
							&& event.getX() < getTextWidth() + ICON_GAP + QZoneVIPUtils.vipIconSize) {
						l.onAreaClicked(this, new UserNameCell());
						break;
					} else if (event.getX() < getTextWidth()) {
						l.onAreaClicked(this, null);
					}
				} else if (event.getX() < getTextWidth()) {
					l.onAreaClicked(this, null);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		}
		return true;
	}

	public void bindUser(User user, boolean showBadge, boolean hasAd) {
		this.user = user;
		this.showBadge = showBadge;
		vipIcon = QZoneVIPUtils.getVipIcon(toVipUser(user));
		super.setMaxLine(1);
		super.setEllipsize(true);
		super.setTextSize(TEXT_SIZE);
		// Any positive vipFlag selects the VIP nickname color.
		if (user.vipFlag > 0) {
			super.setTextColor(AreaManager.vipNickNameColor);
		} else {
			super.setTextColor(AreaManager.nickNameColor);
		}
		// With an ad, the nickname goes through NickUtil.truncate with a limit of 10 before it is
		// set.
		super.setContent(hasAd ? NickUtil.truncate(user.nickname, 10) : user.nickname, null, 3);
	}

	@Override
	public Object getData() {
		return user;
	}

	/** The feed-component user QZoneVIPUtils reads: vipFlag (1 vip, 2 super vip) is its vip type. */
	private static com.syteria.proxy.feedcomponent.model.User toVipUser(User user) {
		if (user == null) {
			return null;
		}
		com.syteria.proxy.feedcomponent.model.User vipUser = new com.syteria.proxy.feedcomponent.model.User(user.uin, user.nickname);
		vipUser.vip = user.vipFlag;
		return vipUser;
	}

}
