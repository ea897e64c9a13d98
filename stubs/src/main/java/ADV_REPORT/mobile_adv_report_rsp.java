// Stand-in for a server protocol struct (no registry serves it): the server's answer to an
// advertisement report.
package ADV_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_adv_report_rsp extends JceStruct {
    public int ret_code = 0;
    public String error_msg = "";

    public mobile_adv_report_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret_code, 0);
        if (error_msg != null) {
            os.write(error_msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret_code = is.read(ret_code, 0, false);
        error_msg = is.readString(1, false);
    }
}
