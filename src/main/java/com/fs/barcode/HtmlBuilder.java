/*
 * Builds HTML markup as plain strings. Each public helper reduces to openTag, closeTag or
 * selfClosingTag, with attributes written as a space followed by each HtmlAttribute's toString
 * output; text and attribute values are concatenated exactly as given.
 */
package com.fs.barcode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HtmlBuilder {

	public static String lineBreak() {
		return emptyElement("br");
	}

	public static String colorText(int color, String text) {
		// Dropping the alpha byte leaves a six-digit RGB value, so 0xFFFF0000 becomes "#ff0000".
		color = color & 0x00ffffff;
		String sColor = String.format("#%06x", color);
		return elementWithText("font", new HtmlAttribute("color", sColor), text);
	}

	public static String autoLink(String string) {
		return link(string, string);
	}

	public static String element(String elementName, HtmlAttribute attribute) {
		return selfClosingElement(elementName, attributeList(attribute));
	}

	public static String elementWithText(String elementName, HtmlAttribute attr, String innerHtml) {
		return wrapElement(elementName, attributeList(attr), innerHtml);
	}

	public static String link(String url, String text) {
		return elementWithText("a", new HtmlAttribute("href", url), text);
	}

	/**
	 * Produces a single tag ending in "/>", with no separate closing tag.
	 */
	public static String selfClosingElement(String elementName, List<HtmlAttribute> attributes) {
		return selfClosingTag(elementName, attributes);
	}

	public static String wrapElement(String elementName, List<HtmlAttribute> attributes, String text) {
		return openTag(elementName, attributes) + text + closeTag(elementName);
	}

	private static String attributesToString(List<HtmlAttribute> attributes) {
		StringBuilder result = new StringBuilder("");
		// A null list, as passed by wrapTag and emptyElement, yields an empty string, so the tag
		// has no attributes.
		if (attributes != null) {
			for (HtmlAttribute attribute : attributes) {
				result.append(" ");
				result.append(attribute.toString());
			}
		}
		return result.toString();
	}

	public static List<HtmlAttribute> attributeList(HtmlAttribute... attributes) {
		// The varargs are copied into an ArrayList, so the returned list can grow.
		return new ArrayList<HtmlAttribute>(Arrays.asList(attributes));
	}

	public static String bold(String text) {
		return wrapTag("strong", text);
	}

	/**
	 * wrapTag("strong", "x") returns "<strong>x</strong>".
	 */
	public static String wrapTag(String tagName, String innerHtml) {
		return openTag(tagName, null) + innerHtml + closeTag(tagName);
	}

	private static String openTag(String tagName, List<HtmlAttribute> attributes) {
		return "<" + tagName + attributesToString(attributes) + ">";
	}

	public static String heading(String text) {
		return wrapTag("h3", text);
	}

	private static String selfClosingTag(String tagName, List<HtmlAttribute> attributes) {
		return "<" + tagName + attributesToString(attributes) + "/>";
	}

	public static String image(String imageUrl) {
		return element("img", new HtmlAttribute("src", imageUrl));
	}

	/**
	 * For "br" this returns "<br/>", which lineBreak uses.
	 */
	public static String emptyElement(String elementName) {
		return selfClosingTag(elementName, null);
	}

	private static String closeTag(String tagName) {
		return "</" + tagName + ">";
	}

}
