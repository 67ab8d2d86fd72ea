package com.tordania.pdfview.reader.shell.annotation.core;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * Annotation Command class holds an annotation together with its updated and valid flags.
 *
 * @param <T> the annotation type
 */
public class AnnotationCommand<T> {
    /**
     * tracks if the annotation is changed by adjusting the attributes.
     */
    private boolean updated = false;
    /**
     * the target annotation in the object.
     */
    private T annotation = null;
    /**
     * checks if the annotation is valid or not.
     */
    private boolean valid = true;

    /**
     * Instances are built only through the create factories.
     */
    private AnnotationCommand(boolean updated, T annotation, boolean valid) {
        this.updated = updated;
        this.annotation = annotation;
        this.valid = valid;
    }


    /**
     * Determines whether this Object is valid.
     *
     * @return true if it's valid otherwise false
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Returns this Object's annotation.
     *
     * @return the annotation, or null.
     */
    public T getAnnotation() {
        return annotation;
    }

    /**
     * Determines whether this Object is updated (adjusted some attributes) to the annotations.
     *
     * @return true if the Object is updated otherwise, false.
     */
    public boolean isUpdated() {
        return updated;
    }

    /**
     * This form always marks the command as valid.
     */
    public static AnnotationCommand<PDFAnnotation> create(boolean approxOrActual, PDFAnnotation annotation) {
        return new AnnotationCommand<PDFAnnotation>(approxOrActual, annotation, true);
    }

    /**
     * Create an AnnotationCommand Object with the input parameters.
     *
     * @return the new AnnotationCommand
     */
    public static AnnotationCommand<PDFAnnotation> create(boolean approxOrActual, PDFAnnotation annotation, boolean isValid) {
        return new AnnotationCommand<PDFAnnotation>(approxOrActual, annotation, isValid);
    }

}
