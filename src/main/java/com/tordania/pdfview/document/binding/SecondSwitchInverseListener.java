/*
 * Carries a change in the firstSwitchLayout of a SettingBindingImpl back into viewModel.pinSwitch,
 * reading the check state through getCheck. If the view model or its pinSwitch is null, onChange
 * returns without storing anything.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.InverseBindingListener;

class SecondSwitchInverseListener implements InverseBindingListener {
        final SettingBindingImpl binding;

        SecondSwitchInverseListener(SettingBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
            // Example: unchecking the layout while a model with a non-null pinSwitch is bound sets
            // pinSwitch to false, and the ObservableBoolean notifies its observers of the change.
            boolean callbackArg_0 = binding.firstSwitchLayout.getCheck();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pinSwitch
            android.databinding.ObservableBoolean viewModelPinSwitch = null;
            // viewModel.pinSwitch != null
            boolean viewModelPinSwitchJavaLangObjectNull = false;
            // viewModel
            com.tordania.pdfview.document.settings.SettingViewModel viewModel = binding.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPinSwitch = viewModel.pinSwitch;

                viewModelPinSwitchJavaLangObjectNull = (viewModelPinSwitch) != (null);
                if (viewModelPinSwitchJavaLangObjectNull) {


                    viewModelPinSwitch.set(callbackArg_0);
                }
            }
        }
    }
