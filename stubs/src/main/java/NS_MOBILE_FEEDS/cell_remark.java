// Stand-in for a server protocol struct (no registry serves it): the remark cell of a feed (audio items, remark text, time, place and shooting info, links).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_remark extends JceStruct {
    public ArrayList<s_audio> audio;
    public String remark = "";
    public String remark_up = "";
    public String remark_down = "";
    public int time;
    public stPoi lbs;
    public s_shoot_info shoot_info;
    public String actionurl = "";
    public String lbs_actionurl = "";

    static ArrayList<s_audio> cache_audio;
    static stPoi cache_lbs = new stPoi();
    static s_shoot_info cache_shoot_info = new s_shoot_info();

    static {
        ArrayList<s_audio> c_audio_1 = new ArrayList<s_audio>();
        c_audio_1.add(new s_audio());
        cache_audio = c_audio_1;
    }

    public cell_remark() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (audio != null) {
            os.write(audio, 0);
        }
        if (remark != null) {
            os.write(remark, 1);
        }
        if (remark_up != null) {
            os.write(remark_up, 2);
        }
        if (remark_down != null) {
            os.write(remark_down, 3);
        }
        os.write(time, 4);
        if (lbs != null) {
            os.write(lbs, 5);
        }
        if (shoot_info != null) {
            os.write(shoot_info, 6);
        }
        if (actionurl != null) {
            os.write(actionurl, 7);
        }
        if (lbs_actionurl != null) {
            os.write(lbs_actionurl, 8);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        audio = (ArrayList<s_audio>) is.read(cache_audio, 0, false);
        remark = is.readString(1, false);
        remark_up = is.readString(2, false);
        remark_down = is.readString(3, false);
        time = is.read(time, 4, false);
        lbs = (stPoi) is.read(cache_lbs, 5, false);
        shoot_info = (s_shoot_info) is.read(cache_shoot_info, 6, false);
        actionurl = is.readString(7, false);
        lbs_actionurl = is.readString(8, false);
    }
}
