package com.syteria.publish.business;

import com.syteria.common.business.result.UploadFileResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The batches of photo uploads: a batch is the photos of one publish, sent as separate upload
 * tasks under one batch id. Each upload's result is counted here, so that the task that ends the
 * batch knows when every photo is done (pendingCount 0) and which local file each uploaded photo
 * came from (the client key to the local url). A batch older than a day is expired.
 */
public final class UploadTaskBatchUtil {
    /** Batches are kept for a day. */
    public static final long BATCH_EXPIRE_MS = 24L * 60 * 60 * 1000;

    /** The state of a batch. */
    public static class UploadInfo {
        public final long batchId;
        public int totalCount;
        public int pendingCount;
        public int successCount;
        public int failedCount;
        public final HashMap<String, String> localUrlMap = new HashMap<String, String>();
        public final long createTime = System.currentTimeMillis();

        UploadInfo(long batchId, int totalCount) {
            this.batchId = batchId;
            this.totalCount = totalCount;
            this.pendingCount = totalCount;
        }

        @Override
        public String toString() {
            return "UploadInfo[batch=" + batchId + ", total=" + totalCount + ", pending=" + pendingCount + ", success="
                    + successCount + ", failed=" + failedCount + "]";
        }
    }

    private static final Map<Long, UploadInfo> BATCHES = new HashMap<Long, UploadInfo>();

    private UploadTaskBatchUtil() {
    }

    /** A batch of count uploads starts (known batches keep their counts). */
    public static synchronized void registerBatch(long batchId, int count) {
        if (!BATCHES.containsKey(batchId)) {
            BATCHES.put(batchId, new UploadInfo(batchId, Math.max(1, count)));
        }
    }

    public static synchronized boolean hasBatch(long batchId) {
        return BATCHES.containsKey(batchId);
    }

    public static boolean containsBatch(long batchId) {
        return hasBatch(batchId);
    }

    public static synchronized UploadInfo getBatch(long batchId) {
        return BATCHES.get(batchId);
    }

    /** Counts one upload of the batch: its result, and for a success the local file it came from. */
    public static synchronized UploadInfo buildUploadInfo(long batchId, boolean succeeded, UploadFileResponse rsp) {
        UploadInfo info = BATCHES.get(batchId);
        if (info == null) {
            info = new UploadInfo(batchId, 1);
            BATCHES.put(batchId, info);
        }
        if (info.pendingCount > 0) {
            info.pendingCount--;
        }
        if (succeeded) {
            info.successCount++;
            if (rsp != null && rsp.clientFakeKey != null) {
                info.localUrlMap.put(rsp.clientFakeKey, rsp.originUploadUrl);
            }
        } else {
            info.failedCount++;
        }
        return info;
    }

    /** The batch is sent again from the start. */
    public static synchronized void resetBatch(long batchId) {
        UploadInfo info = BATCHES.get(batchId);
        if (info != null) {
            info.pendingCount = info.totalCount;
            info.successCount = 0;
            info.failedCount = 0;
            info.localUrlMap.clear();
        }
    }

    public static synchronized void removeBatch(long batchId) {
        BATCHES.remove(batchId);
    }

    /** True when a batch started at timestamp (ms, or s when small) is too old to be sent. */
    public static boolean isBatchExpired(long timestamp) {
        long ms = timestamp < 100000000000L ? timestamp * 1000L : timestamp;
        return System.currentTimeMillis() - ms > BATCH_EXPIRE_MS;
    }
}
