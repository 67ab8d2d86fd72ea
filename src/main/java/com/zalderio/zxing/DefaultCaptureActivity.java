/*
 * Ready-made scanner screen that shows a title and two tips from its launch intent and returns the
 * decoded text to its caller.
 */
package com.zalderio.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import com.zalderio.zxing.view.ScannerView;
import com.google.zxing.Result;

public class DefaultCaptureActivity extends CaptureActivityBase {

    private int resultCode;

    @Override
    protected void onResult(Result result, Bitmap barcode) {
        Intent resultIntent = new Intent();
        // The decoded text goes back under RESULT_VALUE with the result code read at creation,
        // which is 2018 when the intent lacks RESULT_CODE.
        resultIntent.putExtra("RESULT_VALUE", result.getText());
        setResult(resultCode, resultIntent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public ScannerView getScannerView() {
        return (ScannerView) findViewById(R.id.scanner_view);
    }

    @Override
    protected SurfaceView getPreviewView() {
        return (SurfaceView) findViewById(R.id.preview_view);
    }

    @Override
    public void onCreate(Bundle icicle) {
        // super.onCreate sets the layout, so the view lookups below must come after it.
        super.onCreate(icicle);
        resultCode = getIntent().getIntExtra("RESULT_CODE", 2018);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(getIntent().getStringExtra("TITLE"));
        TextView tip1 = (TextView) findViewById(R.id.scan_tip1);
        tip1.setText(getIntent().getStringExtra("SCAN_TIP1"));
        TextView tip2 = (TextView) findViewById(R.id.scan_tip2);
        tip2.setText(getIntent().getStringExtra("SCAN_TIP2"));
        // The back icon finishes the activity without setting a result.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

}
