package com.syteria.config.service;

import mqq.app.AppRuntime;

/**
 * What the config requests need to know of the running app: the logged-in account, the runtime
 * that sends requests, and the identity strings of the client.
 */
public interface IServiceConfig {
    long getCurrentUserUin();

    AppRuntime getAppruntime();

    String getSource();

    String getRefer();

    String getTerminalType();

    String getVersion();

    String getQUA();
}
