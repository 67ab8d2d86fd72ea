package cn.norvavio.moffice.pdf.core.std;

/**
 * CanvasPageRender's bitmap pool under the names its callers use: i.a.b().a() empties it.
 */
public final class i {
    public static final class a {
        private static final a instance = new a();

        public static a b() {
            return instance;
        }

        public void a() {
            CanvasPageRender.BitmapPool.getInstance().clear();
        }
    }
}
