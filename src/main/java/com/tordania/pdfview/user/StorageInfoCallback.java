/*
 * Turns the storage-space reply into the fragment's usage label and percentage, and resets both on
 * an error or an empty body.
 */
package com.tordania.pdfview.user;

import android.text.TextUtils;

import com.tordania.pdfview.share.json.JsonBean;
import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;
import com.tordania.pdfview.user.request.SpaceInfo;

import okhttp3.Call;

class StorageInfoCallback extends ResponseCallback<String> {
    final MineFragment fragment;

    StorageInfoCallback(MineFragment fragment, RequestContext requestContext) {
        super(requestContext);
        this.fragment = fragment;
    }

    @Override
    public void onError(Call e, int code) {
        fragment.resetStorageInfo();
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            fragment.resetStorageInfo();
        } else {
            SpaceInfo spaceInfo = JsonBean.fromJson(response, SpaceInfo.class);
            // A null viewModel means onViewCreated has not run yet, so the parsed result is
            // dropped.
            if (spaceInfo != null && fragment.viewModel != null) {
                // total in GB, used in MB
                final int total = (int) (spaceInfo.total / 1024L / 1024L / 1024L);
                final int used = (int) (spaceInfo.used / 1024L / 1024L);
                final String storageInfo = String.format("(%dMB/%dGB)", used, total);
                fragment.viewModel.userName.set(storageInfo);
                // This is integer arithmetic: used MB times 100, divided by 1024 to get GB, then
                // divided by total GB. For example, used 2048 and total 10 give 204800/1024/10 =
                // 20. A total under 1 GB truncates to 0 and takes the 0 branch.
                final float percent = total > 0 ? used * 100 / 1024 / total : 0;
                fragment.viewModel.count.set((int) percent);
            }
        }
    }


}
