/*
 * Builds the publishing description for a video, makes local JPEG cover thumbnails, estimates
 * upload sizes and bitrates, and decides from server config and device hardware whether video
 * recording and trimming can run. createVideoInfo and prepareVideoInfo fill a ShuoshuoVideoInfo.
 * They call processThumb (extract a frame, resize it, write a JPEG) when no cover is given, and
 * getVideoEstimateSize for the size; updateEstimateSize recomputes that size later from the stored
 * fields. getRecordSupport2 and getTrimSupport2 run the same ordered chain of checks against
 * separate config sections and share the CPU family and feature values cached in static fields on
 * first use. launchVideoComponent combines both results to open either the video download screen
 * or the mood publishing screen.
 */
package com.syteria.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QZoneVideoDownloadActivity;
import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.util.PerfTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import mqq.app.MobileQQ;

import unnamed.VideoThumbInfo;

/**
 * All state is static; the cached CPU fields are filled by whichever support check runs first and
 * then reused by both.
 */
public class QZoneVideoUtils {

    /** <role>ZeroCode视频剪切黑名单</role> */
    public static final String trimBlackListModels = "M032|";

    /** <role>ZeroCode视频录制黑名单</role> */
    public static final String recordBlackListModels = "GN9000L|";

    /**
     * <role>存储空间阀值</role>
     * SDcard可用空间不足此值，则不进入录制界面和剪切界面
     */
    public static final long minStorageSpace = 60 * 1024 * 1024;

    private static final String TAG = "QZoneVideoUtils";

    /**
     * One flat folder under the SD card path; processThumb names files only by the video's file
     * name, so videos with the same name in different folders write the same JPEG path.
     */
    private static final String thumbDir = AppConstants.SDCARD_PATH + "qzone" + File.separator + "thumbs" + File.separator;

    /**
     * Target for the longer side in calculateThumbWH; smaller frames are scaled up to it.
     */
    private static int thumbMaxSide = 480;// 缩略图最长边

    /**
     * -1 means not yet computed; initCpuFamily replaces it with a value from 0 to 3 on the first
     * support check, and it is kept for the life of the process.
     */
    private static int cpuFamily = -1;// CPU_FAMILY    ZeroCode视频录制和剪切
    /**
     * -1 means not yet read; the first support check stores CpuUtils.getCpuFeatures() here, and
     * both checks then test its bits against RequiredCpuFeatures.
     */
    private static long cpuFeatures = -1;// CPU_FEATURE    ZeroCode视频录制和剪切

    private static final String[] armCpuFeatureNames = new String[] { "ARMv7", "VFPv3", "NEON", "LDREX_STREX", "VFPv2",
            "VFP_D32", "VFP_FP16", "VFP_FMA", "NEON_FMA", "IDIV_ARM", "IDIV_THUMB2", "iWMMXt", };// CPU_FEATURES_ARM

    private static final String[] x86CpuFeatureNames = new String[] { "SSSE3", "POPCNT", "MOVBE", };// CPU_FEATURES_X86

    public QZoneVideoUtils() {
        // Printing the class literal makes the VM load MobileQQ when sForceLoadMobileQQ is set;
        // otherwise construction does nothing, since every member is static.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    /**
     * Asks the platform ThumbnailUtils for a MINI_KIND frame of the video at uri and logs the time
     * taken; null means the platform could not decode a frame, and processThumb turns that into a
     * null result.
     */
    private static Bitmap extractVideoThumbnail(String uri) {
        long start = System.currentTimeMillis();
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri, MediaStore.Video.Thumbnails.MINI_KIND);
        long end = System.currentTimeMillis();
        if (bitmap != null) {
            if (QZLog.isColorLevel()) {
                QZLog.info(TAG, 2, "getVideoThumbnail => success, width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight() + ", videoPath=" + uri + ", cost:" + (end - start) + "ms");
            }
        } else {
            QZLog.error(TAG, "getVideoThumbnail => fail,  videoPath=" + uri);
        }

        return bitmap;
    }

    /**
     * Example: a video at a/clip.mp4 has the name clip.mp4 and gets thumbDir + clip.mp4.jpg, so
     * the video extension stays in the name.
     */
    private static String getThumbPath(String fileName) {
        return (thumbDir + fileName + ".jpg");
    }

    /**
     * Returns null for a null or recycled bitmap so resizeThumb can stop before reading its size;
     * otherwise the sizing is left to calculateThumbWH.
     */
    private static int[] getThumbWH(Bitmap bitmap) {
        if (bitmap == null) {
            QZLog.warn(TAG, "calculateThumbWH, bitmap == null ！");
            return null;
        }
        if (bitmap.isRecycled()) {
            QZLog.warn(TAG, "calculateThumbWH, bitmap isRecycled !");
            return null;
        }
        return calculateThumbWH(new int[] { bitmap.getWidth(), bitmap.getHeight() });
    }

    /**
     * Scales so the longer side becomes thumbMaxSide and the other keeps the aspect ratio,
     * truncated to int. Example: 1920x1080 takes the w > h branch with ratio 1920/480 = 4 and
     * gives 480x270; a square 1000x1000 falls to the else branch and gives 480x480; 320x240 is
     * scaled up to 480x360.
     */
    private static int[] calculateThumbWH(int[] wh) {
        if (wh == null) {
            return null;
        }

        int w = wh[0];
        int h = wh[1];
        // A zero side would make the ratio zero or the result meaningless, so such sizes give null
        // and resizeThumb returns null.
        if (w == 0 || h == 0) {
            QZLog.error(TAG, "calculateThumbWH, w or h == 0 !");
            return null;
        }
        int dstW, dstH;
        if (w > h) {
            dstW = thumbMaxSide;
            double ratio = w * 1.0 / thumbMaxSide;
            dstH = (int) (h / ratio);
        } else {
            dstH = thumbMaxSide;
            double ratio = h * 1.0 / thumbMaxSide;
            dstW = (int) (w / ratio);
        }

        if (QZLog.isColorLevel()) {
            QZLog.info(TAG, 2, "calculateThumbWH, w = " + w + ", h = " + h + ",  dstW = " + dstW + ", dstH = " + dstH);
        }

        return new int[] { dstW, dstH };
    }

    /**
     * Returns the input unchanged when it already has the target size, and null when no size can
     * be computed. Otherwise it returns a new scaled bitmap after recycling the input, so callers
     * must stop using the bitmap they passed in.
     */
    public static Bitmap resizeThumb(Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = sourceBitmap;
        try {
            int sw = sourceBitmap.getWidth();
            int sh = sourceBitmap.getHeight();
            int[] wh = getThumbWH(sourceBitmap);
            if (wh == null) {
                return null;
            }

            int dstW = wh[0];
            int dstH = wh[1];

            // 如果宽高没有变化就不改变了
            if (sw == dstW && sh == dstH) {
                return sourceBitmap;
            }

            // Separate x and y factors; because calculateThumbWH keeps the ratio except for int
            // truncation, they are nearly equal.
            float scaleWidth = dstW * 1f / sw;
            float scaleHeight = dstH * 1f / sh;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The scale matrix makes this bitmap about dstW x dstH; the final true asks for
            // filtered scaling.
            Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

            Canvas canvas = new Canvas(newBitmap);
            RectF rectF = new RectF(0, 0, dstW, dstH);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            // Redraws the whole source stretched over 0,0 to dstW,dstH of the new bitmap; this has
            // to run before the source is recycled just below.
            canvas.drawBitmap(sourceBitmap, null, rectF, paint);
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }

            resultBitmap = newBitmap;

        } catch (OutOfMemoryError e) {
            // resultBitmap still points at the unrecycled source here, so on OutOfMemoryError the
            // caller gets the full-size bitmap instead of null.
            QZLog.errorWithThrowable(TAG, "resizeThumb, OutOfMemoryError ", e);
        }
        return resultBitmap;
    }

    /**
     * Cover pipeline: extract a frame, resize it, then write it as JPEG at quality 50 under
     * thumbDir. On success the returned info holds the resized width and height and the thumbnail
     * path. Any failure, exception or OutOfMemoryError gives null, and the finally block closes
     * the stream on every path.
     */
    private static VideoThumbInfo processThumb(String path) {
        FileOutputStream fileOutputStream = null;
        VideoThumbInfo videoInfo = new VideoThumbInfo(null);
        try {
            Bitmap bitmap = extractVideoThumbnail(path);
            if (bitmap == null) {
                QZLog.error(TAG, "processThumb: create thumbnail fail");
                return null;
            }

            bitmap = resizeThumb(bitmap);
            if (bitmap == null) {
                QZLog.error(TAG, "processThumb: resize thumbnail fail");
                return null;
            }
            // These are the resized thumbnail's dimensions; createVideoInfo copies them into the
            // video's width and height fields.
            videoInfo.width = bitmap.getWidth();
            videoInfo.height = bitmap.getHeight();
            String fileName = new File(path).getName();// 用视频文件名命名缩略图文件
            String thumbPath = getThumbPath(fileName);
            if (TextUtils.isEmpty(thumbPath)) {
                return null;
            }

            // Android media scanners skip folders holding a .nomedia file, which keeps these
            // thumbnails out of gallery apps.
            FileUtils.createFileIfNotExists(thumbDir + ".nomedia");// 确保缩略图目录下有.nomedia文件
            File thumbFile = new File(thumbPath);
            String parenPath = thumbFile.getParent();
            File parent = new File(parenPath);
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // below throws and the catch returns null.
            if (!parent.exists() || !parent.isDirectory()) {
                parent.mkdirs();
            }
            // An existing file at thumbPath is reused, and the FileOutputStream below overwrites
            // its contents.
            if (!thumbFile.exists() || !thumbFile.isFile()) {
                thumbFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(thumbFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.flush();
            if (QZLog.isColorLevel()) {
                QZLog.info(TAG, 2, "video thumbnail saved, path=" + thumbPath);
            }
            videoInfo.thumbPath = thumbPath;

            return videoInfo;

        } catch (Exception e) {
            QZLog.errorWithThrowable(TAG, "processThumb failure", e);
        } catch (OutOfMemoryError e) {
            QZLog.errorWithThrowable(TAG, "processThumb OutOfMemoryError", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * Turns milliseconds into m:ss, rounding to the nearest whole second. Example: 65400 ms is
     * 65.4 s, which rounds to 65, that is 1 minute 5 seconds, giving 1:05; 600000 ms gives 10:00.
     * Minutes are not capped, so 3725000 ms gives 62:05. Negative input logs an error and returns
     * an empty string.
     */
    public static String formatDuration(long duration) {
        if (duration < 0) {
            QZLog.error(TAG, "Illegal video duration:" + duration);
            return "";
        } else {
            double ms = (double) duration;
            double dseconds = ms / 1000;
            int rseconds = (int) Math.round(dseconds);
            int minutes = rseconds / 60;
            int seconds = rseconds % 60;
            StringBuilder sb = new StringBuilder();
            // Seconds from 0 to 9 get a leading zero so the seconds part always has two digits.
            if (seconds > 9) {
                return sb.append(minutes).append(":").append(seconds).toString();
            } else {
                return sb.append(minutes).append(":").append("0").append(seconds).toString();
            }
        }
    }

    /**
     * Estimates the upload size in bytes of a segment of duration ms taken from a file of
     * totalDuration ms. Without needTrim it returns the whole file size. With needTrim and isTrim
     * it uses the file's average bytes per ms times duration. With needTrim but not isTrim it uses
     * the configured maximum bitrate times duration, capped at the file size. An empty path or
     * zero duration gives 0.
     */
    private static double getVideoEstimateSize(String videoPath, long totalDuration, long duration, boolean isTrim, boolean needTrim) {

        double estimateSize = 0;

        if (TextUtils.isEmpty(videoPath) || duration == 0) {
            return estimateSize;
        }

        // A missing or too short total is replaced by duration, so the division below never
        // divides by zero and never scales beyond the whole file.
        if (totalDuration == 0 || totalDuration < duration) {
            totalDuration = duration;
        }

        long size = new File(videoPath).length();
        if (needTrim) {
            if (isTrim) { // 按原视频的平均码率折算
                // Example: a 10000000 byte file of 60000 ms, trimmed to 15000 ms, gives 10000000 /
                // 60000 * 15000 = 2500000 bytes.
                double videoBitRate = ((double) size / (double) totalDuration);
                estimateSize = videoBitRate * duration;

                if (QZLog.isColorLevel()) {
                    QZLog.info(TAG, 2, "getVideoEstimateSize, estimateSize=" + estimateSize);
                }

            } else {// 按配置的最大码率预估，不超过文件大小
                // VideoMaxBitrate is in bits per second, hence seconds times bitrate divided by 8.
                // Example with the default 512000: 15000 ms gives 15 * 512000 / 8 = 960000 bytes,
                // unless the file is smaller.
                estimateSize = Math.min((double) duration / 1000 * QzoneConfig.getInstance().getConfigInt("MiniVideo", "VideoMaxBitrate", 512 * 1000) / 8, size);

                if (QZLog.isColorLevel()) {
                    QZLog.info(TAG, 2, "getVideoEstimateSize, totalDuration=" + totalDuration + ", duration=" + duration + ", estimateSize=" + estimateSize);
                }
            }

        } else {
            estimateSize = size;
        }
        return estimateSize;
    }

    /**
     * Fills a ShuoshuoVideoInfo for publishing and returns null only when videoPath does not
     * exist. The segment runs from startTime for duration, so mEndTime is their sum, e.g. start
     * 2000 and duration 15000 give 17000. A non-empty currentCoverUrl is used as given, with the
     * supplied size; otherwise a local thumbnail is made, and if that fails the cover and size
     * fields are left unset here.
     */
    public static ShuoshuoVideoInfo createVideoInfo(String videoPath, long size, int videoType, String currentCoverUrl, int currentVideoHeight, int currentVideoWidth, long startTime, long duration, long totalDuration,
            boolean needTrim, Bundle extras) {
        if (!(new File(videoPath)).exists()) {
            QZLog.error(TAG, "Path:" + videoPath + ", not exits!");
            return null;
        }
        ShuoshuoVideoInfo videoInfo = new ShuoshuoVideoInfo();
        videoInfo.mVideoPath = videoPath;
        videoInfo.mSize = size;
        videoInfo.mVideoType = videoType;
        // Type 0 estimates the size from totalDuration alone as 500 * totalDuration / 8 in long
        // arithmetic, so 60000 gives 3750000. Type 1 calls getVideoEstimateSize with isTrim false.
        // Other types leave mIsNew and mEstimateSize unset here.
        if (videoType == 0) {
            videoInfo.mIsNew = 1;
            videoInfo.mEstimateSize = 500 * totalDuration / 8;
        } else if (videoType == 1) {
            videoInfo.mIsNew = 102;
            videoInfo.mEstimateSize = getVideoEstimateSize(videoPath, totalDuration, duration, false, needTrim);
        }

        VideoThumbInfo thumbVideoInfo;
        if (TextUtils.isEmpty(currentCoverUrl)) {
            thumbVideoInfo = processThumb(videoPath);
            if (thumbVideoInfo != null && thumbVideoInfo.thumbPath != null) {
                videoInfo.mCoverUrl = thumbVideoInfo.thumbPath;
                videoInfo.mVideoHeight = thumbVideoInfo.height;
                videoInfo.mVideoWidth = thumbVideoInfo.width;
            }
        } else {// 已提供封面时直接使用，不再生成本地封面
            videoInfo.mCoverUrl = currentCoverUrl;
            videoInfo.mVideoHeight = currentVideoHeight;
            videoInfo.mVideoWidth = currentVideoWidth;
        }
        videoInfo.mStartTime = startTime;
        videoInfo.mEndTime = startTime + duration;
        videoInfo.mNeedProcess = needTrim;
        videoInfo.mDuration = duration;
        videoInfo.mTotalDuration = totalDuration;
        videoInfo.mExtras = extras;
        return videoInfo;
    }

    /**
     * A picked video to publish whole, from its start: createVideoInfo with start time 0, and desc
     * kept as the text published with it. Null when the file does not exist.
     */
    public static ShuoshuoVideoInfo prepareVideoInfo(String videoPath, long size, int videoType, String coverPath, int videoHeight, int videoWidth, String desc, long duration, long totalDuration,
            boolean needProcess, Bundle extras) {
        ShuoshuoVideoInfo videoInfo = createVideoInfo(videoPath, size, videoType, coverPath, videoHeight, videoWidth, 0L, duration, totalDuration, needProcess, extras);
        if (videoInfo != null) {
            videoInfo.mDescription = desc;
        }
        return videoInfo;
    }

    /**
     * Makes or overwrites the local thumbnail for videoPath and returns its path, or null if any
     * step of processThumb fails.
     */
    public static String getVideoCoverPath(String videoPath) {
        VideoThumbInfo thumbVideoInfo = processThumb(videoPath);

        if (thumbVideoInfo == null) {
            return null;
        }

        return thumbVideoInfo.thumbPath;
    }

    /**
     * --------------------------- ZeroCode视频录制和剪切 start --------------------------<br>
     * 根据CPU_ABI判断CPU类型：1为arm，2为x86，3为mips，其它为0
     */

    private static void initCpuFamily() {
        // Build.CPU_ABI holds the primary ABI; the substring tests run in this order, and an ABI
        // matching none of them gives family 0.
        if (android.os.Build.CPU_ABI.contains("armeabi")) {
            cpuFamily = 1;
        } else if (android.os.Build.CPU_ABI.contains("x86")) {
            cpuFamily = 2;
        } else if (android.os.Build.CPU_ABI.contains("mips")) {
            cpuFamily = 3;
        } else {
            cpuFamily = 0;
        }
    }

    /**
     * Ordered gate for recording, where the first failing check decides the result. The order is
     * the SupportMiniVideo server switch, the local model list, then (unless IgnoreLocalJudge is
     * 1) CPU family, CPU feature bits, maximum CPU frequency and total RAM, and finally SDK level,
     * SD card mount and free space. The last three run even when the hardware judgement is
     * skipped.
     */
    public static VideoSupport getRecordSupport2() {
        if (QzoneConfig.getInstance().getConfigInt("MiniVideo", "SupportMiniVideo", -1) == 0) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() severBlackList");
            }
            return VideoSupport.IN_BLACK_LIST;
        }

        // The list switch is read from the TrimVideo section here too, so one setting turns the
        // model list on or off for both recording and trimming.
        int needBlackList = QzoneConfig.getInstance().getConfigInt("TrimVideo", "NeedLocalBlackList", 1);// 默认需用localblacklist
        if (QZLog.isColorLevel()) {
            QZLog.info(TAG, 2, "Build.Model=" + android.os.Build.MODEL);
        }
        if (needBlackList > 0 && recordBlackListModels.contains(android.os.Build.MODEL)) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() localBlackList");
            }
            return VideoSupport.IN_BLACK_LIST;
        }

        boolean ignoreLocalJudge = (QzoneConfig.getInstance().getConfigInt("MiniVideo", "IgnoreLocalJudge", -1) == 1);

        if (!ignoreLocalJudge) {
            // Lazily fills the shared CPU fields; once they are set, later calls of either support
            // check reuse them.
            if (cpuFamily < 0) {
                initCpuFamily();
            }

            if (cpuFeatures < 0) {
                cpuFeatures = CpuUtils.getCpuFeatures();// CPU_FEATURES
            }

            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() mCpuFamily=" + cpuFamily + " mCpuFeature=" + cpuFeatures);
            }

            // SupportedCpuFamily is a bit mask indexed by cpuFamily. The default 2 is 1 << 1, so
            // only arm passes by default; a mask of 6 would admit arm and x86.
            int serverCpuFamily = QzoneConfig.getInstance().getConfigInt("MiniVideo", "SupportedCpuFamily", 2);
            if (((1 << cpuFamily) & serverCpuFamily) == 0) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getRecordSupport() serverCpuFamily=" + serverCpuFamily + " mCpuFamily=" + cpuFamily);
                }
                return VideoSupport.CPU_NOT_SUPPORTED;
            }

            String serverCpuFeatures = QzoneConfig.getInstance().getConfigString("MiniVideo", "RequiredCpuFeatures", "#101##");
            // split with limit -1 keeps trailing empty strings, so the default #101## gives four
            // entries: empty, 101, empty, empty. The entry at index cpuFamily is that family's
            // required-feature pattern, and an empty entry requires nothing.
            String[] serverCpuFeatureList = serverCpuFeatures.split("#", -1);
            if (cpuFamily < serverCpuFeatureList.length) {
                String serverCpuFeature = serverCpuFeatureList[cpuFamily];
                int longValueIndex = -1;
                // The pattern is read right to left: its last character maps to bit 0 of
                // cpuFeatures, the one before it to bit 1, and so on. For the arm default 101,
                // bits 0 and 2 must be set and bit 1 is not checked. Characters beyond the 64th
                // from the right are ignored because a long has only 64 bits.
                for (int bitIndex = serverCpuFeature.length() - 1; bitIndex >= 0; bitIndex--) {
                    longValueIndex++;
                    if (longValueIndex > 63) {
                        if (QZLog.isColorLevel()) {
                            QZLog.debug(TAG, 2, "getRecordSupport() longValueIndex>63  serverFeature=" + serverCpuFeature + " mCpuFeature=" + cpuFeatures);
                        }
                        break;
                    }
                    if (serverCpuFeature.charAt(bitIndex) == '1') {
                        if ((cpuFeatures & (1L << longValueIndex)) == 0) {
                            if (QZLog.isColorLevel()) {
                                QZLog.debug(TAG, 2, "getRecordSupport() cpuFeature unsatisfied. bitIndex=" + bitIndex + " serverFeature=" + serverCpuFeature + " mCpuFeature=" + cpuFeatures);
                            }
                            return VideoSupport.CPU_NOT_SUPPORTED;
                        }
                    }
                }
            } else {
                // A family index past the end of the list carries no feature requirement; the
                // check only logs and goes on.
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getRecordSupport() mCpuFamily=" + cpuFamily + " serverCpuFeatureList.length=" + serverCpuFeatureList.length);
                }
            }

            // MinCpu is compared with getCpuFrequency. A device whose frequency files cannot be
            // read reports 0 and fails here whenever MinCpu is above 0.
            int serverCPUFreq = QzoneConfig.getInstance().getConfigInt("MiniVideo", "MinCpu", 1150);
            long localCpuFreq = getCpuFrequency();
            if (localCpuFreq < serverCPUFreq) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getRecordSupport() serverCPUFreq=" + serverCPUFreq + " localCpuFreq=" + localCpuFreq);
                }
                return VideoSupport.LOW_HARDWARE;
            }

            long serverRam = QzoneConfig.getInstance().getConfigInt("MiniVideo", "MinRam", 700);
            // Dividing twice turns bytes into whole MiB, e.g. 3221225472 bytes gives 3072, which
            // is then compared with MinRam (default 700).
            long localRam = DeviceInfoUtil.getTotalRamBytes() / 1024 / 1024; // 字节转换成MB
            if (localRam < serverRam) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getRecordSupport() serverRam=" + serverRam + " localRam=" + localRam);
                }
                return VideoSupport.LOW_HARDWARE;
            }
        }

        // Runs even when IgnoreLocalJudge is 1.
        int serverSdkVersion = QzoneConfig.getInstance().getConfigInt("MiniVideo", "MinSdkVersion", 14);
        int localSdkVersion = android.os.Build.VERSION.SDK_INT;
        if (localSdkVersion < serverSdkVersion) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() localSdkVersion=" + localSdkVersion + " serverSdkVersion=" + serverSdkVersion);
            }
            return VideoSupport.LOW_SDK_VERSION;
        }

        // 存储空间
        if (!CacheManager.isSdcardMounted()) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() sdcard !mounted");
            }
            return VideoSupport.SDCARD_UNMOUNTED;
        }
        // getSdCardFreeSpace returns 0 when reading fails, which ends in LOW_STORAGE.
        long sdCardFreeSpace = getSdCardFreeSpace();
        if (sdCardFreeSpace < minStorageSpace) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getRecordSupport() sdCardFreeSpace=" + sdCardFreeSpace + " STORAGE_LIMIT=" + minStorageSpace);
            }
            return VideoSupport.LOW_STORAGE;
        }

        return VideoSupport.SUPPORTED;
    }

    /**
     * Same ordered chain as getRecordSupport2, but every setting comes from the TrimVideo section
     * and the trim model list is used. The defaults are lower here: MinCpu 1000 instead of 1150
     * and MinRam 500 instead of 700. The two methods repeat the same code, so a change to the
     * parsing or order must be made in each.
     */
    public static VideoSupport getTrimSupport2() {
        if (QzoneConfig.getInstance().getConfigInt("TrimVideo", "SupportTrimVideo", -1) == 0) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() severBlackList");
            }
            return VideoSupport.IN_BLACK_LIST;
        }

        int needBlackList = QzoneConfig.getInstance().getConfigInt("TrimVideo", "NeedLocalBlackList", 1);// 默认需用localblacklist
        if (QZLog.isColorLevel()) {
            QZLog.info(TAG, 2, "Build.Model=" + android.os.Build.MODEL);
        }
        if (needBlackList > 0 && trimBlackListModels.contains(android.os.Build.MODEL)) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() localBlackList");
            }
            return VideoSupport.IN_BLACK_LIST;
        }

        boolean ignoreLocalJudge = (QzoneConfig.getInstance().getConfigInt("TrimVideo", "IgnoreLocalJudge", -1) == 1);
        if (!ignoreLocalJudge) {
            if (cpuFamily < 0) {
                initCpuFamily();
            }

            if (cpuFeatures < 0) {
                cpuFeatures = CpuUtils.getCpuFeatures();
            }

            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() mCpuFamily=" + cpuFamily + " mCpuFeature=" + cpuFeatures);
            }

            int serverCpuFamily = QzoneConfig.getInstance().getConfigInt("TrimVideo", "SupportedCpuFamily", 2);
            if (((1 << cpuFamily) & serverCpuFamily) == 0) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getTrimSupport() serverCpuFamily=" + serverCpuFamily + " mCpuFamily=" + cpuFamily);
                }
                return VideoSupport.CPU_NOT_SUPPORTED;
            }

            // Same default pattern and same right-to-left bit reading as the record check.
            String serverCpuFeatures = QzoneConfig.getInstance().getConfigString("TrimVideo", "RequiredCpuFeatures", "#101##");
            String[] serverCpuFeatureList = serverCpuFeatures.split("#", -1);
            if (cpuFamily < serverCpuFeatureList.length) {
                String serverCpuFeature = serverCpuFeatureList[cpuFamily];
                int longValueIndex = -1;
                for (int bitIndex = serverCpuFeature.length() - 1; bitIndex >= 0; bitIndex--) {
                    longValueIndex++;
                    if (longValueIndex > 63) {
                        if (QZLog.isColorLevel()) {
                            QZLog.debug(TAG, 2, "getTrimSupport() longValueIndex>63  serverFeature=" + serverCpuFeature + " mCpuFeature=" + cpuFeatures);
                        }
                        break;
                    }
                    if (serverCpuFeature.charAt(bitIndex) == '1') {
                        if ((cpuFeatures & (1L << longValueIndex)) == 0) {
                            if (QZLog.isColorLevel()) {
                                QZLog.debug(TAG, 2, "getTrimSupport() cpuFeature unsatisfied. bitIndex=" + bitIndex + " serverFeature=" + serverCpuFeature + " mCpuFeature=" + cpuFeatures);
                            }
                            return VideoSupport.CPU_NOT_SUPPORTED;
                        }
                    }
                }
            } else {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getTrimSupport() mCpuFamily=" + cpuFamily + " serverCpuFeatureList.length=" + serverCpuFeatureList.length);
                }
            }

            int serverCPUFreq = QzoneConfig.getInstance().getConfigInt("TrimVideo", "MinCpu", 1000);
            long localCpuFreq = getCpuFrequency();
            if (localCpuFreq < serverCPUFreq) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getTrimSupport() serverCPUFreq=" + serverCPUFreq + " localCpuFreq=" + localCpuFreq);
                }
                return VideoSupport.LOW_HARDWARE;
            }

            long serverRam = QzoneConfig.getInstance().getConfigInt("TrimVideo", "MinRam", 500);
            // 字节转换成MB
            long localRam = DeviceInfoUtil.getTotalRamBytes() / 1024 / 1024;
            if (localRam < serverRam) {
                if (QZLog.isColorLevel()) {
                    QZLog.debug(TAG, 2, "getTrimSupport() serverRam=" + serverRam + " localRam=" + localRam);
                }
                return VideoSupport.LOW_HARDWARE;
            }
        }

        int serverSdkVersion = QzoneConfig.getInstance().getConfigInt("TrimVideo", "MinSdkVersion", 14);
        int localSdkVersion = android.os.Build.VERSION.SDK_INT;
        if (localSdkVersion < serverSdkVersion) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() localSdkVersion=" + localSdkVersion + " serverSdkVersion=" + serverSdkVersion);
            }
            return VideoSupport.LOW_SDK_VERSION;
        }

        if (!CacheManager.isSdcardMounted()) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() sdcard !mounted");
            }
            return VideoSupport.SDCARD_UNMOUNTED;
        }

        long sdCardFreeSpace = getSdCardFreeSpace();
        if (sdCardFreeSpace < minStorageSpace) {
            if (QZLog.isColorLevel()) {
                QZLog.debug(TAG, 2, "getTrimSupport() sdCardFreeSpace=" + sdCardFreeSpace + " STORAGE_LIMIT=" + minStorageSpace);
            }
            return VideoSupport.LOW_STORAGE;
        }

        return VideoSupport.SUPPORTED;
    }

    /**
     * Wraps CacheManager so that any exception becomes 0 bytes free instead of escaping from the
     * support checks.
     */
    private static long getSdCardFreeSpace() {
        long sdCardFreeSpace = 0;
        try {
            sdCardFreeSpace = CacheManager.getSdcardFreeSpace();
        } catch (Exception e) {
            QZLog.errorWithThrowable(TAG, "Get Free Space Failed", e);
        }
        return sdCardFreeSpace;
    }

    /**
     * 根据录制和剪切的支持情况，进入视频组件或发表说说页面
     */
    public static void launchVideoComponent(BasePluginActivity context, String entrance, Object... args) {
        // Checks recording and trimming support; if either is supported, the download screen opens
        // with both flags, otherwise the mood screen opens. When args[0] is given, it is saved to
        // the QZ_video_shared_setting store and also passed to the mood screen.
        PerfTracer.traceStart("Video_component_pre_launch");

        String defaultText = "";
        if (args != null && args.length >= 1) {
            // The cast has no type check, so a non-String first argument throws
            // ClassCastException.
            defaultText = (String) args[0];
            LocalMultiProcConfig.putString("QZ_video_shared_setting", "defaultText", defaultText);
        }

        VideoSupport recordSupport = getRecordSupport2();
        VideoSupport trimSupport = getTrimSupport2();
        
        if (QZLog.isColorLevel()) {
            QZLog.info(TAG, 2, "support record=" + recordSupport.isSupported() + ", support trim=" + trimSupport.isSupported());
        }

        if (recordSupport.isSupported() || trimSupport.isSupported()) {
            installVideoActivity(context, recordSupport.isSupported(), trimSupport.isSupported(), entrance);
            
            PerfTracer.traceEnd("Video_component_pre_launch");
        } else {
            if (QZLog.isColorLevel()) {
                QZLog.info(TAG, 2, "qzone video is not supported, jump to publish mood");
            }
            // Only the record result's message is inspected; the mood screen opens below whether
            // or not the toast is shown.
            if (recordSupport.message.contains("sd卡")) {// 存储相关的原因时提示一下
                ToastUtil.show("SD卡不存在或手机内存不足");
            }
            startPublishMood(context, true, defaultText);
        }
    }

    /**
     * 启动视频组件的下载页面
     */
    public static void installVideoActivity(BasePluginActivity context, boolean supportRecord, boolean supportTrim,
            String entrance) {

        if (QZLog.isColorLevel()) {
            QZLog.info(TAG, 2, "installVideoActivity");
        }
        // Extras read by the download screen: the two support flags, the logged-in uin and, only
        // when entrance is non-empty, refer.
        Intent intentDownload = new Intent(BaseApplication.getContext(), QZoneVideoDownloadActivity.class);
        intentDownload.putExtra("support_record", supportRecord);
        intentDownload.putExtra("support_trim", supportTrim);
        intentDownload.putExtra("uin", LoginData.getInstance().getUin());
        if (!TextUtils.isEmpty(entrance)) {
            intentDownload.putExtra("refer", entrance);
        }
        context.startActivity(intentDownload);
    }

    // 进入发表说说界面
    private static void startPublishMood(final BasePluginActivity context, boolean supportTrim, String defaultText) {
        // The supportTrim argument is passed on as key_is_upload_video; launchVideoComponent
        // passes true.
        Intent intent = new Intent(context, QZonePublishMoodActivity.class);
        intent.putExtra("IsBack", true);
        intent.putExtra("key_is_upload_video", supportTrim);
        intent.putExtra("key_need_load_photo_from_intent", false);
        intent.putExtra("defaultText", defaultText);
        intent.putExtra("key_need_save_draft", true);// 为true时--告诉旧发表去保存草稿
        intent.putExtra("key_trim_video_black_list", true);
        context.startActivity(intent);
    }

    /**
     * Returns the first readable cpuinfo_max_freq among cpu0 to cpu7, divided by 1024, or 0 when
     * none can be read. Example: a file holding 1800000 gives 1757. The loop stops at the first
     * file that opens, so a file with no line returns 0 without trying the next CPU.
     */
    public static long getCpuFrequency() {

        String path = "/sys/devices/system/cpu/cpu";
        int cpuCount = 8;

        // 依次尝试各CPU的最大频率文件，读到第一个即返回
        for (int i = 0; i < cpuCount; ++i) {
            try {
                // A missing file or an unparsable number throws; the exception is printed and the
                // loop moves on to the next CPU index.
                BufferedReader reader = new BufferedReader(new FileReader(path + i + "/cpufreq/cpuinfo_max_freq"), 1024);
                String line = reader.readLine();

                long freq = line != null ? Long.parseLong(line) / 1024 : 0;// KHZ转MHZ
                reader.close();
                return freq;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    // 取不到时返回0
    public static long getVideoBitrate(String videoPath) {
        // Returns bits per second: the container's METADATA_KEY_BITRATE when it parses to a
        // non-zero number, otherwise file size * 8 * 1000 / duration in ms. Example: 5000000 bytes
        // over 20000 ms gives 2000000. An empty path, SDK below 10, a missing file, zero duration
        // or any retriever failure gives 0.
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        }
        // MediaMetadataRetriever exists only from API 10.
        if (android.os.Build.VERSION.SDK_INT < 10) {
            return 0;
        }

        File file = new File(videoPath);
        if (!file.exists()) {
            return 0;
        }

        MediaMetadataRetriever mediaMetadataRetriever = null;
        long doubleMaxBirate = 0;
        long videoBitrate = 0;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);

            // METADATA_KEY_BITRATE 仅在 API 14 及以上可用，否则直接按时长估算
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                String bitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                try {
                    videoBitrate = Long.parseLong(bitrate);
                } catch (Exception e) {
                    videoBitrate = 0;
                }
            }

            if (videoBitrate != 0) {
                return videoBitrate;
            }

            // Reached when the bitrate key is absent, unparsable or 0, or on API 10 to 13.
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = 0L;
            try {
                durationMs = Long.parseLong(duration);
            } catch (Exception e) {
                durationMs = 0;
            }

            if (durationMs == 0) {
                return doubleMaxBirate;
            }
            // Multiplying before dividing keeps integer precision; the factor 1000 turns ms into
            // seconds.
            doubleMaxBirate = file.length() * 8 * 1000 / durationMs;

        } catch (Exception e) {
            QZLog.warn(TAG, "error while retrieving bitrate from video file, path=" + videoPath);
        } finally {
            // release frees the retriever on every path, including the early returns inside the
            // try.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return doubleMaxBirate;
    }

    /**
     * Recomputes mEstimateSize from the stored path, durations and mNeedProcess. After
     * createVideoInfo, this lets a caller switch between the average-bitrate estimate (isTrim
     * true) and the configured-bitrate estimate. A null info is ignored.
     */
    public static void updateEstimateSize(ShuoshuoVideoInfo videoInfo, boolean isTrim) {
        if (videoInfo == null) {
            return;
        }

        videoInfo.mEstimateSize = getVideoEstimateSize(videoInfo.mVideoPath, videoInfo.mTotalDuration, videoInfo.mDuration, isTrim, videoInfo.mNeedProcess);
    }

    /**
     * 剪切所需的最小可用内存（字节），按preset区分，可由配置覆盖
     */
    public static int getTrimAvailRam(String preset, boolean isTrimmingConfigTarget) {
        // 209715200 bytes is 200 MiB. It is the fallback for non-target devices and for any preset
        // other than the three named below, a null preset included, since equalsIgnoreCase called
        // on a literal accepts null.
        int trimMinAvailRam = 209715200;
        if (!isTrimmingConfigTarget) {
            trimMinAvailRam = QzoneConfig.getInstance().getConfigInt("MiniVideo", "videoTrimMinAvailRam", 209715200);
            return trimMinAvailRam;
        }

        // The defaults rise with the preset: 314572800 (300 MiB) for ultrafast, 419430400 (400
        // MiB) for superfast and 629145600 (600 MiB) for medium, matched without regard to case.
        if ("ultrafast".equalsIgnoreCase(preset)) {
            trimMinAvailRam = QzoneConfig.getInstance().getConfigInt("MiniVideo", "videoTrimUltrafastAvailRam", 314572800);
        } else if ("superfast".equalsIgnoreCase(preset)) {
            trimMinAvailRam = QzoneConfig.getInstance().getConfigInt("MiniVideo", "videoTrimSuperfastAvailRam", 419430400);
        } else if ("medium".equalsIgnoreCase(preset)) {
            trimMinAvailRam = QzoneConfig.getInstance().getConfigInt("MiniVideo", "videoTrimMediumAvailRam", 629145600);
        }
        return trimMinAvailRam;
    }
}
