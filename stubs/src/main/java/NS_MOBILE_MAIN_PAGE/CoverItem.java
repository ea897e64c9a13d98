// Stand-in for a server protocol struct (no registry serves it): one cover of the cover store: its
// images, packages and price flags.
package NS_MOBILE_MAIN_PAGE;

import NS_MOBILE_COVER_DATE.CoverPackageInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoverItem extends JceStruct {
    public String id = "";
    public String type = "";
    public ArrayList<String> imageUrls;
    public String thumbUrl = "";
    public int isVip;
    public int initIndex;
    public String name = "";
    public ArrayList<CoverPackageInfo> packages;
    public String size = "";
    public int isFree;
    public String description = "";

    static ArrayList<String> cache_imageUrls;
    static ArrayList<CoverPackageInfo> cache_packages;

    public CoverItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (id != null) {
            os.write(id, 0);
        }
        if (type != null) {
            os.write(type, 1);
        }
        if (imageUrls != null) {
            os.write(imageUrls, 2);
        }
        if (thumbUrl != null) {
            os.write(thumbUrl, 3);
        }
        os.write(isVip, 4);
        os.write(initIndex, 5);
        if (name != null) {
            os.write(name, 6);
        }
        if (packages != null) {
            os.write(packages, 7);
        }
        if (size != null) {
            os.write(size, 8);
        }
        os.write(isFree, 9);
        if (description != null) {
            os.write(description, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        id = is.readString(0, false);
        type = is.readString(1, false);
        if (cache_imageUrls == null) {
            cache_imageUrls = new ArrayList<String>();
            cache_imageUrls.add("");
        }
        imageUrls = (ArrayList<String>) is.read(cache_imageUrls, 2, false);
        thumbUrl = is.readString(3, false);
        isVip = is.read(isVip, 4, false);
        initIndex = is.read(initIndex, 5, false);
        name = is.readString(6, false);
        if (cache_packages == null) {
            cache_packages = new ArrayList<CoverPackageInfo>();
            cache_packages.add(new CoverPackageInfo());
        }
        packages = (ArrayList<CoverPackageInfo>) is.read(cache_packages, 7, false);
        size = is.readString(8, false);
        isFree = is.read(isFree, 9, false);
        description = is.readString(10, false);
    }
}
