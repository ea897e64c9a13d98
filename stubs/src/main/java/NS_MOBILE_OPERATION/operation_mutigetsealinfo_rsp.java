// Stand-in for a server protocol struct (no registry serves it): several seals.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class operation_mutigetsealinfo_rsp extends JceStruct {
    public ArrayList<PersonSeal> seal_list;

    static ArrayList<PersonSeal> cache_seal_list;

    public operation_mutigetsealinfo_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (seal_list != null) {
            os.write(seal_list, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_seal_list == null) {
            cache_seal_list = new ArrayList<PersonSeal>();
            cache_seal_list.add(new PersonSeal());
        }
        seal_list = (ArrayList<PersonSeal>) is.read(cache_seal_list, 0, false);
    }
}
