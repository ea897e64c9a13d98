// Stand-in for a server protocol struct (no registry serves it): the personal settings cells and banners.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_custom_setting_cell_get_rsp extends JceStruct {
    public ArrayList<CustomSettingCell> vecCell;
    public ArrayList<QbossBanner> vecBanner;

    static ArrayList<CustomSettingCell> cache_vecCell;
    static ArrayList<QbossBanner> cache_vecBanner;

    static {
        ArrayList<CustomSettingCell> c_vecCell_1 = new ArrayList<CustomSettingCell>();
        c_vecCell_1.add(new CustomSettingCell());
        cache_vecCell = c_vecCell_1;
        ArrayList<QbossBanner> c_vecBanner_1 = new ArrayList<QbossBanner>();
        c_vecBanner_1.add(new QbossBanner());
        cache_vecBanner = c_vecBanner_1;
    }

    public mobile_custom_setting_cell_get_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecCell != null) {
            os.write(vecCell, 0);
        }
        if (vecBanner != null) {
            os.write(vecBanner, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecCell = (ArrayList<CustomSettingCell>) is.read(cache_vecCell, 0, false);
        vecBanner = (ArrayList<QbossBanner>) is.read(cache_vecBanner, 1, false);
    }
}
