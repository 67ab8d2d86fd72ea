package app;

/**
 * The kind of office document a picture shows, as DocImageClassifier tells them apart.
 */
public enum DocCategory {
    /**
     * ordinal() follows this order, so inserting a constant shifts the later ones.
     */
    EXCEL,
    OTHERS,
    PPT,
    WORD,
    UNKNOWN
}
