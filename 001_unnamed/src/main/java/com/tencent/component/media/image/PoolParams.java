package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Capacity settings of a pool and its buckets.
 */
public abstract interface PoolParams {

    /**
     * Capacity settings of one bucket.
     */
    public static class BucketParams {
        /**
         * Size for this bucket; the count field gives how many entries it holds.
         */
        public int size;
        public int count;

        public BucketParams(int size, int count) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.size = size;
            this.count = count;
        }
    }

    /**
     * Returns the maximum size of the pool.
     */
    public abstract int getMaxSize();

    /**
     * Returns the bucket at the given index.
     */
    public abstract BucketParams getBucket(int index);
}
