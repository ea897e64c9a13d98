package com.syteria.proxy.feedcomponent.manager;

/**
 * Callbacks for a video load. In the manager shown, only onSucceeded and onCancelled are called,
 * and they run on the handler thread.
 */
public interface VideoDownloadManager$VideoLoadListener {
   void onProgress(String url, float progress, long size, Object tag);

   void onFailed(String url, Object tag);

   void onSucceeded(String url, String path, Object tag);

   void onCancelled(String url, Object tag);
}
