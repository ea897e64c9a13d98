// Stand-in for a server protocol struct (no registry serves it): one quick-comment tab, its icon
// and its expressions.
package NS_MOBILE_USERLOGO_TIMESTAMP;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class rc_tab extends JceStruct {
    public long tab_id;
    public String icon_url = "";
    public ArrayList<rc_item> items;

    static ArrayList<rc_item> cache_items;

    public rc_tab() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(tab_id, 0);
        if (icon_url != null) {
            os.write(icon_url, 1);
        }
        if (items != null) {
            os.write(items, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        tab_id = is.read(tab_id, 0, false);
        icon_url = is.readString(1, false);
        if (cache_items == null) {
            cache_items = new ArrayList<rc_item>();
            cache_items.add(new rc_item());
        }
        items = (ArrayList<rc_item>) is.read(cache_items, 2, false);
    }
}
