/*
 * Inverse half of the check box binding: when the box reports a change, onChange copies its
 * checked state into the owner's current item's selected flag, skipping the write when the item or
 * that flag is null.
 */
package com.tordania.pdfview.wifi.databinding;

class SendItemCheckedListener implements android.databinding.InverseBindingListener {
    final SendItemBindingImpl owner;

    SendItemCheckedListener(SendItemBindingImpl owner) {
        this.owner = owner;
    }


    @Override
    public void onChange() {
        // Inverse of viewModel.checked.get()
        //         is viewModel.checked.set((boolean) callbackArg_0)
        boolean callbackArg_0 = owner.checkBox.isChecked();
        // localize variables for thread safety
        // viewModel.checked != null
        boolean viewModelCheckedJavaLangObjectNull = false;
        // viewModel
        com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem viewModel = owner.mSendViewModel;
        // viewModel.checked
        android.databinding.ObservableBoolean viewModelChecked = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelChecked = viewModel.selected;

            viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
            if (viewModelCheckedJavaLangObjectNull) {




                // ObservableBoolean.set notifies only on a real change, which marks 0x2 in the
                // owner and triggers a rebind whose value already matches the box.
                viewModelChecked.set(callbackArg_0);
            }
        }
    }
}
