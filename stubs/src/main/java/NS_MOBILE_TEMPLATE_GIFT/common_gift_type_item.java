// Stand-in for a server protocol struct (no registry serves it): one kind of gift with its gifts.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class common_gift_type_item extends JceStruct {
    public int item_type_id;
    public String name = "";
    public ArrayList<s_gift_item> common_gift_list;
    public int total;

    static ArrayList<s_gift_item> cache_common_gift_list;

    public common_gift_type_item() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(item_type_id, 0);
        if (name != null) {
            os.write(name, 1);
        }
        if (common_gift_list != null) {
            os.write(common_gift_list, 2);
        }
        os.write(total, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        item_type_id = is.read(item_type_id, 0, false);
        name = is.readString(1, false);
        if (cache_common_gift_list == null) {
            cache_common_gift_list = new ArrayList<s_gift_item>();
            cache_common_gift_list.add(new s_gift_item());
        }
        common_gift_list = (ArrayList<s_gift_item>) is.read(cache_common_gift_list, 2, false);
        total = is.read(total, 3, false);
    }
}
