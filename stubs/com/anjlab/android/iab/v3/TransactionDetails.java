/*
 * Stand-in for anjlab's TransactionDetails (com.anjlab.android.iab.v3, not served): the details of
 * a purchase, which the stand-in BillingProcessor never makes.
 */
package com.anjlab.android.iab.v3;

/**
 * Empty, unlike anjlab's class, which holds the purchase's fields.
 */
public class TransactionDetails {
}
