package com.tencent.common.galleryactivity;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * The adapter of a gallery screen: one page per picture of the list model. Subclasses build the
 * page views; this class keeps each page's load state (progress in percent, then done or failed)
 * and reports it to the scene, which shows a progress bar over the selected page.
 */
public abstract class AbstractImageAdapter extends BaseAdapter {

    /** Told of the load state of the pages (the gallery scene). */
    public interface LoadStateListener {
        void onLoadProgress(int position, int progress);

        void onLoadFinished(int position, boolean success);
    }

    protected AbstractImageListModel listModel;
    private LoadStateListener loadStateListener;
    private final SparseIntArray progress = new SparseIntArray();
    private final SparseBooleanArray finished = new SparseBooleanArray();
    private final SparseBooleanArray succeeded = new SparseBooleanArray();

    public void setListModel(AbstractImageListModel model) {
        this.listModel = model;
        progress.clear();
        finished.clear();
        succeeded.clear();
    }

    public AbstractImageListModel getListModel() {
        return listModel;
    }

    public void setLoadStateListener(LoadStateListener listener) {
        this.loadStateListener = listener;
    }

    @Override
    public int getCount() {
        return listModel == null ? 0 : listModel.getCount();
    }

    @Override
    public Object getItem(int position) {
        if (listModel == null || position < 0 || position >= listModel.getCount()) {
            return null;
        }
        return listModel.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The picture data of a page (the model's item). */
    public Object getImage(int position) {
        return getItem(position);
    }

    /** The same as getImage. */
    public Object getImageItem(int position) {
        return getItem(position);
    }

    // ---- load state of the pages ----

    /** The page's picture is loading: progress in percent (0 to 100). */
    public void setProgress(int position, int percent) {
        progress.put(position, Math.max(0, Math.min(100, percent)));
        finished.delete(position);
        if (loadStateListener != null) {
            loadStateListener.onLoadProgress(position, progress.get(position));
        }
    }

    /** The page's picture finished loading, successfully or not. */
    public void setDone(int position, boolean success) {
        finished.put(position, true);
        succeeded.put(position, success);
        if (success) {
            progress.put(position, 100);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadFinished(position, success);
        }
    }

    public void showProgress(int position, int percent) {
        setProgress(position, percent);
    }

    public void showLoadingProgress(int position, int percent) {
        setProgress(position, percent);
    }

    public void onLoadFinished(int position, boolean success) {
        setDone(position, success);
    }

    public void showPhotoState(int position, boolean success) {
        setDone(position, success);
    }

    /** Percent loaded of the page's picture, 0 when nothing is known. */
    public int getProgress(int position) {
        return progress.get(position, 0);
    }

    public boolean isDone(int position) {
        return finished.get(position, false);
    }

    public boolean isSucceeded(int position) {
        return succeeded.get(position, false);
    }

    /**
     * Reads the load state of a page from its view; by default the state last reported for the
     * page is reported again, so the scene's progress bar matches the page shown.
     */
    public void updateProgress(View view, int position) {
        if (isDone(position)) {
            if (loadStateListener != null) {
                loadStateListener.onLoadFinished(position, isSucceeded(position));
            }
        } else if (loadStateListener != null) {
            loadStateListener.onLoadProgress(position, getProgress(position));
        }
    }

    /** The page became the selected one; its load state is shown. */
    public void onItemShown(View view, int position) {
        updateProgress(view, position);
    }
}
