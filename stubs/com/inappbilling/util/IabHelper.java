// Stand-in for the in-app billing helper: no store is reached and billing is not rebuilt here.
// It answers unpaid: setup succeeds, the inventory holds nothing and a purchase fails. Only a
// test's own call to setPaidForTest makes a purchase succeed; the item is then owned until it
// is consumed.
package com.inappbilling.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
	private static boolean paid = false;
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	private int pendingRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: whether a purchase flow succeeds; false clears what is owned. */
	public static void setPaidForTest(boolean value) {
		paid = value;
		if (!value)
			owned.clear();
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		inventory.purchases.putAll(owned);
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		pendingRequestCode = requestCode;
		if (!paid) {
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase failed: not paid."), null);
			return;
		}
		Purchase purchase = new Purchase(sku, extraData);
		owned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
	}

	/** Claims the result of the purchase flow that this helper launched. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != pendingRequestCode)
			return false;
		pendingRequestCode = -1;
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (purchase == null || owned.remove(purchase.getSku()) == null) {
			listener.onConsumeFinished(purchase, new IabResult(false, "Item not owned."));
			return;
		}
		listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume."));
	}

	public void dispose() {
	}
}
