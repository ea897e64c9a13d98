// Stand-in for a server protocol struct (no registry serves it): request for one cover of the cover
// store by id.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_cover_item_req extends JceStruct {
    public String id = "";

    public mobile_sub_get_cover_item_req() {
    }

    public mobile_sub_get_cover_item_req(String id) {
        this.id = id;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (id != null) {
            os.write(id, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        id = is.readString(0, false);
    }
}
