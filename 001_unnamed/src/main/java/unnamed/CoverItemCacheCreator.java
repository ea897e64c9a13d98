/*
 * Parcelable.Creator for cover items: createFromParcel and newArray delegate to typed helpers, and
 * readItem fills a new CoverItemCache through its own readFromParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.utils.DeviceInfoUtil;

public final class CoverItemCacheCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public CoverCaregoryCacheData.CoverItemCache[] newTypedArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1dXumj7K26J+z1fNGefumloodfOg+9gHiOON6ZACNMZ+/bNjhwt4Hy23K8sVc4OZ+s=", 0);
        return null;
    }

    public CoverCaregoryCacheData.CoverItemCache readItem(Parcel in) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1dXumj7K26J+z1fNGefumloodfOg+9gHiOON6ZACNMZ+xPBDuIubWGfEvOHMLS78wFT/ktMi2C1rxadQZwWFgM/", 0);
        CoverCaregoryCacheData.CoverItemCache cover = new CoverCaregoryCacheData.CoverItemCache();
        // Only Error is caught, so exceptions from readFromParcel propagate. After an Error the
        // possibly partly filled item is still returned, and the failure is logged with the
        // device's total and free memory.
        try {
            cover.readFromParcel(in);
        } catch (Error e) {
            e.printStackTrace();
            QZLog.e("QZLog", "coverStore", e);
            // Dividing by 1048576 (1024 × 1024) turns byte counts into whole megabytes, e.g.
            // 3221225472 logs as 3072M.
            QZLog.e("QZLog", "coverStore:memoryInfo total=" + DeviceInfoUtil.getTotalMemory() / 1048576L + "M,free=" + DeviceInfoUtil.getFreeMemory() / 1048576L + "M");
        }
        return cover;
    }
}
