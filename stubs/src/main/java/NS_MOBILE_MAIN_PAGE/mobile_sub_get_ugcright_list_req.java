// Stand-in for a server protocol struct (no registry serves it): request for the users allowed to
// see an item.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_ugcright_list_req extends JceStruct {
    public s_ugc_data_key udk;
    public int type;

    static s_ugc_data_key cache_udk;

    public mobile_sub_get_ugcright_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (udk != null) {
            os.write(udk, 0);
        }
        os.write(type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_udk == null) {
            cache_udk = new s_ugc_data_key();
        }
        udk = (s_ugc_data_key) is.read(cache_udk, 0, false);
        type = is.read(type, 1, false);
    }
}
