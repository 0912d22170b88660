/*
 * Shows fourteen styled buttons, each tied to one recorded clip in an English or a Spanish
 * version, and starts EnterDetails with the chosen clip. Three buttons are open to every user and
 * pass a bundled raw resource id under the extra audiotone. The other eleven need the upgradeflag
 * preference and pass a String path under url1. For those eleven, a click first uses the result of
 * fo.isAudioAvailable when it is longer than two characters; otherwise it fetches a Parse row by
 * object id, downloads its sound_file, writes it with fo.writeFile and then launches. Every
 * listener and callback shares the url and progressDialog fields, and alertDialogMethod's Upgrade
 * button creates the IabHelper that onActivityResult and onDestroy later use.
 */
package com.jaldalor.fakecall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.inappbilling.util.IabHelper;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Relies on BaseActivity for setMainLayout and removeAddView, which are called here but declared
 * in the superclass.
 */
public class SelectAudio_badkid extends BaseActivity{
	/**
	 * One button per clip. The first three declared are the free buttons, the only ones onResume
	 * restyles; the remaining eleven are gated behind upgradeflag.
	 */
	private Button button_notwearingseatbuckle,button_notwearingbicyclehelmet,
	button_notwearinglifejacket,button_nottellingthetruth,button_noteatingyourfood,button_notsleepinginyourbed,
	button_notpickinguptoys,button_notcleaninguproom,button_notbehavingmallpolice,button_notbehavingstorepolice,button_notbehavingrestaurent,
	button_notbehavingschool,button_notdoinghomework,button_notbehavinggeneral;
	/**
	 * Takes the boolean stored under the key english in the pref file; when it is true, every
	 * listener picks the spanish_ resources and the SpanishBad Parse class. It is read only once,
	 * in onCreate, so a changed value applies only after the activity is created again.
	 */
	private boolean isSpanish;
	/**
	 * Assigned in onCreate before any listener is registered, so every click handler can call it
	 * without a null check.
	 */
	FileOperations fo;
	/**
	 * pref is the file named pref and holds only the language flag; sp is the application-context
	 * file named fakecall and holds upgradeflag. They are separate files, so each flag must be
	 * written to its own file to have any effect here.
	 */
	private SharedPreferences pref,sp;
	/**
	 * Stays null until the Upgrade button in alertDialogMethod creates it. onActivityResult calls
	 * it for request code 10001, and onDestroy disposes it when it is set.
	 */
	private IabHelper mHelper;
	/**
	 * Passed unchanged to each new IabHelper built by the Upgrade button.
	 */
	String base64EncodedPublicKey  = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Loaded once in onCreate and applied to all fourteen buttons.
	 */
	private Typeface face;
	private AlertDialogManager alert;
	/**
	 * Path of the clip resolved most recently. It is written both directly from isAudioAvailable
	 * and later from writeFile inside Parse callbacks, and its value at the moment of
	 * startActivity is what EnterDetails receives under url1.
	 */
	private String url = "";
	/**
	 * One spinner reference shared by all premium listeners. Each click replaces it, and each
	 * Parse callback dismisses whichever dialog the field points to when that callback runs.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Nothing in this class assigns it after declaration, so InAppTest always receives false from
	 * here.
	 */
	private boolean isPurchase=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first, before any view or preference work, as Activity
		// requires.
		super.onCreate(savedInstanceState);
		// The layout is inflated up front because the non-upgraded branch hands this view to
		// setMainLayout. In the upgraded branch it goes unused and setContentView inflates the
		// same layout again.
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflator.inflate(R.layout.badkid, null);

		// createFromAsset throws at runtime if HoboStd.otf is not in the assets folder, so the
		// whole screen fails to open without it.
		face = Typeface.createFromAsset(getAssets(), "HoboStd.otf");

		pref = getSharedPreferences("pref", MODE_PRIVATE);
		// Defaults to false, so on a fresh install with no stored value the English clips are
		// chosen.
		isSpanish = pref.getBoolean("english", false);
		// Taken from the application context; getSharedPreferences returns the same fakecall file
		// either way.
		sp = getApplicationContext().getSharedPreferences("fakecall", MODE_PRIVATE);

		// This read decides the content setup only. The click handlers and onResume read the flag
		// again, so an upgrade that completes while this activity is open changes their behaviour
		// but not this layout choice.
		boolean flag = sp.getBoolean("upgradeflag", false);
		if (flag) {
			setContentView(R.layout.badkid);
		} else {
			setMainLayout(layout);
		}
		alert = new AlertDialogManager();
		fo = new FileOperations();

		// These lookups depend on either branch above having attached the badkid views to the
		// window; a null result would throw at setTypeface.
		button_notwearingseatbuckle = (Button) findViewById(R.id.notwearingseatbucckle);
		button_notwearingseatbuckle.setTypeface(face);
		// Free clip: no upgrade, network or file check. The clip ships as a raw resource, and its
		// int id is the only data sent.
		button_notwearingseatbuckle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);

				// Both branches start the same activity; only the raw resource id changes with the
				// language.
				if (isSpanish) {
					intent.putExtra("audiotone", R.raw.spanish_bad_notwearingseatbelt);
					startActivity(intent);
				} else {
					intent.putExtra("audiotone", R.raw.english_bad_notwearingseatbelt);
					startActivity(intent);
				}
			}
		});
		// Second free button, the same pattern as the seatbelt button, with the bicycle-helmet raw
		// resources.
		button_notwearingbicyclehelmet = (Button) findViewById(R.id.notwearingbicyclehelmet);
		button_notwearingbicyclehelmet.setTypeface(face);
		button_notwearingbicyclehelmet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);

				// The raw ids are resolved at compile time, so a missing resource fails the build,
				// not the click.
				if (isSpanish) {
					intent.putExtra("audiotone", R.raw.spanish_bad_notwearingbicyclehelmet);
					startActivity(intent);
				} else {
					intent.putExtra("audiotone", R.raw.english_bad_notwearingbicyclehelmet);
					startActivity(intent);
				}
			}
		});
		// Third and last free button; onResume restyles only these three.
		button_notwearinglifejacket = (Button) findViewById(R.id.notwearinglifejacket);
		button_notwearinglifejacket.setTypeface(face);
		button_notwearinglifejacket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);

				// The same language choice as the two buttons above, using the captured isSpanish
				// field.
				if (isSpanish) {
					intent.putExtra("audiotone", R.raw.spanish_bad_notwearinglifejacket);
					startActivity(intent);
				} else {
					intent.putExtra("audiotone", R.raw.english_bad_notwearinglifejacket);
					startActivity(intent);
				}

			}
		});

		// First premium button. The decision order is language, then upgradeflag, then the stored
		// file, then the network, then Parse. The ten premium buttons below repeat this chain with
		// their own file names and object ids.
		button_notbehavingmallpolice = (Button) findViewById(R.id.notbehavingmallpolice);
		button_notbehavingmallpolice.setTypeface(face);
		button_notbehavingmallpolice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The language picks three things together: the local file name, the Parse class
				// name and the object id.
				if (isSpanish) {
					// Read from fakecall on every click rather than cached, so a purchase that
					// sets the flag takes effect on the next tap.
					if (sp.getBoolean("upgradeflag", false)) {
						// The spinner is shown before the file check so it covers it; every exit
						// from this branch dismisses it or replaces it.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						// The first call's result is stored in url and is the value that gets
						// sent; the second call's result only feeds the length test.
						url = fo.isAudioAvailable("spanish_bad_mall_police.mp3");
						// A result longer than two characters counts as a stored clip. A
						// 45-character path passes; a result of length 0, 1 or 2 falls through to
						// the network branch.
						if(fo.isAudioAvailable("spanish_bad_mall_police.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								// The spinner is dismissed before launching so it does not stay
								// over this screen when the user returns.
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							// A String path under url1, unlike the int under audiotone from the
							// free buttons. Each launch from this class carries exactly one of the
							// two keys.
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							// The network is checked only after the local lookup fails, so a
							// stored clip plays offline.
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								// The first spinner is closed and a new one opened, so
								// progressDialog points at the dialog the Parse callbacks will
								// dismiss.
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();

								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								// Spanish clips come from the SpanishBad class. The object id
								// below picks this button's row and, besides the file name, is the
								// only value that differs between premium buttons.
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// getInBackground returns at once and done runs later with a row
								// or null, so nothing after this call in onClick can rely on the
								// download.
								query.getInBackground("DdQS2Gvqt3", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										// A null row is treated as the failure; the ParseException
										// argument is not read.
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										// Each row must hold a ParseFile under the sound_file
										// column; the cast and the next call depend on it.
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										// This is the second asynchronous step, so the launch
										// happens two callbacks after the click.
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// This e belongs to the byte download and hides the
												// query callback's parameter of the same name. On
												// success the bytes are written under the same name
												// given to isAudioAvailable above, and the returned
												// path replaces url.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_mall_police.mp3", data);
													file.getName();
													Log.d("test url",url);
													// Dismissed before startActivity so the spinner does
													// not outlive the switch to EnterDetails.
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													// On a failed download nothing is written and no
													// navigation happens; tapping again retries the
													// whole chain.
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								// Offline with no stored copy: a toast, and the spinner from the
								// top of the branch is closed.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// The upgrade prompt appears only when a connection exists. Offline users
						// get only a toast, and no spinner is shown on this path.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English branch: the same sequence, using english_bad_mall_police.mp3 and the
					// EnglishBad class.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						// The lookup name matches the name writeFile uses below, so lookup and
						// storage use the same name.
						url = fo.isAudioAvailable("english_bad_mall_police.mp3");
						if(fo.isAudioAvailable("english_bad_mall_police.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								// English clips come from EnglishBad; the object id is separate
								// from the Spanish one.
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								query.getInBackground("xJBWywz8HQ", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										// A missing or unreachable row ends here with the spinner
										// closed and a retry message.
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Only a null exception leads to the write and the
												// launch; any other value leaves url as it was.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_mall_police.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								// The same offline handling as the Spanish side.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {
						// For a user without the upgrade, neither language branch touches files or
						// Parse.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Premium store button: the same chain as the mall button, with the store_police file
		// names and its own object id in each language class.
		button_notbehavingstorepolice = (Button) findViewById(R.id.notbehavingstorepolice);
		button_notbehavingstorepolice.setTypeface(face);
		button_notbehavingstorepolice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// Not upgraded users never reach this line, so they never see the spinner.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("spanish_bad_store_police.mp3");
						// The same name as the writeFile call in the download branch, so a clip
						// fetched once is found here on later clicks.
						if(fo.isAudioAvailable("spanish_bad_store_police.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								// ProgressDialog.show builds a new dialog on each call, so closing
								// the old one first keeps two spinners from stacking.
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// The row is looked up by object id in SpanishBad; an id with no
								// row gives a null clipRow and the error toast.
								query.getInBackground("A0wNJDbmJc", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// A file is written and the screen changes only
												// after both the row fetch and the byte download
												// succeed.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_store_police.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								// With no connection and no stored copy, the user stays on this
								// screen with only the toast.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Upgrade prompt for a Spanish user who lacks the flag, when online.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English store branch; the flag is read again, independent of the Spanish
					// branch's read.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_store_police.mp3");
						// Stored-copy test: a longer-than-two-character result skips the network
						// entirely.
						if(fo.isAudioAvailable("english_bad_store_police.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// EnglishBad row for this button's English clip.
								query.getInBackground("CxYGNREkjD", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// On success the launch carries the fresh path from
												// writeFile, not the short result from
												// isAudioAvailable earlier.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_store_police.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													// Every path out of this callback dismisses the
													// spinner, so the screen is never left blocked.
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Non-upgraded English user: a dialog if online, a toast if not.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Premium restaurant button: spanish_bad_restaurant.mp3 or english_bad_restaurant.mp3
		// locally, a SpanishBad or EnglishBad row remotely.
		button_notbehavingrestaurent = (Button) findViewById(R.id.notbehavingrestaurent);
		button_notbehavingrestaurent.setTypeface(face);
		button_notbehavingrestaurent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isSpanish) {
					// The gate is the same as the other premium buttons; the free three have no
					// such check.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						// url is overwritten here even when the test below fails; the download
						// branch then overwrites it again before any launch.
						url = fo.isAudioAvailable("spanish_bad_restaurant.mp3");
						if(fo.isAudioAvailable("spanish_bad_restaurant.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							// The network check guards only the remote fetch; the local check
							// above already ran without it.
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Object id for the Spanish restaurant row; each language and
								// button pair has its own id.
								query.getInBackground("orRRomlGph", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										// The spinner opened just before the query is closed here,
										// and the method returns before the sound_file access.
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Success writes to the restaurant file name and
												// launches with that path.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_restaurant.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								// A failed network check closes the spinner that was opened at the
								// start of the upgraded branch.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {
						// The upgrade dialog needs a connection first; the check comes before
						// alertDialogMethod is called.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					// English restaurant branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_restaurant.mp3");
						// Trace for a stored clip: the spinner opens, the result is longer than
						// two characters, the spinner closes, and EnterDetails opens with that
						// path under url1.
						if(fo.isAudioAvailable("english_bad_restaurant.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English restaurant row id.
								query.getInBackground("FokyjkgRvC", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// A download error skips the write, so the next tap
												// runs the same network path again.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_restaurant.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Without the upgrade the clip is never fetched, even with a connection.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Premium school button, again the shared chain, keyed by spanish_bad_school.mp3 and
		// english_bad_school.mp3.
		button_notbehavingschool = (Button) findViewById(R.id.notbehavingschool);
		button_notbehavingschool.setTypeface(face);
		button_notbehavingschool.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// The spinner appears immediately on tap so the user sees activity during
						// the local check.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("spanish_bad_school.mp3");
						// The second call repeats the lookup; its length, not url's, decides the
						// branch.
						if(fo.isAudioAvailable("spanish_bad_school.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								// A fresh spinner whose reference the nested callbacks capture
								// through the field, not through a local variable.
								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish school row id.
								query.getInBackground("ebWDw4LSWa", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The write happens on success only; the returned
												// path becomes the url1 extra.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_school.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});



									}
								});
							} else {
								// No internet: the flow stops here for this tap.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Upgrade prompt path for Spanish users without the flag.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English school branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_school.mp3");
						if(fo.isAudioAvailable("english_bad_school.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English school row id.
								query.getInBackground("jjmB5sdkV7", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The success path mirrors the Spanish branch, using
												// the English file name.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_school.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// No upgrade: the dialog or the toast, depending on connectivity.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Premium homework button. The plain OnClickListener here is the imported
		// View.OnClickListener, the same type the earlier buttons name in full.
		button_notdoinghomework = (Button) findViewById(R.id.notdoinghomework);
		button_notdoinghomework.setTypeface(face);
		button_notdoinghomework.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					// Trace for an upgraded English user with no stored file: spinner, short
					// lookup result, network present, spinner replaced, EnglishBad row fetched,
					// bytes written, EnterDetails opened with the written path.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						// The lookup uses the homework file name in the chosen language.
						url = fo.isAudioAvailable("spanish_bad_homework.mp3");
						if(fo.isAudioAvailable("spanish_bad_homework.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish homework row id.
								query.getInBackground("RK8C1HRbtA", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The download-level error decides success; the
												// row-level one was already handled by the null
												// check.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_homework.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								// Offline and not stored: the toast, then the spinner is cleaned
								// up.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Users without the upgrade are sent to the purchase dialog.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English homework branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_homework.mp3");
						if(fo.isAudioAvailable("english_bad_homework.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English homework row id.
								query.getInBackground("bsqV54fumB", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Written under english_bad_homework.mp3, the same
												// name the lookup above checks.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_homework.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Prompt or toast for non-upgraded English users.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Premium general button, handled by the same chain.
		button_notbehavinggeneral = (Button) findViewById(R.id.notbehavinggeneral);
		button_notbehavinggeneral.setTypeface(face);
		button_notbehavinggeneral.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					// Trace for a Spanish user who lacks the upgrade but is online: this test
					// fails, the network test passes, and alertDialogMethod opens without any file
					// or Parse work.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_general.mp3");
						// Length test on the general clip's lookup result.
						if(fo.isAudioAvailable("spanish_bad_general.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else{
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish general row id.
								query.getInBackground("ztl0h0rDLF", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The bytes are persisted before launch, so
												// EnterDetails gets a path that writeFile has just
												// returned.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_general.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								// Offline branch for an upgraded user whose clip is not stored.
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English general branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_general.mp3");
						if(fo.isAudioAvailable("english_bad_general.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English general row id.
								query.getInBackground("49XJyXaC5x", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// On success the spinner is dismissed and
												// EnterDetails opens with the new path.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_general.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// The non-upgraded path never shows a spinner, so there is nothing to
						// dismiss here.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Premium truth button.
		button_nottellingthetruth = (Button) findViewById(R.id.nottellingthetruth);
		button_nottellingthetruth.setTypeface(face);
		button_nottellingthetruth.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					// Trace for an upgraded Spanish user who is offline with no stored file:
					// spinner opens, lookup is short, network check fails, the toast shows, and
					// the spinner closes without navigation.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_telling_the_truth.mp3");
						// A stored copy bypasses the network check entirely.
						if(fo.isAudioAvailable("spanish_bad_telling_the_truth.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish truth row id.
								query.getInBackground("esCnXTam9c", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Write and launch on success; on error, a toast and
												// a later retry.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_telling_the_truth.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// The purchase prompt is reachable only online.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English truth branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_telling_the_truth.mp3");
						if(fo.isAudioAvailable("english_bad_telling_the_truth.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English truth row id.
								query.getInBackground("L63DDXJ4YZ", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// A successful download stores the clip under
												// english_bad_telling_the_truth.mp3.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_telling_the_truth.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// No upgrade: prompt if online.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Premium food button.
		button_noteatingyourfood = (Button) findViewById(R.id.noteatingyourfood);
		button_noteatingyourfood.setTypeface(face);
		button_noteatingyourfood.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// Trace for an upgraded user whose clip was downloaded before: the lookup
						// returns a path longer than two characters, the spinner closes at once,
						// and no network call is made.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_eating_your_food.mp3");
						// The second lookup result decides; url already holds the first.
						if(fo.isAudioAvailable("spanish_bad_eating_your_food.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish food row id.
								query.getInBackground("ALWwyBG2LX", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Failure logs a fixed message and shows the retry
												// toast; the spinner is closed in both branches.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_eating_your_food.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();

												}
											}
										});
									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Non-upgraded Spanish path.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English food branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_eating_your_food.mp3");
						// The stored-copy test for the English food clip.
						if(fo.isAudioAvailable("english_bad_eating_your_food.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}

						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English food row id.
								query.getInBackground("Ot9HJrszpL", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The success path writes the clip and launches.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_eating_your_food.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Prompt or toast for users without the upgrade.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Premium bed button.
		button_notsleepinginyourbed = (Button) findViewById(R.id.notsleepinginyourbed);
		button_notsleepinginyourbed.setTypeface(face);
		button_notsleepinginyourbed.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// Trace for an upgraded user when Parse returns no row: the spinner is
						// replaced, done gets a null clipRow, the spinner closes, the error toast
						// shows, and nothing is written.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_sleeping_in_your_bed.mp3");
						// Length test on the bed clip's lookup result.
						if(fo.isAudioAvailable("spanish_bad_sleeping_in_your_bed.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();

								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish bed row id.
								query.getInBackground("OZxKqUH0KP", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										// The early return keeps the sound_file access from
										// running on a null row.
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The write uses the Spanish bed file name, matching
												// the lookup above.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_sleeping_in_your_bed.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Purchase prompt for Spanish users without the flag.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English bed branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_sleeping_in_your_bed.mp3");
						if(fo.isAudioAvailable("english_bad_sleeping_in_your_bed.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English bed row id.
								query.getInBackground("LDYkZVANh4", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// On success, url is replaced by writeFile's
												// returned path before launch.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_sleeping_in_your_bed.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// No upgrade: the dialog if online.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Premium toys button.
		button_notpickinguptoys = (Button) findViewById(R.id.notpickinguptoys);
		button_notpickinguptoys.setTypeface(face);
		button_notpickinguptoys.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// Trace for a failed byte download: the row arrives, getDataInBackground
						// reports an exception, the log line and toast run, the spinner closes,
						// and url keeps its earlier value.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_picking_up_toys.mp3");
						// Length test on the toys clip's lookup result.
						if(fo.isAudioAvailable("spanish_bad_picking_up_toys.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();

								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish toys row id.
								query.getInBackground("AkzVMpjJg4", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Success writes spanish_bad_picking_up_toys.mp3 and
												// launches.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_picking_up_toys.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Non-upgraded Spanish users are sent to alertDialogMethod.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English toys branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_picking_up_toys.mp3");
						if(fo.isAudioAvailable("english_bad_picking_up_toys.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English toys row id.
								query.getInBackground("UZh2v6Q9AF", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The English toys clip is stored and then passed
												// on.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_picking_up_toys.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Prompt or toast, as in the other premium buttons.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Last premium button, for the cleaning-up-room clip; it is also the last listener set in
		// onCreate, after which onResume runs.
		button_notcleaninguproom = (Button) findViewById(R.id.notcleaninguproom);
		button_notcleaninguproom.setTypeface(face);
		button_notcleaninguproom.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (isSpanish) {
					if (sp.getBoolean("upgradeflag", false)) {
						// Spinner for the Spanish cleaning clip's local check.
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
						url = fo.isAudioAvailable("spanish_bad_cleaning_up_room.mp3");
						// A result longer than two characters means it is used directly.
						if(fo.isAudioAvailable("spanish_bad_cleaning_up_room.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {

								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();

								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);
								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("SpanishBad");
								// Spanish cleaning row id.
								query.getInBackground("Is97hVmJ90", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// The success path mirrors the other buttons, keyed
												// by spanish_bad_cleaning_up_room.mp3.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("spanish_bad_cleaning_up_room.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// Upgrade prompt when online.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// English cleaning branch.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

						url = fo.isAudioAvailable("english_bad_cleaning_up_room.mp3");
						// Stored-copy test for the English cleaning clip.
						if(fo.isAudioAvailable("english_bad_cleaning_up_room.mp3").length()>2){
							if ((progressDialog != null) & progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}
						else {
							if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();


								progressDialog = ProgressDialog.show(SelectAudio_badkid.this, "", "", true);

								ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("EnglishBad");
								// English cleaning row id.
								query.getInBackground("GjbrO6SRLc", new GetCallback<ParseObject>() {
									public void done(ParseObject clipRow, ParseException e) {
										if (clipRow == null) {
											progressDialog.dismiss();
											Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
											return;
										}
										final ParseFile file = (ParseFile) clipRow.get("sound_file");
										file.getDataInBackground(new GetDataCallback() {
											public void done(byte[] data, ParseException e) {
												// Writes english_bad_cleaning_up_room.mp3 on success
												// and launches with its path.
												if (e == null) {
													// data has the bytes for the file
													url = fo.writeFile("english_bad_cleaning_up_room.mp3", data);
													file.getName();
													Log.d("test url",url);
													progressDialog.dismiss();
													Intent intent = new Intent(SelectAudio_badkid.this, EnterDetails.class);
													intent.putExtra("url1", url);
													startActivity(intent);
												} else {
													// something went wrong
													Log.d("test", "There was a problem downloading the data.");
													progressDialog.dismiss();
													Toast.makeText(SelectAudio_badkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								});
							} else {
								Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
								if ((progressDialog != null) & progressDialog.isShowing())
									progressDialog.dismiss();
							}
						}
					} else {

						// No upgrade: the dialog or the toast.
						if (DataStatic.isNetworkAvailable(SelectAudio_badkid.this)) {
							alertDialogMethod();
						}
						else {
							Toast.makeText(SelectAudio_badkid.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
	}

	/**
	 * Inflates customtitlelayout with no parent, so the root view's layout parameters from the XML
	 * are not applied until a caller adds it to a container. A new view is built on each call.
	 */
	public View layoutInflater() {
		View view = getLayoutInflater().inflate(R.layout.customtitlelayout, null);
		return view;

	}
	/**
	 * Downloads and decodes an image synchronously and returns null on any IOException.
	 * BitmapFactory.decodeStream also returns null when the bytes are not a decodable image, so
	 * callers must handle null in both cases. Because it opens a network connection on the calling
	 * thread, it must be called off Android's main thread.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Input is enabled explicitly before connect; the stream read below depends on it.
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
			// The stream and connection are closed only on the success path, after decoding
			// finishes.
			input.close();
			connection.disconnect();
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	@Override
	public void onDestroy() {
		// Helper cleanup runs after the superclass teardown. The helper is disposed only if the
		// Upgrade button created it, and the field is then cleared.
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10001 is offered to mHelper, and this relies on the Upgrade button
		// having created mHelper before such a result arrives. The superclass handler runs only
		// when the code is 10001 and the helper does not claim the result; results with any other
		// request code go to neither.
		if (requestCode == 10001 && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Shown by every premium button for users without upgradeflag. The positive slot carries the
	 * Cancel label and only closes the dialog; the negative slot carries the Upgrade label and
	 * starts the purchase.
	 */
	public void alertDialogMethod()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectAudio_badkid.this);
		alertDialog.setTitle("Upgrade");
		alertDialog.setMessage("Please upgrade application to use all sounds");
		alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.setNegativeButton("Upgrade", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A new IabHelper is created on each Upgrade tap, replacing any earlier one in the
				// field, which onDestroy later disposes.
				mHelper = new IabHelper(SelectAudio_badkid.this, base64EncodedPublicKey);
				// Receives this activity, the new helper and isPurchase, which is false here;
				// purcahseEvent is then called on it.
				InAppTest inApp=	new InAppTest(SelectAudio_badkid.this, mHelper,isPurchase);
				inApp.purcahseEvent();
			}
		});
		alertDialog.show();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// Runs after onCreate and again each time the screen returns to the front, so the flag is
		// re-read, for example after the purchase flow. Only the three free buttons are restyled;
		// the premium buttons keep their layout backgrounds.
		if (sp.getBoolean("upgradeflag", false)) {
			// removeAddView from BaseActivity is called only when the flag is set.
			removeAddView();
			button_notwearingseatbuckle.setBackgroundResource(R.drawable.page2_btns);
			button_notwearingbicyclehelmet.setBackgroundResource(R.drawable.page2_btns);
			button_notwearinglifejacket.setBackgroundResource(R.drawable.page2_btns);
		}
		else {
			// Without the upgrade, the free buttons use the page2_freebtns background.
			button_notwearingseatbuckle.setBackgroundResource(R.drawable.page2_freebtns);
			button_notwearingbicyclehelmet.setBackgroundResource(R.drawable.page2_freebtns);
			button_notwearinglifejacket.setBackgroundResource(R.drawable.page2_freebtns);
		}
	}
}
