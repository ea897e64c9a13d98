/*
 * Builds a one-line text report of device, app and performance facts as "key = value | " pairs.
 * The constructor writes a fixed set of device and app fields. appendCpuRate, appendCallRate and
 * appendTimeCost then add fields in the order they are called, and toString returns the text built
 * so far. Version and IMEI values live in static fields and are looked up only while empty, so
 * later instances reuse them.
 */
package com.syteria.log.performance;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.syteria.network.NetworkState;
import com.syteria.util.PerformanceUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.util.QQDeviceInfo;

import cooperation.qzone.QUA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class UploadLogInfo {

    private static final String KV_SEPARATOR = " = ";
    private static final String FIELD_SEPARATOR = " | ";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * The constructor and every append method write to this buffer. Each field, the last included,
     * ends with FIELD_SEPARATOR.
     */
    StringBuilder info = new StringBuilder();

    /**
     * Static caches shared by all instances, filled by the first constructor that finds them
     * empty.
     */
    private static int versionCode = 0;
    private static String versionName = "";
    private static String imei = "";

    public UploadLogInfo() {
        // If the lookup throws NameNotFoundException, versionName stays empty and versionCode
        // stays 0, so the next construction tries again.
        if (versionName == null || versionName.length() == 0) {
            try {
                PackageManager manager = BaseApplicationImpl.getContext().getPackageManager();
                // This local info shadows the report buffer field of the same name.
                PackageInfo info = manager.getPackageInfo(BaseApplicationImpl.getContext().getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (imei == null || imei.length() == 0) {
            imei = QQDeviceInfo.getIMEI("master");
        }

        info.append("model").append(KV_SEPARATOR).append(Build.MODEL).append(FIELD_SEPARATOR);
        // Holds both the numeric SDK level and the release string: SDK_INT 28 and RELEASE "9" give
        // "apilevel = 28 9 | ".
        info.append("apilevel").append(KV_SEPARATOR).append(Build.VERSION.SDK_INT)
                .append(" ").append(Build.VERSION.RELEASE).append(FIELD_SEPARATOR);
        info.append("imei").append(KV_SEPARATOR).append(imei).append(FIELD_SEPARATOR);
        info.append("cpucore").append(KV_SEPARATOR)
                .append(PerformanceUtil.countCpuCores()).append(FIELD_SEPARATOR);
        info.append("processname").append(KV_SEPARATOR)
                .append(BaseApplicationImpl.processName).append(FIELD_SEPARATOR);
        info.append("versionname").append(KV_SEPARATOR).append(versionName).append(FIELD_SEPARATOR);
        info.append("versioncode").append(KV_SEPARATOR).append(versionCode).append(FIELD_SEPARATOR);
        info.append("network").append(KV_SEPARATOR)
                .append(NetworkState.getInstance().getNetworkType()).append(FIELD_SEPARATOR);
        info.append("freememory").append(KV_SEPARATOR)
                .append(PerformanceUtil.getAvailableRamMb()).append(FIELD_SEPARATOR);
        info.append("totalmemory").append(KV_SEPARATOR)
                .append(PerformanceUtil.getTotalRamMb()).append(FIELD_SEPARATOR);
        info.append("qua").append(KV_SEPARATOR).append(QUA.getQUA()).append(FIELD_SEPARATOR);
    }

    public void appendCpuRate(String cpuRate){
        info.append("cpurate").append(KV_SEPARATOR).append(cpuRate).append(FIELD_SEPARATOR);
    }

    /**
     * A null or empty list adds nothing. Otherwise each element is cast to String, and a
     * non-String element throws ClassCastException. Elements are joined with CRLF, so the stack
     * value spans several lines inside the report.
     */
    public void appendCallRate(ArrayList stack){
        if (stack != null && stack.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator iter = stack.iterator();
            String s = "";
            while (iter.hasNext()) {
                s = (String) iter.next();
                builder.append(s).append("\r\n");
            }
            info.append("stack").append(KV_SEPARATOR).append(builder.toString()).append(FIELD_SEPARATOR);
        }
    }

    public void appendTimeCost(long start, long end, long startThreadTime, long endThreadTime) {
        // With start 1000 and end 1500, timecost is 500. start and end are also printed as dates,
        // so they are read as epoch milliseconds; the thread times only feed their difference.
        info.append("timecost").append(KV_SEPARATOR).append(end - start).append(FIELD_SEPARATOR);
        info.append("threadtimecost").append(KV_SEPARATOR)
                .append(endThreadTime - startThreadTime).append(FIELD_SEPARATOR);
        info.append("timecoststart").append(KV_SEPARATOR)
                .append(DATE_FORMAT.format(start)).append(FIELD_SEPARATOR);
        info.append("timecostend").append(KV_SEPARATOR)
                .append(DATE_FORMAT.format(end)).append(FIELD_SEPARATOR);
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
