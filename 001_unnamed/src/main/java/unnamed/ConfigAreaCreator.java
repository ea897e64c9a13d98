/*
 * Fields are read strictly in sequence. Any change to the order or types in ConfigArea's
 * writeToParcel must be mirrored here, or every later field reads shifted data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.Facade.model.ConfigArea;

import java.util.HashMap;

/**
 * Rebuilds a ConfigArea (one editable area of a facade) from a Parcel, in the order its
 * writeToParcel writes the fields.
 */
public class ConfigAreaCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        ConfigArea area = new ConfigArea();
        area.indexId = source.readInt();
        area.type = source.readInt();
        area.x = source.readInt();
        area.y = source.readInt();
        area.width = source.readInt();
        area.height = source.readInt();
        area.canEdit = source.readInt();
        area.userText = source.readString();
        area.text = source.readString();
        area.textColor = source.readInt();
        area.textColorClick = source.readInt();
        area.fontSize = source.readInt();
        area.schema = source.readString();
        area.imageUrl = source.readString();
        area.contentStyle = source.readInt();
        // extInfo is always a fresh HashMap, which stays empty when the parceled map has no
        // entries. ConfigArea's class loader resolves the parceled values.
        HashMap extInfo = new HashMap();
        source.readMap(extInfo, ConfigArea.class.getClassLoader());
        area.extInfo = extInfo;
        return area;
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed array of the given size whose entries are all null, as
        // Parcelable.Creator expects.
        return new ConfigArea[size];
    }
}
