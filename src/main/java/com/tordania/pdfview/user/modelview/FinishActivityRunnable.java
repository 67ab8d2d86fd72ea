/*
 * Closes the registration screen through the bridge's model, clearing the web view before
 * finishing its activity.
 */
package com.tordania.pdfview.user.modelview;


class FinishActivityRunnable implements Runnable
{
    final RegisterModel.JsBridge holder;


    FinishActivityRunnable(RegisterModel.JsBridge jsBridge)
    {
        holder = jsBridge;
    }


    @Override
    public void run()
    {
        holder.registerModel.clearWebView();

        holder.registerModel.getActivity().finish();
    }
}
