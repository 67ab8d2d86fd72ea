package tensorflow.moffice.wps.com.tfagent;

public final class R$string {
  /**
   * The name of this application.
   */
  public static final int app_name = 0x7f0f0124;

  /**
   * Private so the holder of resource ids is never instantiated.
   */
  private R$string() {}
}
