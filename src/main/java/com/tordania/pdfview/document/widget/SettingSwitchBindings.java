/*
 * Lets data binding use the check attribute of SettingSwitchLayout in both directions. The
 * layout's getCheck is read back whenever the checkAttrChanged listener fires, and the adapter
 * fires that listener from the inner switch's checked-change events.
 */
package com.tordania.pdfview.document.widget;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;

@InverseBindingMethods({
        @InverseBindingMethod(type = SettingSwitchLayout.class, attribute = "check",
        event = "checkAttrChanged", method = "getCheck")
})
public class SettingSwitchBindings {
    @BindingAdapter(value = "checkAttrChanged")
    public static void bindCheckListener(SettingSwitchLayout settingSwitch,
                                         final InverseBindingListener listener) {
        // A null listener leaves whatever checked-change listener the switch already has in place.
        if (listener != null) {
            settingSwitch.switchButton.setOnCheckedChangeListener((compoundButton, b) -> listener.onChange());
        }
    }

}
