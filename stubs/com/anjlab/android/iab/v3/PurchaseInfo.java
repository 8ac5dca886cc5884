package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's PurchaseInfo, the record of a purchase. The project reads
 * none of its fields.
 */
public class PurchaseInfo {
}
