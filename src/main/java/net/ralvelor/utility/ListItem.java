/*
 * Pairs a display text with a separate value string.
 */
package net.ralvelor.utility;

public class ListItem {

	public String text;

	public String value;

	public ListItem(String text, String value) {
		this.text = text;
		this.value = value;
	}
}
