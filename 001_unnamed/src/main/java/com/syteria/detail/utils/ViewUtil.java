/*
 * Stores several keyed values on one Android View by keeping a SparseArray as its plain tag, so
 * reads and writes by key share that array; a null view makes writes do nothing and reads return
 * null.
 */
package com.syteria.detail.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil {
    private ViewUtil() {
    }

    public static void setTag(View view, int key, Object tag) {
        setTagInternal(view, key, tag, false);
    }

    public static Object getTag(View view, int key) {
        return getTagInternal(view, key);
    }

    private static void setTagInternal(View view, int key, Object tag, boolean isCheck) {
        if (view != null) {
            // The key's top byte must be at least 2: 0x7f0a0001 >>> 24 gives 127 and passes, while
            // 0x01020001 gives 1 and throws.
            if (!isCheck && key >>> 24 < 2) {
                throw new IllegalArgumentException("The key must be an application-specific resource id.");
            }
            SparseArray<Object> tagArray = null;
            Object object = view.getTag();
            if (object != null && (object instanceof SparseArray<?>)) {
                tagArray = (SparseArray<Object>) object;
            } else {
                // An existing tag that is not a SparseArray is replaced by this new array.
                tagArray = new SparseArray<Object>();
            }
            tagArray.put(key, tag);
            view.setTag(tagArray);
        }
    }

    private static Object getTagInternal(View view, int key) {
        Object value = null;
        if (view == null) {
            value = null;
        } else {
            Object object = view.getTag();
            // A missing array or an absent key yields null.
            if (object != null && (object instanceof SparseArray<?>)) {
                SparseArray<Object> tagArray = (SparseArray<Object>) object;
                value = tagArray.get(key);
            }
        }
        return value;
    }
}
