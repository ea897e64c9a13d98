// Stand-in for a server protocol struct (no registry serves it): the album decoration materials of
// the category asked for.
package NS_MOBILE_MATERIAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class material_cate_get_rsp extends JceStruct {
    public ArrayList<MaterialItem> vecItem;

    static ArrayList<MaterialItem> cache_vecItem;

    static {
        ArrayList<MaterialItem> c_vecItem_1 = new ArrayList<MaterialItem>();
        c_vecItem_1.add(new MaterialItem());
        cache_vecItem = c_vecItem_1;
    }

    public material_cate_get_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecItem != null) {
            os.write(vecItem, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecItem = (ArrayList<MaterialItem>) is.read(cache_vecItem, 0, false);
    }
}
