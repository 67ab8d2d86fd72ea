package com.pelveno.editor.init;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

/**
 * Helpers of the ads module. Its screens are built from resources of the app it is bundled in, so
 * they are looked up by name at run time; a missing name gives 0.
 */
public class ToolsAll {
    /**
     * Made once and shared by every text view and button these helpers style.
     */
    private static final Typeface FONT = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdColor(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getIdStyle(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static void setFontForTextView(Context context, TextView textView) {
        // Every text view gets the same font; context does not change it.
        textView.setTypeface(FONT);
    }

    public static void setFontForButton(Context context, Button button) {
        button.setTypeface(FONT);
    }

    /** The store page of this app. */
    public static void gotoMarket(Context context) {
        launchToMarketAppPro(context, context.getPackageName());
    }

    /** The store page of the given package: the market app, else the web store. */
    public static void launchToMarketAppPro(Context context, String packageName) {
        try {
            // The market scheme needs a store app; without one, ActivityNotFoundException sends
            // the user to the web store page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean checkInstalled(String packageName, Context context) {
        try {
            // Flags 0: only whether the package exists matters, no details are read.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A feedback mail to the app's feedback address, through the user's mail app. */
    public static void showEmailFeedback(Activity activity) {
        // The address is a string resource of the host app, looked up by name.
        int address = activity.getResources().getIdentifier("home_feedback_email_address", "string", activity.getPackageName());
        // SENDTO with a mailto address keeps the chooser to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(address)));
        // The subject is the app's label as shown to the user.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        try {
            // A chooser lets the user pick the mail app each time.
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException ignored) {
            // no app can send mail
        }
    }
}
