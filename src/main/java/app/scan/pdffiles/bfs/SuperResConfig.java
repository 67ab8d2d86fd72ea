/*
 * Default super-resolution settings, serialized by Gson under the keys scale and quality.
 */
package app.scan.pdffiles.bfs;

import com.google.gson.annotations.SerializedName;

public class SuperResConfig {

    @SerializedName("scale")
    private float scale = 1.0f;
    @SerializedName("quality")
    private int quality = 30;
}
