package com.syteria.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Work done on the thread that runs it (it is a Runnable, posted to a worker thread) whose result
 * is then handed to the main thread.
 */
public abstract class AsyncTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Object[] params;

    public AsyncTask(Object... params) {
        this.params = params != null ? params : new Object[0];
    }

    protected abstract Object doInBackground(Object[] args);

    /** Runs on the main thread with what doInBackground returned. */
    protected void onPostExecute(Object result) {
    }

    @Override
    public void run() {
        final Object result = doInBackground(params);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onPostExecute(result);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }
    }
}
