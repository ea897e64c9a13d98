/*
 * Lazily created singleton whose answers are fixed: the adapter is always reported enabled and
 * never disabled.
 */
package com.syteria.proxy.albumcomponent.env.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonAdapterManager implements ICommonAdapterManager {
	private static CommonAdapterManager instance;

	public CommonAdapterManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static CommonAdapterManager getInstance() {
		// Created on the first call, without locking.
		if (instance == null) {
			instance = new CommonAdapterManager();
		}
		return instance;
	}

	/**
	 * Both answers are constants that depend on no state.
	 */
	@Override
	public boolean isDisabled() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
