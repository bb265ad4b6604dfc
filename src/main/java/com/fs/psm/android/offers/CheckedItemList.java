/*
 * A raw ArrayList of CheckedItem entries with lookup by wrapped value.
 */
package com.fs.psm.android.offers;

import java.util.ArrayList;
import java.util.Iterator;

public class CheckedItemList extends ArrayList {

	/**
	 * Returns the first item whose value equals findValue, or null; every element must be a
	 * CheckedItem for the cast to succeed.
	 */
	public CheckedItem findByValue(Object findValue) {
		CheckedItem checkedItemFound = null;
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			CheckedItem checkedItem = (CheckedItem) iter.next();
			Object value = checkedItem.getValue();
			if (value.equals(findValue)) {
				checkedItemFound = checkedItem;
				break;
			}
		}
		return checkedItemFound;
	}
}
