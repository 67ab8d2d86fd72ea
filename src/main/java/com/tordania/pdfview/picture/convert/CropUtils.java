/*
 * Helpers for the crop screen: a deep copy made by Java serialization and a file existence check.
 */
package com.tordania.pdfview.picture.convert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CropUtils {
    // 通过序列化做深拷贝
    public static <E> E deepCopy(E e) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(e);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);

            return (E) ois.readObject();
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * False for a null or empty path as well as a missing file.
     */
    public static boolean isFileExists(String filePath) {
        return (filePath == null || filePath.length() <= 0 || !new File(filePath).exists()) ? false : true;
    }
}
