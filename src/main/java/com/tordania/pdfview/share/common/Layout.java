/*
 * Plain holder of seven public layout values: padding, column and row counts, scale, x/y offsets
 * and rotation, all set by the constructor unchecked.
 */
package com.tordania.pdfview.share.common;

public class Layout
{
	
	public int padding;
	public int columns;
	public float scale;
	public int rows;
	public float offsetX;
	public float offsetY;
	public float rotation;
	
	public Layout(int _padding, int _columns, float _scale, int _rows, float _offsetX, float _offsetY, float _rotation)
	{
		columns = _columns;
		rows = _rows;
		scale = _scale;
		padding = _padding;
		offsetX = _offsetX;
		offsetY = _offsetY;
		rotation = _rotation;
	}
}
