/*
 * Renders text as a QR code bitmap of the requested size with chosen colours, optionally stamping
 * a logo at its centre.
 */
package com.zalderio.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * 创建黑白二维码
     */
    public static Bitmap createQRCode(String content, int widthPx, int heightPx, Bitmap srcBitmap) {
        // Black code on white with a margin of 0.
        return createQRCode(content, widthPx, heightPx, srcBitmap, 0xff000000, 0xffffffff, null);
    }

    /**
     * 创建二维码
     */
    public static Bitmap createQRCode(String content, int widthPx, int heightPx, Bitmap srcBitmap, int codeColor, int backgroundColor, Integer margin) {
        Map<EncodeHintType, Object> hintsMap = new HashMap<>();
        // Level H gives the highest error correction, which helps the code stay readable under a
        // centred logo.
        hintsMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hintsMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hintsMap.put(EncodeHintType.MARGIN, margin == null ? 0 : margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPx, heightPx, hintsMap);
            int w = widthPx;
            int h = heightPx;
            // Pixels are stored row by row, so cell (x, y) lands at y*w+x; with w=200, cell (3,2)
            // is index 403.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = codeColor;
                    } else {
                        pixels[y * w + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (srcBitmap != null) {
                return addLogo(bitmap, srcBitmap);
            } else {
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null is returned when the encoder throws WriterException.
        return null;
    }

    private static Bitmap addLogo(Bitmap QRcodeBitmap, Bitmap logoBitmap) {
        int qrcodeWidth = QRcodeBitmap.getWidth();
        int qrcodeHeight = QRcodeBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // The logo is scaled to a fifth of the code's width: a 500px code and a 200px logo give
        // scale 100/200=0.5.
        double logo = (1.0f * qrcodeWidth) / 5.0f;
        float scale = (float) (logo / logoWidth);
        Bitmap bitmap = null;
        try {
            // The logo is drawn straight into the QR bitmap, so the returned bitmap is that same
            // object, or null if drawing throws.
            bitmap = QRcodeBitmap;
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // Scaling about the centre keeps the centred logo centred: drawn at 150..350 on a
            // 500px code, it ends up covering 200..300.
            canvas.scale(scale, scale, qrcodeWidth / 2, qrcodeHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrcodeWidth - logoWidth) / 2, (qrcodeHeight - logoHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            Log.e("QRCodeUtil", "addLogo error ", e);
        }

        return bitmap;
    }
}
