// Stand-in for the host messenger app's account record (com.tencent.qphone.base.remote.SimpleAccount).
package com.tencent.qphone.base.remote;

import java.util.HashMap;
import java.util.Map;

/** An account: its number and named attributes such as "_isLogined". */
public class SimpleAccount {
    private String uin;
    private final Map<String, String> attributes = new HashMap<String, String>();

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
