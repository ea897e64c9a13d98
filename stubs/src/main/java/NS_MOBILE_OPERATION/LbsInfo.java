// Stand-in for a server protocol struct (no registry serves it): the location attached to a post.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes eight location fields at tags 0 to 7, and writes each of the four strings only when it is
 * non-null.
 */
public final class LbsInfo extends JceStruct {
    public String lbs_x = "";
    public String lbs_y = "";
    public int lbs_id;
    public String lbs_idnm = "";
    public String lbs_nm = "";
    public int i_poi_order_type;
    public int i_poi_num;
    public int i_poi_type;

    public LbsInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (lbs_x != null) {
            os.write(lbs_x, 0);
        }
        if (lbs_y != null) {
            os.write(lbs_y, 1);
        }
        os.write(lbs_id, 2);
        if (lbs_idnm != null) {
            os.write(lbs_idnm, 3);
        }
        if (lbs_nm != null) {
            os.write(lbs_nm, 4);
        }
        os.write(i_poi_order_type, 5);
        os.write(i_poi_num, 6);
        os.write(i_poi_type, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lbs_x = is.readString(0, false);
        lbs_y = is.readString(1, false);
        lbs_id = is.read(lbs_id, 2, false);
        lbs_idnm = is.readString(3, false);
        lbs_nm = is.readString(4, false);
        i_poi_order_type = is.read(i_poi_order_type, 5, false);
        i_poi_num = is.read(i_poi_num, 6, false);
        i_poi_type = is.read(i_poi_type, 7, false);
    }
}
