/*
 * Opens the message board bundle (id 23) and passes host details to it as initial props.
 * initExtras, which the base onCreate calls before building the root view, reads the host account
 * from the intent. It builds a JSON string holding the host account, the logged-in account and the
 * device info, which getInitialProps returns under "content". A load failure shows a toast with
 * the error code, and the props bundle is saved and restored across instance-state changes.
 */
package com.syteria.react.activity;

import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.PlatformInfor;

import mqq.app.MobileQQ;

public class QzoneRNMessageActivity extends QzoneBaseRNActivity {
    /**
     * Stays 0 when there is no intent, and 0 still passes the check below; -1 means the intent
     * lacked the extra.
     */
    private long hostUin;
    private String hostParams;
    private Bundle initialProps;

    public QzoneRNMessageActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfAP79jPS8oEmnWx7k+3SJfHnfWePyt65d");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initExtras() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfk7jeq4wjoiJhDBdjL2tmLi7CGq1gjpVH");
        super.initExtras();
        if (getIntent() != null) {
            hostUin = getIntent().getLongExtra("hostUin", -1);
        }
        // 宿主参数
        if (hostUin != -1) {
            // Built by string concatenation, with uin unquoted and deviceInfo quoted. Example:
            // hostUin 10001 gives {"hostUin":10001,"uin":<account>,"deviceInfo":"<info>"}.
            hostParams = "{\"hostUin\":" + String.valueOf(hostUin) +
            ",\"uin\":" + LoginData.getInstance().getAccount() +
            ",\"deviceInfo\":\"" + PlatformInfor.getInstance().getDeviceInfo() + "\"}";
        }
        /**
         * 传到RN的入口参数
         */
        initialProps = new Bundle();
        // When hostUin was -1, hostParams is still null, so "content" holds null.
        initialProps.putString("content", hostParams);

    }

    @Override
    public int getBundleId() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZf7HsQNlS/dQFM1XjR2mGukC7CGq1gjpVH");
        return 23;
    }

    @Override
    public Bundle getInitialProps() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfk7jeq4wjoiJEAsci4oxccUICfCIbR5LM");
        return initialProps;
    }

    @Override
    protected void onLoadError(String bundleId, int errorCode) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfAP79jPS8oEnCdcL3E3AdhTZj/O8iwtsOyZNzLnavvcV6GgNdoDbX3g==");
        // The toast text means that opening the message board failed, followed by the numeric
        // code.
        ToastUtil.show("留言板打开失败！" + "Code:" + errorCode);
    }

    @Override
    public boolean IIsWrapContent() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfTBUFMWjR4QaubvsHvMIIBjJKCD7FB6/R");
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfAP79jPS8oEl+rusx9brVTuE5aV920NVAQxmumP6/1oOeK8D8/jFUvQ==");
        super.onSaveInstanceState(outState);
        outState.putBundle("initialBundle", initialProps);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6TcM5i7VY5wHt8kD7MnvEZfAP79jPS8oElvTWSi+MXu4eKqqP/iPnuP3KIcG4wR/AIVsBzr/QkY7Q==");
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so the saved props replace the ones
        // initExtras just rebuilt from the intent.
        initialProps = savedInstanceState.getBundle("initialBundle");
    }
}
