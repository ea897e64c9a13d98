// Stand-in for a server protocol struct (no registry serves it): one group of seals with one page
// of its seals.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Writes the group info, seal list, count, hasmore flag and paging string at tags 0 to 4, leaving
 * out a null group info, list or string.
 */
public final class GetSealGroupItem extends JceStruct {
    public GetSealGroup group_info;
    public ArrayList<PersonSeal> seal_info;
    public int seal_count;
    public int hasmore;
    public String attach_info = "";

    static GetSealGroup cache_group_info;
    static ArrayList<PersonSeal> cache_seal_info;

    public GetSealGroupItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (group_info != null) {
            os.write(group_info, 0);
        }
        if (seal_info != null) {
            os.write(seal_info, 1);
        }
        os.write(seal_count, 2);
        os.write(hasmore, 3);
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_group_info == null) {
            cache_group_info = new GetSealGroup();
        }
        group_info = (GetSealGroup) is.read(cache_group_info, 0, false);
        if (cache_seal_info == null) {
            cache_seal_info = new ArrayList<PersonSeal>();
            cache_seal_info.add(new PersonSeal());
        }
        seal_info = (ArrayList<PersonSeal>) is.read(cache_seal_info, 1, false);
        seal_count = is.read(seal_count, 2, false);
        hasmore = is.read(hasmore, 3, false);
        attach_info = is.readString(4, false);
    }
}
