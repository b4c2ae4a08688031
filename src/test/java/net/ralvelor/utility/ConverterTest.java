/*
 * Checks how Converter turns strings into ints, booleans and hex colours, and which default each
 * overload falls back to when the text can't be parsed.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConverterTest {

	@Test
	public void parsesIntsAndFallsBackToTheDefault() {
		assertEquals(42, Converter.getInt("42"));
		assertEquals(-7, Converter.getInt("-7", 5));
		assertEquals(5, Converter.getInt("", 5));
		// "4x" is rejected as a whole and gives the default, rather than being read as the prefix
		// 4.
		assertEquals(5, Converter.getInt("4x", 5));
	}

	@Test
	public void onlyTrueInAnyCaseIsTrueAndNullGivesTheDefault() {
		assertTrue(Converter.getBool("TRUE"));
		// Only "true" in any letter case counts as true; "yes" gives false.
		assertFalse(Converter.getBool("yes"));
		assertFalse(Converter.getBool("false", true));
		assertTrue(Converter.getBool(null, true));
	}

	@Test
	public void parsesHexColoursAndFallsBackToTheDefault() {
		assertEquals(0xFF0000, Converter.getColor("FF0000"));
		assertEquals(0x00FF00, Converter.getColor("00ff00", 1));
		assertEquals(1, Converter.getColor("", 1));
		// A leading '#' is not accepted, so only bare hex digits parse.
		assertEquals(1, Converter.getColor("#FF0000", 1));
	}
}
