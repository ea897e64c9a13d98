// Stand-in for a server protocol struct (no registry serves it): one cover of the cover store and
// the user's yellow-diamond info.
package NS_MOBILE_MAIN_PAGE;

import NS_MOBILE_COMM.yellow_info;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_cover_item_rsp extends JceStruct {
    public CoverItem item;
    public yellow_info yellowInfo;

    static CoverItem cache_item;
    static yellow_info cache_yellowInfo;

    public mobile_sub_get_cover_item_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (item != null) {
            os.write(item, 0);
        }
        if (yellowInfo != null) {
            os.write(yellowInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_item == null) {
            cache_item = new CoverItem();
        }
        item = (CoverItem) is.read(cache_item, 0, false);
        if (cache_yellowInfo == null) {
            cache_yellowInfo = new yellow_info();
        }
        yellowInfo = (yellow_info) is.read(cache_yellowInfo, 1, false);
    }
}
