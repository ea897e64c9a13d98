// Stand-in for a server protocol struct (no registry serves it): the report that a photo upload finished.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class upload_finish_req extends JceStruct {
    public long last_update_time;
    public int album_flag;
    public int default_album_flag;
    public String album_name = "";
    public int pic_height;
    public int retry_times;
    public Map<Integer, String> busi_param;
    public int finish_retry_count;
    public String extra_info = "";

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public upload_finish_req() {
    }

    public upload_finish_req(long last_update_time, int album_flag, int default_album_flag, String album_name, int pic_height, int retry_times, Map<Integer, String> busi_param, int finish_retry_count, String extra_info) {
        this.last_update_time = last_update_time;
        this.album_flag = album_flag;
        this.default_album_flag = default_album_flag;
        this.album_name = album_name;
        this.pic_height = pic_height;
        this.retry_times = retry_times;
        this.busi_param = busi_param;
        this.finish_retry_count = finish_retry_count;
        this.extra_info = extra_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(last_update_time, 0);
        os.write(album_flag, 1);
        os.write(default_album_flag, 2);
        if (album_name != null) {
            os.write(album_name, 3);
        }
        os.write(pic_height, 4);
        os.write(retry_times, 5);
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
        os.write(finish_retry_count, 7);
        if (extra_info != null) {
            os.write(extra_info, 8);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        last_update_time = is.read(last_update_time, 0, false);
        album_flag = is.read(album_flag, 1, false);
        default_album_flag = is.read(default_album_flag, 2, false);
        album_name = is.readString(3, false);
        pic_height = is.read(pic_height, 4, false);
        retry_times = is.read(retry_times, 5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
        finish_retry_count = is.read(finish_retry_count, 7, false);
        extra_info = is.readString(8, false);
    }
}
