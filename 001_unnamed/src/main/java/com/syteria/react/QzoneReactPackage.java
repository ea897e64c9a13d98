/*
 * Extends the stock React package with Qzone native modules and two extra view managers, and
 * forwards host Activity lifecycle events to those modules. createNativeModules builds the Qzone
 * modules, stores them in the static nativeModules list and appends them after the inherited ones.
 * The dispatch methods and refreshModulesContext walk that static list, so they act on the modules
 * from the latest createNativeModules call, whichever package instance made it; before the first
 * call they do nothing.
 */
package com.syteria.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactActionModule;
import com.syteria.react.module.QzoneReactBaseModule;
import com.syteria.react.module.QzoneReactDataModule;
import com.syteria.react.module.QzoneReactLogModule;
import com.syteria.react.module.QzoneReactMainModule;
import com.syteria.react.module.QzoneReactNetworkingModule;
import com.syteria.react.module.QzoneReactTitleBarModule;
import com.syteria.react.module.QzoneReactToastModule;
import com.syteria.react.module.QzoneReactWebModule;
import com.syteria.react.ui.swipe.SwipeRefreshLayoutManager;
import com.syteria.react.ui.text.QzoneReactTextViewManager;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Qzone模块清单类，注册Qzone的原生模块与视图管理器，并向原生模块分发Activity生命周期
 */
public class QzoneReactPackage extends MainReactPackage {

	private static final String TAG = "QzoneReactPackage";
	/**
	 * Passed to the modules that need the host screen; the one-argument constructor leaves
	 * bundleArgs null and the no-argument one leaves both null, and those nulls reach the modules
	 * unchanged.
	 */
	private Bundle bundleArgs;
	private Activity activity;
	/**
	 * Shared by every instance and replaced on each createNativeModules call; it holds only the
	 * Qzone modules, not the inherited ones.
	 */
	public static List nativeModules;

	public QzoneReactPackage(Activity activity, Bundle bundleArgs) {
		// 引用MobileQQ类，配合NotDoVerifyClasses开关
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.bundleArgs = bundleArgs;
		this.activity = activity;
	}

	public QzoneReactPackage(Activity activity) {
		this(activity, null);
	}

	public QzoneReactPackage() {
	}

	@Override
	public List createNativeModules(ReactApplicationContext reactContext) {
		List superModules = super.createNativeModules(reactContext);
		// Copied into a new ArrayList so the Qzone modules can be appended while the inherited
		// modules keep their places at the front.
		ArrayList allModules = new ArrayList(superModules);
		// Arrays.asList gives a fixed-size list, so entries can be replaced but not added or
		// removed later; this order is the order in which every dispatch reaches the modules.
		nativeModules = Arrays.asList(new QzoneReactLogModule(reactContext),
				new QzoneReactMainModule(reactContext, this.activity,
						this.bundleArgs), new QzoneReactTitleBarModule(
						reactContext, this.activity), new QzoneReactActionModule(
						reactContext, this.activity), new QzoneReactDataModule(
						reactContext, this.activity), new QzoneReactNetworkingModule(reactContext),
						new QzoneReactToastModule(reactContext, this.activity),new QzoneReactWebModule(reactContext,this.activity));

		allModules.addAll(nativeModules);
		return allModules;

	}

	@Override
	public List createViewManagers(ReactApplicationContext reactContext) {
		List superViewManagers = super.createViewManagers(reactContext);
		ArrayList allManagers = new ArrayList(superViewManagers);
		// Added after the inherited managers.
		allManagers.add(new SwipeRefreshLayoutManager());
		allManagers.add(new QzoneReactTextViewManager());
		return allManagers;
	}

	/**
	 * Static so it can run without a package instance; each module is refreshed in its own try, so
	 * one failure, including a ClassCastException from a module that is not a
	 * QzoneReactBaseModule, is logged and the rest still get the new Activity.
	 */
	public static void refreshModulesContext(Activity activity) {
		if (null == nativeModules || nativeModules.size() == 0)
			return;
		for (int i = 0; i < nativeModules.size(); i++) {
			try {
				((QzoneReactBaseModule) nativeModules.get(i))
						.doRefreshContext(activity);
			} catch (Exception e) {
				QZLog.error(TAG, "doRefreshContext error");
			}
		}
	}

	/**
	 * Skips modules that are not QzoneReactBaseModule, but unlike refreshModulesContext it catches
	 * nothing, so an exception from one handler propagates to the caller and the later modules are
	 * not reached.
	 */
	public void dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		QZLog.debug(TAG, 4, "invoke package : onActivityResult");
		if (nativeModules != null && nativeModules.size() > 0) {
			for (Object module : nativeModules) {
				if (module instanceof QzoneReactBaseModule) {
					((QzoneReactBaseModule) module).onActivityResult(
							requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * Same list-order walk as dispatchActivityResult, with the same propagation of errors.
	 */
	public void dispatchDestroyView() {
		QZLog.debug(TAG, 4, "invoke package : onDestroyView");
		if (nativeModules != null && nativeModules.size() > 0) {
			for (Object module : nativeModules) {
				if (module instanceof QzoneReactBaseModule) {
					((QzoneReactBaseModule) module).onDestroyView();
				}
			}
		}
	}

	public void dispatchPause() {
		QZLog.debug(TAG, 4, "invoke package : onPause");
		if (nativeModules != null && nativeModules.size() > 0) {
			for (Object module : nativeModules) {
				if (module instanceof QzoneReactBaseModule) {
					((QzoneReactBaseModule) module).onPause();
				}
			}
		}
	}

	public void dispatchResume() {
		QZLog.debug(TAG, 4, "invoke package : onResume");
		if (nativeModules != null && nativeModules.size() > 0) {
			for (Object module : nativeModules) {
				if (module instanceof QzoneReactBaseModule) {
					((QzoneReactBaseModule) module).onResume();
				}
			}
		}
	}

	/**
	 * Leaves nativeModules in place after dispatching, so later dispatches still reach these
	 * modules until createNativeModules runs again.
	 */
	public void dispatchDestroy() {
		QZLog.debug(TAG, 4, "invoke package : onDestroy");
		if (nativeModules != null && nativeModules.size() > 0) {
			for (Object module : nativeModules) {
				if (module instanceof QzoneReactBaseModule) {
					((QzoneReactBaseModule) module).onDestroy();
				}
			}
		}
	}

}
