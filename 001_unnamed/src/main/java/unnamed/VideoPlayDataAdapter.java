/*
 * Backs the debug list of recorded plays. The constructor copies the plays from the manager once,
 * so later recordings do not appear while the adapter lives. getView fills the platform two-line
 * row with the url on top and the start time plus result code below.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.debug.VideoPlayDataListActivity;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayData;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The debug list of recorded video plays, newest first: each row shows the video's url, and when
 * the play started with its result code.
 */
public class VideoPlayDataAdapter extends BaseAdapter {
    final VideoPlayDataListActivity activity;
    private final List<LocalVideoPlayData> plays = new ArrayList<LocalVideoPlayData>();
    /**
     * Locale.US keeps the digits and separators the same whatever the device language is.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public VideoPlayDataAdapter(VideoPlayDataListActivity activity) {
        this.activity = activity;
        // A null answer from the manager leaves the list empty, and getCount then returns 0.
        List<LocalVideoPlayData> stored = LocalVideoPlayDataManager.getInstance().getAllLocalVideoPlayData();
        if (stored != null) {
            plays.addAll(stored);
        }
    }

    @Override
    public int getCount() {
        return plays.size();
    }

    @Override
    public Object getItem(int position) {
        return plays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = VideoPlayDataListActivity.getInflater(activity);
            // The activity's inflater may be null. The parent's context still gives a working one.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // attachToRoot is false because the list view adds the row itself.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        LocalVideoPlayData play = plays.get(position);
        TextView urlView = (TextView) convertView.findViewById(android.R.id.text1);
        TextView infoView = (TextView) convertView.findViewById(android.R.id.text2);
        // A null url shows as empty text instead of the word null.
        urlView.setText(play.videoUrl != null ? play.videoUrl : "");
        // The start time is read as milliseconds since the epoch by Date.
        infoView.setText(timeFormat.format(new Date(play.playStartTimestamp)) + "  ret=" + play.playRetCode);
        return convertView;
    }
}
