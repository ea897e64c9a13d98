/*
 * Wraps a SharedPreferences editor so that edits pass straight through and only the final write is
 * guarded. Each put, remove and clear forwards to the wrapped editor and returns this wrapper, so
 * a chained call ends in this class's commit or apply, and those two catch any exception.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

/**
 * A SharedPreferences editor that never lets a failing write reach its caller: every call goes to
 * the wrapped editor, and a commit or apply that throws (a full disk, a broken preferences file)
 * is logged, commit then answering false.
 */
public class SafeEditor implements SharedPreferences.Editor {
    private static final String TAG = "SafeEditor";

    private final SharedPreferences.Editor editor;

    public SafeEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        this.editor.putString(key, value);
        // Returning this instead of the wrapped editor's result keeps a chain like
        // putString(...).commit() on the wrapper, so the commit guard still applies; every other
        // put, remove and clear does the same.
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        this.editor.putStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        this.editor.putInt(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        this.editor.putLong(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        this.editor.putFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        this.editor.remove(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        this.editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        try {
            return this.editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "commit failed", e);
            // The caller gets false both when the wrapped commit reports a failure and when it
            // throws, and the result alone can't tell the two apart.
            return false;
        }
    }

    @Override
    public void apply() {
        try {
            this.editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "apply failed", e);
        }
    }
}
