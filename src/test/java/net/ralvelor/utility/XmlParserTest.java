/*
 * Parses one fixed XML string with kXML into a kDOM tree before each test, then checks XmlParser's
 * serialising of an element and its lookups of element children and attributes. The sample puts
 * text nodes between the elements, so the tests show that text is skipped when children are
 * counted or indexed.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;

public class XmlParserTest {
	/**
	 * The root holds two text nodes and three elements: item id 1, note, and item id 2. The x
	 * element is nested in the second item, so it is not a child of the root.
	 */
	private static final String XML = "<list>text<item id=\"1\" /><note>n</note>more<item id=\"2\"><x /></item></list>";
	private Element root;

	@Before
	public void setUp() throws Exception {
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(XML));
		Document document = new Document();
		document.parse(parser);
		root = document.getRootElement();
	}

	@Test
	public void writesTheElementAndItsSubtree() {
		String text = XmlParser.xmlToString(root);
		// endsWith rather than equals lets the writer emit something before the element, as long
		// as the element and its subtree come out unchanged at the end.
		assertTrue(text, text.endsWith(XML));
	}

	@Test
	public void keepsElementChildrenOnly() {
		Element[] all = XmlParser.getChildren(root);
		// Three results are expected (item, note, item), with both text nodes left out, so index 1
		// is note.
		assertEquals(3, all.length);
		assertEquals("note", all[1].getName());
		Element[] items = XmlParser.getChildren(root, "item");
		assertEquals(2, items.length);
		assertEquals("2", XmlParser.getAttribute(items[1], "id"));
	}

	@Test
	public void findsTheNthSameNamedChild() {
		assertEquals("1", XmlParser.getAttribute(XmlParser.getChild(root, "item", 0), "id"));
		assertEquals("2", XmlParser.getAttribute(XmlParser.getChild(root, "item", 1), "id"));
		// There are only two items, so index 2 gives null rather than throwing.
		assertNull(XmlParser.getChild(root, "item", 2));
	}

	@Test
	public void givesEmptyForAMissingAttribute() {
		// The root has no id attribute, and the lookup gives an empty string rather than null.
		assertEquals("", XmlParser.getAttribute(root, "id"));
	}
}
