/*
 * Holds one zoom factor; the nested factory turns a mode number into a new ZoomLevel on each call.
 */
package editors.ads.pdffiles.ads.reader.display;

public class ZoomLevel {
    private float zoom;

    public ZoomLevel(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return this.zoom;
    }

    public static class ZoomLevelFactory {
        private int mode;

        public ZoomLevelFactory(int mode) {
            this.mode = mode;
        }

        public ZoomLevel create() {
            // Mode 1 gives 0.25, 2 gives 0.5 and 4 gives 0.75; any other value, such as 3 or 8,
            // falls back to 0.25.
            switch (this.mode) {
                case 1:
                    return new ZoomLevel(0.25f);
                case 2:
                    return new ZoomLevel(0.5f);
                case 4:
                    return new ZoomLevel(0.75f);
                default:
                    return new ZoomLevel(0.25f);
            }
        }
    }
}
