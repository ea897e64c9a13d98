// Stand-in for a server protocol struct (no registry serves it): the request that removes marked faces.
package NS_MOBILE_PHOTO;

import NS_MOBILE_FEEDS.stFaceItem;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class del_faces_req extends JceStruct {
    public String albumid = "";
    public ArrayList<stFaceItem> facelist;
    public int quanfrom;
    public long owneruin;
    public stFaceTwitterExtData extdata;

    static ArrayList<stFaceItem> cache_facelist;
    static stFaceTwitterExtData cache_extdata = new stFaceTwitterExtData();

    static {
        ArrayList<stFaceItem> c_facelist_1 = new ArrayList<stFaceItem>();
        c_facelist_1.add(new stFaceItem());
        cache_facelist = c_facelist_1;
    }

    public del_faces_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (facelist != null) {
            os.write(facelist, 1);
        }
        os.write(quanfrom, 2);
        os.write(owneruin, 3);
        if (extdata != null) {
            os.write(extdata, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        facelist = (ArrayList<stFaceItem>) is.read(cache_facelist, 1, false);
        quanfrom = is.read(quanfrom, 2, false);
        owneruin = is.read(owneruin, 3, false);
        extdata = (stFaceTwitterExtData) is.read(cache_extdata, 4, false);
    }
}
