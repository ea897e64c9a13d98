/*
 * Holds the environment identifiers and the enable flag shared by the adapter framework.
 */
package com.tencent.component.commonadapter.manager;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonAdapterConstant {
    public static final boolean ENABLED = true;
    /**
     * CommonAdapterManager compares against its own "env_mq" and "env_qz" literals, not these
     * fields, so a change here must be made there too.
     */
    public static final String ENV_MQ = "env_mq";
    public static final String ENV_QZ = "env_qz";

    public CommonAdapterConstant() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
