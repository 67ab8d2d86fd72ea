/*
 * Font and color state for a text annotation; a color of 0 means getColor builds an opaque color
 * from the r, g and b parts.
 */
package cn.norvavio.moffice.pdf.core.annot;

import android.graphics.Color;

/**
 * TextAnnotation State
 */
public class TextStateInfomation{
	public float fontSize;
	public String familyName;
	public int color;
	public int color_r;
	public int color_g;
	public int color_b;

	public int getColor()
	{
		if( color == 0 )
			return Color.argb( 255 , color_r , color_g , color_b );

		return color;
	}
}
