/*
 * Marker type with no members; implementing it makes a model Serializable.
 */
package com.tordania.pdfview.share.helper.marker;

import java.io.Serializable;

public interface BaseModel extends Serializable {
}
