/*
 * Supplies the billing license key and the single product id used for every purchase, consume and
 * ownership check.
 */
package com.pelveno.editor.removeads;

public class UtilRemove {

    public static String getLicenseKey() {
        return "YOUR_BILLING_LICENSE_KEY";
    }

    public static String getProductID() {
        String productID = "remove_ads_pdf";
        return productID;
    }

}
