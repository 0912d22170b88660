// Stand-in for the billing helper's Inventory: billing is not rebuilt here. The items owned.
package com.inappbilling.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
