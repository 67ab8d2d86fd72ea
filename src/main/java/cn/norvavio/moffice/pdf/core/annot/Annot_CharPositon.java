/*
 * Pair of indices, both -1 until a native free-text position lookup fills them.
 */
package cn.norvavio.moffice.pdf.core.annot;

public class Annot_CharPositon {
    public int charIndex = -1;// 字符索引
    public int contentIndex = -1;// 内容索引
}
