// Stand-in for a server protocol struct (no registry serves it): one seal.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_getsealinfo_rsp extends JceStruct {
    public PersonSeal seal;

    static PersonSeal cache_seal;

    public operation_getsealinfo_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (seal != null) {
            os.write(seal, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_seal == null) {
            cache_seal = new PersonSeal();
        }
        seal = (PersonSeal) is.read(cache_seal, 0, false);
    }
}
