// Stand-in for a server protocol struct (no registry serves it): one video of a user's video list.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Video extends JceStruct {
    public long uin;
    public String vid = "";
    public long timestamp;
    public long play_time;
    public Map<Integer, String> map_urls;
    public int file_size;
    public Map<Integer, String> cover;
    public int rights;
    public long status;
    public String toast = "";
    public String tid = "";
    public String desc = "";
    public int visitor_num;
    public String ugckey = "";
    public int play_type;
    public int width;
    public int height;
    public int appid;
    public String subid = "";
    public String lloc = "";

    static Map<Integer, String> cache_map_urls;
    static Map<Integer, String> cache_cover;

    public Video() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (vid != null) {
            os.write(vid, 1);
        }
        os.write(timestamp, 2);
        os.write(play_time, 3);
        if (map_urls != null) {
            os.write(map_urls, 4);
        }
        os.write(file_size, 5);
        if (cover != null) {
            os.write(cover, 6);
        }
        os.write(rights, 7);
        os.write(status, 8);
        if (toast != null) {
            os.write(toast, 9);
        }
        if (tid != null) {
            os.write(tid, 10);
        }
        if (desc != null) {
            os.write(desc, 11);
        }
        os.write(visitor_num, 12);
        if (ugckey != null) {
            os.write(ugckey, 13);
        }
        os.write(play_type, 14);
        os.write(width, 15);
        os.write(height, 16);
        os.write(appid, 17);
        if (subid != null) {
            os.write(subid, 18);
        }
        if (lloc != null) {
            os.write(lloc, 19);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        vid = is.readString(1, false);
        timestamp = is.read(timestamp, 2, false);
        play_time = is.read(play_time, 3, false);
        if (cache_map_urls == null) {
            cache_map_urls = new HashMap<Integer, String>();
            cache_map_urls.put(0, "");
        }
        map_urls = (Map<Integer, String>) is.read(cache_map_urls, 4, false);
        file_size = is.read(file_size, 5, false);
        if (cache_cover == null) {
            cache_cover = new HashMap<Integer, String>();
            cache_cover.put(0, "");
        }
        cover = (Map<Integer, String>) is.read(cache_cover, 6, false);
        rights = is.read(rights, 7, false);
        status = is.read(status, 8, false);
        toast = is.readString(9, false);
        tid = is.readString(10, false);
        desc = is.readString(11, false);
        visitor_num = is.read(visitor_num, 12, false);
        ugckey = is.readString(13, false);
        play_type = is.read(play_type, 14, false);
        width = is.read(width, 15, false);
        height = is.read(height, 16, false);
        appid = is.read(appid, 17, false);
        subid = is.readString(18, false);
        lloc = is.readString(19, false);
    }
}
