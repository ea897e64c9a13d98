// Stand-in for a server protocol struct (no registry serves it): one page of the visitors of an
// item.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_ugc_visit_rsp extends JceStruct {
    public s_visit visit;
    public boolean end;
    public String page = "";

    static s_visit cache_visit;

    public mobile_sub_get_ugc_visit_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (visit != null) {
            os.write(visit, 0);
        }
        os.write(end, 1);
        if (page != null) {
            os.write(page, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_visit == null) {
            cache_visit = new s_visit();
        }
        visit = (s_visit) is.read(cache_visit, 0, false);
        end = is.read(end, 1, false);
        page = is.readString(2, false);
    }
}
