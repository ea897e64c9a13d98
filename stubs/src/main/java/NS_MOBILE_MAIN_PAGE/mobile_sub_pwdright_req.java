// Stand-in for a server protocol struct (no registry serves it): request to answer the question of
// a protected space.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_pwdright_req extends JceStruct {
    public long uin;
    public s_pwdright pwdright;

    static s_pwdright cache_pwdright;

    public mobile_sub_pwdright_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (pwdright != null) {
            os.write(pwdright, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        if (cache_pwdright == null) {
            cache_pwdright = new s_pwdright();
        }
        pwdright = (s_pwdright) is.read(cache_pwdright, 1, false);
    }
}
