/*
 * Wraps an IabHelper to buy a single in-app product and record the upgrade. purcahseEvent sets the
 * helper up and only then launches the purchase flow from the context, which must be an Activity.
 * A successful purchase of the matching SKU stores upgradeflag true in the fakecall preferences,
 * which EnterDetails reads to pick its layout. consumeItem queries the inventory and, after a
 * successful query, consumes the owned product so it can be bought again.
 */
package com.jaldalor.fakecall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.inappbilling.util.IabHelper;
import com.inappbilling.util.IabResult;
import com.inappbilling.util.Inventory;
import com.inappbilling.util.Purchase;

public class InAppTest {
	private IabHelper mHelper;
	private Context context;
	private boolean isPurchase;
	/**
	 * Request code passed to launchPurchaseFlow to tag the result of the purchase activity.
	 */
	public static final int REQUESTCODE = 10001;
	static final String ITEM_SKU = "product1.fakecall";
	private static final String TAG = "com.fakecall.inappbilling";
	private SharedPreferences.Editor slitsEdit;

	/*
	 * * Initializing IAB Object
	 */
	public InAppTest(Context context, IabHelper mHelper, boolean isPurchase) {
		this.isPurchase = isPurchase;
		this.context = context;
		this.mHelper = mHelper;
	}

	/*
	 * * Purcahse Product Through HELPER CLASS
	 */

	public void purcahseEvent() {

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {

					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");
					System.out.print("In-app Billing is set up OK");
					mHelper.launchPurchaseFlow((Activity) context, ITEM_SKU,
							REQUESTCODE, mPurchaseFinishedListener, "");
				}
			}
		});
	}

	/*
	 * * Callback Function After PUrchcase
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {

				isPurchase = false;

				return;
			} else if (purchase.getSku().equals(ITEM_SKU)) {
				isPurchase = true;
				SharedPreferences sp = ((Activity) context)
						.getApplicationContext().getSharedPreferences(
								"fakecall", 0);

				slitsEdit = sp.edit();
				slitsEdit.putBoolean("upgradeflag", true);
				// commit writes synchronously, so the flag is stored before this listener returns.
				slitsEdit.commit();
			}
		}
	};

	/*
	 * * Callback Function that consumes the owned item after an inventory query
	 */

	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Consumption is requested only after a successful inventory query.
			if (!result.isFailure()) {

				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
						mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			result.isSuccess();
		}
	};

	public void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
}
