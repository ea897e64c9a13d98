// Stand-in for the host messenger app's React bundle framework: a bundle ready to run.
package com.tencent.bitapp.bundle;

/** A bundle unpacked on disk: its id and the path of its script file. */
public class Bundle {
    private final String bundleId;
    private final String bundleFilePath;

    public Bundle(String bundleId, String bundleFilePath) {
        this.bundleId = bundleId;
        this.bundleFilePath = bundleFilePath;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleFilePath() {
        return bundleFilePath;
    }
}
