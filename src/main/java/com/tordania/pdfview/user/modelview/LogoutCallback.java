/*
 * Finishes logout once the request answers, without reading the result string. It clears the
 * session store, shows a success toast, and closes the activity with result code 10086.
 */
package com.tordania.pdfview.user.modelview;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.R;

class LogoutCallback implements com.tordania.pdfview.user.request.UserRequests.StringCallback
{
    final UserInfoModel model;


    LogoutCallback(UserInfoModel userInfoModel)
    {
        model = userInfoModel;
    }


    @Override
    public void onResult(String result)
    {
        UserSession store = UserSession.getInstance();
        model.getActivity().dismissLoadProgress();
        store.clearStore();
        // These two keys are removed explicitly after clearStore, so they end up cleared whatever
        // clearStore itself covers.
        store.removeStoreKey("wps_cloud_group_info_value");
        store.removeStoreKey("account_name");
        ToastUtil.showShort(model.getActivity(), model.getActivity().getResources().getString(R.string.home_account_user_logout_success));
        model.getActivity().setResult(10086);
        model.getActivity().finish();
    }
}
