// Stand-in for a server protocol struct (no registry serves it): a recommended entry of the cover
// store: a cover (type 0) or a special topic (type 2).
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoverRecommend extends JceStruct {
    public int type;
    public ArrayList<String> imageUrls;
    public CoverItem item;
    public CoverCate zhuanti;

    static ArrayList<String> cache_imageUrls;
    static CoverItem cache_item;
    static CoverCate cache_zhuanti;

    public CoverRecommend() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        if (imageUrls != null) {
            os.write(imageUrls, 1);
        }
        if (item != null) {
            os.write(item, 2);
        }
        if (zhuanti != null) {
            os.write(zhuanti, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        if (cache_imageUrls == null) {
            cache_imageUrls = new ArrayList<String>();
            cache_imageUrls.add("");
        }
        imageUrls = (ArrayList<String>) is.read(cache_imageUrls, 1, false);
        if (cache_item == null) {
            cache_item = new CoverItem();
        }
        item = (CoverItem) is.read(cache_item, 2, false);
        if (cache_zhuanti == null) {
            cache_zhuanti = new CoverCate();
        }
        zhuanti = (CoverCate) is.read(cache_zhuanti, 3, false);
    }
}
