// Stand-in for a server protocol struct (no registry serves it): a calendar date (year, month, day) sent with a location request.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Date extends JceStruct {
    public short _year;
    public short _mon;
    public short _day;

    public Date() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(_year, 0);
        os.write(_mon, 1);
        os.write(_day, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        _year = is.read(_year, 0, false);
        _mon = is.read(_mon, 1, false);
        _day = is.read(_day, 2, false);
    }
}
