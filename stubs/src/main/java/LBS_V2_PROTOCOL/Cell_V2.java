// Stand-in for a server protocol struct (no registry serves it): one mobile network cell seen by the phone (country, network, area, cell id, signal, station position).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Cell_V2 extends JceStruct {
    public short shMcc;
    public short shMnc;
    public int iLac;
    public int iCellId;
    public int iRssi;
    public double dStationLat;
    public double dStationLon;

    public Cell_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(shMcc, 0);
        os.write(shMnc, 1);
        os.write(iLac, 2);
        os.write(iCellId, 3);
        os.write(iRssi, 4);
        os.write(dStationLat, 5);
        os.write(dStationLon, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        shMcc = is.read(shMcc, 0, false);
        shMnc = is.read(shMnc, 1, false);
        iLac = is.read(iLac, 2, false);
        iCellId = is.read(iCellId, 3, false);
        iRssi = is.read(iRssi, 4, false);
        dStationLat = is.read(dStationLat, 5, false);
        dStationLon = is.read(dStationLon, 6, false);
    }
}
