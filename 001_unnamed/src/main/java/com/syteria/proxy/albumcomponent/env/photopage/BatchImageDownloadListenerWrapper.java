package com.syteria.proxy.albumcomponent.env.photopage;

import java.util.ArrayList;

/**
 * Told when a batch of album pictures asked for with downloadImages has been saved (with the
 * local paths) or could not be (with the reason). The first argument names the batch.
 */
public interface BatchImageDownloadListenerWrapper {
    void onDownloadSuccess(String batchId, ArrayList<String> paths);

    void onDownloadFailed(String batchId, String message);
}
