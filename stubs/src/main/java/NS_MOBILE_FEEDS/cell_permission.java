// Stand-in for a server protocol struct (no registry serves it): the permission cell of a feed (text, mask, tips, visit, status).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_permission extends JceStruct {
    public String permission_info = "";
    public int permission_mask;
    public String status_info = "";
    public String permission_tips = "";
    public int permission_visit;

    public cell_permission() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (permission_info != null) {
            os.write(permission_info, 0);
        }
        os.write(permission_mask, 1);
        if (status_info != null) {
            os.write(status_info, 2);
        }
        if (permission_tips != null) {
            os.write(permission_tips, 3);
        }
        os.write(permission_visit, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        permission_info = is.readString(0, false);
        permission_mask = is.read(permission_mask, 1, false);
        status_info = is.readString(2, false);
        permission_tips = is.readString(3, false);
        permission_visit = is.read(permission_visit, 4, false);
    }
}
