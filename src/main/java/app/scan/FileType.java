/*
 * Document categories; toString defers to Enum, so it yields the constant name.
 */
package app.scan;

public enum FileType {
    EXCEL, OTHERS, PPT, WORD, UNKNOWN;

    @Override
    public String toString() {
        return super.toString();
    }
}
