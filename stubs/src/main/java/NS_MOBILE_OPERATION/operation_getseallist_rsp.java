// Stand-in for a server protocol struct (no registry serves it): one page of the seals of a group.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_getseallist_rsp extends JceStruct {
    public GetSealGroupItem seal_group_item;
    public UserInfo user_info;

    static GetSealGroupItem cache_seal_group_item;
    static UserInfo cache_user_info;

    public operation_getseallist_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (seal_group_item != null) {
            os.write(seal_group_item, 0);
        }
        if (user_info != null) {
            os.write(user_info, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_seal_group_item == null) {
            cache_seal_group_item = new GetSealGroupItem();
        }
        seal_group_item = (GetSealGroupItem) is.read(cache_seal_group_item, 0, false);
        if (cache_user_info == null) {
            cache_user_info = new UserInfo();
        }
        user_info = (UserInfo) is.read(cache_user_info, 1, false);
    }
}
