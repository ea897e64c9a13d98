/*
 * Turns a parcelled goods cell back into a CellGoods object for the feed model, and makes typed
 * arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellGoods;

/**
 * Rebuilds a feed's goods cell from a Parcel, in the order CellGoods.writeToParcel writes it.
 */
public class CellGoodsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        // Each read must match the writer's order and type exactly, because the parcel carries no
        // field names: swapping two string reads would put the price into disPrice without any
        // error.
        CellGoods goods = new CellGoods();
        goods.goodsType = source.readInt();
        goods.goodsDesc = source.readString();
        goods.price = source.readString();
        goods.disPrice = source.readString();
        goods.btnTitle = source.readString();
        goods.btnColor = source.readInt();
        goods.btnActionType = source.readInt();
        goods.btnUrl = source.readString();
        goods.upperPriceDesc = source.readString();
        goods.underPriceDesc = source.readString();
        goods.leftPriceDesc = source.readString();
        goods.rightPriceDesc = source.readString();
        goods.payRemark = source.readString();
        goods.payOfferId = source.readString();
        goods.openMonth = source.readInt();
        goods.canChange = source.readInt();
        return goods;
    }

    @Override
    public Object[] newArray(int size) {
        // The array has size empty (null) slots for the caller to fill.
        return new CellGoods[size];
    }
}
