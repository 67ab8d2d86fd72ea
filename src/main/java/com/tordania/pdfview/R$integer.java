/*
 * Maps names of integer resources to 32-bit Android resource IDs; each value is a lookup key, and
 * the integer itself is read at run time through Resources.getInteger.
 */
package com.tordania.pdfview;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0002;

  public static final int bottom_sheet_slide_duration = 0x7f0a0003;

  public static final int cancel_button_image_alpha = 0x7f0a0004;

  public static final int circular_default_angleAnimationDurationMillis = 0x7f0a0005;

  public static final int circular_default_miniSweepAngle = 0x7f0a0006;

  public static final int circular_default_sweepAnimationDuration = 0x7f0a0007;

  public static final int config_tooltipAnimTime = 0x7f0a0008;

  public static final int design_snackbar_text_max_lines = 0x7f0a0009;

  /**
   * 0x7f0a000a splits into package byte 0x7f, type byte 0x0a and entry index 10, so the fourteen
   * entries here run 0x0000–0x000d.
   */
  public static final int google_play_services_version = 0x7f0a000a;

  public static final int hide_password_duration = 0x7f0a000b;

  public static final int show_password_duration = 0x7f0a000c;

  public static final int status_bar_notification_info_maxnum = 0x7f0a000d;
}
