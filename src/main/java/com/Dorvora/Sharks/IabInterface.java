/*
 * The contract for showing ads, buying and processing in-app purchases, along with the SKU strings
 * that purchaseIAPItem takes and a fixed request code.
 */
package com.Dorvora.Sharks;

public interface IabInterface {
    public void showAdView();
    public void openTS();
    public void purchaseIAPItem(String sku);
    public void processPurchases();

    String SKU_REMOVE_ADS = "ad_free";
    String SKU_KEYS_5 = "keys_5";
    String SKU_KEYS_60 = "keys_60";
    String SKU_KEYS_330 = "keys_330";
    String SKU_RIBBONS_1000 = "ribbons_1000";
    String SKU_RIBBONS_6000 = "ribbons_6000";
    int RC_REQUEST = 10001;
}
