/*
 * Mutable 2D point with an integer tag, plus static geometry helpers built on the shoelace
 * triangle area: perpendicular distance to a line, distance to a segment, and a point-in-triangle
 * test with a tolerance. The instance methods inTriangle and pointToLine pass this point as the
 * first argument to their static forms. CropShape keeps its corners and edge midpoints as these
 * objects and copies values into them through setPoint.
 */
package com.tordania.pdfview.picture.data;

import java.io.Serializable;

public class CropPoint implements Serializable {
	public float x = 0f;
	public float y = 0f;
	/**
	 * CropShape tags corners 1 to 4 and edge midpoints 6 to 9; equals compares the tag along with
	 * x and y.
	 */
	public int direct = 1; // 标志 left top

	/**
	 * Starts at the origin with tag 1.
	 */
	public CropPoint() {

	}

	/**
	 * 三角形面积
	 * 
	 * @return float
	 */
	private static float triangleArea(final CropPoint p1, final CropPoint p2,
			final CropPoint p3) {
		// Half the shoelace sum; abs makes the result independent of vertex order. For (0,3),
		// (0,0), (4,0): |12 - 0| / 2 = 6.
		return Math.abs(((p1.x * p2.y + p2.x * p3.y + p3.x * p1.y) - (p2.x
				* p1.y + p3.x * p2.y + p1.x * p3.y)) / 2);
	}

	public static float pointToLineEx(final CropPoint p1, final CropPoint l1,
			final CropPoint l2) {
		// Measures to the infinite line through l1 and l2 as height = 2·area/base. With p1=(0,3),
		// l1=(0,0), l2=(4,0): 2·6/4 = 3.
		final float area = CropPoint.triangleArea(p1, l1, l2);
		final float bottom = distanceBetween(l1.x, l1.y, l2.x, l2.y);
		// A base shorter than one unit returns 0 instead of dividing by a near-zero length.
		if (bottom < 1f) {
			return 0f;
		}
		return 2.0f * area / bottom;

	}

	/**
	 * 判断给定坐标与本点的距离是否不超过 dist
	 * 
	 * @param orix
	 * @param oriy
	 * @param dist
	 * @return boolean
	 */
	public boolean contains(final float orix, final float oriy,
			final float dist) {

		// With this point at (0,0), the coordinates (3,4) and dist 5 give true, because the
		// distance is exactly 5.
		return distance(orix, oriy) <= dist;
	}

	/**
	 * @param px
	 * @param py
	 * @return 本点到给定坐标的距离
	 */
	public float distance(final float px, final float py) {
		final float dx = px - this.x;
		final float dy = py - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);

	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof CropPoint) {
			final CropPoint cp = (CropPoint) obj;
			// Exact float comparison, so 1.0 and 1.0000001 are not equal.
			if (cp.direct == this.direct && cp.x == this.x && cp.y == this.y) {
				return true;
			}
		}
		return false;
	}

	public int getDirect() {
		return this.direct;
	}

	/**
	 * @return the x
	 */
	public float getX() {
		return this.x;
	}

	/**
	 * @return the y
	 */
	public float getY() {
		return this.y;
	}

	public boolean inTriangle(final CropPoint p1, final CropPoint p2,
			final CropPoint p3, final float diffRange) {
		return CropPoint.inTriangle(this, p1, p2, p3, diffRange);
	}

	/**
	 * point to line's distance
	 *
	 * @param l1
	 * @param l2
	 * @return float
	 */

	public float pointToLine(final CropPoint l1, final CropPoint l2) {
		return CropPoint.pointToLineEx(this, l1, l2);
	}

	public void setDirect(final int direct) {
		this.direct = direct;
	}

	/**
	 * Copies values, so the argument is not kept and later changes to it do not move this point.
	 */
	public void setPoint(final CropPoint point) {
		this.x = point.x;
		this.y = point.y;
		this.direct = point.direct;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void setX(final float x) {
		// The cast drops the fraction toward zero, so 3.7 stores 3.0 and -3.7 stores -3.0;
		// setPoint and the constructors keep fractions.
		this.x = (int) x;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void setY(final float y) {
		this.y = (int) y;
	}

	@Override
	public String toString() {
		String s = "{" + ("" + this.x) + " " + ("" + this.y) + " "
				+ ("direct = " + this.direct) + "}";
		return s;
	}

	private static float distanceBetween(final float left_x,
			final float left_y, final float right_x, final float right_y) {
		final float dx = left_x - right_x;
		final float dy = left_y - right_y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 *
	 * @param p
	 *            判断的点
	 * @param p1
	 *            三角形顶点之一
	 * @param p2
	 *            三角形顶点之一
	 * @param p3
	 *            三角形顶点之一
	 * @param diffRange
	 *            差距范围
	 * @return boolean
	 */
	public static boolean inTriangle(final CropPoint p, final CropPoint p1,
			final CropPoint p2, final CropPoint p3, final float diffRange) {
		final float a = CropPoint.triangleArea(p1, p2, p3);
		final float a1 = CropPoint.triangleArea(p, p1, p2);
		final float a2 = CropPoint.triangleArea(p, p1, p3);
		// p lies inside or on the triangle when its three sub-triangles sum to the full area.
		// Triangle (0,0),(4,0),(0,4) has area 8; p=(1,1) gives 2+2+4, so diff is 0 and the result
		// is true.
		final float diff = Math.abs(a - (a1 + a2 + CropPoint.triangleArea(
				p, p2, p3)));
		// The comparison is strict, so a diffRange of 0 or less never returns true.
		if (diff < diffRange) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike pointToLineEx, measures to the segment: side a is the segment, and b and c run from
	 * the point to each end.
	 */
	@Deprecated
	public static float pointToLine(final CropPoint point,
			final CropPoint line1, final CropPoint line2) {

		final float left_x = line1.x;
		final float left_y = line1.y;

		final float right_x = line2.x;
		final float right_y = line2.y;

		final float x = point.x;
		final float y = point.y;

		// 三角形的三个边长
		final float a = CropPoint
				.distanceBetween(left_x, left_y, right_x, right_y);
		final float b = CropPoint.distanceBetween(left_x, left_y, x, y);
		final float c = CropPoint.distanceBetween(right_x, right_y, x, y);

		// A point on either end is at distance 0.
		if (c <= 0.000001 || b <= 0.000001) {
			return 0;
		}

		// A zero-length segment leaves only one end to measure to.
		if (a <= 0.000001) {
			return b;
		}
		// The angle at line1 is right or obtuse, so line1 is the nearest segment point. For
		// segment (0,0)-(4,0) and point (-3,4): c² = 65 ≥ 16 + 25, so b = 5 is returned.
		if (c * c >= a * a + b * b) {
			return b;
		}
		// Mirror case, where line2 is the nearest point.
		if (b * b >= a * a + c * c) {
			return c;
		}

		// The foot falls inside the segment, so height = 2·(Heron area)/a.
		final float p = (a + b + c) / 2;
		final float s = (float) Math.sqrt(p * (p - a) * (p - b) * (p - c));
		final float h = 2 * s / a;
		return h;
	}

	/**
	 * 判断给定点与本点的距离是否不超过 dist
	 * 
	 * @return
	 */
	public boolean contains(final CropPoint cp, final float dist) {

		return contains(cp.x, cp.y, dist);
	}

	public void setPoint(final float x, final float y, final int direct) {
		this.x = x;
		this.y = y;
		this.direct = direct;
	}

	/**
	 * Leaves direct at its default of 1.
	 */
	public CropPoint(final float x, final float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public void setPoint(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public CropPoint(final float x, final float y, final int direct) {
		super();
		this.x = x;
		this.y = y;
		this.direct = direct;
	}

	public CropPoint(final CropPoint cp) {
		super();
		this.x = cp.x;
		this.y = cp.y;
		this.direct = cp.direct;
	}

}
