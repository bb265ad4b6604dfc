/*
 * Pairs a value with a mutable selected flag; toString delegates to the value, so the item
 * displays as its value.
 */
package com.fs.psm.android.offers;

public class CheckedItem {

	protected boolean selected;
	protected Object value;

	public CheckedItem(boolean selected, Object value) {
		super();
		this.selected = selected;
		this.value = value;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public Object getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}
}
