// Stand-in for the host messenger app's React bundle framework: a bundle's detail record.
package com.tencent.bitapp.bundle;

public class BundleStruct {
    public int module_id;
    public int module_state;
    public String download_url;
    public String md5;
    public boolean decrypt;
    public String pwd;
}
