package com.velvidex.jar.request;

import java.util.ArrayList;

/**
 * The express service's answer to a key request: the key (vkey) the song urls are signed with,
 * the download servers to use, the server check flag and the test files for measuring the
 * network (2G and Wi-Fi).
 */
public class ExpressInfo {
    public String serverCheck;
    public String testFile2g;
    public String testFileWifi;
    public String vkey;
    public ArrayList<String> serverList;

    /** The first download server, or null. */
    public String getFirstServer() {
        return serverList == null || serverList.isEmpty() ? null : serverList.get(0);
    }
}
