/*
 * Maps adapter names to class names and instantiates them by reflection for the current
 * environment. A static table registers three adapters, each under its short name. setEnv stores
 * the environment string. getEnvClassName then picks that adapter's QZ or MQ class name, and the
 * instantiate methods load and construct the class. CommonAdapter is the caller that turns any
 * failure here into its default implementation. All state is static and shared process-wide.
 */
package com.tencent.component.commonadapter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class CommonAdapterManager {
    private static final String TAG = "CommonAdapterManager";
    /**
     * Created eagerly; the instance itself holds no state.
     */
    private static CommonAdapterManager INSTANCE = new CommonAdapterManager();

    /**
     * Keyed by the value each CommonAdapter returns from getAdapterName.
     */
    private static final Map<String, CommonAdapterConfigData> configs = new HashMap<String, CommonAdapterConfigData>();
    /**
     * Stays null until setEnv runs.
     */
    private static String currentEnv;

    static {
        configs.put("QZlogAdapter", new CommonAdapterConfigData("com.tencent.component.commonadapter.adapter.QZlog.QZlogAdapter"));
        configs.put("DateUtilAdapter", new CommonAdapterConfigData("com.tencent.component.commonadapter.adapter.DateUtil.DateUtilAdapter"));
        configs.put("ViewUtilAdapter", new CommonAdapterConfigData("com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapter"));
    }

    private CommonAdapterManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static CommonAdapterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only env_qz or env_mq selects a class; any other value makes both env checks false and
     * getEnvClassName return null.
     */
    public static void setEnv(Context paramContext, String paramString) {
        try {
            currentEnv = paramString;
        } catch (Exception e) {
            logError(e, "intercepting activity launching failed.");
        }
    }

    public static String getEnv() {
        return currentEnv;
    }

    public static boolean isQzEnv() {
        return (currentEnv != null) && (currentEnv.equals("env_qz"));
    }

    public static boolean isMqEnv() {
        return (currentEnv != null) && (currentEnv.equals("env_mq"));
    }

    public static String getClassName(String paramString) {
        // Returns null for an empty name or one with no registered entry.
        if ((!TextUtils.isEmpty(paramString)) && (configs.containsKey(paramString))) {
            return configs.get(paramString).className;
        }
        return null;
    }

    public static String getEnvClassName(String paramString) {
        if ((!TextUtils.isEmpty(paramString)) && (configs.containsKey(paramString))) {
            // Example: with "env_qz", "ViewUtilAdapter" gives
            // "com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapterQZ".
            if (currentEnv.equals("env_qz"))
                return configs.get(paramString).qzClassName;
            if (currentEnv.equals("env_mq")) {
                return configs.get(paramString).mqClassName;
            }
        }
        return null;
    }

    private static void logError(Exception paramException, String paramString) {
    }

    /**
     * Class.forName throws for a null or unloadable name, and newInstance needs an accessible
     * no-argument constructor; these exceptions reach the caller.
     */
    public static Object instantiateByClassName(String paramString) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class localClass = Class.forName(getClassName(paramString));
        if (localClass != null)
            return localClass.newInstance();
        return null;
    }

    /**
     * Same as instantiateByClassName, but with the class chosen for the current environment.
     */
    public static Object instantiateByEnv(String paramString) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class localClass = Class.forName(getEnvClassName(paramString));
        if (localClass != null)
            return localClass.newInstance();
        return null;
    }
}
