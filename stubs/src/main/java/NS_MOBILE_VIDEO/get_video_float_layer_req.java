// Stand-in for a server protocol struct (no registry serves it): request for the videos recommended
// beside a playing video.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class get_video_float_layer_req extends JceStruct {
    public long uin;
    public int scene;
    public int appid;
    public String ugckey = "";
    public String video_url = "";
    public Map<Integer, String> busi_param;
    public Map<String, String> extend_info;
    public String attach_info = "";

    static Map<Integer, String> cache_busi_param;
    static Map<String, String> cache_extend_info;

    public get_video_float_layer_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(scene, 1);
        os.write(appid, 2);
        if (ugckey != null) {
            os.write(ugckey, 3);
        }
        if (video_url != null) {
            os.write(video_url, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
        if (extend_info != null) {
            os.write(extend_info, 6);
        }
        if (attach_info != null) {
            os.write(attach_info, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        scene = is.read(scene, 1, false);
        appid = is.read(appid, 2, false);
        ugckey = is.readString(3, false);
        video_url = is.readString(4, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
        if (cache_extend_info == null) {
            cache_extend_info = new HashMap<String, String>();
            cache_extend_info.put("", "");
        }
        extend_info = (Map<String, String>) is.read(cache_extend_info, 6, false);
        attach_info = is.readString(7, false);
    }
}
