/*
 * Helpers over kXML kDOM trees: serialize an element to a string, collect element children by
 * position or name, and read attributes with an empty-string fallback. Text and other non-element
 * children are skipped by every child lookup.
 */
package net.ralvelor.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.kxml2.io.KXmlSerializer;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class XmlParser {

	public static String xmlToString(Element element) {

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		KXmlSerializer serializer = new KXmlSerializer();

		Document document = new Document();
		// The element becomes the document's only child so Document.write serializes it.
		document.addChild(0, Element.ELEMENT, element);

		// An IOException is swallowed, leaving whatever was written before it.
		try {
			serializer.setOutput(bas, null);
			document.write(serializer);
			serializer.flush();
		} catch (IOException exception) {
		}

		return (new String(bas.toByteArray()));
	}

	public static Element[] getChildren(Element node) {

		Vector<Element> ret = new Vector<Element>();
		int count = node.getChildCount();

		for (int i = 0; i < count; i++) {
			if (node.getType(i) == Node.ELEMENT)
				ret.addElement(node.getElement(i));
		}

		// Copies the matches into an exact-size array; no matches give an empty array, not null.
		Element[] retval = new Element[ret.size()];

		for (int i = 0; i < ret.size(); i++)
			retval[i] = ret.elementAt(i);

		return retval;
	}

	public static Element[] getChildren(Element node, String name) {

		Vector<Element> ret = new Vector<Element>();
		int count = node.getChildCount();

		for (int i = 0; i < count; i++) {
			if (node.getType(i) == Node.ELEMENT
					&& node.getElement(i).getName().equals(name))
				ret.addElement(node.getElement(i));
		}

		Element[] retval = new Element[ret.size()];

		for (int i = 0; i < ret.size(); i++)
			retval[i] = ret.elementAt(i);

		return retval;
	}

	public static String getAttribute(Element element, String name) {

		// Reads the attribute from the empty namespace and maps a missing one to "".
		String temp = element.getAttributeValue("", name);
		if (temp != null)
			return temp;
		else
			return "";
	}

	public static Element getChild(Element element, String name, int number) {

		int count = element.getChildCount();

		for (int i = 0; i < count; i++) {
			if (element.getType(i) == Node.ELEMENT) {
				if (element.getElement(i).getName().equals(name)) {
					// number counts matches from zero: 1 skips the first match and returns the
					// second; null if too few.
					if (number == 0)
						return element.getElement(i);
					number--;
				}
			}
		}

		return null;
	}
}
