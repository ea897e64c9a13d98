// Stand-in for a server protocol struct (no registry serves it): the black list sent with a
// set-black request.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class s_black extends JceStruct {
    public int allnum;
    public ArrayList<s_user> datalist;

    static ArrayList<s_user> cache_datalist;

    public s_black() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(allnum, 0);
        if (datalist != null) {
            os.write(datalist, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        allnum = is.read(allnum, 0, false);
        if (cache_datalist == null) {
            cache_datalist = new ArrayList<s_user>();
            cache_datalist.add(new s_user());
        }
        datalist = (ArrayList<s_user>) is.read(cache_datalist, 1, false);
    }
}
