// Stand-in for a server protocol struct (no registry serves it): the recommendation action cell of a feed (rank, users, buttons, report, bottom bar).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_recomm_action extends JceStruct {
    public s_rank s_app_rank;
    public String remark = "";
    public ArrayList<s_user> userlist;
    public int actiontype;
    public int btn_type;
    public int is_report;
    public String report_url = "";
    public String button_text = "";
    public int button_actiontype;
    public int is_hide_action_area;
    public String button_url = "";
    public s_bottom_bar bottom_bar;

    static s_rank cache_s_app_rank = new s_rank();
    static ArrayList<s_user> cache_userlist;
    static s_bottom_bar cache_bottom_bar = new s_bottom_bar();

    static {
        ArrayList<s_user> c_userlist_1 = new ArrayList<s_user>();
        c_userlist_1.add(new s_user());
        cache_userlist = c_userlist_1;
    }

    public cell_recomm_action() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (s_app_rank != null) {
            os.write(s_app_rank, 0);
        }
        if (remark != null) {
            os.write(remark, 1);
        }
        if (userlist != null) {
            os.write(userlist, 2);
        }
        os.write(actiontype, 3);
        os.write(btn_type, 4);
        os.write(is_report, 5);
        if (report_url != null) {
            os.write(report_url, 6);
        }
        if (button_text != null) {
            os.write(button_text, 7);
        }
        os.write(button_actiontype, 8);
        os.write(is_hide_action_area, 9);
        if (button_url != null) {
            os.write(button_url, 10);
        }
        if (bottom_bar != null) {
            os.write(bottom_bar, 11);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        s_app_rank = (s_rank) is.read(cache_s_app_rank, 0, false);
        remark = is.readString(1, false);
        userlist = (ArrayList<s_user>) is.read(cache_userlist, 2, false);
        actiontype = is.read(actiontype, 3, false);
        btn_type = is.read(btn_type, 4, false);
        is_report = is.read(is_report, 5, false);
        report_url = is.readString(6, false);
        button_text = is.readString(7, false);
        button_actiontype = is.read(button_actiontype, 8, false);
        is_hide_action_area = is.read(is_hide_action_area, 9, false);
        button_url = is.readString(10, false);
        bottom_bar = (s_bottom_bar) is.read(cache_bottom_bar, 11, false);
    }
}
