package unnamed;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteria.album.local.business.TimeLocationClustering;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.utils.thread.AsyncTask;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

/**
 * Loads photos off the UI thread, clusters them by time and location, and binds the result to the
 * list once loading finishes.
 */
public class LoadPhotosTask extends AsyncTask {
    public LoadPhotosTask(QzoneLocalRecentPhotoActivity activity, int mode) {
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcGMNhSImis5LPR9d56MI6Nw89PImwIqKNt9zYXkOzdRNhb116AAUYeA6elBTZBiPx3oaA12gNtfe");
        this.mode = mode;
    }

    /**
     * Called from doInBackground. Returns false only when no image list comes back, and in that
     * case the activity's clusters and images are left untouched.
     */
    protected Boolean loadPhotos(Object[] args) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcGMNhSImis5LPR9d56MI6Nw89PImwIqKNomVZL0njmTCgLe09Lzg7QtLPcpJQi5U4ETm5KOrHbG5",1);
        ArrayList images;
        if (mode == 0) {
            // mode 0 queries the media store, any other mode reuses the recently checked photos
            images = MediaStoreImgUtil.queryImages(activity, 300, 20480);
        }
        else {
            images = LocalRecentPhotoCheckManager.getInstance().getRecentPhotos();
        }
        // A null list stops here. An empty list still goes through clustering and replaces the
        // previous data.
        if (images == null) {
            return false;
        }
        // A new clustering object is built on every load from the activity's current group
        // thresholds, so changes to those values take effect on the next load.
        QzoneLocalRecentPhotoActivity.setClustering(activity,new TimeLocationClustering(QzoneLocalRecentPhotoActivity.getGroupTimeMin(activity),
                QzoneLocalRecentPhotoActivity.getGroupTimeMax(activity),
                QzoneLocalRecentPhotoActivity.getGroupDistanceMax(activity),
                QzoneLocalRecentPhotoActivity.getGroupMergeCount(activity)));
        QzoneLocalRecentPhotoActivity.getClustering(activity).cluster(images);
        QzoneLocalRecentPhotoActivity.setClusters(activity, QzoneLocalRecentPhotoActivity.getClustering(activity).getClusters());
        QzoneLocalRecentPhotoActivity.setAllImages(activity, QzoneLocalRecentPhotoActivity.getClustering(activity).getImages());

        // Offsets are recomputed last, once the clusters and images from this run are both in
        // place.
        QzoneLocalRecentPhotoActivity.computeClusterOffsets(activity);
        return true;
    }

    /**
     * Runs through onPostExecute. A failed load leaves the list as it was. The first successful
     * load attaches the adapter, and later loads only notify it.
     */
    protected void onLoaded(Boolean loadOK) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcGMNhSImis5LPR9d56MI6Nw89PImwIqKNjFSXcFPbrZdSHUtCV0r1UyCQF/TE8UFG8h2ytg3B+M7",1);
        if (loadOK) {
            ListView listView = QzoneLocalRecentPhotoActivity.getListView(activity);
            ListAdapter adapter = listView.getAdapter();
            if(adapter != null) {
                QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
            } else {
                listView.setAdapter(QzoneLocalRecentPhotoActivity.getAdapter(activity));
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadPhotos(args);
    }

    @Override
    protected void onPostExecute(Object args) {
        // The cast and the later unboxing rely on loadPhotos always returning a non-null Boolean.
        onLoaded((Boolean)args);
    }

    final QzoneLocalRecentPhotoActivity activity;
    private int mode;
}
