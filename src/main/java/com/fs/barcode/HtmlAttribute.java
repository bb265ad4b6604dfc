/*
 * Holds one immutable name and value; with name class and value big, toString gives class="big".
 */
package com.fs.barcode;

/**
 * One attribute of an HtmlBuilder element; written as name="value", the value unchanged.
 */
public class HtmlAttribute {

	private final String name;
	private final String value;

	public HtmlAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name + "=\"" + value + "\"";
	}
}
