// Stand-in for the billing helper's Purchase: billing is not rebuilt here. An owned item.
package com.inappbilling.util;

public class Purchase {
	final String sku, developerPayload;

	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
