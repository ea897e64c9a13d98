// Stand-in for the host messenger app's Application (com.tencent.common.app.BaseApplicationImpl).
package com.tencent.common.app;

import android.util.Log;

import com.tencent.mobileqq.pluginsdk.PluginStatic;

import java.lang.reflect.InvocationTargetException;

import mqq.app.AppRuntime;
import mqq.app.Constants;
import mqq.app.MobileQQ;

/**
 * The host's Application, the one the manifest names. On create it does the host's part of
 * starting the plug-in and no more: it creates the plug-in's runtime (a PluginRuntime, loaded by
 * class name as the host loads plug-in classes) for the account it holds, registers it as the
 * application's runtime and in the plug-in's GlobalRuntime, starts it, and calls the plug-in's
 * life-cycle class. There is no sign-in: the account is a plain number held here.
 */
public class BaseApplicationImpl extends MobileQQ {
    private static final String TAG = "BaseApplicationImpl";
    /** Account the host holds when nothing else is set (the plug-in takes uins from 10001 up). */
    public static final String DEFAULT_ACCOUNT = "10001";
    /** Runtime class of the plug-in. */
    static final String PLUGIN_RUNTIME_CLASS = "com.syteria.app.QZoneAppInterface";
    /** Life-cycle class of the plug-in. */
    static final String PLUGIN_LIFE_CLASS = "com.syteria.app.QzonePluginLife";
    /** Where the plug-in reads its runtime from. */
    static final String GLOBAL_RUNTIME_CLASS = "com.syteria.app.GlobalRuntime";

    /** The account the plug-in is started with; a test may set another before the app is created. */
    public static volatile String sAccount = DEFAULT_ACCOUNT;

    /** The running application. */
    public static BaseApplicationImpl application;

    public static BaseApplicationImpl getApplication() {
        return application;
    }

    public static BaseApplicationImpl getApplicationImpl() {
        return application;
    }

    @Override
    public void onCreate() {
        application = this;
        super.onCreate();
        startPlugin();
    }

    /**
     * Creates, registers and starts the plug-in's runtime, then loads its life-cycle class. When
     * the plug-in's classes are not there the host runs without it.
     */
    private void startPlugin() {
        ClassLoader loader = getClassLoader();
        Class<?> runtimeClass;
        try {
            runtimeClass = Class.forName(PLUGIN_RUNTIME_CLASS, true, loader);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "plug-in not installed: " + PLUGIN_RUNTIME_CLASS);
            return;
        }
        AppRuntime runtime = (AppRuntime) newInstance(runtimeClass);
        registerGlobalRuntime(loader, runtime);
        // The account's nickname, which the plug-in reads from the host's properties: there is no
        // profile here, so its number, as the server replacement names users who gave no nickname.
        setProperty(Constants.PropertiesKey.nickName.toString() + sAccount, sAccount);
        startRuntime(runtime, sAccount);
        try {
            PluginStatic.IPluginLife life =
                    (PluginStatic.IPluginLife) newInstance(Class.forName(PLUGIN_LIFE_CLASS, true, loader));
            life.onLoad();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "plug-in has no life-cycle class: " + PLUGIN_LIFE_CLASS);
        }
    }

    /** Hands the runtime to the plug-in's GlobalRuntime.getInstance().setAppRuntime. */
    private static void registerGlobalRuntime(ClassLoader loader, AppRuntime runtime) {
        try {
            Class<?> global = Class.forName(GLOBAL_RUNTIME_CLASS, true, loader);
            Object instance = global.getMethod("getInstance").invoke(null);
            global.getMethod("setAppRuntime", AppRuntime.class).invoke(instance, runtime);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "plug-in has no " + GLOBAL_RUNTIME_CLASS);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(GLOBAL_RUNTIME_CLASS + " cannot take a runtime", e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(GLOBAL_RUNTIME_CLASS + " cannot take a runtime", e);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(cause);
    }
}
