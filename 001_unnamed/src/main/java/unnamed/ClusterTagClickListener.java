/*
 * Click handler for a cluster's select-all tag, whose TextView text doubles as its state. It reads
 * the Cluster from the view's tag, switches the label between the select-all and cancel strings,
 * and then redraws the list and refreshes the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.album.local.business.Cluster;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class ClusterTagClickListener implements View.OnClickListener {
    final QzoneLocalRecentPhotoActivity activity;
    public ClusterTagClickListener(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJFMMgHHSIhodt3l1nLB+1ryPYl75t5huPkKfzK3TYOwMKyldOg42gnw==",1);
        Cluster cluster = (Cluster)v.getTag();
        TextView tagView = (TextView)v;
        // When the text equals select-all, the label changes to cancel only if isClusterSelected
        // returns true. Any other text deselects the whole cluster and sets the label back to
        // select-all.
        if(tagView.getText().toString().equals(activity.getString(R.string.photo_page_btn_selectall))) {
            if(QzoneLocalRecentPhotoActivity.isClusterSelected(activity, cluster)) {
                tagView.setText(R.string.cancel);
            }
        } else {
            QzoneLocalRecentPhotoActivity.deselectClusterStatic(activity, cluster);
            tagView.setText(R.string.photo_page_btn_selectall);
        }
        QzoneLocalRecentPhotoActivity.getListView(activity).invalidateViews();
        if (QzoneLocalRecentPhotoActivity.getAdapter(activity) != null) {
            QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
