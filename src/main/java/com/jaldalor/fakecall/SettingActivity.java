/*
 * Lets the user pick English or Spanish by touching one of two rows, saves the choice in the
 * "pref" preferences and shows the chosen row in blue with white text. The stored boolean
 * "english" is false for the English row and true for the Spanish row. onCreate reads it back to
 * restore the highlight, and a missing key counts as the English row.
 */
package com.jaldalor.fakecall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingActivity extends Activity {
	private LinearLayout mLLenglish, mLLspanish;
	private TextView mEnglishTv, mSpanishTv;
	private boolean flag = false;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingscreen);

		/** Getting the id from the xml layout **/
		mLLenglish = (LinearLayout) findViewById(R.id.ll_english);
		mLLspanish = (LinearLayout) findViewById(R.id.ll_spanish);
		mEnglishTv = (TextView) findViewById(R.id.tv_english);
		mSpanishTv = (TextView) findViewById(R.id.tv_spanish);

		pref = getSharedPreferences("pref", Context.MODE_PRIVATE);

		// A single editor is kept and shared by both touch listeners.
		editor = pref.edit();

		// Every touch event, not just a tap, repaints both rows and commits. Returning false
		// leaves the event unconsumed.
		mLLenglish.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				mLLenglish.setBackgroundColor(Color.BLUE);
				mLLspanish.setBackgroundColor(Color.WHITE);
				mEnglishTv.setTextColor(getResources().getColor(R.color.white));
				mSpanishTv.setTextColor(getResources().getColor(R.color.black));
				editor.putBoolean("english", false);
				editor.commit();
				return false;
			}
		});
		mLLspanish.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				mLLspanish.setBackgroundColor(Color.BLUE);
				mLLenglish.setBackgroundColor(Color.WHITE);
				mEnglishTv.setTextColor(getResources().getColor(R.color.black));
				mSpanishTv.setTextColor(getResources().getColor(R.color.white));
				editor.putBoolean("english", true);
				editor.commit();
				return false;
			}
		});

		// The value true maps to the Spanish row, matching what the Spanish listener writes. The
		// else-if test is the negation, so it covers every other case.
		if (pref.getBoolean("english", false)) {

			mLLspanish.setBackgroundColor(Color.BLUE);
			mLLenglish.setBackgroundColor(Color.WHITE);
			mEnglishTv.setTextColor(getResources().getColor(R.color.black));
			mSpanishTv.setTextColor(getResources().getColor(R.color.white));

		} else if (!pref.getBoolean("english", false)) {

			mLLenglish.setBackgroundColor(Color.BLUE);
			mLLspanish.setBackgroundColor(Color.WHITE);
			mEnglishTv.setTextColor(getResources().getColor(R.color.white));
			mSpanishTv.setTextColor(getResources().getColor(R.color.black));
		}
	}

}
