// Stand-in for a server protocol struct (no registry serves it): which parts of the home page
// failed to load.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_part_error extends JceStruct {
    public int is_happen;
    public int part_error_place;

    public s_part_error() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(is_happen, 0);
        os.write(part_error_place, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        is_happen = is.read(is_happen, 0, false);
        part_error_place = is.read(part_error_place, 1, false);
    }
}
