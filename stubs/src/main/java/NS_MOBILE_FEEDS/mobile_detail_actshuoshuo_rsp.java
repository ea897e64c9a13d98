// Stand-in for a server protocol struct (no registry serves it): the text and settings of an activity post.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_detail_actshuoshuo_rsp extends JceStruct {
    public String act_content = "";
    public ArrayList<s_user> close_fri;
    public String act_content_after = "";
    public boolean require_img;
    public String no_img_tips = "";

    static ArrayList<s_user> cache_close_fri;

    static {
        ArrayList<s_user> c_close_fri_1 = new ArrayList<s_user>();
        c_close_fri_1.add(new s_user());
        cache_close_fri = c_close_fri_1;
    }

    public mobile_detail_actshuoshuo_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (act_content != null) {
            os.write(act_content, 0);
        }
        if (close_fri != null) {
            os.write(close_fri, 1);
        }
        if (act_content_after != null) {
            os.write(act_content_after, 2);
        }
        os.write(require_img, 3);
        if (no_img_tips != null) {
            os.write(no_img_tips, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        act_content = is.readString(0, false);
        close_fri = (ArrayList<s_user>) is.read(cache_close_fri, 1, false);
        act_content_after = is.readString(2, false);
        require_img = is.read(require_img, 3, false);
        no_img_tips = is.readString(4, false);
    }
}
