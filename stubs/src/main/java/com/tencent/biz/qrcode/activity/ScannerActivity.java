// Stand-in for the host messenger app's screen: its code scanner screen.
package com.tencent.biz.qrcode.activity;

import com.tencent.biz.HostScreenActivity;

public class ScannerActivity extends HostScreenActivity {
    @Override
    protected String screenTitle() {
        return "Code scanner";
    }
}
