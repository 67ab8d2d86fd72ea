package com.pelveno.editor.utilss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.Fragment;

import com.tordania.pdfview.MainActivity;
import com.pelveno.editor.config.Utils;
import com.pelveno.editor.init.ToolsAll;

/**
 * Resolves its layout by name through the MainActivity instance from com.tordania.pdfview,
 * which must be set before the view is created.
 */
public class TestFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ToolsAll.getIdLayout(MainActivity.getMainActivity(), "fragment_test"), container, false);

        return rootView;
    }

    /**
     * The bundle and callback arguments are ignored; only the root view is used to fill the
     * settings native ad slot.
     */
    public void onAdsRequested(View rootView, Bundle bundle, Object addOnLoadCallback) {
        initNativeAds(rootView);
    }

    private void initNativeAds(View root) {
        Utils.initNativeAdMod(MainActivity.getMainActivity(), "ln_native_admob_settings", "Native@admob", root);
    }
}
