/*
 * Handles the rename dialog's input. A changed, non-empty nickname is checked locally and sent
 * with the account email. The reply is parsed into a user record that updates the model, the
 * session name and the stored user. A loading indicator is shown before the request and dismissed
 * inside the response callback.
 */
package com.tordania.pdfview.user.modelview;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.share.user.UserInfoParser;
import com.tordania.pdfview.share.ui.dialog.InputCallback;
import com.tordania.pdfview.share.util.TextValidator;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.request.UserRequests;

class RenameDialog extends InputCallback
{
    final UserInfoModel model;

    RenameDialog(UserInfoModel userInfoModel)
    {
        model = userInfoModel;
    }

    @Override
    public void onInput(
            DialogInterface dialog, int which, TextInputLayout textInputLayout, CharSequence textInput
    )
    {
        // Empty input, or a name equal to the model's current nickname, ends here with no request,
        // no toast and no progress indicator.
        if (!TextUtils.isEmpty(textInput) && !textInput.toString().equals(model.nickname.get()))
        {
            if (TextValidator.isInvalid(textInput.toString()))
            {
                ToastUtil.showShort(
                        BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(
                                R.string.user_rename_failed
                        )
                );
                // A rejected name stops before the event is logged and before the progress
                // indicator is shown, so there is nothing to dismiss.
                return;
            }
            EventLogger.logEventWithResource("Center", "profile", R.string.als_homepage_rename);
            model.getActivity().showLoadProgress(false);
            UserRequests.fetchStringWithParam(
                    UserSession.getInstance().getAccountEmail(), textInput.toString(), response ->
                    {
                        if (response != null)
                        {
                            UserInfoItem item = UserInfoParser.parseUser(response);
                            // A non-null response that fails to parse changes nothing and shows no
                            // failure toast. Only a null response shows the toast.
                            if (item != null)
                            {
                                model.nickname.set(item.getNickName());
                                UserSession.getInstance().setAccountName(item.getNickName());
                                UserInfoRepository.getInstance().saveUserAsync(item, null);
                            }
                        }
                        else
                        {
                            ToastUtil.showShort(
                                    BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(
                                            R.string.user_rename_failed
                                    )
                            );
                        }
                        // Sits after both branches, so the progress shown before the request is
                        // hidden on the null and the non-null response paths alike.
                        model.getActivity().dismissLoadProgress();
                    }
            );
        }
    }
}
