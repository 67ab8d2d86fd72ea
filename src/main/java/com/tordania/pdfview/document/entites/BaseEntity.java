/*
 * Empty abstract base; DocumentTypes extends it but uses only static members.
 */
package com.tordania.pdfview.document.entites;

public abstract class BaseEntity {
    public BaseEntity() {
    }
}
