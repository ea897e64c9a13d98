// Stand-in for the host messenger app's React bundle framework: its project settings.
package com.tencent.bitapp;

/**
 * Process-wide settings of the bundle framework. The builder writes each setting as it is called,
 * so a caller that only configures the builder has already configured the project.
 */
public class Project {
    private static String cacheSaveFolder;
    private static boolean checkBundleModify;
    private static boolean debug;
    private static boolean testPerformance;

    public static Builder builder() {
        return new Builder();
    }

    public static String getCacheSaveFolder() {
        return cacheSaveFolder;
    }

    public static boolean isCheckBundleModify() {
        return checkBundleModify;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTestPerformance() {
        return testPerformance;
    }

    public static class Builder {
        public Builder setCacheSaveFolder(String folder) {
            cacheSaveFolder = folder;
            return this;
        }

        public Builder setIsCheckBundleModify(boolean check) {
            checkBundleModify = check;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            debug = isDebug;
            return this;
        }

        public Builder setIsTestPerformance(boolean test) {
            testPerformance = test;
            return this;
        }
    }
}
