/*
 * Plain data holder that pairs recent-photo cache data with two untyped lists and an int type.
 */
package unnamed;

import com.syteria.album.business.model.RecentPhotoCacheData;

import java.util.ArrayList;

public class RecentAlbumData {

    public RecentPhotoCacheData cacheData;

    public ArrayList photoList;

    public ArrayList extraList;

    public int type;
}
