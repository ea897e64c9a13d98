package com.tencent.component.network.module.base.inter;

/**
 * Where the network component writes its log lines; the host app may give its own.
 */
public interface Log {
    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
