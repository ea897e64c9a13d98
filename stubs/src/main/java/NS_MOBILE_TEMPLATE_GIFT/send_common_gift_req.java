// Stand-in for a server protocol struct (no registry serves it): request to send a gift.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class send_common_gift_req extends JceStruct {
    public s_send_gift_item gift;

    static s_send_gift_item cache_gift;

    public send_common_gift_req() {
    }

    public send_common_gift_req(s_send_gift_item gift) {
        this.gift = gift;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (gift != null) {
            os.write(gift, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_gift == null) {
            cache_gift = new s_send_gift_item();
        }
        gift = (s_send_gift_item) is.read(cache_gift, 0, false);
    }
}
