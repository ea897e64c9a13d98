// Stand-in for a server protocol struct (no registry serves it): one page of the videos recommended
// beside a playing video.
package NS_MOBILE_VIDEO;

import NS_MOBILE_FEEDS.single_feed;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class get_video_float_layer_rsp extends JceStruct {
    public ArrayList<single_feed> all_videolist_data;
    public String attach_info = "";
    public int hasmore;
    public Map<Integer, String> busi_param;

    static ArrayList<single_feed> cache_all_videolist_data;
    static Map<Integer, String> cache_busi_param;

    public get_video_float_layer_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (all_videolist_data != null) {
            os.write(all_videolist_data, 0);
        }
        if (attach_info != null) {
            os.write(attach_info, 1);
        }
        os.write(hasmore, 2);
        if (busi_param != null) {
            os.write(busi_param, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_all_videolist_data == null) {
            cache_all_videolist_data = new ArrayList<single_feed>();
            cache_all_videolist_data.add(new single_feed());
        }
        all_videolist_data = (ArrayList<single_feed>) is.read(cache_all_videolist_data, 0, false);
        attach_info = is.readString(1, false);
        hasmore = is.read(hasmore, 2, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 3, false);
    }
}
