/*
 * Declares fourteen named int constants in a final class, read only through static access. The
 * values run without a gap from 0x7f0a0000 to 0x7f0a000d in declaration order, so each equals
 * 0x7f0a0000 plus the field's position: 0 for abc_config_activityDefaultDur through 13 for
 * status_bar_notification_info_maxnum.
 */
package com.tordania.pdfview.picture;

public final class R$integer {

    public static final int abc_config_activityDefaultDur                               = 0x7f0a0000;
    public static final int abc_config_activityShortDur                                 = 0x7f0a0001;
    public static final int app_bar_elevation_anim_duration                             = 0x7f0a0002;
    public static final int bottom_sheet_slide_duration                                 = 0x7f0a0003;
    public static final int cancel_button_image_alpha                                   = 0x7f0a0004;
    public static final int circular_default_angleAnimationDurationMillis               = 0x7f0a0005;
    public static final int circular_default_miniSweepAngle                             = 0x7f0a0006;
    public static final int circular_default_sweepAnimationDuration                     = 0x7f0a0007;
    public static final int config_tooltipAnimTime                                      = 0x7f0a0008;
    public static final int design_snackbar_text_max_lines                              = 0x7f0a0009;
    public static final int google_play_services_version                                = 0x7f0a000a;
    public static final int hide_password_duration                                      = 0x7f0a000b;
    public static final int show_password_duration                                      = 0x7f0a000c;
    public static final int status_bar_notification_info_maxnum                         = 0x7f0a000d;

    /**
     * Private and empty, so no instance is ever created. The upper half 0x7f0a differs from the
     * 0x7f09 shared by every value in R$id, so no constant here equals one there.
     */
    private R$integer() {}
}
