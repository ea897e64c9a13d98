// Stand-in for a server protocol struct (no registry serves it): the receivers a gift could not be
// sent to.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class send_common_gift_rsp extends JceStruct {
    public ArrayList<send_gift_fail_item> failList;

    static ArrayList<send_gift_fail_item> cache_failList;

    public send_common_gift_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (failList != null) {
            os.write(failList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_failList == null) {
            cache_failList = new ArrayList<send_gift_fail_item>();
            cache_failList.add(new send_gift_fail_item());
        }
        failList = (ArrayList<send_gift_fail_item>) is.read(cache_failList, 0, false);
    }
}
