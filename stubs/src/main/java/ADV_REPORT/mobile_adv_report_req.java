// Stand-in for a server protocol struct (no registry serves it): an advertisement feed's exposure
// or click report (advReport).
package ADV_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * writeTo puts the fields out under tags 0 to 8, skipping the cookie map when it is null; readFrom
 * reads the same tags in order, none required, with cache_cookie as the map's pattern.
 */
public final class mobile_adv_report_req extends JceStruct {
    static final Map<Integer, String> cache_cookie = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public Map<Integer, String> cookie;
    public int report_posi = 0;
    public int feed_index = 0;
    public int write_return_code = 0;
    public long client_time = 0L;
    public int action_type = 0;
    public int action_expectation = 0;
    public boolean is_impression = false;
    public boolean is_installed = false;

    public mobile_adv_report_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cookie != null) {
            os.write(cookie, 0);
        }
        os.write(report_posi, 1);
        os.write(feed_index, 2);
        os.write(write_return_code, 3);
        os.write(client_time, 4);
        os.write(action_type, 5);
        os.write(action_expectation, 6);
        os.write(is_impression, 7);
        os.write(is_installed, 8);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        cookie = (Map<Integer, String>) is.read(cache_cookie, 0, false);
        report_posi = is.read(report_posi, 1, false);
        feed_index = is.read(feed_index, 2, false);
        write_return_code = is.read(write_return_code, 3, false);
        client_time = is.read(client_time, 4, false);
        action_type = is.read(action_type, 5, false);
        action_expectation = is.read(action_expectation, 6, false);
        is_impression = is.read(is_impression, 7, false);
        is_installed = is.read(is_installed, 8, false);
    }
}
