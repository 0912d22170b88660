/*
 * Shows a grid of good-behaviour clip buttons and, when one is tapped, opens EnterDetails with
 * either a bundled raw clip or the path of a downloaded clip. Three buttons pass a raw resource
 * chosen by language, with no other checks. The other eleven read the "upgradeflag" preference
 * first; when it is false they offer an upgrade dialog that starts a purchase through IabHelper
 * and InAppTest. When it is true they look for a cached file through FileOperations, then check
 * the network, then fetch the clip's Parse row, download its "sound_file", write it and navigate.
 */
package com.jaldalor.fakecall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.inappbilling.util.IabHelper;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Each paid handler repeats one pattern with its own pair of file names and Parse object ids, so
 * the flow exists in twenty-two language branches, eleven buttons times two languages. A change to
 * the check, cache, network and download order has to be made in each copy. The three free
 * handlers share a shorter pattern that never touches the network.
 */
public class SelectAudio_goodkid extends BaseActivity {

	/**
	 * Four of the eleven buttons whose clips come from the Parse backend after the upgrade check.
	 * Each is looked up by id in onCreate, given the shared typeface and given its own click
	 * handler.
	 */
	private Button button_behavingrestaurent, button_behavingschool,button_behavingmallpolice, button_behavingstorepolice;
	/**
	 * Four more paid-clip buttons. They follow the same order as the row above: upgrade flag,
	 * cached file, network check, then remote fetch.
	 */
	private Button button_tellingthetruth,button_homework,button_cleaninguproom,button_eatingyourfood;
	/**
	 * The three wearing buttons are the free clips that play bundled raw resources, and onResume
	 * repaints only these three. Picking up toys, sleeping in bed and general follow the paid
	 * flow.
	 */
	private Button button_pickinguptoys,button_sleepinginyourbed,button_wearingseatbuckle, button_wearingbicyclehelmet, button_wearinglifejacket,button_general;
	/**
	 * One spinner shared by every paid handler. Each tap overwrites this field, and the Parse
	 * callbacks dismiss whatever dialog the field holds when they complete, which is not
	 * necessarily the one their own tap showed.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Loaded once in onCreate and applied to all fourteen buttons.
	 */
	private Typeface face;
	/**
	 * Read once in onCreate, so a language change takes effect only when this activity is created
	 * again. When true, each handler picks the spanish_ raw clip, file name and SpanishGood class;
	 * otherwise it picks the english_ ones and EnglishGood.
	 */
	private boolean isSpanish;
	/**
	 * Preferences file "pref"; the shown code uses it only to read the language value.
	 */
	private SharedPreferences pref;
	/**
	 * Shared helper that looks up cached clip files and writes downloaded ones. Within each branch
	 * the same file name goes to isAudioAvailable and to writeFile, which ties the cache check to
	 * the download.
	 */
	private FileOperations fo;
	/**
	 * Path of the last clip found or written. The cache branch and the download callback both put
	 * it into the url1 extra, and every paid tap overwrites it before any callback runs.
	 */
	private String url = "";
	private AlertDialogManager alert;
	/**
	 * Preferences file "fakecall" opened on the application context. Its upgradeflag entry is
	 * reread at every click and in onResume instead of being cached, so a change made elsewhere
	 * applies without recreating this activity.
	 */
	private SharedPreferences sp;
	/**
	 * Passed to InAppTest when a purchase starts. It is read in onActivityResult, where a false
	 * value after a result the helper handled produces the purchase-error toast.
	 */
	private boolean isPurchase;
	/**
	 * Assigned only by the Upgrade button in alertDialogMethod. onActivityResult forwards purchase
	 * results to it, and onDestroy disposes it.
	 */
	private IabHelper mHelper;
	/**
	 * Handed to the IabHelper constructor each time the user chooses Upgrade.
	 */
	String base64EncodedPublicKey = //Enter your Base64key here
	"YOUR_BASE64_PUBLIC_KEY";

	/**
	 * Builds the screen, reads the language and upgrade preferences, and wires all fourteen click
	 * handlers. Nothing is looked up or downloaded until a button is tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent so the view can be handed to the base class in the
		// non-upgraded branch below.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.goodkid,
				null);
		// Typeface.createFromAsset throws a RuntimeException when the font asset cannot be loaded,
		// so a missing HoboStd.otf stops onCreate before any button is wired.
		face = Typeface.createFromAsset(getAssets(), "HoboStd.otf");
		pref = getSharedPreferences("pref", MODE_PRIVATE);
		// isSpanish takes the value stored under the "english" key and defaults to false when that
		// key is absent. In that case the english_ clips and the EnglishGood class are used.
		isSpanish = pref.getBoolean("english", false);
		// getSharedPreferences returns one shared instance per file name within the process, so
		// reads here see values that other screens commit to "fakecall".
		sp = getApplicationContext().getSharedPreferences("fakecall",
				Context.MODE_PRIVATE);
		sp.getBoolean("upgradeflag", false);
	       // Upgraded users get the goodkid layout directly; others pass the inflated view to
	       // setMainLayout from BaseActivity. The findViewById calls below find the buttons only
	       // if the chosen branch has put this layout into the activity's view hierarchy.
	       if (sp.getBoolean("upgradeflag", false)) {
	    		setContentView(R.layout.goodkid);
	    	   } else {
	    		   setMainLayout(layout);
	    	   }

		
		alert = new AlertDialogManager();
		// A single FileOperations instance serves every handler and every asynchronous callback in
		// this activity.
		fo = new FileOperations();
		// First free clip. The handler does no upgrade check, cache lookup or network test; it
		// only chooses the bundled raw resource by language.
		button_wearingseatbuckle = (Button) findViewById(R.id.wearingseatbucckle);
		button_wearingseatbuckle.setTypeface(face);
		button_wearingseatbuckle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The free handlers send an int audiotone extra, while every paid handler sends a
				// String url1 extra. EnterDetails therefore receives one of the two depending on
				// which button was tapped.
				Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
				// Example: with isSpanish true the intent carries
				// R.raw.spanish_good_wearingseatbuckle; with false it carries
				// R.raw.english_good_wearingseatbuckle. Both branches then start EnterDetails the
				// same way.
				if(isSpanish){
					intent.putExtra("audiotone", R.raw.spanish_good_wearingseatbuckle);
					  startActivity(intent);
				}else
				{
					intent.putExtra("audiotone", R.raw.english_good_wearingseatbuckle);
					  startActivity(intent);
				}
			}
		});
		// Second free clip, handled like the seat-belt button: one raw resource per language, sent
		// as audiotone.
		button_wearingbicyclehelmet = (Button) findViewById(R.id.wearingbicyclehelmet);
		button_wearingbicyclehelmet.setTypeface(face);
		button_wearingbicyclehelmet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
				// Language is the only branch here. upgradeflag is not consulted, so this clip
				// plays offline and without a purchase.
				if(isSpanish){
					intent.putExtra("audiotone", R.raw.spanish_good_wearingbicyclehelmet);
					  startActivity(intent);
				}else
				{
					intent.putExtra("audiotone", R.raw.english_good_wearingbicyclehelmet);
					  startActivity(intent);
				}
			}
		});
		// Third free clip. Unlike the other two, its handler also resets the button's own
		// background from upgradeflag before starting EnterDetails.
		button_wearinglifejacket = (Button) findViewById(R.id.wearinglifejacket);
		button_wearinglifejacket.setTypeface(face);
		button_wearinglifejacket.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The intent is built before branching so all four paths below share it.
				Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
				if(isSpanish){
					// Both upgrade branches pass the same raw clip. They differ only in the
					// drawable applied to this button, which matches what onResume sets for the
					// same flag value.
					if (sp.getBoolean("upgradeflag", false)) {
						button_wearinglifejacket.setBackgroundResource(R.drawable.page2_btns);
						intent.putExtra("audiotone", R.raw.spanish_good_wearinglifejacket);
						startActivity(intent);
					}else
					{
						// Free users get page2_freebtns, the drawable onResume also applies when
						// upgradeflag is false.
						button_wearinglifejacket.setBackgroundResource(R.drawable.page2_freebtns);
						intent.putExtra("audiotone", R.raw.spanish_good_wearinglifejacket);
						startActivity(intent);
					}
				}else
				{
					// The English path repeats the Spanish one with the
					// english_good_wearinglifejacket clip. Again only the background depends on
					// the flag.
					if (sp.getBoolean("upgradeflag", false)) {
						button_wearinglifejacket.setBackgroundResource(R.drawable.page2_btns);
						intent.putExtra("audiotone", R.raw.english_good_wearinglifejacket);
						startActivity(intent);
					}else
					{
						button_wearinglifejacket.setBackgroundResource(R.drawable.page2_freebtns);
						intent.putExtra("audiotone", R.raw.english_good_wearinglifejacket);
						startActivity(intent);
					}
				}
			}
		});
		// Mall-police clip, the first paid handler. Trace for an upgraded English user with no
		// cached file and a connection: spinner shown;
		// isAudioAvailable("english_good_mall_police.mp3") returns two characters or fewer; the
		// network check passes; the spinner is replaced; EnglishGood object "wVaXyL5AZf" is
		// fetched; its sound_file is downloaded and written; EnterDetails starts with url1 set to
		// the written path.
		button_behavingmallpolice=(Button) findViewById(R.id.behavingmallpolice);
		button_behavingmallpolice.setTypeface(face);
		button_behavingmallpolice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Language is tested first and the upgrade flag second, so each language has its own
			// full copy of the gated flow.
			if(isSpanish){
				// Read at click time, so an upgrade recorded while this screen stays open is
				// honoured on the next tap.
				if (sp.getBoolean("upgradeflag", false)) {
				// The fourth argument of ProgressDialog.show makes the spinner indeterminate.
				// Title and message are left empty.
				// The spinner is shown before the cache lookup. The cache-hit and offline branches
				// dismiss it before their navigation or toast.
				progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
						true);
				// This result becomes the url1 extra in the cache-hit branch. The length test on
				// the next line calls the lookup a second time with the same name.
				url = fo.isAudioAvailable("spanish_good_mall_police.mp3");
				// A result longer than two characters counts as a cached clip. For example, a
				// forty-character path goes straight to EnterDetails, while a result of length two
				// or less falls through to the network check.
				if(fo.isAudioAvailable("spanish_good_mall_police.mp3").length() > 2){
					// The spinner is closed before startActivity so it is not still showing over
					// this activity when the user comes back to it.
					if ((progressDialog != null) & progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
					// url1 carries the cached path found above, so this path makes no network
					// request.
					intent.putExtra("url1", url);
					startActivity(intent);
				}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
					Toast.makeText(SelectAudio_goodkid.this,
							"No Internet Connectivity", Toast.LENGTH_SHORT)
							.show();
					// Nothing else in this branch closes the indeterminate spinner, so without
					// this dismiss it would stay on screen.
					if ((progressDialog != null) & progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}else
				{
					// The spinner shown at the start of the handler is closed and a fresh one is
					// shown. The Parse callbacks below dismiss the fresh one through the field.
					if ((progressDialog != null) & progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
							 "", true);
					// Spanish clips are rows of the SpanishGood class, and each Spanish handler
					// fetches a different object id from it.
					ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
				
					// Retrieve the object by id
					query.getInBackground("4Rmv90ZG2a", new GetCallback<ParseObject>() {
						  // Runs when the row fetch finishes. A null row ends the flow with an
						  // error toast, and the exception argument is not examined.
						  public void done(ParseObject clipRow, ParseException e) {
						    if (clipRow == null) {
						    	progressDialog.dismiss();
						    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
						    	return;
						    }
						    // The sound_file column is cast to ParseFile, so a row holding another
						    // type there raises a ClassCastException inside this callback.
						    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
						    // The audio bytes are fetched in a second asynchronous step. The inner
						    // callback can use fileObject because the local is effectively final.
						    fileObject.getDataInBackground(new GetDataCallback() {
						        public void done(byte[] data, ParseException e) {
						            // A null exception marks a completed download. The file is
						            // written, the path logged, the spinner closed and
						            // EnterDetails started, in that order, so navigation happens
						            // only once the path is known.
						            if (e == null) {
						                 // Writes under the same name the cache lookup checks, so
						                 // a later tap on this button in Spanish takes the cache
						                 // branch instead of downloading again.
						                 url = fo.writeFile("spanish_good_mall_police.mp3",data);
						                 fileObject.getName();
						                 // Log.d throws a NullPointerException for a null message,
						                 // so this line depends on writeFile returning a non-null
						                 // path.
						                 Log.d("test url",url);
						                 progressDialog.dismiss();
						                // Started only after a successful write, with the path
						                // sent in url1 just as the cache branch sends its path.
						                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
										intent.putExtra("url1", url);
										startActivity(intent);
						            } else {
						                // Any download failure logs, closes the spinner and shows
						                // a toast. No file is written, so the next tap tries the
						                // download again.
						                Log.d("test",
						                        "There was a problem downloading the data.");
						                progressDialog.dismiss();
						                Toast.makeText(SelectAudio_goodkid.this,
												"Error occured please try later",
												Toast.LENGTH_SHORT).show();
						            }
						        }
						    });
						  }
						});
				}	
				}else
				{
					// Non-upgraded path. The network is tested before the upgrade prompt, so an
					// offline user gets only the connectivity toast and never sees the purchase
					// dialog.
					if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
						Toast.makeText(SelectAudio_goodkid.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
					}else
					{
						// With a connection the upgrade prompt appears. No clip is played from
						// this button until upgradeflag becomes true.
						alertDialogMethod();
					}
				}
			}else
			{
				// English half of the mall-police handler. It differs from the Spanish half only
				// in the english_good_mall_police.mp3 file name, the EnglishGood class and the
				// object id.
				if (sp.getBoolean("upgradeflag", false)) {
					progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
							true);
					url = fo.isAudioAvailable("english_good_mall_police.mp3");
					// Same length rule as the Spanish branch: more than two characters means a
					// cached clip and immediate navigation.
					if(fo.isAudioAvailable("english_good_mall_police.mp3").length() > 2){
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
						intent.putExtra("url1", url);
						startActivity(intent);
					}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
						Toast.makeText(SelectAudio_goodkid.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
						// The offline branch has to close the spinner itself, because no callback
						// will run to do it.
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}else
					{
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
								 "", true);
					// English clips are rows of the EnglishGood class, fetched here by this
					// button's own id.
					ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
				
					// Retrieve the object by id
					query.getInBackground("wVaXyL5AZf", new GetCallback<ParseObject>() {
						  // Same null-row handling as the Spanish callback: close the spinner,
						  // toast, and return before touching sound_file.
						  public void done(ParseObject clipRow, ParseException e) {
						    if (clipRow == null) {
						    	progressDialog.dismiss();
						    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
						    	return;
						    }
						    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
						    fileObject.getDataInBackground(new GetDataCallback() {
						        public void done(byte[] data, ParseException e) {
						            if (e == null) {
						                 // Stored as english_good_mall_police.mp3, which is the
						                 // name the cache test above looks for on the next tap.
						                 url = fo.writeFile("english_good_mall_police.mp3",data);
						                 fileObject.getName();
						                 Log.d("test url",url);
						                 progressDialog.dismiss();
						                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
										intent.putExtra("url1", url);
										startActivity(intent);
						            } else {
						                Log.d("test",
						                        "There was a problem downloading the data.");
						                progressDialog.dismiss();
						                Toast.makeText(SelectAudio_goodkid.this,
												"Error occured please try later",
												Toast.LENGTH_SHORT).show();
						            }
						        }
						    });
						  }
						});
					}	
				}else
				{
					// Offline non-upgraded English users also get only the connectivity toast; the
					// upgrade dialog needs a connection.
					if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
						Toast.makeText(SelectAudio_goodkid.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
					}else
					{
						alertDialogMethod();
					}
				}	
			
			}
			}
		});
		// Store-police clip. Trace for an upgraded Spanish user whose
		// spanish_good_store_police.mp3 is already cached: spinner shown, lookup returns a long
		// path, spinner dismissed, EnterDetails opened with url1 set to that path. The network is
		// never tested.
		button_behavingstorepolice=(Button) findViewById(R.id.behavingstorepolice);
		button_behavingstorepolice.setTypeface(face);
		button_behavingstorepolice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						// The spinner covers the cache lookup as well as any download; every
						// branch below closes it.
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_store_police.mp3");
						// Because the cache test comes before the network test, a clip downloaded
						// once stays playable offline.
						if(fo.isAudioAvailable("spanish_good_store_police.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							// The first spinner is replaced right before the remote fetch, so only
							// one spinner is showing while the Parse calls run.
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// This SpanishGood id differs from the mall-police one, so each button
							// and language pair maps to exactly one remote row.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("6vq4H5bIui", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    // A failed or missing row fetch leaves no file behind, so the
								    // next tap repeats the whole remote path.
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Cached as spanish_good_store_police.mp3 for later
								                 // taps.
								                 url = fo.writeFile("spanish_good_store_police.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						
						}else
						{
							// Non-upgraded Spanish store-police tap: offline gives the toast,
							// online gives the upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English store-police branch, using english_good_store_police.mp3 and
						// EnglishGood. It is otherwise identical to the Spanish branch above.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_store_police.mp3");
							// Cache hit sends url1 straight away. A miss with no network only
							// toasts, and a miss with network downloads.
							if(fo.isAudioAvailable("english_good_store_police.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// The EnglishGood row for this button is fetched by its own id.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("VYlkNeHe2M", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // The downloaded bytes go to
								                 // english_good_store_police.mp3, so later English
								                 // taps on this button find them locally.
								                 url = fo.writeFile("english_good_store_police.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Upgrade prompt for English store-police, shown only when a
							// connection is available.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Restaurant clip. Trace for a non-upgraded user with a connection: the flag is false, the
		// network check passes and alertDialogMethod shows the upgrade prompt. No spinner is shown
		// and no cache lookup is made.
		button_behavingrestaurent=(Button) findViewById(R.id.behavingrestaurent);
		button_behavingrestaurent.setTypeface(face);
		button_behavingrestaurent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSpanish){
					// The cache lookup and spinner exist only inside this upgraded branch; the
					// free-user branch below never touches FileOperations.
					if (sp.getBoolean("upgradeflag", false)) {
					progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
							true);
					// Looks for spanish_good_restaurant.mp3 among the saved clips.
					url = fo.isAudioAvailable("spanish_good_restaurant.mp3");
					if(fo.isAudioAvailable("spanish_good_restaurant.mp3").length() > 2){
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
						intent.putExtra("url1", url);
						startActivity(intent);
					}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
						Toast.makeText(SelectAudio_goodkid.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}else
					{
						// Replacing the spinner here leaves exactly one spinner in the field for
						// the callbacks to close.
						if ((progressDialog != null) & progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
								 "", true);
						// Spanish restaurant clip row in SpanishGood.
						ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
					
						// Retrieve the object by id
						query.getInBackground("DO8biqGIfc", new GetCallback<ParseObject>() {
							  public void done(ParseObject clipRow, ParseException e) {
							    if (clipRow == null) {
							    	progressDialog.dismiss();
							    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
							    	return;
							    }
							    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
							    fileObject.getDataInBackground(new GetDataCallback() {
							        public void done(byte[] data, ParseException e) {
							            if (e == null) {
							                 // A successful Spanish restaurant download is saved
							                 // and its path becomes url1.
							                 url = fo.writeFile("spanish_good_restaurant.mp3",data);
							                 fileObject.getName();
							                 Log.d("test url",url);
							                 progressDialog.dismiss();
							                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
											intent.putExtra("url1", url);
											startActivity(intent);
							            } else {
							                Log.d("test",
							                        "There was a problem downloading the data.");
							                progressDialog.dismiss();
							                Toast.makeText(SelectAudio_goodkid.this,
													"Error occured please try later",
													Toast.LENGTH_SHORT).show();
							            }
							        }
							    });
							  }
							});
						}	
					}else
					{
						// Free Spanish user tapping restaurant: toast when offline, upgrade dialog
						// when online.
						if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
						}else
						{
							alertDialogMethod();
						}
					}	
				}else
				{
					// English restaurant branch; same order of steps with
					// english_good_restaurant.mp3 and EnglishGood.
					if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("english_good_restaurant.mp3");
						// For example, a lookup result of two characters fails this test and leads
						// to the network check, while a full path passes it and opens EnterDetails
						// at once.
						if(fo.isAudioAvailable("english_good_restaurant.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
						// English restaurant clip row in EnglishGood.
						ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
					
						// Retrieve the object by id
						query.getInBackground("UWj3LhMs1I", new GetCallback<ParseObject>() {
							  public void done(ParseObject clipRow, ParseException e) {
							    if (clipRow == null) {
							    	progressDialog.dismiss();
							    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
							    	return;
							    }
							    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
							    fileObject.getDataInBackground(new GetDataCallback() {
							        public void done(byte[] data, ParseException e) {
							            if (e == null) {
							                 // Saved as english_good_restaurant.mp3, matching the
							                 // cache lookup above.
							                 url = fo.writeFile("english_good_restaurant.mp3",data);
							                 fileObject.getName();
							                 Log.d("test url",url);
							                 progressDialog.dismiss();
							                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
											intent.putExtra("url1", url);
											startActivity(intent);
							            } else {
							                Log.d("test",
							                        "There was a problem downloading the data.");
							                progressDialog.dismiss();
							                Toast.makeText(SelectAudio_goodkid.this,
													"Error occured please try later",
													Toast.LENGTH_SHORT).show();
							            }
							        }
							    });
							  }
							});
						}	
					}else
					{
						// Free English user tapping restaurant follows the same offline-first rule
						// before any prompt.
						if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
						}else
						{
							alertDialogMethod();
						}
					}	
				}
			}
		});
		// School clip. Trace for an upgraded English user with no cache, where the download fails:
		// the spinner is replaced, the row is fetched, getDataInBackground reports an exception,
		// the failure is logged, the spinner is closed and an error toast is shown. url keeps the
		// value from the lookup, and nothing is started.
		button_behavingschool=(Button) findViewById(R.id.behavingschool);
		button_behavingschool.setTypeface(face);
		button_behavingschool.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						// The spinner appears before the lookup and is closed in every branch
						// below, including the two remote callbacks.
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_school.mp3");
						// More than two characters means spanish_good_school.mp3 is available
						// locally.
						if(fo.isAudioAvailable("spanish_good_school.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish school clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("3rfwBV4CpP", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Stores the Spanish school clip so the next tap
								                 // skips the download.
								                 url = fo.writeFile("spanish_good_school.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish school tap: connectivity toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English school branch; the structure matches the Spanish branch with
						// english_good_school.mp3 and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_school.mp3");
							// A cache hit here skips both the network test and the remote fetch.
							if(fo.isAudioAvailable("english_good_school.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English school clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("fhWt1agQFW", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // The file name written here is the one tested by
								                 // the English cache check of this handler.
								                 url = fo.writeFile("english_good_school.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English school tap: toast when offline, prompt when online.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Telling-the-truth clip. Trace for an upgraded Spanish user with no cache whose row fetch
		// returns null: the spinner is replaced, the callback sees a null clipRow, closes the
		// spinner, toasts and returns. The inner download is never started, and url still holds
		// the lookup result.
		button_tellingthetruth=(Button) findViewById(R.id.tellingthetruth);
		button_tellingthetruth.setTypeface(face);
		button_tellingthetruth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						// The upgrade gate is rechecked on every tap of this button.
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_telling_the_truth.mp3");
						// Tests for spanish_good_telling_the_truth.mp3 before any network use.
						if(fo.isAudioAvailable("spanish_good_telling_the_truth.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish telling-the-truth clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("FdBoI8v4N7", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Spanish telling-the-truth audio is saved under the
								                 // name tested above.
								                 url = fo.writeFile("spanish_good_telling_the_truth.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish telling-the-truth tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English telling-the-truth branch, with
						// english_good_telling_the_truth.mp3 and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_telling_the_truth.mp3");
							// A hit goes straight to EnterDetails; a miss continues to the
							// connectivity test.
							if(fo.isAudioAvailable("english_good_telling_the_truth.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English telling-the-truth clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("fxp34rMvUL", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Written under the English telling-the-truth file
								                 // name for later cache hits.
								                 url = fo.writeFile("english_good_telling_the_truth.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English telling-the-truth tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// General clip. Trace for an upgraded English user who is offline with no cached file: the
		// spinner is shown, the lookup result is two characters or fewer, isNetworkAvailable
		// returns false, a toast appears and the spinner is closed. EnterDetails is not started.
		button_general=(Button) findViewById(R.id.general);
		button_general.setTypeface(face);
		button_general.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						// Only upgraded users reach the cache and download steps for this clip.
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_general.mp3");
						// Checks for spanish_good_general.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_general.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish general clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("wrNYHMDLK4", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish general clip so later taps use
								                 // the cache branch.
								                 url = fo.writeFile("spanish_good_general.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish general tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English general branch, with english_good_general.mp3 and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_general.mp3");
							// When this test fails and the device is offline, the next branch ends
							// the tap with a toast.
							if(fo.isAudioAvailable("english_good_general.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English general clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("MH3YqRX0yF", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English general clip under the name the
								                 // cache test uses.
								                 url = fo.writeFile("english_good_general.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English general tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Sleeping-in-bed clip, a paid clip with the same check, cache, network and download order
		// as the handlers above, using sleeping_in_your_bed file names.
		button_sleepinginyourbed=(Button) findViewById(R.id.sleepinginyourbed);
		button_sleepinginyourbed.setTypeface(face);
		button_sleepinginyourbed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_sleeping_in_your_bed.mp3");
						// Checks for spanish_good_sleeping_in_your_bed.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_sleeping_in_your_bed.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish sleeping-in-bed clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("yip0bErQTm", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish sleeping-in-bed clip.
								                 url = fo.writeFile("spanish_good_sleeping_in_your_bed.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish sleeping-in-bed tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English sleeping-in-bed branch, with
						// english_good_sleeping_in_your_bed.mp3 and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_sleeping_in_your_bed.mp3");
							if(fo.isAudioAvailable("english_good_sleeping_in_your_bed.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English sleeping-in-bed clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("XITqVJjVsu", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English sleeping-in-bed clip under the
								                 // name tested above.
								                 url = fo.writeFile("english_good_sleeping_in_your_bed.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English sleeping-in-bed tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Picking-up-toys clip. It is paid even though its row in the layout sits with the free
		// wearing buttons in the field list.
		button_pickinguptoys=(Button) findViewById(R.id.pickinguptoys);
		button_pickinguptoys.setTypeface(face);
		button_pickinguptoys.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_picking_up_toys.mp3");
						// Checks for spanish_good_picking_up_toys.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_picking_up_toys.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish picking-up-toys clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("BGq9vd5I45", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish picking-up-toys clip.
								                 url = fo.writeFile("spanish_good_picking_up_toys.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish picking-up-toys tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English picking-up-toys branch, with english_good_picking_up_toys.mp3
						// and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_picking_up_toys.mp3");
							if(fo.isAudioAvailable("english_good_picking_up_toys.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English picking-up-toys clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("B6A4GK1dVL", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English picking-up-toys clip.
								                 url = fo.writeFile("english_good_picking_up_toys.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English picking-up-toys tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Cleaning-up-room clip, following the paid flow with cleaning_up_room file names.
		button_cleaninguproom=(Button) findViewById(R.id.cleaninguproom);
		button_cleaninguproom.setTypeface(face);
		button_cleaninguproom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_cleaning_up_room.mp3");
						// Checks for spanish_good_cleaning_up_room.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_cleaning_up_room.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish cleaning-up-room clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("EToffhVzI3", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish cleaning-up-room clip.
								                 url = fo.writeFile("spanish_good_cleaning_up_room.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						
						}else
						{
							// Free Spanish cleaning-up-room tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English cleaning-up-room branch, with english_good_cleaning_up_room.mp3
						// and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_cleaning_up_room.mp3");
							if(fo.isAudioAvailable("english_good_cleaning_up_room.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English cleaning-up-room clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("yHTrMe7h40", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English cleaning-up-room clip.
								                 url = fo.writeFile("english_good_cleaning_up_room.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English cleaning-up-room tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Eating-your-food clip, following the paid flow with eating_your_food file names.
		button_eatingyourfood=(Button) findViewById(R.id.eatingyourfood);
		button_eatingyourfood.setTypeface(face);
		button_eatingyourfood.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_eating_your_food.mp3");
						// Checks for spanish_good_eating_your_food.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_eating_your_food.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish eating-your-food clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("8XqQcohpJI", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish eating-your-food clip.
								                 url = fo.writeFile("spanish_good_eating_your_food.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free Spanish eating-your-food tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}else
					{
						// English eating-your-food branch, with english_good_eating_your_food.mp3
						// and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_eating_your_food.mp3");
							if(fo.isAudioAvailable("english_good_eating_your_food.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English eating-your-food clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("eWIMvcW8M8", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English eating-your-food clip.
								                 url = fo.writeFile("english_good_eating_your_food.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English eating-your-food tap: toast or upgrade prompt.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
								alertDialogMethod();
							}
						}	
					}
				}
		});
		// Homework clip, the last paid handler, following the same flow with homework file names.
		button_homework=(Button) findViewById(R.id.homework);
		button_homework.setTypeface(face);
		button_homework.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isSpanish){
						if (sp.getBoolean("upgradeflag", false)) {
						progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
								true);
						url = fo.isAudioAvailable("spanish_good_homework.mp3");
						// Checks for spanish_good_homework.mp3 among saved clips.
						if(fo.isAudioAvailable("spanish_good_homework.mp3").length() > 2){
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
							intent.putExtra("url1", url);
							startActivity(intent);
						}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
							Toast.makeText(SelectAudio_goodkid.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}else
						{
							if ((progressDialog != null) & progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
									 "", true);
							// Spanish homework clip row in SpanishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("SpanishGood");
						
							// Retrieve the object by id
							query.getInBackground("NrERX4slKg", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the Spanish homework clip.
								                 url = fo.writeFile("spanish_good_homework.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
							}else
							{
								// Free Spanish homework tap: toast or upgrade prompt.
								if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
									Toast.makeText(SelectAudio_goodkid.this,
											"No Internet Connectivity", Toast.LENGTH_SHORT)
											.show();
								}else
								{
									alertDialogMethod();
								}
							}	
					}else
					{
						// English homework branch, with english_good_homework.mp3 and EnglishGood.
						if (sp.getBoolean("upgradeflag", false)) {
							progressDialog = ProgressDialog.show(SelectAudio_goodkid.this, "", "",
									true);
							url = fo.isAudioAvailable("english_good_homework.mp3");
							if(fo.isAudioAvailable("english_good_homework.mp3").length() > 2){
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
								intent.putExtra("url1", url);
								startActivity(intent);
							}else if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}else
							{
								if ((progressDialog != null) & progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								progressDialog = ProgressDialog.show(SelectAudio_goodkid.this,"",
										 "", true);
							// English homework clip row in EnglishGood.
							ParseQuery<ParseObject> query = ParseQuery.getQuery("EnglishGood");
						
							// Retrieve the object by id
							query.getInBackground("kHOPV0JVBy", new GetCallback<ParseObject>() {
								  public void done(ParseObject clipRow, ParseException e) {
								    if (clipRow == null) {
								    	progressDialog.dismiss();
								    	Toast.makeText(SelectAudio_goodkid.this, "Error occured please try later", Toast.LENGTH_SHORT).show();
								    	return;
								    }
								    ParseFile fileObject = (ParseFile)clipRow.get("sound_file");
								    fileObject.getDataInBackground(new GetDataCallback() {
								        public void done(byte[] data, ParseException e) {
								            if (e == null) {
								                 // Saves the English homework clip.
								                 url = fo.writeFile("english_good_homework.mp3",data);
								                 fileObject.getName();
								                 Log.d("test url",url);
								                 progressDialog.dismiss();
								                Intent intent = new Intent(SelectAudio_goodkid.this, EnterDetails.class);
												intent.putExtra("url1", url);
												startActivity(intent);
								            } else {
								                Log.d("test",
								                        "There was a problem downloading the data.");
								                progressDialog.dismiss();
								                Toast.makeText(SelectAudio_goodkid.this,
														"Error occured please try later",
														Toast.LENGTH_SHORT).show();
								            }
								        }
								    });
								  }
								});
							}	
						}else
						{
							// Free English homework tap: toast when offline, upgrade dialog
							// otherwise.
							if(!DataStatic.isNetworkAvailable(SelectAudio_goodkid.this)){
								Toast.makeText(SelectAudio_goodkid.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}else
							{
									alertDialogMethod();
								
							}
						}	
					}
				}
		});
	
		

	}
	/**
	 * Calls super first, then disposes the billing helper if the Upgrade button created one, and
	 * clears the reference.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10001 is examined. Results with any other code are neither handled
		// here nor passed to super.
		if (requestCode == 10001) {
			// A result the helper does not consume goes to the default handling. When the helper
			// does consume it, a false isPurchase shows the purchase-error toast.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				if (!isPurchase) {
					Toast.makeText(SelectAudio_goodkid.this,
							"Error occured in purchase",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Builds the prompt shown by every paid handler when upgradeflag is false and a connection is
	 * available. The prompt itself changes no preference.
	 */
	public void alertDialogMethod() {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
 
        alertDialog.setTitle("Upgrade");
 
      
        alertDialog.setMessage("Please upgrade application to use all sounds");
 
        
 
        // Cancel is registered as the positive button and Upgrade as the negative one, so their
        // on-screen positions follow the platform's placement of those two roles.
        alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.cancel();
            }
        });
 
        // Each Upgrade tap creates a new IabHelper and stores it in mHelper, which
        // onActivityResult and onDestroy then use.
        alertDialog.setNegativeButton("Upgrade", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	mHelper = new IabHelper(SelectAudio_goodkid.this,
						base64EncodedPublicKey);
				// InAppTest receives the activity, the new helper and the current isPurchase
				// value, and purcahseEvent starts the purchase flow.
				InAppTest inAppTest = new InAppTest(SelectAudio_goodkid.this, mHelper,
						isPurchase);
				inAppTest.purcahseEvent();
            }
        });
 
        
        alertDialog.show();
		
	}
	/**
	 * Runs after onCreate and again each time this screen returns to the front. Because
	 * upgradeflag is reread here, the three free buttons switch drawables as soon as the flag
	 * changes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (sp.getBoolean("upgradeflag", false)) {
			// removeAddView is inherited from BaseActivity and is called only when upgradeflag is
			// true.
			removeAddView();
			button_wearingseatbuckle.setBackgroundResource(R.drawable.page2_btns);
			button_wearingbicyclehelmet.setBackgroundResource(R.drawable.page2_btns);
			button_wearinglifejacket.setBackgroundResource(R.drawable.page2_btns);
		}else
		{
			// When not upgraded, the three free buttons get page2_freebtns, the same drawable the
			// life-jacket handler applies on click.
			button_wearingseatbuckle.setBackgroundResource(R.drawable.page2_freebtns);
			button_wearingbicyclehelmet.setBackgroundResource(R.drawable.page2_freebtns);
			button_wearinglifejacket.setBackgroundResource(R.drawable.page2_freebtns);
		}
	}
	
}
