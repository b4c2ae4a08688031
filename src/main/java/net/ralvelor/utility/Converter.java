/*
 * Parses strings into int, boolean and hex color values; the overloads taking a default return it
 * on empty or unparseable text instead of throwing.
 */
package net.ralvelor.utility;

/**
 * Static helper class to convert string data to other data types
 * 
 * 
 */
public class Converter {
	// Static helper, no instances
	private Converter() {
	}


	public static int getInt(String str) {
		return Integer.parseInt(str);
	}


	public static int getInt(String str, int defaultValue) {
		try {
			if (str.compareTo("") != 0) {
				return Integer.parseInt(str);
			}

		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}


	/**
	 * Only a case-insensitive "true" gives true; "yes" or "1" give false.
	 */
	public static boolean getBool(String str) {
		return str.toLowerCase().equals("true");
	}


	public static boolean getBool(String str, boolean defaultValue) {
		if (str != null)
			return str.toLowerCase().equals("true");
		else
			return defaultValue;
	}


	public static int getColor(String str) {
		return Integer.parseInt(str, 16);
	}


	/**
	 * Hex without prefix: "ff0000" gives 16711680, while "#ff0000" returns the default.
	 */
	public static int getColor(String str, int defaultValue) {
		try {
			if (str.compareTo("") != 0) {
				return Integer.parseInt(str, 16);
			}

		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}
}
