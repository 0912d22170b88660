// Stand-in for the billing helper's IabResult: billing is not rebuilt here. The outcome of a
// billing call.
package com.inappbilling.util;

public class IabResult {
	final boolean success;
	final String message;

	IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
