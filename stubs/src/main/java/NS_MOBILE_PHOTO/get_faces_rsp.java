// Stand-in for a server protocol struct (no registry serves it): the faces marked on photos, by photo index.
package NS_MOBILE_PHOTO;

import NS_MOBILE_FEEDS.stFaceItem;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class get_faces_rsp extends JceStruct {
    public Map<String, ArrayList<stFaceItem>> facelist;

    static HashMap<String, ArrayList<stFaceItem>> cache_facelist;

    static {
        ArrayList<stFaceItem> c_facelist_2 = new ArrayList<stFaceItem>();
        c_facelist_2.add(new stFaceItem());
        HashMap<String, ArrayList<stFaceItem>> c_facelist_1 = new HashMap<String, ArrayList<stFaceItem>>();
        c_facelist_1.put("", c_facelist_2);
        cache_facelist = c_facelist_1;
    }

    public get_faces_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (facelist != null) {
            os.write(facelist, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        facelist = (Map<String, ArrayList<stFaceItem>>) is.read(cache_facelist, 0, false);
    }
}
