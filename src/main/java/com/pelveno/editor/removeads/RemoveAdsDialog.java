/*
 * Offers the ad-removal purchase and keeps the stored purchase flag in step with the billing
 * library. onCreate makes a new BillingProcessor and keeps it in a static field, so CountShowIAP
 * and onDestroyBp reach the most recent one. Its callbacks write the purchase state through
 * IAPController, log analytics events, and restart the app at FirstActivity after a successful
 * purchase. Layout inflation, billing and logging all go through MainActivity.getMainActivity(),
 * so that activity must be alive while the dialog is created and used.
 */
package com.pelveno.editor.removeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.pelveno.editor.activities.FirstActivity;
import com.pelveno.editor.init.AdsUtil;
import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.utilss.FBTracking;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.reader.PDFReader;

public class RemoveAdsDialog extends Dialog {
    private Button btnIapApp;
    private Context mContext;
    private static boolean isCheckShowDialog = false;
    /**
     * Replaced on every onCreate, so it refers to the processor of the most recently created
     * dialog. It outlives a dismissed dialog, so purchase callbacks still arrive after dismiss.
     */
    public static BillingProcessor mBillingProcessor;
    private ImageView ivCloseDialog;
    private onEventDialog onEventDialog;

    public void setOnEventDialog(RemoveAdsDialog.onEventDialog onEventDialog) {
        this.onEventDialog = onEventDialog;
    }

    public RemoveAdsDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public RemoveAdsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The transparent window background lets the layout's own shape show without the default
     * dialog frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "show", "iap");
        FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "show", "iap");
        setContentView(ToolsAll.getIdLayout(MainActivity.getMainActivity(), "dialog_remove_ads"));
        mBillingProcessor = new BillingProcessor(MainActivity.getMainActivity(), UtilRemove.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                boolean isIAP = mBillingProcessor.isPurchased(UtilRemove.getProductID());
                IAPController.setIAP(MainActivity.getMainActivity(), isIAP);
                AdsUtil.setBilling(MainActivity.getMainActivity(), isIAP);
                Log.e("onProductPurchased", "AAAAAAAAAAA: " + String.valueOf(isIAP));
                if (isIAP == true) {
                    refreshApp();
                }
                FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "onProductPurchased" + "_" + isIAP, "iap");
                FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "onProductPurchased" + "_" + isIAP, "iap");
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("AAAAAAAAAAA", "onPurchaseHistoryRestored: ");
                FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "onPurchaseHistoryRestored", "iap");
                FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "onPurchaseHistoryRestored", "iap");
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                switch (errorCode) {
                    case Constants.BILLING_RESPONSE_RESULT_OK:
                        Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_USER_CANCELED:
                        Log.e("onBillingError", "> User pressed back or canceled a dialog");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                        Log.e("onBillingError", "> Network connection is down");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                        Log.e("onBillingError", "> Billing API version is not supported for the type requested");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                        Log.e("onBillingError", "> Requested product is not available for purchase");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                        Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly " +
                                "set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_ERROR:
                        Log.e("onBillingError", "> Fatal error during the API action");
                        break;

                    case Constants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                        Log.e("onBillingError", "> Failure to purchase since item is already owned");
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                        Log.e("onBillingError", "> Failure to consume since item is not owned");
                        break;
                    default:
                        Log.e("onBillingError", "not error");
                        break;
                }
                boolean isIAP = mBillingProcessor.isPurchased(UtilRemove.getProductID());
                IAPController.setIAP(MainActivity.getMainActivity(), isIAP);
                FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "onBillingError", "iap");
                FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "onBillingError", "iap");
            }

            @Override
            public void onBillingInitialized() {
                Log.e("onBillingInitialized", "AAAAAAAAAAA: " + mBillingProcessor.isPurchased(UtilRemove.getProductID()));
                try {
                    if (BillingProcessor.isIabServiceAvailable(MainActivity.getMainActivity())) {
                        if (mBillingProcessor != null) {
                            if (mBillingProcessor.isOneTimePurchaseSupported()) {
                                boolean isIAP = mBillingProcessor.isPurchased(UtilRemove.getProductID());
                                IAPController.setIAP(MainActivity.getMainActivity(), isIAP);
                                Log.e("onBillingInitialized", "AAAAAAAAAAA: " + BillingProcessor.isIabServiceAvailable(mContext) + "_______" + isIAP);
                                FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "onBillingInitialized" + "_" + isIAP, "iap");
                                FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "onBillingInitialized" + "_" + isIAP, "iap");


                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // Starts the billing connection. onBillingInitialized reports when it is ready.
        mBillingProcessor.initialize();
        btnIapApp = (Button) findViewById(ToolsAll.findViewId(mContext, "btn_iap_app"));
        btnIapApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FBTracking.LogEventFireBase(MainActivity.getMainActivity(), "iap_dialog", "click_purchase", "iap");
                FBTracking.LogEventFlurry(MainActivity.getMainActivity(), "iap_dialog", "click_purchase", "iap");
                // The purchase flow is launched from MainActivity and the dialog closes at once.
                // The result arrives later through the handler above.
                mBillingProcessor.purchase(MainActivity.getMainActivity(), UtilRemove.getProductID());
                RemoveAdsDialog.this.dismiss();
            }
        });
        ivCloseDialog = (ImageView) findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "btn_close_remove_ads"));
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveAdsDialog.this.dismiss();
            }
        });
    }

    private void funcHandleBilling(int requestCode, int resultCode, Intent data) {
        try {
            if (getmBillingProcessor() != null) {
                getmBillingProcessor().handleActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new FirstActivity is started before the old activities finish, so the launch comes from
     * a live activity. PDFReader.getMainActivity() must also be non-null here.
     */
    private void refreshApp() {
        MainActivity.getMainActivity().startActivity(new Intent(mContext, FirstActivity.class));
        MainActivity.getMainActivity().finishAffinity();
        MainActivity.getMainActivity().finish();
        PDFReader.getMainActivity().finish();

    }

    /**
     * Shows no dialog. It only stores isCheckShowActivity and, while nothing is purchased, saves
     * numberBack through ConfigFlurry.
     */
    public static void showDialogRemoveAds(Activity activity, int numberBack, boolean isCheckShowActivity) {
        isCheckShowDialog = isCheckShowActivity;
        if (IAPController.getIAP(activity) == false) {
            ConfigFlurry.setNumberBackFile(activity, numberBack);
        }
    }


    public static BillingProcessor getmBillingProcessor() {

        return mBillingProcessor;
    }

    /**
     * Releases the static processor's billing connection if one was created. Any exception during
     * release is printed, not thrown.
     */
    public static void onDestroyBp() {
        try {
            if (mBillingProcessor != null) {
                mBillingProcessor.release();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public interface onEventDialog {
        void onRemoveAds();

        void onDismissDialog();
    }
}
