/*
 * Cuts face regions out of one source bitmap on a background pool and reports each result to a
 * listener. requestFace wraps a face and a listener in a request, which is recorded in a multimap
 * keyed by the face's geometry and id. The request is submitted as a FaceBitmapJob only when the
 * map's add returns true. The static helpers give that job access to the generator's private state
 * and steps: cropping, checking whether its request is still pending, removing it, and delivering
 * the loaded, failed or complete callbacks. reset and release drop every pending request, so later
 * pending checks for them return false.
 */
package com.syteria.face.service;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.MultiHashMap;
import com.syteria.util.image.ImageUtil;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import cooperation.qzone.model.FaceData;

import mqq.app.MobileQQ;

import unnamed.FaceBitmapJob;

public class QZoneFaceBitmapGenerator {

    /**
     * The source image and the pixel size the face coordinates are scaled to; release sets
     * sourceBitmap to null.
     */
    private Bitmap sourceBitmap;
    private int width;
    private int height;

    /**
     * Pending requests grouped by buildRequestKey. Every access in this class locks on this map.
     */
    private final MultiHashMap<String, QZoneFaceBitmapRequest> requests = new MultiHashMap<String, QZoneFaceBitmapRequest>();

    public static int getWidth(QZoneFaceBitmapGenerator generator) {
        return generator.width;
    }

    public static Bitmap getSourceBitmap(QZoneFaceBitmapGenerator generator) {
        return generator.sourceBitmap;
    }

    public static Bitmap cropFaceBitmap(QZoneFaceBitmapGenerator generator, FaceData faceData, Bitmap sourceBitmap, int width, int height) {
        return generator.cropBitmap(faceData, sourceBitmap, width, height);
    }

    public static void deliverLoaded(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapRequest request) {
        generator.notifyLoaded(request);
    }

    public static boolean containsRequest(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapRequest request) {
        return generator.hasRequest(request);
    }

    public static int getHeight(QZoneFaceBitmapGenerator generator) {
        return generator.height;
    }

    public static void skipRequest(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapRequest request) {
        generator.skipRequest(request);
    }

    public static boolean removeRequest(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapRequest request) {
        return generator.removeRequestLocked(request);
    }

    public static void deliverFailed(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapRequest request) {
        generator.notifyFailed(request);
    }

    public QZoneFaceBitmapGenerator(Bitmap sourceBitmap, int width, int height) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.sourceBitmap = sourceBitmap;
        this.width = width;
        this.height = height;
    }

    public void requestFace(FaceData faceData, QZoneFaceBitmapListener listener) {
        QZoneFaceBitmapRequest request = new QZoneFaceBitmapRequest(faceData, listener);
        submitRequest(request);
    }

    public void submitRequest(QZoneFaceBitmapRequest request) {
        // Requests without a face or listener are dropped silently. The request constructor leaves
        // both null unless both were given.
        if (request == null || request.listener == null || request.face == null)
            return;

        if (addRequest(request)) {
            PriorityThreadPool.getDefault().submit(new FaceBitmapJob(this, request));
        }
    }

    private Bitmap cropBitmap(FaceData faceData, Bitmap sourceBitmap, int width, int height) {
        Bitmap faceBitmap = null;

        if (sourceBitmap != null && faceData != null) {
            // FaceData coordinates are in ten-thousandths of the image size. With width 800, x
            // 2500 gives 200 and width 1000 gives w 80, with integer division truncating. A region
            // outside the source makes createBitmap throw.
            int w = faceData.width * width / 10000;
            int h = faceData.height * height / 10000;

            int x = faceData.x * width / 10000;
            int y = faceData.y * height / 10000;
            faceBitmap = Bitmap.createBitmap(sourceBitmap, x, y, w, h);
        }
        return faceBitmap;
    }

    public void reset() {
        clearRequests();
    }

    /**
     * The screen is gone: pending requests are forgotten and the source bitmap is let go (its
     * owner recycles it); jobs still running find their request gone and report it failed.
     */
    public void release() {
        clearRequests();
        this.sourceBitmap = null;
    }

    /**
     * Success and failure both carry the request's FaceData. Success goes to onFaceBitmapResponse
     * and failure to onFaceBitmapError, and neither is sent when the listener is null.
     */
    private void notifyLoaded(QZoneFaceBitmapRequest request) {
        if (request.listener != null) {
            QZoneFaceBitmapResponse response = new QZoneFaceBitmapResponse(true, request.face);
            request.listener.onFaceBitmapResponse(response);
        }
    }

    private void notifyFailed(QZoneFaceBitmapRequest request) {
        if (request.listener != null) {
            QZoneFaceBitmapResponse response = new QZoneFaceBitmapResponse(false, request.face);
            request.listener.onFaceBitmapError(response);
        }

    }

    private boolean addRequest(QZoneFaceBitmapRequest request) {
        synchronized (requests) {
            return requests.add(buildRequestKey(request), request);
        }
    }

    /**
     * Removes one request and drops its key once that key's set is empty, so the size check in
     * skipRequest counts only keys that still hold requests. Returns false when the request was
     * not pending.
     */
    private boolean removeRequestLocked(QZoneFaceBitmapRequest request) {
        synchronized (requests) {
            String key = buildRequestKey(request);
            java.util.HashSet<QZoneFaceBitmapRequest> pending = requests.get(key);
            if (pending == null || !pending.remove(request)) {
                return false;
            }
            if (pending.isEmpty()) {
                requests.remove(key);
            }
            return true;
        }
    }

    private void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private boolean hasRequest(QZoneFaceBitmapRequest request) {
        synchronized (requests) {
            return requests.contains(buildRequestKey(request), request);
        }
    }

    /**
     * A job is done with its request: once no request is left pending, the listener hears that
     * the batch is complete.
     */
    private void skipRequest(QZoneFaceBitmapRequest request) {
        boolean empty;
        synchronized (requests) {
            String key = buildRequestKey(request);
            // The batch counts as finished when nothing is pending, or when the only pending entry
            // is this request itself. Example: a single key holding just this request gives true,
            // while any second key or second request under the key gives false.
            empty = requests.isEmpty()
                    || (requests.size() == 1 && requests.sizeOf(key) == 1 && requests.contains(key, request));
        }
        if (empty && request.listener != null) {
            request.listener.onFaceBitmapComplete();
        }
    }

    private String buildRequestKey(QZoneFaceBitmapRequest request) {
        // Two requests for the same face geometry and id share one key; the multimap tells them
        // apart by request object.
        return request.face.x + "_" + request.face.y + "_" + request.face.width + "_" + request.face.height + "_" + request.face.faceId;
    }

    public interface QZoneFaceBitmapListener {
        /** A face was cut out: response.faceData.faceBitmap holds it. */
        void onFaceBitmapResponse(QZoneFaceBitmapResponse response);

        /** No request is pending any more. */
        void onFaceBitmapComplete();

        /**
         * Sent for a failed crop, with response.succeeded false.
         */
        void onFaceBitmapError(QZoneFaceBitmapResponse response);
    }

    public static class QZoneFaceBitmapRequest {

        public FaceData face;
        public QZoneFaceBitmapListener listener;

        public QZoneFaceBitmapRequest(FaceData face, QZoneFaceBitmapListener listener) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Both fields stay null unless face and listener are both non-null; submitRequest then
            // rejects such a request.
            if (face != null && listener != null) {
                this.face = face;
                this.listener = listener;
            }
        }
    }

    public static class QZoneFaceBitmapResponse {
        public boolean succeeded;
  public FaceData faceData;

        public QZoneFaceBitmapResponse(boolean succeeded, FaceData face) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.succeeded = succeeded;
            this.faceData = face;
        }

    }
}
