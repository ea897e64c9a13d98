// Stand-in for a server protocol struct (no registry serves it): request for one page of the gift
// kinds.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class template_gift_type_list_req extends JceStruct {
    public int page;
    public int num;
    public int type;

    public template_gift_type_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(page, 0);
        os.write(num, 1);
        os.write(type, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        page = is.read(page, 0, false);
        num = is.read(num, 1, false);
        type = is.read(type, 2, false);
    }
}
