// Stand-in for the host messenger app's screen: a public account's detail screen.
package com.tencent.biz.pubaccount;

import com.tencent.biz.HostScreenActivity;

public class AccountDetailActivity extends HostScreenActivity {
    @Override
    protected String screenTitle() {
        return "Public account";
    }
}
