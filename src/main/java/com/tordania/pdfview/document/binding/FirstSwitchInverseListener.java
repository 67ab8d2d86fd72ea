/*
 * Carries a change in the favoriteSwitch of a SettingBindingImpl back into the view model:
 * onChange reads the switch's checked state and stores it in viewModel.labelSwitch. The view model
 * and its labelSwitch are both checked for null first, so a change that arrives before a model is
 * set is dropped.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.InverseBindingListener;

class FirstSwitchInverseListener implements InverseBindingListener {
        final SettingBindingImpl binding;

        FirstSwitchInverseListener(SettingBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
            // Example: checking the switch while a model with a non-null labelSwitch is bound sets
            // labelSwitch to true.
            boolean callbackArg_0 = binding.favoriteSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.labelSwitch
            android.databinding.ObservableBoolean viewModelLabelSwitch = null;
            // viewModel.labelSwitch != null
            boolean viewModelLabelSwitchJavaLangObjectNull = false;
            // viewModel
            com.tordania.pdfview.document.settings.SettingViewModel viewModel = binding.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLabelSwitch = viewModel.labelSwitch;

                viewModelLabelSwitchJavaLangObjectNull = (viewModelLabelSwitch) != (null);
                if (viewModelLabelSwitchJavaLangObjectNull) {


                    viewModelLabelSwitch.set(callbackArg_0);
                }
            }
        }
    }
