/*
 * Holds a total count and a list of gift types, and turns the raw entries into GiftItemType
 * objects lazily on the first getTypes call, then caches that list.
 */
package com.syteria.gift.business.model;

import NS_MOBILE_TEMPLATE_GIFT.common_gift_type_item;

import java.util.ArrayList;
import java.util.Iterator;

public class GiftTypeResult {

    public int total;
    public ArrayList types;
    private ArrayList rawTypes;

    public GiftTypeResult(ArrayList types, int total) {
        // The list is stored as given, and its entries are converted later in getTypes.
        this.rawTypes = types;
        this.total = total;
    }

    public GiftTypeResult() {
    }

    public ArrayList getTypes() {
        // Conversion runs only while types is null, so later calls return the same cached list; a
        // null raw list leaves the result null.
        if (this.types == null && this.rawTypes != null) {
            this.types = new ArrayList();
            Iterator itemIter = this.rawTypes.iterator();

            while (itemIter.hasNext()) {
                Object next = itemIter.next();
                // Types read back from the cache are already converted.
                if (next instanceof GiftItemType) {
                    this.types.add(next);
                    continue;
                }
                // An entry of any other type fails this cast with a ClassCastException.
                common_gift_type_item item = (common_gift_type_item) next;
                this.types.add(new GiftItemType(item));
            }
        }

        return this.types;
    }
}
