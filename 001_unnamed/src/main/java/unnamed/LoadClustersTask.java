package unnamed;

import android.os.AsyncTask;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteria.album.local.business.TimeLocationClustering;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.util.image.MediaStoreImgUtil;

import java.util.ArrayList;

/**
 * Loads photos off the UI thread, clusters them by time and location, and binds the result to the
 * list once loading finishes. Mode 0 queries the media store (at most 300 images of 20 KB or
 * more); any other mode reuses the photos the recent-photo check found.
 */
public class LoadClustersTask extends AsyncTask<Object, Void, Boolean> {
    /** Largest number of images read from the media store. */
    private static final int MAX_IMAGES = 300;
    /** Smallest image size, in bytes, taken from the media store. */
    private static final int MIN_IMAGE_SIZE = 20 * 1024;

    final QzoneLocalRecentPhotoActivity activity;
    private final int mode;
    /** Clustering built by the last background run, applied to the activity on the UI thread. */
    private TimeLocationClustering loadedClustering;

    public LoadClustersTask(QzoneLocalRecentPhotoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Returns false only when no image list comes back, and in that case the activity's clusters
     * and images are left untouched.
     */
    @Override
    protected Boolean doInBackground(Object... args) {
        ArrayList images;
        if (this.mode == 0) {
            images = MediaStoreImgUtil.queryRecentImagesLimited(this.activity, MIN_IMAGE_SIZE, 0L,
                    System.currentTimeMillis(), MAX_IMAGES, 0);
        } else {
            images = LocalRecentPhotoCheckManager.get().getLatestImages();
        }
        // A null list stops here. An empty list still goes through clustering and replaces the
        // previous data.
        if (images == null) {
            return Boolean.FALSE;
        }
        // A new clustering object is built on every load from the activity's current group
        // thresholds, so changes to those values take effect on the next load.
        TimeLocationClustering clustering = new TimeLocationClustering(
                QzoneLocalRecentPhotoActivity.getGroupTimeMin(this.activity),
                QzoneLocalRecentPhotoActivity.getGroupTimeMax(this.activity),
                QzoneLocalRecentPhotoActivity.getGroupDistanceMax(this.activity),
                QzoneLocalRecentPhotoActivity.getGroupMergeCount(this.activity));
        clustering.clusterImages(images);
        this.loadedClustering = clustering;
        return Boolean.TRUE;
    }

    /**
     * A failed load leaves the list as it was. The first successful load attaches the adapter,
     * and later loads only notify it.
     */
    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded == null || !loaded.booleanValue()) {
            return;
        }
        TimeLocationClustering clustering = this.loadedClustering;
        QzoneLocalRecentPhotoActivity.setClustering(this.activity, clustering);
        QzoneLocalRecentPhotoActivity.setClusters(this.activity, clustering.getClusters());
        QzoneLocalRecentPhotoActivity.setAllPhotos(this.activity, clustering.getImages());
        // Offsets are recomputed last, once the clusters and images from this run are both in
        // place.
        QzoneLocalRecentPhotoActivity.refreshClusterOffsets(this.activity);
        ListView listView = QzoneLocalRecentPhotoActivity.getListView(this.activity);
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            QzoneLocalRecentPhotoActivity.getAdapter(this.activity).notifyDataSetChanged();
        } else {
            listView.setAdapter(QzoneLocalRecentPhotoActivity.getAdapter(this.activity));
        }
    }
}
