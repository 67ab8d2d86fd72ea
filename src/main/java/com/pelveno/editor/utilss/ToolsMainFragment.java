/*
 * Inflates the tool grid and wires its five tiles to tool screens. Two tiles open
 * ToolDocumentActivity with a tool_document name, two open SelectPictureActivity with a
 * scan_fragment mode, and one opens WifiShareMainActivity. initViews is static and keeps no state,
 * so it can bind any root that holds the same view names.
 */
package com.pelveno.editor.utilss;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.support.v4.app.Fragment;

import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.tooldocument.ToolDocumentActivity;
import com.tordania.pdfview.picture.SelectPictureActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiShareMainActivity;

/**
 * Tool launcher screen. Every lookup and launch goes through MainActivity.getMainActivity() from
 * com.tordania.pdfview, which has to return a live activity.
 */
public class ToolsMainFragment extends Fragment {
    public static ToolsMainFragment toolsMainFragment = null;

    /**
     * Returns toolsMainFragment when that static field has been assigned, otherwise a new fragment
     * that is not stored back, so while the field is null each call yields a separate instance.
     */
    public static ToolsMainFragment getInstance() {
        return toolsMainFragment == null ? new ToolsMainFragment() : toolsMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ToolsAll.getIdLayout(MainActivity.getMainActivity(), "fragment_tools_main"), container, false);
        // initViews has to run on the inflated root before it is returned, since the tiles are
        // found inside that root.
        initViews(root);
        return root;
    }

    public static void initViews(View root) {
        Log.e("ToolsMainFragment", "initViews: ");
        final RelativeLayout rlPDFToImage = root.findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "rl_pdf_to_image"));
        final RelativeLayout rlFileCompressor = root.findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "rl_file_compressor"));
        final RelativeLayout rlQuickShare = root.findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "rl_quick_share"));
        final RelativeLayout rlScan = root.findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "rl_scan"));
        final RelativeLayout rlImageToPDF = root.findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "rl_image_to_pdf"));
// Below Lollipop (API 21) the scan tile is hidden, though its click listener is still attached
// below.
if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
{
    rlScan.setVisibility(View.GONE);
}

        rlPDFToImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main activity is fetched again at tap time, so the launch uses whatever
                // instance getMainActivity returns then, not the one seen when the views were
                // bound.
                Intent intent = new Intent(MainActivity.getMainActivity(), ToolDocumentActivity.class);
                intent.putExtra("tool_document", "PDFToImage");
                MainActivity.getMainActivity().startActivity(intent);
            }
        });
        rlFileCompressor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.getMainActivity(), ToolDocumentActivity.class);
                // These two tiles start the same activity and differ only in the tool_document
                // string.
                intent.putExtra("tool_document", "FileCompressor");
                MainActivity.getMainActivity().startActivity(intent);
            }
        });
        rlQuickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getMainActivity().startActivity(new Intent(MainActivity.getMainActivity(), WifiShareMainActivity.class));
            }
        });
        rlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.getMainActivity(), SelectPictureActivity.class);
                // scan_fragment is 2 for the scan tile and 1 for image-to-PDF; both open the same
                // picture screen.
                intent.putExtra("scan_fragment", 2);
                MainActivity.getMainActivity().startActivity(intent);

            }
        });
        rlImageToPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.getMainActivity(), SelectPictureActivity.class);
                intent.putExtra("scan_fragment", 1);
                MainActivity.getMainActivity().startActivity(intent);
            }
        });
    }
}
