/*
 * Calls the page function appJs_supportTPLogin in the registration web view, passing the stored
 * string as its only argument.
 */
package com.tordania.pdfview.user.modelview;

class LoginScriptRunnable implements Runnable
{
    final RegisterModel model;
    final String script;


    LoginScriptRunnable(RegisterModel registerModel, String script)
    {
        model = registerModel;
        this.script = script;
    }


    @Override
    public void run()
    {
        // Escape the value so it cannot leave the single-quoted JavaScript string
        String escaped = script == null ? null : script.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For example, it's becomes it\'s. A null script is concatenated as the word null.
        model.webView.loadUrl("javascript:appJs_supportTPLogin('" + escaped + "')");
    }
}
