package com.syteria.config.service;

import com.tencent.qphone.base.remote.FromServiceMsg;

/** Receives the raw reply of a request sent through the host's servlet. */
public interface IWireCallback {
    void onResponse(FromServiceMsg msg);
}
