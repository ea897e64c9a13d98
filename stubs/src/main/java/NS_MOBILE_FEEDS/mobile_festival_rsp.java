// Stand-in for a server protocol struct (no registry serves it): the festival animation to play (flag, urls, times).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_festival_rsp extends JceStruct {
    public int play_flag;
    public ArrayList<String> play_url_list;
    public long play_time;
    public long interval;
    public long start_time;
    public long end_time;
    public String attach_info = "";

    static ArrayList<String> cache_play_url_list;

    static {
        ArrayList<String> c_play_url_list_1 = new ArrayList<String>();
        c_play_url_list_1.add("");
        cache_play_url_list = c_play_url_list_1;
    }

    public mobile_festival_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(play_flag, 0);
        if (play_url_list != null) {
            os.write(play_url_list, 1);
        }
        os.write(play_time, 2);
        os.write(interval, 3);
        os.write(start_time, 4);
        os.write(end_time, 5);
        if (attach_info != null) {
            os.write(attach_info, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        play_flag = is.read(play_flag, 0, false);
        play_url_list = (ArrayList<String>) is.read(cache_play_url_list, 1, false);
        play_time = is.read(play_time, 2, false);
        interval = is.read(interval, 3, false);
        start_time = is.read(start_time, 4, false);
        end_time = is.read(end_time, 5, false);
        attach_info = is.readString(6, false);
    }
}
