/*
 * Value object naming one character by page, optional sub page and index, with equality and
 * hashing over all three fields.
 */
package cn.norvavio.moffice.pdf.core.select;

public class TextPosition {
	private int pageNum;

	private int subPageNum; // -1 when no sub page is given

	private int index; // char index in page

	/**
	 * Stores -1 as the sub page, so this position equals a three-argument one only if that one
	 * also passed -1.
	 */
	public TextPosition(int pageNum, int index) {
		this(pageNum, -1, index);
	}

	public TextPosition(int pageNum, int subpageNum, int index) {
		this.pageNum = pageNum;
		this.subPageNum = subpageNum;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getSubPageNum() {
		return subPageNum;
	}

	/**
	 * Requires the exact class, so an instance of a subclass is never equal to a TextPosition.
	 */
	@Override
	public boolean equals(Object another) {
		if (null != another) {
			Class<?> clazz = another.getClass();
			Class<?> textPositionClass = TextPosition.class;
			if (textPositionClass == clazz) {
				if (another == this) {
					return true;
				}
				TextPosition otherPos = (TextPosition) another;
				if (this.getPageNum() == otherPos.getPageNum()
						&& this.getSubPageNum() == otherPos.getSubPageNum()
						&& this.getIndex() == otherPos.getIndex()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// For page 2, sub page -1 and index 5 the steps give 33, then 1022, then 31687.
		int hashCode = 31 + pageNum;
		hashCode = 31 * hashCode + subPageNum;
		hashCode = 31 * hashCode + index;
		return hashCode;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(50);
		sb.append("pagenum : ");
		sb.append(pageNum);
		sb.append(" subpagenum : ");
		sb.append(subPageNum);
		sb.append(" index : ");
		sb.append(index);
		return sb.toString();
	}
}
