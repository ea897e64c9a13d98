// Stand-in for a server protocol struct (no registry serves it): the visitors of one item: who
// visited and the visit counts.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Writes the visitor list at tag 0 (left out when null) and three counts at tags 1 to 3.
 */
public final class s_visit extends JceStruct {
    public ArrayList<s_user> datalist;
    public int nvnum;
    public int todaynum;
    public int totalnum;

    static ArrayList<s_user> cache_datalist;

    public s_visit() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (datalist != null) {
            os.write(datalist, 0);
        }
        os.write(nvnum, 1);
        os.write(todaynum, 2);
        os.write(totalnum, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_datalist == null) {
            cache_datalist = new ArrayList<s_user>();
            cache_datalist.add(new s_user());
        }
        datalist = (ArrayList<s_user>) is.read(cache_datalist, 0, false);
        nvnum = is.read(nvnum, 1, false);
        todaynum = is.read(todaynum, 2, false);
        totalnum = is.read(totalnum, 3, false);
    }
}
