// Stand-in for a server protocol struct (no registry serves it): request to report visits.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_visit_report_req extends JceStruct {
    public ArrayList<s_visit_record> vec_visit_record;

    static ArrayList<s_visit_record> cache_vec_visit_record;

    public mobile_visit_report_req() {
    }

    public mobile_visit_report_req(ArrayList<s_visit_record> vec_visit_record) {
        this.vec_visit_record = vec_visit_record;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vec_visit_record != null) {
            os.write(vec_visit_record, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vec_visit_record == null) {
            cache_vec_visit_record = new ArrayList<s_visit_record>();
            cache_vec_visit_record.add(new s_visit_record());
        }
        vec_visit_record = (ArrayList<s_visit_record>) is.read(cache_vec_visit_record, 0, false);
    }
}
