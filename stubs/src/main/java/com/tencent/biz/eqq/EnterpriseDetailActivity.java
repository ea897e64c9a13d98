// Stand-in for the host messenger app's screen: an enterprise account's detail screen.
package com.tencent.biz.eqq;

import com.tencent.biz.HostScreenActivity;

public class EnterpriseDetailActivity extends HostScreenActivity {
    @Override
    protected String screenTitle() {
        return "Enterprise account";
    }
}
