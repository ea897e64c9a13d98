// Stand-in for a server protocol struct (no registry serves it): request to post a seal.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

public final class operation_publishsigninv4_req extends JceStruct {
    public long uin;
    public int seal_id;
    public String content = "";
    public LbsInfo lbsinfo;
    public String clientkey = "";
    public String seal_proxy = "";
    public Source source;
    public HashMap<Integer, String> busi_param;

    static LbsInfo cache_lbsinfo;
    static Source cache_source;
    static HashMap<Integer, String> cache_busi_param;

    public operation_publishsigninv4_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(seal_id, 1);
        if (content != null) {
            os.write(content, 2);
        }
        if (lbsinfo != null) {
            os.write(lbsinfo, 3);
        }
        if (clientkey != null) {
            os.write(clientkey, 4);
        }
        if (seal_proxy != null) {
            os.write(seal_proxy, 5);
        }
        if (source != null) {
            os.write(source, 6);
        }
        if (busi_param != null) {
            os.write(busi_param, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        seal_id = is.read(seal_id, 1, false);
        content = is.readString(2, false);
        if (cache_lbsinfo == null) {
            cache_lbsinfo = new LbsInfo();
        }
        lbsinfo = (LbsInfo) is.read(cache_lbsinfo, 3, false);
        clientkey = is.readString(4, false);
        seal_proxy = is.readString(5, false);
        if (cache_source == null) {
            cache_source = new Source();
        }
        source = (Source) is.read(cache_source, 6, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (HashMap<Integer, String>) is.read(cache_busi_param, 7, false);
    }
}
