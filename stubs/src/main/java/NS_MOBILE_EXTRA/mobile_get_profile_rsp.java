// Stand-in for a server protocol struct (no registry serves it): a user's profile.
package NS_MOBILE_EXTRA;

import NS_MOBILE_MAIN_PAGE.s_user;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_get_profile_rsp extends JceStruct {
    public s_user user;
    public s_profile_for_set profile;

    static s_user cache_user;
    static s_profile_for_set cache_profile;

    public mobile_get_profile_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (user != null) {
            os.write(user, 0);
        }
        if (profile != null) {
            os.write(profile, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_user == null) {
            cache_user = new s_user();
        }
        user = (s_user) is.read(cache_user, 0, false);
        if (cache_profile == null) {
            cache_profile = new s_profile_for_set();
        }
        profile = (s_profile_for_set) is.read(cache_profile, 1, false);
    }
}
