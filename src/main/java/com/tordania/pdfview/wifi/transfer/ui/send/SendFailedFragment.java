/*
 * Shows the files that failed to send as a selectable list. newInstance stores their paths in the
 * fragment arguments, and onViewCreated turns them back into SendFileItem rows that the view model
 * and the adapter share.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.SendFailedBinding;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendFailedFragment extends BaseFragment<SendFailedBinding> {
    public static SendFailedFragment newInstance(List<File> files) {
        SendFailedFragment fragment = new SendFailedFragment();
        Bundle args = new Bundle();
        // Paths are stored as strings because a Bundle can hold a string list, and the framework
        // keeps the arguments when the fragment is recreated.
        args.putStringArrayList("FAILED_FILES", FileCopier.toFilePaths(files));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_wifi_send_failed_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.applyRomSpecificStyle(true, getActivity());

        // Requires the argument set by newInstance, because toItems iterates over the returned
        // list directly.
        List<SendFileItem> items = toItems(getArguments().getStringArrayList("FAILED_FILES"));

        SendFailedVM failedVM = new SendFailedVM((WifiSendActivity)getActivity(), items);
        getBinding().setViewModel(failedVM);

        getBinding().contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same items list goes to the view model and the adapter, so a selection change made
        // in a row reaches the view model's callbacks.
        SendFailedAdapter failedAdapter = new SendFailedAdapter(getContext(), items);
        getBinding().contentList.setAdapter(failedAdapter);
    }

    private List<SendFileItem> toItems(ArrayList<String> paths) {
        ArrayList<SendFileItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(new SendFileItem(new File(path)));
        }
        return items;
    }
}
