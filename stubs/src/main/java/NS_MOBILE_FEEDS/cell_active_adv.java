// Stand-in for a server protocol struct (no registry serves it): the promotion cell of a feed (picture, copy, button, report url).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_active_adv extends JceStruct {
    public s_picdata picdata;
    public String copy = "";
    public String button_text = "";
    public String up_copy = "";
    public int is_report;
    public String report_url = "";

    static s_picdata cache_picdata = new s_picdata();

    public cell_active_adv() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (picdata != null) {
            os.write(picdata, 0);
        }
        if (copy != null) {
            os.write(copy, 1);
        }
        if (button_text != null) {
            os.write(button_text, 2);
        }
        if (up_copy != null) {
            os.write(up_copy, 3);
        }
        os.write(is_report, 4);
        if (report_url != null) {
            os.write(report_url, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        picdata = (s_picdata) is.read(cache_picdata, 0, false);
        copy = is.readString(1, false);
        button_text = is.readString(2, false);
        up_copy = is.readString(3, false);
        is_report = is.read(is_report, 4, false);
        report_url = is.readString(5, false);
    }
}
