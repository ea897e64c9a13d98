// Stand-in for a server protocol struct (no registry serves it): the festival found for one day.
package NS_QZONE_FESTIVAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FestivalGetRspItem extends JceStruct {
    public String festival_name = "";
    public int festival_type;
    public int festival_year;
    public int festival_month;
    public int festival_mdays;
    public int result_code;

    public FestivalGetRspItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (festival_name != null) {
            os.write(festival_name, 0);
        }
        os.write(festival_type, 1);
        os.write(festival_year, 2);
        os.write(festival_month, 3);
        os.write(festival_mdays, 4);
        os.write(result_code, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        festival_name = is.readString(0, false);
        festival_type = is.read(festival_type, 1, false);
        festival_year = is.read(festival_year, 2, false);
        festival_month = is.read(festival_month, 3, false);
        festival_mdays = is.read(festival_mdays, 4, false);
        result_code = is.read(result_code, 5, false);
    }
}
