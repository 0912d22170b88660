/*
 * Serves as the home screen, where the good row, the bad row and the settings icon each open
 * another activity while in-app billing is checked in the background. onCreate starts IabHelper
 * setup, and on success mGotInventoryListener queries the inventory. When "product1.fakecall" is
 * owned, it stores the result under "upgradeflag" in the "fakecall" preferences. onResume reads
 * that flag on every return, so a purchase recorded earlier hides the ad view without waiting for
 * billing. MainCallingScreen reads the same flag.
 */
package com.jaldalor.fakecall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.inappbilling.util.IabHelper;
import com.inappbilling.util.IabResult;
import com.inappbilling.util.Inventory;
import com.inappbilling.util.Purchase;

public class SelectKid extends BaseActivity {
	private LinearLayout linear_good, linear_bad;
	private ImageView settings;
	private static final String TAG = "com.fakecall.inappbilling";
	private IabHelper iabHelper;
	/**
	 * Because it is static, the last inventory result stays visible to other classes for the life
	 * of the process, and it stays false until a purchase is found.
	 */
	public static boolean mIsPremium = false;
	private SharedPreferences sp;
	private SharedPreferences.Editor slitsEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.selectkid, null);
		setMainLayout(layout);

		/********************** remove the ad layout **************************/
		sp = getApplicationContext().getSharedPreferences("fakecall", MODE_PRIVATE);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		iabHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup completes asynchronously. A failed setup is only logged, so no inventory query
		// runs and "upgradeflag" keeps whatever value it already had.
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");
					System.out.print("In-app Billing is set up OK");

					iabHelper.queryInventoryAsync(mGotInventoryListener);

				}

			}
		});
		/********************** remove the ad layout **************************/

		/** Getting the id from the xml layout **/
		linear_good = (LinearLayout) findViewById(R.id.ll_good);
		linear_bad = (LinearLayout) findViewById(R.id.ll_bad);
		settings = (ImageView) findViewById(R.id.settings);

		/** Setting the click listener and calling the next screen **/
		linear_good.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(SelectKid.this,
						SelectAudio_goodkid.class);
				startActivity(intent);

			}
		});

		linear_bad.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(SelectKid.this,
						SelectAudio_badkid.class);
				startActivity(intent);

			}
		});

		settings.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(SelectKid.this,
						SettingActivity.class);
				startActivity(intent);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checking if the self purchased products is available or not and then
		// removing add view according to it.
		if (sp.getBoolean("upgradeflag", false)) {

			// On the first launch the inventory query may not have finished when onResume runs,
			// which is why the listener also calls removeAddView itself.
			removeAddView();
		}
	}

	/**
	 * The field is initialised when the activity object is built, before onCreate, so it exists by
	 * the time setup succeeds and passes it to queryInventoryAsync.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			// A failed query or a null inventory leaves both mIsPremium and the stored flag
			// unchanged.
			if (result.isFailure()) {

			} else {
				// Checking for purchases
				if (inv == null) {

				} else {
					Purchase premiumPurchase = inv
							.getPurchase("product1.fakecall");

					// Only an owned purchase writes the flag, so a flag set earlier is never
					// cleared here. Inside this branch the null test is always true, so the
					// outcome rests on verifyDeveloperPayload.
					if (premiumPurchase != null) {
						mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
						if (mIsPremium) {
							removeAddView();
							slitsEdit = sp.edit();
							slitsEdit.putBoolean("upgradeflag", mIsPremium);
							slitsEdit.commit();
						} else {
							slitsEdit = sp.edit();
							slitsEdit.putBoolean("upgradeflag", mIsPremium);
							slitsEdit.commit();

						}
					}
					Log.i("update successful", "success in upgrade");
					System.out.println("success in upgrade");

				}

			}

		}
	};

	/** Reads the developer payload of a purchase; every purchase is accepted. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}
}
