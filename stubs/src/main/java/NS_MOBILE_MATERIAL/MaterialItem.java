// Stand-in for a server protocol struct (no registry serves it): one album decoration material: id,
// kind, thumbnail and banner.
package NS_MOBILE_MATERIAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes the id and kind at tags 0 and 1, then the thumbnail and banner at tags 2 and 3 when they
 * are non-null.
 */
public final class MaterialItem extends JceStruct {
    public int iItemId;
    public int iItemType;
    public MaterialFile stThumb;
    public MaterialFile stBanner;

    static MaterialFile cache_stThumb;
    static MaterialFile cache_stBanner;

    public MaterialItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iItemId, 0);
        os.write(iItemType, 1);
        if (stThumb != null) {
            os.write(stThumb, 2);
        }
        if (stBanner != null) {
            os.write(stBanner, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iItemId = is.read(iItemId, 0, false);
        iItemType = is.read(iItemType, 1, false);
        if (cache_stThumb == null) {
            cache_stThumb = new MaterialFile();
        }
        stThumb = (MaterialFile) is.read(cache_stThumb, 2, false);
        if (cache_stBanner == null) {
            cache_stBanner = new MaterialFile();
        }
        stBanner = (MaterialFile) is.read(cache_stBanner, 3, false);
    }
}
