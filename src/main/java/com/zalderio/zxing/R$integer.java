/*
 * Maps names of integer resources to fixed int identifiers, one compile-time constant per name,
 * which the compiler copies into each reading class. The number is an identifier, not the setting
 * itself: a caller passes abc_config_activityDefaultDur, 2131361792, to Android's
 * Resources.getInteger to read the configured value. The fourteen values run without gaps from
 * 2131361792 to 2131361805.
 */
package com.zalderio.zxing;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int circular_default_angleAnimationDurationMillis = 2131361797;
    public static final int circular_default_miniSweepAngle = 2131361798;
    public static final int circular_default_sweepAnimationDuration = 2131361799;
    public static final int config_tooltipAnimTime = 2131361800;
    public static final int design_snackbar_text_max_lines = 2131361801;
    public static final int google_play_services_version = 2131361802;
    public static final int hide_password_duration = 2131361803;
    public static final int show_password_duration = 2131361804;
    public static final int status_bar_notification_info_maxnum = 2131361805;

    private R$integer() {
    }
}
