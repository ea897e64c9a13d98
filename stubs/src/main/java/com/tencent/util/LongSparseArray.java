// Stand-in for the host messenger app's long-keyed sparse array (Android's, under the host's name).
package com.tencent.util;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
    public LongSparseArray() {
        super();
    }

    public LongSparseArray(int initialCapacity) {
        super(initialCapacity);
    }
}
