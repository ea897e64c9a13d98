// Stand-in for a server protocol struct (no registry serves it): a user entry of the home-page
// lists (visitors, black list, special care).
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes twelve fields at tags 0 to 11 in declaration order, and writes each string only when it
 * is non-null. Every read is optional, so a primitive whose tag is absent keeps its current value.
 */
public final class s_user extends JceStruct {
    public long uin;
    public String nickname = "";
    public int from;
    public long vtime;
    public String visit_info = "";
    public boolean is_new_visitor;
    public int visit_mod;
    public int vip_flag;
    public int vip_level;
    public int is_annual_vip;
    public String question = "";
    public String answer = "";

    public s_user() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (nickname != null) {
            os.write(nickname, 1);
        }
        os.write(from, 2);
        os.write(vtime, 3);
        if (visit_info != null) {
            os.write(visit_info, 4);
        }
        os.write(is_new_visitor, 5);
        os.write(visit_mod, 6);
        os.write(vip_flag, 7);
        os.write(vip_level, 8);
        os.write(is_annual_vip, 9);
        if (question != null) {
            os.write(question, 10);
        }
        if (answer != null) {
            os.write(answer, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        nickname = is.readString(1, false);
        from = is.read(from, 2, false);
        vtime = is.read(vtime, 3, false);
        visit_info = is.readString(4, false);
        is_new_visitor = is.read(is_new_visitor, 5, false);
        visit_mod = is.read(visit_mod, 6, false);
        vip_flag = is.read(vip_flag, 7, false);
        vip_level = is.read(vip_level, 8, false);
        is_annual_vip = is.read(is_annual_vip, 9, false);
        question = is.readString(10, false);
        answer = is.readString(11, false);
    }
}
