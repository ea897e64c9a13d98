package com.syteria.config.service;

import com.qq.taf.jce.JceStruct;

/** Receives the decoded answer of a config request; null when there is none. */
public interface IConfigeServicCallback {
    void onConfigResponse(JceStruct response);
}
