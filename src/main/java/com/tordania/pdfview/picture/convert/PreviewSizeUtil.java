/*
 * Camera preview helpers: choosing a preview size, building the Matrix that fits the preview
 * buffer to its view for the display rotation, and reading the rotation stored in JPEG bytes.
 * chooseOptimalSize filters sizes by screen bounds and aspect ratio, then ranks them by area with
 * SizeComparator. getExifOrientation walks JPEG segments, then entries, reading every multi-byte
 * field through readBytesAsInt.
 */
package com.tordania.pdfview.picture.convert;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.WindowManager;

import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PreviewSizeUtil {
    public static final String TAG = "c";
    /**
     * Entries as filled below: 0 to 90, 1 to 0, 2 to 270, 3 to 180.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    public PreviewSizeUtil() {
    }

    /**
     * context must be an Activity, since it is cast to read the display rotation. A size is kept
     * only if it fits the screen (capped at 1920x1080) and its height equals width*h/w exactly;
     * for 4:3, 1440x1080 passes since 1440*3/4 = 1080.
     */
    public static Size chooseOptimalSize(Context context, Size[] choices, int sensorOrientation, int textureViewWidth, int textureViewHeight, Size aspectRatio) {
        Activity activity = (Activity)context;
        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean swappedDimensions = false;
        // Width and height are swapped when sensor and display are a quarter turn apart, e.g. a
        // sensor at 90 on a ROTATION_0 display.
        switch(displayRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    swappedDimensions = true;
                }
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                if (sensorOrientation == 0 || sensorOrientation == 180) {
                    swappedDimensions = true;
                }
                break;
            default:
                Logger.logError(TAG, "Display rotation is invalid: " + displayRotation);
        }

        int rotatedPreviewWidth = textureViewWidth;
        int rotatedPreviewHeight = textureViewHeight;
        int maxPreviewWidth = DensityUtils.getScreenWidth(context);
        int maxPreviewHeight = DensityUtils.getScreenHeight(context);
        if (swappedDimensions) {
            rotatedPreviewWidth = textureViewHeight;
            rotatedPreviewHeight = textureViewWidth;
            maxPreviewWidth = DensityUtils.getScreenHeight(context);
            maxPreviewHeight = DensityUtils.getScreenWidth(context);
        }

        if (maxPreviewWidth > 1920) {
            maxPreviewWidth = 1920;
        }

        if (maxPreviewHeight > 1080) {
            maxPreviewHeight = 1080;
        }

        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        Size[] options = choices;
        int optionCount = choices.length;

        for(int index = 0; index < optionCount; ++index) {
            Size option = options[index];
            Logger.logError(TAG, "chooseOptimalSize  width : " + option.getWidth() + "; getHeight : " + option.getHeight());
            if (option.getWidth() <= maxPreviewWidth && option.getHeight() <= maxPreviewHeight && option.getHeight() == option.getWidth() * h / w) {
                if (option.getWidth() >= rotatedPreviewWidth && option.getHeight() >= rotatedPreviewHeight) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }

        // Prefers the smallest-area size that covers the view, then the largest smaller one, then
        // choices[0], so choices must not be empty.
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new SizeComparator());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new SizeComparator());
        } else {
            Logger.logError(TAG, "Couldn't find any suitable preview size");
            return choices[0];
        }
    }

    /**
     * Returns null without a context or a preview size. At ROTATION_0 the matrix stays identity;
     * at 180 it only rotates about the view centre.
     */
    public static Matrix getTransformMatrix(Context context, Size previewSize, int viewWidth, int viewHeight) {
        if (previewSize == null || context == null) {
            return null;
        }

        int displayRotation = ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0.0F, 0.0F, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger ratio makes the buffer cover the whole view; a 1920x1080 view with a
            // 1440x1080 preview gives max(1080/1080, 1920/1440) = 1.333.
            float scale = Math.max((float)viewHeight / (float)previewSize.getHeight(), (float)viewWidth / (float)previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 (1) gives 90*(1-2) = -90, and ROTATION_270 (3) gives 90.
            matrix.postRotate((float)(90 * (displayRotation - 2)), centerX, centerY);
        } else if (Surface.ROTATION_180 == displayRotation) {
            matrix.postRotate(180.0F, centerX, centerY);
        }

        return matrix;
    }

    /**
     * The result stays negative for a negative sum, e.g. -90 + 0 gives -90; 270 + 180 gives 90.
     */
    public static int addDegrees(int degrees, int degree1) {
        return (degrees + degree1) % 360;
    }

    // Reads the orientation tag from the Exif segment of JPEG data
    public static int getExifOrientation(byte[] imageData) {
        if (imageData == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;
        int orientation = 0;

        // Each pass needs four bytes: a marker byte pair and a two-byte length.
        scanMarkers:
        while(offset + 3 < imageData.length) {
            int bytesRead1 = offset + 1;
            // A segment must start with byte 255; any other byte ends the scan with no orientation
            // found.
            if ((imageData[offset] & 255) != 255) {
                break;
            }

            int type = imageData[bytesRead1] & 255;
            if (type == 255) {
                offset = bytesRead1;
                continue;
            }

            ++bytesRead1;
            switch(type) {
                // Types 1 and 216 have no length field, so only the two marker bytes are skipped.
                // Types 217 and 218 end the scan with length 0, which gives 0.
                case 1:
                case 216:
                    offset = bytesRead1;
                    break;
                case 217:
                case 218:
                    break scanMarkers;
                default:
                    // The big-endian length counts its own two bytes, since the next segment
                    // starts at bytesRead1 + length.
                    length = readBytesAsInt(imageData, bytesRead1, 2, false);
                    if (length < 2 || bytesRead1 + length > imageData.length) {
                        Logger.logError(TAG, "Invalid length");
                        return 0;
                    }

                    // A type 225 segment with at least 8 bytes, the expected four-byte signature
                    // and two zero bytes is parsed. offset moves past those 8 bytes, and length
                    // keeps what is left of the segment.
                    if (type == 225 && length >= 8 && readBytesAsInt(imageData, bytesRead1 + 2, 4, false) == 1165519206 && readBytesAsInt(imageData, bytesRead1 + 6, 2, false) == 0) {
                        offset = bytesRead1 + 8;
                        length -= 8;
                        break scanMarkers;
                    }

                    offset = bytesRead1 + length;
                    length = 0;
                    break;
            }
        }

        if (length > 8) {
            int tag = readBytesAsInt(imageData, offset, 4, false);
            // The first four bytes must be one of two signatures; the first one selects
            // little-endian reads for all later fields.
            if (tag != 1229531648 && tag != 1296891946) {
                Logger.logError(TAG, "Invalid byte order");
                return 0;
            }

            boolean littleEndian = tag == 1229531648;
            // count is the 4-byte entry-table offset plus 2. Offset 8 gives 10, so the entry count
            // is read at header + 8 and entries start at header + 10. A count under 10 or past the
            // segment is rejected.
            int count = readBytesAsInt(imageData, offset + 4, 4, littleEndian) + 2;
            if (count >= 10 && count <= length) {
                offset += count;
                length -= count;
                count = readBytesAsInt(imageData, offset - 2, 2, littleEndian);

                // Each entry is 12 bytes, with its tag in the first 2 and its value read at +8.
                // The scan stops when entries run out or fewer than 12 bytes remain.
                while(count-- > 0 && length >= 12) {
                    tag = readBytesAsInt(imageData, offset, 2, littleEndian);
                    if (tag == 274) {
                        int value = readBytesAsInt(imageData, offset + 8, 2, littleEndian);
                        switch(value) {
                            case 1:
                                return 0;
                            case 2:
                            case 4:
                            case 5:
                            case 7:
                            default:
                                Logger.logWarn(TAG, "Unsupported orientation");
                                return 0;
                            case 3:
                                return 180;
                            case 6:
                                return 90;
                            case 8:
                                return 270;
                        }
                    }

                    offset += 12;
                    length -= 12;
                }
            } else {
                Logger.logError(TAG, "Invalid offset");
            }
        }

        // Reached when no orientation entry is found or the header is rejected; orientation is
        // never reassigned, so this is 0.
        return orientation;
    }

    /**
     * Does no bounds check, so callers keep offset + bytes within data. Little-endian reads start
     * at the last byte and walk back, so data {1, 2} reads as 258 big-endian and 513
     * little-endian.
     */
    private static int readBytesAsInt(byte[] data, int offset, int bytes, boolean littleEndian) {
        int value = 0;
        int i = 0;
        int count;
        if (littleEndian) {
            offset += bytes - 1;
            count = -1;
        } else {
            count = 1;
        }

        for(i = bytes; i-- > 0; offset += count) {
            value = value << 8 | data[offset] & 255;
        }

        return value;
    }

    static {
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }
}
