// Stand-in for a server protocol struct (no registry serves it): the weather part of a combined location answer (its return code).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WeatherInfo_V2 extends JceStruct {
    public int iRet;

    public WeatherInfo_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iRet = is.read(iRet, 0, false);
    }
}
