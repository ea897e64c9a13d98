/*
 * SharedPreferences.Editor that forwards each edit to a wrapped editor and routes both apply and
 * commit through one version check. Below API 9 it commits synchronously; otherwise it applies
 * asynchronously. Every put, remove and clear returns the wrapper rather than the delegate, so a
 * chained call such as putInt(...).commit() still goes through that check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Set;

/***
 * 封装android.content.SharedPreferences在实际应用中的apply和commit方法的调用
 * <p>
 * 在API 9及以上版本，Android支持API apply和commit，apply是异步处理，而commit是同步处理。
 */
public class PreferencesEditorWrapper implements SharedPreferences.Editor {

    /**
     * The wrapped editor receives every call. It is set once in the constructor and must not be
     * null, since each method dereferences it.
     */
    private SharedPreferences.Editor delegate;

    public PreferencesEditorWrapper(SharedPreferences.Editor editor) {
        this.delegate = editor;
    }

    @Override
    public SharedPreferences.Editor clear() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/1w12ygOfWy8E0zcvd4NgZg==", 0);
        delegate.clear();
        return this;
    }

    @Override
    public void apply() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/HXe02kE1R8TlzLpY37fo9Q==", 0);
        // apply just calls commit, so both entry points behave the same on a given API level.
        commit();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean commit() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/eUhnxrSVMmswF8heLoqnww==", 0);
        boolean result;
        // Below API 9 the delegate's own commit result is returned. From API 9 on, the write is
        // handed to apply and true is returned at once, so the return value does not show whether
        // the later disk write succeeded.
        if (Build.VERSION.SDK_INT < 9) {
            result = delegate.commit();
        } else {
            delegate.apply();
            result = true;
        }
        return result;
    }

    @Override
    @SuppressLint("NewApi")
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAFU+cMq00aEUr87C0eb1qEkJtSyukgpy10=", 0);
        // Below API 11 the set is not stored and no error is raised; the wrapper is still returned
        // so chains continue.
        if (Build.VERSION.SDK_INT >= 11) {
            delegate.putStringSet(key, values);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAHKhJN+ssbeRWxOKcM94alen0bHFkrrk4IuwhqtYI6VRw==", 0);
        delegate.putBoolean(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAFlZ60YAJfEfBu/sluI8NqECLW+Qr4khvs=", 0);
        delegate.putFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAGMmo1f0sbsT+CBDCunREpzLsIarWCOlUc=", 0);
        delegate.putInt(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAGA9lNcMebvfK9h4j7XYiUOCouuFw+17ng=", 0);
        delegate.putLong(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/fOP2JZ02ZAFbIvM+VyC0cst96pImSkrbsXwDrVUBU8E=", 0);
        delegate.putString(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpJPbbaB3s0Cxz0SbOuIrZXsvEGPrKsqmL2jd5DStkA/xCxkmKA600g5175+wXbNNka8UMU2B3Pr", 0);
        // As with the puts, remove and clear are only recorded on the delegate and take effect
        // when apply or commit runs.
        delegate.remove(key);
        return this;
    }
}
