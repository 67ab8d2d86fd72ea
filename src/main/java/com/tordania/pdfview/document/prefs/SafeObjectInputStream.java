package com.tordania.pdfview.document.prefs;

import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads back stored objects, accepting only the app's models (BaseModel), the JDK's java.* types
 * and arrays of these, so stored text cannot make it build other classes.
 */
class SafeObjectInputStream extends ObjectInputStream {
    SafeObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class<?> cls = super.resolveClass(desc);
        Class<?> base = cls;
        // Arrays are judged by their element type, so String[][] passes as String and int[] as a
        // primitive.
        while (base.isArray()) {
            base = base.getComponentType();
        }
        // Primitive names such as "int" don't start with "java.", hence the separate check.
        if (base.isPrimitive() || base.getName().startsWith("java.") || BaseModel.class.isAssignableFrom(base)) {
            return cls;
        }
        // Any other class ends the read with an exception.
        throw new InvalidClassException(desc.getName(), "not allowed in stored objects");
    }
}
