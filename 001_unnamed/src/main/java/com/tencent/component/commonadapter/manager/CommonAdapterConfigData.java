/*
 * Holds the three class names registered for one adapter: a neutral one and one each for the QZ
 * and MQ environments. CommonAdapterManager reads these to choose which class to instantiate.
 */
package com.tencent.component.commonadapter.manager;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonAdapterConfigData {
    /**
     * Defaults to empty strings so a bare instance never holds null names.
     */
    public String className = "";
    public String qzClassName = "";
    public String mqClassName = "";

    /**
     * Package-private, leaving all three names empty.
     */
    CommonAdapterConfigData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // Environment-specific class names are derived by suffixing "QZ" and "MQ"
    public CommonAdapterConfigData(String className) {
        this.className = className;
        // Example: "a.b.ViewUtilAdapter" gives "a.b.ViewUtilAdapterQZ" and
        // "a.b.ViewUtilAdapterMQ".
        this.qzClassName = (className + "QZ");
        this.mqClassName = (className + "MQ");
    }

    /**
     * Takes each name as given, with no suffix rule, for classes that do not follow the QZ/MQ
     * naming.
     */
    public CommonAdapterConfigData(String className, String qzClassName, String mqClassName) {
        this.className = className;
        this.qzClassName = qzClassName;
        this.mqClassName = mqClassName;
    }
}
