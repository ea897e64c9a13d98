/*
 * Builds playable stream URLs for songs on one fixed host, either from a numeric song id signed
 * with a vkey or from a song mid with no key. programStart must run first: it stores the
 * application context in static state and asks VKeyManager for a vkey, and later calls read that
 * context for the network type and the device guid. getPlayUrlForSongIDAndMid chooses between the
 * two URL forms and falls back from one to the other. The guid is derived once from device
 * identifiers and cached in a static field for the life of the process.
 */
package com.velvidex.jar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class MiniQQMusic {

    /**
     * Each value matches a case in getFileNameBySongId and getFileNameByMid; for example
     * TYPE_128KMP3 (3) gives the id offset 30000000 and the extension mp3.
     */
    public static class SONGTYPE {
        public static final int TYPE_24KAAC = 0;
        public static final int TYPE_48KAAC = 1;
        public static final int TYPE_96KAAC = 2;
        public static final int TYPE_128KMP3 = 3;
        public static final int TYPE_192KOGG = 4;
        public static final int TYPE_192KAAC = 5;
    }

    private static volatile MiniQQMusic sInstances = null;
    /**
     * Quality index used on wifi (2, 96K AAC) and on any other network (0, 24K AAC); both are
     * public static, so a change affects every later URL.
     */
    public static int wifiRate = 2;
    public static int gprsRate = 0;
    /**
     * These mirror the values getNetWorkType returns, though that method compares against literal
     * numbers rather than these constants.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_NET = 2;
    public static final int TYPE_WAP = 3;

    public static String mAppVersion = "110";

    private static String OpenUdid2 = null;

    public String mDefaultUserId = "UnKnowUserId";

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static MiniQQMusic getInstances() {
        if (sInstances == null) {
            synchronized (MiniQQMusic.class) {

                if (sInstances == null) {
                    sInstances = new MiniQQMusic();
                }
            }
        }

        return sInstances;
    }

    /**
     * 模块初始化
     *
     */
    public static void programStart(Context c) {
        // Keeps the application context rather than the caller's context, so a short-lived
        // Activity is not held in the static field.
        attach(c.getApplicationContext());
    }

    /**
     * 程序退出资源释放函数
     */
    public void release() {
        VKeyManager.getInstance().release();
    }

    public static Context getApplicationContext() {
        return mContext;
    }

    private static Context mContext = null;

    private static void attach(Context context) {
        mContext = context;
        VKeyManager.getInstance().requestVkey();
    }

    public String getPlayUrlForSongID(long songID) {

        int songType = gprsRate;

        if (isWifiNetWork()) {
            songType = wifiRate;
        }
        String tmpVkeyString = VKeyManager.getInstance().fetchVkey();
        if (tmpVkeyString != null) {
            return getDownloadUrl(getSongUrlWithID(mDefaultUserId, songID, songType),
                    tmpVkeyString, getGuid());
        }
        return null;
    }

    public String getPlayUrlForSongIDAndMid(long songID, String songMid) {
        return getPlayUrlForSongIDAndMid(songID, songMid, false);
    }

    /**
     * When useMid is set or no vkey is available, the keyless mid URL is tried first. Otherwise
     * the vkey id URL is tried, and the mid URL is used only if that returns null.
     */
    public String getPlayUrlForSongIDAndMid(long songID, String songMid, boolean useMid) {
        String playUrl = null;
        if(useMid || !VKeyManager.getInstance().isVkeyAvailable()){
            playUrl = getFreeVKeyDownloadUrl(songMid);
            if (playUrl != null) {
                return playUrl;
            }
        }        
        playUrl = getPlayUrlForSongID(songID);
        if(playUrl == null)
            playUrl = getFreeVKeyDownloadUrl(songMid);
        
        return playUrl;
    }

    public boolean isWifiNetWork() {
        return getNetWorkType(mContext) == 1;
    }

    /**
     * With no context the result is 3. No active network is treated as the name cmnet, which
     * contains net and so gives 2. A type name such as MOBILE contains neither wifi nor net and
     * gives 3.
     */
    public static int getNetWorkType(final Context context) {
        int nettype = 3;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            String net = (info == null ? "cmnet" : info.getTypeName());

            if ("wifi".equalsIgnoreCase(net)) {
                nettype = 1;
            } else if (net.toLowerCase().indexOf("net") != -1) {

                nettype = 2;
            }
        }

        return nettype;
    }

    private String getSongUrlWithID(String userID, long songID, int songType) {
        String url = null;

        // A null user id or a songID of zero or less yields an empty string; getDownloadUrl then
        // adds an empty file name, giving the host followed directly by ?vkey=.
        if (userID != null && songID > 0) {
            url = getUrlBySongIdWithVkey(songID, songType);
        } else {
            url = "";
        }

        return url;
    }

    private String getUrlBySongIdWithVkey(long songId, int songType) {
        String urlType = "http://ws.stream.qqmusic.qq.com/";
        StringBuffer sbUrl = new StringBuffer();
        sbUrl.append(urlType);
        sbUrl.append(getFileNameBySongId(songId, songType));
        return sbUrl.toString();
    }

    private String getFileNameBySongId(long songId, int songType) {
        StringBuffer sbFilename = new StringBuffer();
        long tempSongId = songId;
        String fileExt;
        // The quality is encoded as an offset added to the id. An unknown type keeps the raw id
        // with an empty extension, so 123 becomes "123.".
        switch (songType) {
            case 0:
                tempSongId = 0 + songId;
                fileExt = "m4a";
                break;
            case 1:
                tempSongId = 10000000 + songId;
                fileExt = "m4a";
                break;
            case 2:
                tempSongId = 20000000 + songId;
                fileExt = "m4a";
                break;
            case 3:
                tempSongId = 30000000 + songId;
                fileExt = "mp3";
                break;
            case 4:
                tempSongId = 40000000 + songId;
                fileExt = "ogg";
                break;
            case 5:
                tempSongId = 50000000 + songId;
                fileExt = "m4a";
                break;
            default:
                fileExt = "";
        }
        sbFilename.append(tempSongId);
        sbFilename.append(".");
        sbFilename.append(fileExt);
        return sbFilename.toString();
    }

    /**
     * 获取完整的下载URL
     */
    private static String getDownloadUrl(String surl, String vkey,
                                         String guid) {
        StringBuffer finalUrl = new StringBuffer();
        String urlType = "http://ws.stream.qqmusic.qq.com/";
        finalUrl.append(urlType);
        String songName = "";
        // Takes the text after the last slash and drops any query string when a ? follows it.
        // Example: .../20000123.m4a?x=1 gives 20000123.m4a. The fixed host is always prepended,
        // whatever host surl held.
        if ((surl.contains("?"))
                && ((surl.lastIndexOf("/") + 1) < surl.indexOf("?"))) {
            songName = surl.substring(surl.lastIndexOf("/") + 1,
                    surl.indexOf("?"));
        } else {
            songName = surl.substring(surl.lastIndexOf("/") + 1);
        }
        finalUrl.append(songName);
        finalUrl.append("?vkey=").append(vkey);
        finalUrl.append("&guid=").append(guid);
        finalUrl.append("&fromtag=").append("2");

        String s = finalUrl.toString();


        return s;
    }

    /**
     * 获取GUID
     */
    private String getGuid() {

        return getOpenUdid2(mContext);

    }

    /**
     * 获取GUID
     */
    static String getOpenUdid2(Context mContext) {
        // The result is cached only after a context is available; with no context an empty string
        // is returned and nothing is stored.
        if (OpenUdid2 == null) {
            if (mContext == null) {
                return "";
            }
            final TelephonyManager tm = (TelephonyManager) mContext
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Concatenating with "" turns a null identifier into the text null instead of
            // throwing.
            final String tmDevice = "" + tm.getDeviceId();
            final String tmSerial = "" + tm.getSimSerialNumber();
            final String androidId = "" + Settings.Secure.getString(
                    mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The current time is ORed into the low 64 bits, so a new process run derives a
            // different guid. Removing the dashes leaves 32 hex digits.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode()
                            | System.currentTimeMillis());
            String uniqueId = null;
            uniqueId = deviceUuid.toString();
            if (uniqueId != null) {
                OpenUdid2 = deviceUuid.toString().replace("-", "");
            }

        }

        return OpenUdid2;
    }

    private String getFreeVKeyDownloadUrl(String songMid) {
        try {
            StringBuffer finalUrl = new StringBuffer();
            String urlType = "http://ws.stream.qqmusic.qq.com/";
            finalUrl.append(urlType);
            String songName = getFileNameByMid(songMid, 0);// 0代表24KAAC
            finalUrl.append(songName);
            finalUrl.append("?fromtag=").append("2");
            String s = finalUrl.toString();

            return s;
        } catch (Throwable e) {

        }
        return null;
    }

    private static String getFileNameByMid(String songMid, int songType) {
        StringBuffer sbFilename = new StringBuffer();
        String tempSongMid = songMid;
        String fileExt;
        // The quality is encoded as a four-character prefix on the mid, with an extension per
        // type; an unknown type keeps the bare mid and an empty extension.
        switch (songType) {
            case 0:
                tempSongMid = "C100" + songMid;
                fileExt = "m4a";
                break;
            case 1:
                tempSongMid = "C200" + songMid;
                fileExt = "m4a";
                break;
            case 2:
                tempSongMid = "C400" + songMid;
                fileExt = "m4a";
                break;
            case 3:
                tempSongMid = "M500" + songMid;
                fileExt = "mp3";
                break;
            case 4:
                tempSongMid = "O600" + songMid;
                fileExt = "ogg";
                break;
            case 5:
                tempSongMid = "C600" + songMid;
                fileExt = "m4a";
                break;
            default:
                fileExt = "";
        }
        sbFilename.append(tempSongMid);
        sbFilename.append(".");
        sbFilename.append(fileExt);
        return sbFilename.toString();
    }

    private static final String WS_SPEED_DOWNLOAD_HOST = "http://ws.stream.qqmusic.qq.com/";
}
