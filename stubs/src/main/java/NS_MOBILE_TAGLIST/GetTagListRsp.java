// Stand-in for a server protocol struct (no registry serves it): the user's friend tags, groups and special list.
package NS_MOBILE_TAGLIST;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetTagListRsp extends JceStruct {
    public long uin;
    public ArrayList<TagInfo> tagList;
    public int totalFriendCount;
    public Map<Integer, GroupInfo> friendInfo;
    public String fingerPrint = "";
    public int flagChange;
    public Map<Long, Integer> specialList;

    static ArrayList<TagInfo> cache_tagList;
    static HashMap<Integer, GroupInfo> cache_friendInfo;
    static HashMap<Long, Integer> cache_specialList;

    static {
        ArrayList<TagInfo> c_tagList_1 = new ArrayList<TagInfo>();
        c_tagList_1.add(new TagInfo());
        cache_tagList = c_tagList_1;
        HashMap<Integer, GroupInfo> c_friendInfo_1 = new HashMap<Integer, GroupInfo>();
        c_friendInfo_1.put(0, new GroupInfo());
        cache_friendInfo = c_friendInfo_1;
        HashMap<Long, Integer> c_specialList_1 = new HashMap<Long, Integer>();
        c_specialList_1.put(0L, 0);
        cache_specialList = c_specialList_1;
    }

    public GetTagListRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (tagList != null) {
            os.write(tagList, 1);
        }
        os.write(totalFriendCount, 2);
        if (friendInfo != null) {
            os.write(friendInfo, 3);
        }
        if (fingerPrint != null) {
            os.write(fingerPrint, 4);
        }
        os.write(flagChange, 5);
        if (specialList != null) {
            os.write(specialList, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        tagList = (ArrayList<TagInfo>) is.read(cache_tagList, 1, false);
        totalFriendCount = is.read(totalFriendCount, 2, false);
        friendInfo = (Map<Integer, GroupInfo>) is.read(cache_friendInfo, 3, false);
        fingerPrint = is.readString(4, false);
        flagChange = is.read(flagChange, 5, false);
        specialList = (Map<Long, Integer>) is.read(cache_specialList, 6, false);
    }
}
