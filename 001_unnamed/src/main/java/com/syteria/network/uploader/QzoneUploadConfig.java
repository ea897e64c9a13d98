/*
 * Supplies the upload library's IUploadConfig settings for photo and video uploads, mostly by
 * asking the QzoneConfig singleton on each call; nothing is stored in this class, so every getter
 * reflects whatever QzoneConfig returns at that moment. Upload limits come from the "PhotoUpload"
 * section through two private helpers, and server addresses come from "PhotoSvrList". A few values
 * are fixed constants, and others are delegated to login, platform, QUA, server-list and EXIF
 * helpers. The one method with branching logic, getUploadImageSize, chooses a size strategy by
 * task class and decides on WebP through shouldCompressToWebp, which tests bits of the
 * CompressToWebp flag. Every method first reports the call to CrowdLogCat with a fixed string
 * before doing its work.
 */
package com.syteria.network.uploader;

import com.syteria.common.account.LoginData;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.syteria.util.image.ImageUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadConfig;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.data.PhotoWallUploadTask;
import com.tencent.upload.uinterface.data.UppUploadTask;
import com.tencent.upload.uinterface.data.UpsImageUploadTask;

import common.config.service.QzoneConfig;

import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;
import cooperation.qzone.ServerListProvider;

public class QzoneUploadConfig
        implements IUploadConfig
{
    /**
     * Used only as the QZLog tag for the isWebp debug line in getUploadImageSize.
     */
    private static final String TAG = "QzoneUploadConfig";

    /**
     * Reads an int from the "PhotoUpload" section and falls back to defaultValue when the key is
     * absent. All the int limits below go through here, so renaming the section would change all
     * of them together.
     */
    private int getPhotoUploadInt(String key, int defaultValue)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCAhOZmZvuxjUr/NY8JFVWy0CUcfQuHrExN6T0JQDZb0M=", 0);
        return QzoneConfig.getInstance().getConfig("PhotoUpload", key, defaultValue);
    }

    /**
     * String counterpart of getPhotoUploadInt. getDescription passes null as the default, so its
     * callers can receive null.
     */
    private String getPhotoUploadString(String key, String defaultValue)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCAhOZmZvuxjWzwUezYjhv+ztFH7QakoityTlnswa1AHmeK8D8/jFUvQ==", 0);
        return QzoneConfig.getInstance().getConfig("PhotoUpload", key, defaultValue);
    }

    /**
     * Reads "PhotoSvrList" with no default argument, unlike the PhotoURL getters, which each
     * supply a host-name fallback.
     */
    public String getBackupIp1()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC+jP3RllypHxEvhmCuhRkDZ4rwPz+MVS9", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "BackupIP1");
    }

    public String getBackupIp2()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC+jP3RllypHwvD3WbStfsbJ4rwPz+MVS9", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "BackupIP2");
    }

    public int getConnectTimeout()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC8iBsu6f2+Ie9SQ1Jo5MbrL9joK2Ek890", 0);
        // Defaults to 20 and is passed through unscaled, so its unit is whatever the upload
        // library expects.
        return getPhotoUploadInt("ConnectTimeout", 20);
    }

    public long getCurrentUin()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCWGvtTN6IqfDNT8wB7asINMxRscquykUN", 0);
        return LoginData.getInstance().getUin();
    }

    public int getDataTimeout()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCDwd+0u93SyweVy0QBMRHbhwsG/YWV10k", 0);
        // Same pattern as the connect timeout; the default of 60 is three times the connect
        // default.
        return getPhotoUploadInt("DataTimeout", 60);
    }

    public String getDescription()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCCU3G3zvUZ+6rzuis65c0y8f/RE3t3PLo", 0);
        return getPhotoUploadString("Description", null);
    }

    public String getDeviceInfo()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCCU3G3zvUZ+4EyOMIPNAnM8xRscquykUN", 0);
        return PlatformInfor.getInstance().getDeviceInfo();
    }

    public int getDoNotFragment()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCdqOWxjD7M4/yiQ5LX6cU0ojZYOCFQ2Vp", 0);
        // Read from the "WNSSettting" section under the key ip_no_pmtu_disc, not from
        // "PhotoUpload", and defaults to 1.
        return QzoneConfig.getInstance().getConfig("WNSSettting", "ip_no_pmtu_disc", 1);
    }

    public int getMaxConcurrentNum()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCxvQ63rJzCIqbl7Cnty/bl6NwA/zC/hVYLsIarWCOlUc=", 0);
        // Defaults to 1 unless the config supplies a larger value.
        return getPhotoUploadInt("MaxConcurrentNum", 1);
    }

    public int getMaxNum()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCxvQ63rJzCIqBFffOeasOLg==", 0);
        return getPhotoUploadInt("MaxNum", 50);
    }

    public String getOptimumIp1()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DClJWdflRbwdvDAIefqZN5/cxRscquykUN", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "OptimumIP1");
    }

    public String getOptimumIp2()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DClJWdflRbwduIZTq7tjHsVcxRscquykUN", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "OptimumIP2");
    }

    public String getPhotoUrl1()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCLMHQCNKYrvuWjfZJx9Jd2J4rwPz+MVS9", 0);
        // The three PhotoURL getters differ only in key and fallback host; each fallback is used
        // when "PhotoSvrList" lacks that key.
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "PhotoURL1", "photo-upload1.example");
    }

    public String getPhotoUrl2()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCLMHQCNKYrvsslzfccjAdUp4rwPz+MVS9", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "PhotoURL2", "photo-upload2.example");
    }

    public String getPhotoUrl3()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCLMHQCNKYrvuY+VRK8AdPAJ4rwPz+MVS9", 0);
        return QzoneConfig.getInstance().getConfig("PhotoSvrList", "PhotoURL3", "photo-upload3.example");
    }

    public String getQUA3()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC5xdYsq8Y/rUfcr0yO3BkoA==", 0);
        return QUA.getQUA3();
    }

    /**
     * A fixed constant, not read from config, so changing the expiry needs a code change.
     */
    public long getRecentRouteExpire()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCoSdmFfi6fmJAJHIvkFcLrOF7efIS9M6mnivA/P4xVL0=", 0);
        // seven days in milliseconds
        return 604800000L;
    }

    public int getTimeoutRetryCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC/M15WNR9o15o3cODu4z+dDueQIRQ9FNAnivA/P4xVL0=", 0);
        // Defaults to 2, which is lower than the video file and part retry defaults of 3 below.
        return getPhotoUploadInt("TimeoutRetryCount", 2);
    }

    public String getUploadPort()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCJ+u8Y/Vhs39f/Ojujf9QXcxRscquykUN", 0);
        // Returned as one comma-separated string, defaulting to "80,443,8080,14000"; nothing here
        // splits or checks it.
        return getPhotoUploadString("UploadPort", "80,443,8080,14000");
    }

    public int getVideoFileRetryCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEmcTP3+vpbBbcoBXl9I6kWDHCwb9hZXXSQ=", 0);
        return getPhotoUploadInt("VideoFileRetryCount", 3);
    }

    public int getVideoPartConcurrentCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEkZ5mslarq2Y2QeU/mnOJWWj+v+Ys3RBQYuwhqtYI6VRw==", 0);
        // Defaults to 2 parts in flight, read from the same section as the other video settings.
        return getPhotoUploadInt("VideoPartConcurrentCount", 2);
    }

    public int getVideoPartRetryCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEkS0ssYMey2WcoBXl9I6kWDHCwb9hZXXSQ=", 0);
        return getPhotoUploadInt("VideoPartRetryCount", 3);
    }

    public String getExifTagCode(String url)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC5l4Ode5vj1ZrTSPRj5qEfpBNOyP5EvVunivA/P4xVL0=", 0);
        // Delegates entirely to ExifUtil for the given url.
        return ExifUtil.getExifTagCode(url);
    }

    public int getVideoPartSize()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEmJwJNBXJgYrmz9pNrDvIHD", 0);
        // The default 262144 is 256 × 1024. The 3G and 2G variants below halve it in steps, to
        // 131072 and then 65536.
        return getPhotoUploadInt("VideoPartSize", 262144);
    }

    public int getVideoPartSizeFor2G()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEmJwJNBXJgYrsvKiKVVFZpyzFGxyq7KRQ0=", 0);
        return getPhotoUploadInt("VideoPartSizeFor2G", 65536);
    }

    public int getVideoPartSizeFor3G()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCVw9qMeWklEmJwJNBXJgYrvuvrn3qg7HOzFGxyq7KRQ0=", 0);
        return getPhotoUploadInt("VideoPartSizeFor3G", 131072);
    }

    public int getWifiOperator()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC5eIfGurXX/48R0E8tv2LBwJVwOxIEVaT", 0);
        // Read from the "ExtraConfig" section under the key WifiCarrierType, defaulting to 0.
        return QzoneConfig.getInstance().getConfig("ExtraConfig", "WifiCarrierType", 0);
    }

    /**
     * Hard-coded false, just as isReleaseMode is hard-coded true, so neither mode can be switched
     * through config.
     */
    public boolean isDebugMode()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCPuteDWdp2EvXYnOwFQyCjtVDVykAVPbV", 0);
        return false;
    }

    public boolean isReleaseMode()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DChzBrzbbA8Te8EZdM+kROU8xRscquykUN", 0);
        return true;
    }

    public int getTestServer()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCyrbkGX3enkXH0WEePdre7sxRscquykUN", 0);
        return ServerListProvider.getTestServer();
    }

    public String getMaxSegmentSizeArray()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCxvQ63rJzCIqLAYIO7jDCEi5HtBcwY0Digx48ixvzT/s=", 0);
        // Always returns null, so no segment-size list is supplied from here.
        return null;
    }

    /**
     * Chooses image dimensions and quality for a task. The instanceof checks run in order: Ups
     * tasks with dataType 2, then photo-wall tasks, then Upp tasks, and finally the general
     * strategy for every other task. Moving a check would change which strategy a task matching
     * more than one test receives.
     */
    public IUploadConfig.UploadImageSize getUploadImageSize(IUploadConfig.UploadImageSize defaultImageSize, int uploadType, AbstractUploadTask task)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCJ+u8Y/Vhs39s/afm4iPjuVs7MVxbI9dybP2n5uIj47m3XlCuL1gASu2LRQJqqcD0s8rd/BA+wKed2NCtPPBBeg==", 0);
        if ((((task instanceof UpsImageUploadTask)) && (((UpsImageUploadTask)task).dataType == 2))) {
            return QZoneImageSizeStrategy.getUpsImageSize();
        }
        if ((task instanceof PhotoWallUploadTask)) {
            // The default size is copied into an ImageUtil.Size, and 80 is passed as the second
            // strategy argument.
            return QZoneImageSizeStrategy.getPhotoWallImageSize(new ImageUtil.Size(defaultImageSize.width, defaultImageSize.height), 80);
        }
        if ((task instanceof UppUploadTask))
        {
            // Upp tasks keep the default width and height unchanged and take only the third value
            // from getImageQuality(2, false).
            int tag = QZoneImageSizeStrategy.getImageQuality(2, false);
            return new IUploadConfig.UploadImageSize(defaultImageSize.width, defaultImageSize.height, tag);
        }

        boolean isWebp = false;

        // The task must be non-null at this point. The instanceof tests above are false for null,
        // so a null task first fails at this call.
        IUploadTaskType uploadTaskType = task.getUploadTaskType();
        // WebP is considered only when the protocol upload type is 0. A null task type, or any
        // other protocol type, leaves isWebp false even when the flag bits are set.
        if(uploadTaskType!=null && uploadTaskType.getProtocolUploadType()== 0)
        {
            isWebp =shouldCompressToWebp(uploadType);
        }
        QZLog.debug(TAG,"isWebp:"+isWebp);
        IUploadConfig.UploadImageSize uploadImageSize = QZoneImageSizeStrategy.getImageSize(new ImageUtil.Size(defaultImageSize.width, defaultImageSize.height), uploadType,isWebp);
        // A null strategy result becomes an all-zero size rather than being passed on as null.
        if (uploadImageSize == null) {
            return new IUploadConfig.UploadImageSize(0, 0, 0);
        }
        // Type 3 discards the strategy result and keeps the original dimensions with 100 as the
        // third value. The null check runs first, so a null strategy result for type 3 still
        // returns 0, 0, 0.
        if (uploadType == 3)
        {
            uploadImageSize = new IUploadConfig.UploadImageSize(defaultImageSize.width, defaultImageSize.height, 100);
        }
        return uploadImageSize;
    }

    // bit 0x10 of the flag enables WebP for type 2, bit 0x1 for every type except 2 and 3
    public boolean shouldCompressToWebp(int photoType)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCKkzNjZLwMLO5/NIYT9SUWWXhe5tiVNzXLsIarWCOlUc=", 0);
        int compressToWebpFlag = getCompressToWebpFlag();
        // Example with flag 17 (0x11): type 2 gives 17 & 0x10 = 16, so true; type 1 gives 17 & 0x1
        // = 1, so true; type 3 is always false. With flag 16, type 1 gives false.
        if ((photoType == 2) && ((compressToWebpFlag & 0x10) == 16)) {
            return true;
        }
        return  (photoType != 2) && (photoType != 3) && ((compressToWebpFlag & 0x1) == 1);

    }

    public float getPictureQuality(String url)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC/CvTAxHdlXzbUjS0IgDC/6RmRli3KXE6RrxQxTYHc+s=", 0);
        // Returns 0.0 whatever url is passed.
        return 0.0F;
    }

    public int getAppId()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCKx11qIfAPjLKbiLtCfDUug==", 0);
        // A fixed constant that is not read from config.
        return 1000027;
    }

    public int getAlbumMaxPhotoCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DCMElJ+vYt/HOs7Z0NVtoKK6iLUWgKD/5EzFGxyq7KRQ0=", 0);
        // Defaults to 1000 photos when the key is absent.
        return getPhotoUploadInt("AlbumMaxPhotoCount", 1000);
    }

    public int getCompressToWebpFlag()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gHBnWecBV/DC8iBsu6f2+IcYmHbaNRA1Jazl7bt8NzQSzFGxyq7KRQ0=", 0);
        // Defaults to 0, which has neither bit set, so shouldCompressToWebp returns false for
        // every type unless the config sets the flag.
        return QzoneConfig.getInstance().getConfig("PhotoUpload", "CompressToWebp", 0);
    }
}
