/*
 * Carries a change in the secondSwitchLayout of a SettingBindingImpl into viewModel.offlineSwitch,
 * reading the state through getCheck. A null view model or a null offlineSwitch makes onChange
 * return without writing, so a change made before a model is bound is lost.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.InverseBindingListener;

class ThirdSwitchInverseListener implements InverseBindingListener {
        final SettingBindingImpl binding;

        ThirdSwitchInverseListener(SettingBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
            boolean callbackArg_0 = binding.secondSwitchLayout.getCheck();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.offlineSwitch
            android.databinding.ObservableBoolean viewModelOfflineSwitch = null;
            // viewModel.offlineSwitch != null
            boolean viewModelOfflineSwitchJavaLangObjectNull = false;
            // viewModel
            com.tordania.pdfview.document.settings.SettingViewModel viewModel = binding.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfflineSwitch = viewModel.offlineSwitch;

                viewModelOfflineSwitchJavaLangObjectNull = (viewModelOfflineSwitch) != (null);
                if (viewModelOfflineSwitchJavaLangObjectNull) {


                    // Reached only when both references are non-null; for example, checking the
                    // layout stores true in offlineSwitch.
                    viewModelOfflineSwitch.set(callbackArg_0);
                }
            }
        }
    }
