/*
 * Holds two public, mutable int values that the constructor sets together.
 */
package com.tordania.pdfview.picture.data;

public class IntPair {
	public int first;
	public int second;

	public IntPair(final int first, final int second) {
		super();
		this.first = first;
		this.second = second;
	}

}
