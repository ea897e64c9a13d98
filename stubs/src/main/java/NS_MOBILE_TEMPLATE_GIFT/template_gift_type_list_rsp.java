// Stand-in for a server protocol struct (no registry serves it): one page of the gift kinds.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class template_gift_type_list_rsp extends JceStruct {
    /** The gift kinds of the page, each with its gifts. */
    public ArrayList<common_gift_type_item> typeList;
    /** How many gift kinds there are in all. */
    public int total;

    static ArrayList<common_gift_type_item> cache_typeList;

    public template_gift_type_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (typeList != null) {
            os.write(typeList, 0);
        }
        os.write(total, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_typeList == null) {
            cache_typeList = new ArrayList<common_gift_type_item>();
            cache_typeList.add(new common_gift_type_item());
        }
        typeList = (ArrayList<common_gift_type_item>) is.read(cache_typeList, 0, false);
        total = is.read(total, 1, false);
    }
}
