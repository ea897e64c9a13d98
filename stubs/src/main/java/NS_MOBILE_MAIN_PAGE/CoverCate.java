// Stand-in for a server protocol struct (no registry serves it): one category of the cover store:
// its covers, paging and special-topic art.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoverCate extends JceStruct {
    public String name = "";
    public int showCount;
    public String attachInfo = "";
    public int hasMore;
    public int totalCount;
    public String id = "";
    public ArrayList<CoverItem> items;
    public String description = "";
    public int type;
    public String zhuanTiThumbUrl = "";
    public String zhuanTiBannerUrl = "";
    public int manyBits;

    static ArrayList<CoverItem> cache_items;

    public CoverCate() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (name != null) {
            os.write(name, 0);
        }
        os.write(showCount, 1);
        if (attachInfo != null) {
            os.write(attachInfo, 2);
        }
        os.write(hasMore, 3);
        os.write(totalCount, 4);
        if (id != null) {
            os.write(id, 5);
        }
        if (items != null) {
            os.write(items, 6);
        }
        if (description != null) {
            os.write(description, 7);
        }
        os.write(type, 8);
        if (zhuanTiThumbUrl != null) {
            os.write(zhuanTiThumbUrl, 9);
        }
        if (zhuanTiBannerUrl != null) {
            os.write(zhuanTiBannerUrl, 10);
        }
        os.write(manyBits, 11);
    }

    @Override
    public void readFrom(JceInputStream is) {
        name = is.readString(0, false);
        showCount = is.read(showCount, 1, false);
        attachInfo = is.readString(2, false);
        hasMore = is.read(hasMore, 3, false);
        totalCount = is.read(totalCount, 4, false);
        id = is.readString(5, false);
        if (cache_items == null) {
            cache_items = new ArrayList<CoverItem>();
            cache_items.add(new CoverItem());
        }
        items = (ArrayList<CoverItem>) is.read(cache_items, 6, false);
        description = is.readString(7, false);
        type = is.read(type, 8, false);
        zhuanTiThumbUrl = is.readString(9, false);
        zhuanTiBannerUrl = is.readString(10, false);
        manyBits = is.read(manyBits, 11, false);
    }
}
