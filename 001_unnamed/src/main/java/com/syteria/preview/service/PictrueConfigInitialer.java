/*
 * Supplies IServiceConfig with the logged-in account number from the LoginData singleton, the QUA
 * value, and fixed strings for source, referrer, terminal type and version.
 */
package com.syteria.preview.service;

import com.syteria.common.account.LoginData;
import com.syteria.config.service.IServiceConfig;

import cooperation.qzone.QUA;

import mqq.app.AppRuntime;

public class PictrueConfigInitialer implements IServiceConfig {
    @Override
    public long getCurrentUserUin() {
        // Read on every call, so it follows the current login instead of a cached value.
        return LoginData.getInstance().getUin();
    }

    @Override
    public AppRuntime getAppruntime() {
        return null;
    }

    @Override
    public String getSource() {
        return "Qzone";
    }

    @Override
    public String getRefer() {
        return "mqq";
    }

    @Override
    public String getTerminalType() {
        return "Android-QZoneInQQ";
    }

    @Override
    public String getVersion() {
        return "AND_SQ_5.1.2_160_YYB";
    }

    @Override
    public String getQUA() {
        // Fetched from QUA on each call rather than stored here.
        return QUA.getQUA();
    }
}
