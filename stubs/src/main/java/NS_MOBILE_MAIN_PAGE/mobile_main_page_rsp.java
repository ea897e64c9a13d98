// Stand-in for a server protocol struct (no registry serves it): a user's home page: profile and
// partial-error flags.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_main_page_rsp extends JceStruct {
    public s_profile profile;
    public s_part_error part_error;

    static s_profile cache_profile;
    static s_part_error cache_part_error;

    public mobile_main_page_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (profile != null) {
            os.write(profile, 0);
        }
        if (part_error != null) {
            os.write(part_error, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_profile == null) {
            cache_profile = new s_profile();
        }
        profile = (s_profile) is.read(cache_profile, 0, false);
        if (cache_part_error == null) {
            cache_part_error = new s_part_error();
        }
        part_error = (s_part_error) is.read(cache_part_error, 1, false);
    }
}
