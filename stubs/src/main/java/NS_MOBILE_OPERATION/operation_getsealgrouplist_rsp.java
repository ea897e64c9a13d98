// Stand-in for a server protocol struct (no registry serves it): one page of the seal groups.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class operation_getsealgrouplist_rsp extends JceStruct {
    public ArrayList<GetSealGroupItem> seal_group_list;
    public int hasmore;
    public String attach_info = "";
    public long timestamp;
    public UserInfo user_info;

    static ArrayList<GetSealGroupItem> cache_seal_group_list;
    static UserInfo cache_user_info;

    public operation_getsealgrouplist_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (seal_group_list != null) {
            os.write(seal_group_list, 0);
        }
        os.write(hasmore, 1);
        if (attach_info != null) {
            os.write(attach_info, 2);
        }
        os.write(timestamp, 3);
        if (user_info != null) {
            os.write(user_info, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_seal_group_list == null) {
            cache_seal_group_list = new ArrayList<GetSealGroupItem>();
            cache_seal_group_list.add(new GetSealGroupItem());
        }
        seal_group_list = (ArrayList<GetSealGroupItem>) is.read(cache_seal_group_list, 0, false);
        hasmore = is.read(hasmore, 1, false);
        attach_info = is.readString(2, false);
        timestamp = is.read(timestamp, 3, false);
        if (cache_user_info == null) {
            cache_user_info = new UserInfo();
        }
        user_info = (UserInfo) is.read(cache_user_info, 4, false);
    }
}
