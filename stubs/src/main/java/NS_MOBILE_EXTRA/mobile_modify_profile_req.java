// Stand-in for a server protocol struct (no registry serves it): request to change a user's
// profile.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_modify_profile_req extends JceStruct {
    public long uin;
    public s_profile_for_set profile;

    static s_profile_for_set cache_profile;

    public mobile_modify_profile_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (profile != null) {
            os.write(profile, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        if (cache_profile == null) {
            cache_profile = new s_profile_for_set();
        }
        profile = (s_profile_for_set) is.read(cache_profile, 1, false);
    }
}
