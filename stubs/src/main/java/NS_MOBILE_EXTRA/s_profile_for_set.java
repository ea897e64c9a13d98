// Stand-in for a server protocol struct (no registry serves it): the profile fields a user changes.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_profile_for_set extends JceStruct {
    public String qzonedesc = "";

    public s_profile_for_set() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qzonedesc != null) {
            os.write(qzonedesc, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        qzonedesc = is.readString(0, false);
    }
}
