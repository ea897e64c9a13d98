package com.syteria.proxy.feedcomponent.manager;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Retry policy handed to VideoManager. On HTTP 403 it asks for a fresh url chosen by host,
 * blocking for up to 5000 ms per attempt.
 */
public class QZoneVideoLoader$StrategyDownload implements HttpRetryLogic {

    final QZoneVideoLoader loader;

    public QZoneVideoLoader$StrategyDownload(QZoneVideoLoader paramVideoLoader) {
        this.loader = paramVideoLoader;
        if(NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }

    }

    @Override
    public String getRetryUrl(String originUrl, int retrycount, int errorCode, Map headers) {
        String retryUrl = null;
        QZLog.i("RetryUrl", 1, "start retry url, originUrl=" + originUrl + " retrycount = " + retrycount);
        if(retrycount < 5 && !TextUtils.isEmpty(originUrl)) {
            if(originUrl.contains("?")) {
                // Keeps host and path only, so host matching cannot hit a value inside the query.
                String remainUrl = originUrl.substring(0, originUrl.indexOf("?"));
                if(errorCode == 403) {
                    String record;
                    if(!TextUtils.isEmpty(remainUrl) && remainUrl.toLowerCase().contains("video.tc.qq.com")) {
                        record = null;
                        String vid = null;
                        int index = 0;
                        int tempindex = originUrl.indexOf("video.tc.qq.com");
                        // Skips the host and the slash after it; the path holds the vid first and the segment index third, split by dots.
                        if(tempindex > 0 && originUrl.length() > tempindex + 16) {
                            // For ".../video.tc.qq.com/abc.p201.1.mp4?x" this yields vid "abc" and
                            // index 1.
                            record = originUrl.substring(tempindex + 16);
                            if(record != null && record.contains(".")) {
                                vid = record.substring(0, record.indexOf("."));
                                if(record.length() > record.indexOf(".") + 1) {
                                    record = record.substring(record.indexOf(".") + 1);
                                    if(record != null && record.length() > record.indexOf(".") + 1) {
                                        record = record.substring(record.indexOf(".") + 1);
                                        if(record != null && record.length() > record.indexOf(".")) {
                                            try {
                                                // If the third part is not a number, or has no dot
                                                // after it, control lands in the catch and index
                                                // stays 0, which VideoUrlCallback treats as the
                                                // first segment.
                                                index = Integer.parseInt(record.substring(0, record.indexOf(".")));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                retryUrl = QZoneVideoLoader.access$2700(this.loader, originUrl, vid, index, 5000);
                            }
                        }
                    } else if(!TextUtils.isEmpty(remainUrl) && remainUrl.toLowerCase().contains("qzvv.video.qq.com")) {
                        // The vid runs from "vid=" to the next "&" or to the end of the url. Index
                        // 0 asks for the first segment.
                        if(originUrl.contains("vid=") && originUrl.length() > originUrl.indexOf("vid=") + 4) {
                            record = originUrl.substring(originUrl.indexOf("vid=") + 4);
                            if(record != null && record.length() > record.indexOf("&")) {
                                String vid = record.indexOf("&") >= 0 ? record.substring(0, record.indexOf("&")) : record;
                                int item = 0;
                                retryUrl = QZoneVideoLoader.access$2700(this.loader, originUrl, vid, item, 5000);
                            }
                        }
                    } else if(!TextUtils.isEmpty(remainUrl)) {
                        remainUrl = remainUrl.toLowerCase();
                        // Any configured normal host found in the path triggers a vkey change; the
                        // first match wins.
                        List hostList = PlayerConfig.getInstance().getNormalPathTypes();
                        if(hostList != null) {
                            Iterator hostIterator = hostList.iterator();

                            while(hostIterator.hasNext()) {
                                String host = (String)hostIterator.next();
                                if(!TextUtils.isEmpty(host) && remainUrl.contains(host)) {
                                    retryUrl = QZoneVideoLoader.access$2600(this.loader, originUrl, 5000);
                                    break;
                                }
                            }
                        }
                    }
                }

                // This log line is written only for urls that carry a query string.
                QZLog.i("RetryUrl", 1, "end retry url, originUrl=" + originUrl + "retryUrl=" + retryUrl + " retrycount = " + retrycount);
            }

            return retryUrl;
        } else {
            return null;
        }

    }
}
