package com.tencent.component.commonadapter.adapter.QZlog;

/**
 * Log calls of the common components; the host app plugs in its logger through QZlogAdapter.
 * level is the host's log level of the message.
 */
public interface IQZlogAdapter {
    void info(String tag, int level, String msg);

    void info(String tag, int level, String msg, Throwable throwable);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable throwable);

    void logException(Throwable throwable);

    void error(String tag, int level, String msg);

    void error(String tag, int level, String msg, Throwable throwable);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable throwable);
}
