/*
 * Built from plain values here; the library's SkuDetails parses the store's JSON.
 */
package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's SkuDetails, a product's store listing. priceLong is in
 * micro-units, as the store gives it.
 */
public class SkuDetails {

    public final String description;
    public final String priceText;
    public final long priceLong;
    public final double priceValue;
    public final String currency;

    public SkuDetails(String description, String priceText, long priceLong, String currency) {
        this.description = description;
        this.priceText = priceText;
        this.priceLong = priceLong;
        this.priceValue = priceLong / 1000000d;
        this.currency = currency;
    }
}
