/*
 * Holds the four corners of a document outline as Android points, which Gson reads and writes
 * under snake_case keys such as top_left. The detector reads it from a result's doc field, scales
 * it between the original and downscaled image sizes, and sends it back to the engine as JSON.
 */
package app.scan.pdffiles.ads;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

public class CornerPoints {

    @SerializedName("top_left")
    private Point topLeft;

    @SerializedName("top_right")
    private Point topRight;

    @SerializedName("bottom_left")
    private Point bottomLeft;

    @SerializedName("bottom_right")
    private Point bottomRight;

    public CornerPoints(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public Point getBottomLeft() {
        return this.bottomLeft;
    }

    public Point getBottomRight() {
        return this.bottomRight;
    }

    public Point getTopLeft() {
        return this.topLeft;
    }

    public Point getTopRight() {
        return this.topRight;
    }

    /**
     * Multiplies every coordinate in place and truncates toward zero, so x 101 at ratio 0.5
     * becomes 50. Any object sharing these Point instances changes too, so scale a copy instead.
     */
    public void scale(float scaleRaio) {
        this.topLeft.x = (int) (((float) this.topLeft.x) * scaleRaio);
        this.topLeft.y = (int) (((float) this.topLeft.y) * scaleRaio);
        this.topRight.x = (int) (((float) this.topRight.x) * scaleRaio);
        this.topRight.y = (int) (((float) this.topRight.y) * scaleRaio);
        this.bottomLeft.x = (int) (((float) this.bottomLeft.x) * scaleRaio);
        this.bottomLeft.y = (int) (((float) this.bottomLeft.y) * scaleRaio);
        this.bottomRight.x = (int) (((float) this.bottomRight.x) * scaleRaio);
        this.bottomRight.y = (int) (((float) this.bottomRight.y) * scaleRaio);
    }

    /**
     * Copies each Point, so scaling the copy leaves the source corners untouched.
     */
    public CornerPoints(CornerPoints corners) {
        this.topLeft = new Point(corners.topLeft);
        this.topRight = new Point(corners.topRight);
        this.bottomLeft = new Point(corners.bottomLeft);
        this.bottomRight = new Point(corners.bottomRight);
    }
}
