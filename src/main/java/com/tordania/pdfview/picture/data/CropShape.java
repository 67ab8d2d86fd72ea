/*
 * Models a crop quadrilateral as four corner points and four edge midpoints derived from them,
 * with full image bounds, a rotation and a preview bitmap that serialization skips. The corner
 * setters, setAllPoints and the point constructor copy values into the existing corner objects and
 * then call updateCenterPoint, so the midpoints stay in step. The midpoint setters instead swap in
 * the caller's object without recomputing anything. hitTest finds the handle nearest a touch, and
 * judgeQuadrangle checks where the lines through opposite sides meet. Equality and hashing use
 * only the corners and rotation.
 */
package com.tordania.pdfview.picture.data;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CropShape implements Serializable {
	/**
	 * Transient, so it is null after deserialization.
	 */
	private transient Bitmap previewBitmap;// 预览图，不参与序列化

	/**
	 * Kept within (-360, 360) by setRotation.
	 */
	private int rotation;// 当前旋转角度

	/**
	 * The corner objects are created once and mutated in place by their setters, while the
	 * midpoint fields are replaced by theirs.
	 */
	private CropPoint pLT = new CropPoint(); // 定义四个点
	private CropPoint pRT = new CropPoint();
	private CropPoint pRB = new CropPoint();
	private CropPoint pLB = new CropPoint();
	private CropPoint pTC = new CropPoint();
	private CropPoint pBC = new CropPoint();
	private CropPoint pLC = new CropPoint();
	private CropPoint pRC = new CropPoint();
	private int mFullPointWidth;
	private int mFullPointHeight;

	// 这个变量用来保存图片是否是四边形
	private boolean isQuadrangle = true;

	public CropShape(final float arrPoint[], final int mFullWidth,
			final int mFullHeight) {
		setAllPoints(arrPoint, mFullWidth, mFullHeight);
	}

	/**
	 * 求两条线相交点(切四边形)
	 * 
	 */
	private CropPoint lineIntersection(final CropPoint[] points) {
		// Treats points[0..1] and points[2..3] as two lines in slope-intercept form; float
		// division by a zero run yields an infinite slope rather than an exception.
		if (points == null || points.length < 4) {
			return null;
		}
		final float a1 = (points[0].getY() - points[1].getY())
				/ (points[0].getX() - points[1].getX());
		final float b1 = points[0].getY() - a1 * points[0].getX();
		final float a2 = (points[2].getY() - points[3].getY())
				/ (points[2].getX() - points[3].getX());
		final float b2 = points[2].getY() - a2 * points[2].getX();

		// A vertical line has an infinite slope; the crossing then lies at that line's x.
		final boolean firstUpright = points[0].getX() == points[1].getX();
		// If only the second line is vertical, x comes from that line and y from the first line's
		// equation.
		final float x = firstUpright ? points[0].getX()
				: points[2].getX() == points[3].getX() ? points[2].getX() : (b1 - b2) / (a2 - a1);
		final float y = firstUpright ? a2 * x + b2 : a1 * x + b1;
		return new CropPoint(x, y);
	}

	/**
	 * 判断两条直线是否不平行
	 * 
	 * @param points
	 * @return
	 */
	private boolean linesNotParallel(final CropPoint[] points) {
		if (points == null || points.length < 4) {
			return false;
		}
		// Exact float comparison of the two slopes; judgeQuadrangle runs this before
		// lineIntersection, whose general case divides by a2 - a1.
		final float k1 = (points[0].getY() - points[1].getY())
				/ (points[0].getX() - points[1].getX());
		final float k2 = (points[2].getY() - points[3].getY())
				/ (points[2].getX() - points[3].getX());
		if (k1 != k2) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof CropShape) {
			final CropShape shape = (CropShape) obj;
			// Midpoints, full size and the quadrangle flag play no part in equality.
			if (shape.getRotation() == this.getRotation()) {
				if (shape.pLT.equals(this.pLT) && shape.pLB.equals(this.pLB)
						&& shape.pRT.equals(this.pRT)
						&& shape.pRB.equals(this.pRB)) {
					return true;
				}
			}
		}
		return false;
	}

	public float[] getBorderCenterPoints() {
		// Order is left, bottom, right, then top midpoint, each as x then y.
		return new float[] { this.pLC.getX(), this.pLC.getY(),
				this.pBC.getX(), this.pBC.getY(), this.pRC.getX(),
				this.pRC.getY(), this.pTC.getX(), this.pTC.getY() };
	}

	public float[] getBorderCornerPoints() {
		// Same LT, RT, LB, RB order that setAllPoints reads, so the array can be passed back
		// unchanged.
		return new float[] { this.pLT.getX(), this.pLT.getY(),
				this.pRT.getX(), this.pRT.getY(), this.pLB.getX(),
				this.pLB.getY(), this.pRB.getX(), this.pRB.getY() };
	}

	/**
	 * @return the mFullPointHeight
	 */
	public int getFullPointHeight() {
		return this.mFullPointHeight;
	}

	/**
	 * @return the mFullPointWidth
	 */
	public int getFullPointWidth() {
		return this.mFullPointWidth;
	}

	/**
	 * @return the previewBitmap
	 */
	public Bitmap getPreviewBitmap() {
		return this.previewBitmap;
	}

	public int getRotation() {
		return this.rotation;
	}

	/**
	 * @return the pBC
	 */
	public CropPoint getpBC() {
		return this.pBC;
	}

	/**
	 * @return the pLB
	 */
	public CropPoint getpLB() {
		return this.pLB;
	}

	/**
	 * @return the pLC
	 */
	public CropPoint getpLC() {
		return this.pLC;
	}

	/**
	 * @return the pLT
	 */
	public CropPoint getpLT() {
		return this.pLT;
	}

	/**
	 * @return the pRB
	 */
	public CropPoint getpRB() {
		return this.pRB;
	}

	/**
	 * @return the pRC
	 */
	public CropPoint getpRC() {
		return this.pRC;
	}

	/**
	 * @return the pRT
	 */
	public CropPoint getpRT() {
		return this.pRT;
	}

	/**
	 * @return the pTC
	 */
	public CropPoint getpTC() {
		return this.pTC;
	}

	@Override
	public int hashCode() {
		// Mixes the int-truncated coordinate sums of the four corners; leaving rotation out still
		// gives equal shapes equal hashes.
		int a = 629;
		a = (int) (a + this.pLT.getX() + this.pLT.getY());
		a = (int) (a * 37 + this.pRT.getX() + this.pRT.getY());
		a = (int) (a * 37 + this.pRB.getX() + this.pRB.getY());
		a = (int) (a * 37 + this.pLB.getX() + this.pLB.getY());
		return a;
	}

	/**
	 * Returns the nearest of the eight handles no farther than dist, as the shape's own point
	 * object rather than a copy, or null when none qualifies.
	 */
	public CropPoint hitTest(final float x, final float y, final float dist) {
		CropPoint result = null;
		float diff = Float.MAX_VALUE;
		// Corners come before midpoints, and the strict comparison below keeps the earlier entry
		// on a tie, so a corner wins over a midpoint at the same distance.
		final CropPoint[] p = new CropPoint[8];
		p[0] = this.pLT;
		p[1] = this.pRT;
		p[2] = this.pLB;
		p[3] = this.pRB;
		p[4] = this.pTC;
		p[5] = this.pBC;
		p[6] = this.pRC;
		p[7] = this.pLC;

		for (int i = 0; i < p.length; i++) {
			final float dist1 = p[i].distance(x, y);
			// With LT at (0,0) and a touch at (3,4), LT is 5 away and is picked for dist 20 unless
			// another handle is closer.
			if (diff > dist1 && dist1 <= dist) {
				diff = dist1;
				result = p[i];
			}
		}
		return result;
	}

	/**
	 * @return the isQuadrangle
	 */
	public boolean isQuadrangle() {
		return this.isQuadrangle;
	}

	/**
	 * 判断四边形是否满足条件
	 * 
	 * @return
	 */
	public boolean judgeQuadrangle() {
		// 两组对边都不平行时，检查对边延长线交点
		if (linesNotParallel(new CropPoint[] { this.pLT, this.pRT, this.pLB,
				this.pRB })
				&& linesNotParallel(new CropPoint[] { this.pLT, this.pLB,
						this.pRT, this.pRB })) {
			// A parallel pair skips every check below and yields true.
			CropPoint LineIntersection1 = null;
			LineIntersection1 = lineIntersection(new CropPoint[] { this.pLT,
					this.pLB, this.pRT, this.pRB });
			if (LineIntersection1 == null) {
				return false;
			}
			// The crossing of the left and right side lines must not fall within the top or bottom
			// edge's bounding box. With LT=(0,0), RT=(5,5), LB=(10,10), RB=(10,0), the crossing is
			// at (5,5), inside the top edge's box, so the result is false.
			if (LineIntersection1.getX() >= Math.min(this.pLT.getX(),
					this.pRT.getX())
					&& LineIntersection1.getX() <= Math.max(this.pLT.getX(),
							this.pRT.getX())
					&& LineIntersection1.getY() >= Math.min(this.pLT.getY(),
							this.pRT.getY())
					&& LineIntersection1.getY() <= Math.max(this.pLT.getY(),
							this.pRT.getY())) {
				return false;
			}
			// Box bounds are inclusive, so a crossing exactly on a corner also gives false.
			if (LineIntersection1.getX() >= Math.min(this.pLB.getX(),
					this.pRB.getX())
					&& LineIntersection1.getX() <= Math.max(this.pLB.getX(),
							this.pRB.getX())
					&& LineIntersection1.getY() >= Math.min(this.pLB.getY(),
							this.pRB.getY())
					&& LineIntersection1.getY() <= Math.max(this.pLB.getY(),
							this.pRB.getY())) {
				return false;
			}
			CropPoint LineIntersection2 = null;
			LineIntersection2 = lineIntersection(new CropPoint[] { this.pLT,
					this.pRT, this.pLB, this.pRB });
			if (LineIntersection2 == null) {
				return false;
			}
			// Next, the crossing of the top and bottom side lines must not fall within the left or
			// right edge's bounding box.
			if (LineIntersection2.getX() >= Math.min(this.pLT.getX(),
					this.pLB.getX())
					&& LineIntersection2.getX() <= Math.max(this.pLT.getX(),
							this.pLB.getX())
					&& LineIntersection2.getY() >= Math.min(this.pLT.getY(),
							this.pLB.getY())
					&& LineIntersection2.getY() <= Math.max(this.pLT.getY(),
							this.pLB.getY())) {
				return false;
			}
			if (LineIntersection2.getX() >= Math.min(this.pRT.getX(),
					this.pRB.getX())
					&& LineIntersection2.getX() <= Math.max(this.pRT.getX(),
							this.pRB.getX())
					&& LineIntersection2.getY() >= Math.min(this.pRT.getY(),
							this.pRB.getY())
					&& LineIntersection2.getY() <= Math.max(this.pRT.getY(),
							this.pRB.getY())) {
				return false;
			}
		}
		return true;
	}

	public void selectedAll() {
		// Resets corners to (0,0), (W,0), (0,H), (W,H) in LT, RT, LB, RB order through the
		// one-argument overload, so the stored size is read but not changed; with both still 0,
		// every corner lands on the origin.
		setAllPoints(new float[] { 0, 0, getFullPointWidth(), 0, 0,
				getFullPointHeight(), getFullPointWidth(),
				getFullPointHeight(), });
	}

	public void setAllPoints(final float[] points, final int mFullPointWidth,
			final int mFullPointHeight) {
		// Reads eight values as x/y pairs for LT, RT, LB, RB; a shorter array throws
		// ArrayIndexOutOfBoundsException. The corners get tags 1, 3, 2, 4.
		this.pLT.setPoint(points[0], points[1], 1);
		this.pRT.setPoint(points[2], points[3], 3);
		this.pLB.setPoint(points[4], points[5], 2);
		this.pRB.setPoint(points[6], points[7], 4);
		// Midpoints depend on all four corners, so they are recomputed only after every corner is
		// written.
		updateCenterPoint();
		this.mFullPointWidth = mFullPointWidth;
		this.mFullPointHeight = mFullPointHeight;
	}

	/**
	 * @param mFullPointHeight
	 *            the mFullPointHeight to set
	 */
	public void setFullPointHeight(final int mFullPointHeight) {
		this.mFullPointHeight = mFullPointHeight;
	}

	/**
	 * @param mFullPointWidth
	 *            the mFullPointWidth to set
	 */
	public void setFullPointWidth(final int mFullPointWidth) {
		this.mFullPointWidth = mFullPointWidth;
	}

	/**
	 * @param isQuadrangle
	 *            the isQuadrangle to set
	 */
	public void setIsQuadrangle(final boolean isQuadrangle) {
		this.isQuadrangle = isQuadrangle;
	}

	/**
	 * @param previewBitmap
	 *            the previewBitmap to set
	 */
	public void setPreviewBitmap(final Bitmap previewBitmap) {
		this.previewBitmap = previewBitmap;
	}

	public void setRotation(final int rotation) {
		// Java's remainder keeps the sign: 450 becomes 90, -90 stays -90, and -450 becomes -90.
		this.rotation = rotation % 360;
	}

	/**
	 * @param pBC
	 *            the pBC to set
	 */
	public boolean setpBC(final CropPoint pBC) {

		// Stores the caller's object itself with no recalculation; the next corner change
		// overwrites its coordinates through updateCenterPoint.
		this.pBC = pBC;
		return true;
	}

	/**
	 * @param pLB
	 *            the pLB to set
	 */
	public boolean setpLB(final CropPoint pLB) {

		// Copies values into the existing corner object, then refreshes every midpoint.
		this.pLB.setPoint(pLB);
		updateCenterPoint();
		return true;
	}

	/**
	 * @param pLC
	 *            the pLC to set
	 */
	public boolean setpLC(final CropPoint pLC) {

		// Replaces the reference in the same way as setpBC.
		this.pLC = pLC;
		return true;
	}

	/**
	 * @param pLT
	 *            the pLT to set
	 */
	public boolean setpLT(final CropPoint pLT) {
		this.pLT.setPoint(pLT);
		updateCenterPoint();
		return true;
	}

	/**
	 * @param pRB
	 *            the pRB to set
	 */
	public boolean setpRB(final CropPoint pRB) {

		this.pRB.setPoint(pRB);
		updateCenterPoint();
		return true;
	}

	/**
	 * @param pRC
	 *            the pRC to set
	 */
	public boolean setpRC(final CropPoint pRC) {

		this.pRC = pRC;
		return true;
	}

	/**
	 * @param pRT
	 *            the pRT to set
	 */
	public boolean setpRT(final CropPoint pRT) {
		this.pRT.setPoint(pRT);
		updateCenterPoint();
		return true;
	}

	/**
	 * @param pTC
	 *            the pTC to set
	 */
	public boolean setpTC(final CropPoint pTC) {

		this.pTC = pTC;
		return true;
	}

	@Override
	public String toString() {
		String s = "";

		// Rotation first, then the corners clockwise from LT: RT, RB, LB.
		s += "" + this.rotation;
		s += " " + "" + this.pLT.toString();
		s += " " + "" + this.pRT.toString();
		s += " " + "" + this.pRB.toString();
		s += " " + "" + this.pLB.toString();
		s += "";
		return s;
	}

	public void updateCenterPoint() {
		// Each midpoint is the average of its edge's two corners; for example, LT=(0,0) and
		// RT=(10,4) give TC=(5,2). Tags are 6 top, 7 bottom, 9 right, 8 left.
		this.pTC.setPoint((this.pRT.getX() + this.pLT.getX()) / 2,
				(this.pRT.getY() + this.pLT.getY()) / 2, 6);
		this.pBC.setPoint((this.pRB.getX() + this.pLB.getX()) / 2,
				(this.pRB.getY() + this.pLB.getY()) / 2, 7);
		this.pRC.setPoint((this.pRT.getX() + this.pRB.getX()) / 2,
				(this.pRT.getY() + this.pRB.getY()) / 2, 9);
		this.pLC.setPoint((this.pLT.getX() + this.pLB.getX()) / 2,
				(this.pLT.getY() + this.pLB.getY()) / 2, 8);
	}

	/**
	 * Same as the three-argument form but keeps the stored full width and height.
	 */
	public void setAllPoints(final float[] points) {
		this.pLT.setPoint(points[0], points[1], 1);
		this.pRT.setPoint(points[2], points[3], 3);
		this.pLB.setPoint(points[4], points[5], 2);
		this.pRB.setPoint(points[6], points[7], 4);
		updateCenterPoint();
	}

	/**
	 * All points start at (0,0), and the full size starts at 0.
	 */
	public CropShape() {
		super();
	}

	/**
	 * Parameters arrive as LT, LB, RT, RB, unlike the LT, RT, LB, RB order of the array forms;
	 * values are copied, and the corner tags come from the arguments.
	 */
	public CropShape(final CropPoint pLT, final CropPoint pLB,
			final CropPoint pRT, final CropPoint pRB, final int mFullPointWidth,
			final int mFullPointHeight) {
		super();
		this.pLT.setPoint(pLT);
		this.pRT.setPoint(pRT);
		this.pRB.setPoint(pRB);
		this.pLB.setPoint(pLB);
		updateCenterPoint();
		this.mFullPointWidth = mFullPointWidth;
		this.mFullPointHeight = mFullPointHeight;
	}
}
