// Stand-in for a server protocol struct (no registry serves it): the question and answer a visitor
// gives to open a protected space.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_pwdright extends JceStruct {
    public s_user user;

    static s_user cache_user;

    public s_pwdright() {
    }

    public s_pwdright(s_user user) {
        this.user = user;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (user != null) {
            os.write(user, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_user == null) {
            cache_user = new s_user();
        }
        user = (s_user) is.read(cache_user, 0, false);
    }
}
