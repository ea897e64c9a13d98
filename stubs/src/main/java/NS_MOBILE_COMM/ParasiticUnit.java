// Stand-in for a server protocol struct (no registry serves it): a data unit carried inside another answer (its type and encoded bytes).
package NS_MOBILE_COMM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ParasiticUnit extends JceStruct {
    public int iDataType;
    public byte[] vecData;

    public ParasiticUnit() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDataType, 0);
        if (vecData != null) {
            os.write(vecData, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDataType = is.read(iDataType, 0, false);
        vecData = is.read((byte[]) null, 1, false);
    }
}
