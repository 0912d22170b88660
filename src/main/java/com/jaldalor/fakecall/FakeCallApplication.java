package com.jaldalor.fakecall;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts the Parse client that the clip screens fetch the paid messages with. The server and its
 * keys are the settings in res/values/strings.xml.
 */
public class FakeCallApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_application_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url)).build());
	}
}
