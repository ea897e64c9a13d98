// Stand-in for a server protocol struct (no registry serves it): one page of the cover store:
// categories, recommendations and ad units.
package NS_MOBILE_MAIN_PAGE;

import NS_MOBILE_COMM.ParasiticUnit;
import NS_MOBILE_COMM.yellow_info;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_sub_get_setcover_list_rsp extends JceStruct {
    public ArrayList<CoverCate> cates1;
    public ArrayList<CoverCate> cates2;
    public ArrayList<ParasiticUnit> vecParasiticUnit;
    public ArrayList<CoverRecommend> recommendCovers;
    public yellow_info yellowFlag;

    static ArrayList<CoverCate> cache_cates1;
    static ArrayList<CoverCate> cache_cates2;
    static ArrayList<ParasiticUnit> cache_vecParasiticUnit;
    static ArrayList<CoverRecommend> cache_recommendCovers;
    static yellow_info cache_yellowFlag;

    public mobile_sub_get_setcover_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cates1 != null) {
            os.write(cates1, 0);
        }
        if (cates2 != null) {
            os.write(cates2, 1);
        }
        if (vecParasiticUnit != null) {
            os.write(vecParasiticUnit, 2);
        }
        if (recommendCovers != null) {
            os.write(recommendCovers, 3);
        }
        if (yellowFlag != null) {
            os.write(yellowFlag, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_cates1 == null) {
            cache_cates1 = new ArrayList<CoverCate>();
            cache_cates1.add(new CoverCate());
        }
        cates1 = (ArrayList<CoverCate>) is.read(cache_cates1, 0, false);
        if (cache_cates2 == null) {
            cache_cates2 = new ArrayList<CoverCate>();
            cache_cates2.add(new CoverCate());
        }
        cates2 = (ArrayList<CoverCate>) is.read(cache_cates2, 1, false);
        if (cache_vecParasiticUnit == null) {
            cache_vecParasiticUnit = new ArrayList<ParasiticUnit>();
            cache_vecParasiticUnit.add(new ParasiticUnit());
        }
        vecParasiticUnit = (ArrayList<ParasiticUnit>) is.read(cache_vecParasiticUnit, 2, false);
        if (cache_recommendCovers == null) {
            cache_recommendCovers = new ArrayList<CoverRecommend>();
            cache_recommendCovers.add(new CoverRecommend());
        }
        recommendCovers = (ArrayList<CoverRecommend>) is.read(cache_recommendCovers, 3, false);
        if (cache_yellowFlag == null) {
            cache_yellowFlag = new yellow_info();
        }
        yellowFlag = (yellow_info) is.read(cache_yellowFlag, 4, false);
    }
}
