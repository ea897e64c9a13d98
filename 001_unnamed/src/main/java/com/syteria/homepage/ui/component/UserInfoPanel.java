package com.syteria.homepage.ui.component;

import android.app.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public abstract class UserInfoPanel implements View.OnClickListener {
	public static final int ACTION_TYPE_1 = 1;
	public static final int ACTION_TYPE_2 = 2;
	public static final int ACTION_TYPE_3 = 3;
	public Context context;
	protected final long userId;
	/**
	 * Read once at construction and refreshed by isOtherUser only while it is still 0.
	 */
	private long loggedInUserId;

	private UserInfoListener listener;

	private boolean enabled = true;

	public UserInfoPanel(Context context, long userId) {
		this.context = context;
		this.userId = userId;
		loggedInUserId = LoginData.getInstance().getUin();
	}

	public void setListener(UserInfoListener listener) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVdXmepXKUh89V9jiTg/7clrhg36kII4w2RoSusAvAenz4bqEu9XSzqJ4rwPz+MVS9",
				0);
		this.listener = listener;
	}

	public UserInfoListener getListener() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVmR4r7gBx9GJV9jiTg/7clrhg36kII4w2nivA/P4xVL0=",
				0);
		return listener;
	}

	public long getUserId() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVmR4r7gBx9GIWbC/Gygfg2A==", 0);
		return userId;
	}

	public boolean isOtherUser() {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVXBtZ4QDjKM6/Gitxs/ZMIg==", 0);
		// A 0 read at construction is retried here, so a login that happens after the panel is
		// built is still picked up. If it is still 0, userId is compared against 0.
		if (loggedInUserId == 0) {
			loggedInUserId = LoginData.getInstance().getUin();
		}
		return (userId != loggedInUserId);
	}

	protected Context getContext() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVcWuyOMyG9s/hsmj7fkj4tS7CGq1gjpVH", 0);
		return context;
	}

	protected Resources getResources() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVakhEpnNPUHHBbHcPIw4awMxRscquykUN", 0);
		return context.getResources();
	}

	protected LayoutInflater getLayoutInflater() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVI1S6ptGkf8mIm7Xiu0EDgbfHK+aGlArF", 0);
		return (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Finds the panel's views in view; a panel that looks up its views in attachView needs none here. */
	public void bindViews(View view) {
		attachView(view, context instanceof Activity ? (Activity) context : null);
	}

	/** Shows the viewer's relation to the user; a panel that shows no relation has nothing to show. */
	public void updateRelation(BusinessUserInfoData data) {
	}

	/** Shows the user's info; panels that show it override this. */
	public void updateUserInfo(BusinessUserInfoData data) {
	}

	/** Builds the panel's views inside parent, for activity. */
	public void attachView(View parent, Activity activity) {
	}

	/** The other name of attachView: builds the panel's views inside parent. */
	public void initView(View parent, Activity activity) {
		attachView(parent, activity);
	}

	/** The other name of updateUserInfo. */
	public void setUserInfo(BusinessUserInfoData data) {
		updateUserInfo(data);
	}

	/** A disabled panel builds no views and ignores the info it is given. */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Ties the panel to its hosting activity: its views and resources come from it from now on. */
	public void bindActivity(Activity activity) {
		if (activity != null) {
			this.context = activity;
		}
	}

	/** The uin of the user the panel shows. */
	public long getUin() {
		return userId;
	}

	/** The other name of isRelationVisible. */
	static public boolean shouldShowRelation(BusinessUserInfoData data) {
		return isRelationVisible(data);
	}

	/**
	 * Told of clicks on the panel's items: the item's view id, an extra value and the view.
	 * Implementers override one of the names (onItemClick, onInfoClick); the panel calls onItemClick.
	 */
	public interface UserInfoListener {
		default void onItemClick(int id, int extra, View view) {
			onInfoClick(id, extra, view);
		}

		/** The end of the chain: a listener that overrides no name ignores the click. */
		default void onInfoClick(int id, int extra, View view) {
		}
	}

	/**
	 * True only for relationShip 1, 3, 4 or 7; null data gives false.
	 */
	static public boolean isRelationVisible(BusinessUserInfoData data) {
		return data != null
				&& (data.relationShip == 4 ||
						data.relationShip == 7 ||
						data.relationShip == 3 ||
						data.relationShip == 1);
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lwAyvO+KzZ+/JlRoeX1ARIVX8mxG1AeFLQCpEjnHhQ6Bp4rwPz+MVS9", 0);
		UserInfoListener listener = getListener();
		// With no listener set, the click is dropped.
		if (listener != null) {
			// The view id lets one listener tell the panel's items apart; the second argument is
			// always 0 here.
			listener.onItemClick(view.getId(), 0, view);
		}
	}
}
