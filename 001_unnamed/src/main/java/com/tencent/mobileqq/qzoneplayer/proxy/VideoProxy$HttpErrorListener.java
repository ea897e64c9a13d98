package com.tencent.mobileqq.qzoneplayer.proxy;

import java.util.Map;

public interface VideoProxy$HttpErrorListener {
    /**
     * http请求出错监听
     * @param requestUrl 请求链接
     * @param responseCode http返回code
     * @param responseMessage http返回错误参数
     * @param headers http返回头部
     * @param timeDuration http请求消耗的时间
     */
    void onHttpError(String requestUrl, int responseCode, String responseMessage, Map headers, int timeDuration);
}
