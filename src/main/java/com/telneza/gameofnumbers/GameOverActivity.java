/*
 * Shows the finished round's score, passed in the extras by the game screen, and offers
 * play-again, which opens the user list, or the menu. An interstitial ad is loaded on create and
 * reloaded each time one closes. Leaving by either button or by back shows the ad only if it has
 * loaded and more than 40 seconds have passed since the last one shown, a time kept in shared
 * preferences.
 */
package com.telneza.gameofnumbers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameOverActivity extends Activity {
	/**
	 * This default is displayed when the activity gets no extras.
	 */
	String selectedUserScore="0";
	TextView txtScoreDetails;
	String playOption="";
	String selectedUser;
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gameoverview);
		//Interstitial Add
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Create ad request.
		requestNewInterstitial();
		// Requests a fresh ad as soon as the shown one is closed.
		mInterstitialAd.setAdListener(new AdListener() {
		public void onAdClosed() {
		requestNewInterstitial();
		               }
					});
		txtScoreDetails=(TextView)findViewById(R.id.txtScoreDetails);
		Bundle bundleObj = getIntent().getExtras();
			 if(bundleObj!=null){
				 selectedUser = bundleObj.getString(getApplicationContext().getResources()
							.getString(R.string.strBundledUser));
				 selectedUserScore = bundleObj.getString(getApplicationContext().getResources()
							.getString(R.string.strBundledUserScore));
			 // The mode is read only when the key is present; otherwise it stays "".
			 if(bundleObj.containsKey("PLAYOPTION")){
				 playOption=bundleObj.getString("PLAYOPTION");
			 }
			 }
		if(txtScoreDetails!=null){
			txtScoreDetails.setText("SCORE : "+selectedUserScore);
		}
	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		}
	public void onPlayAgainClick(View view){
		Intent intentForEvenOddNumberGame= new Intent(this, UsersActivity.class);
		startActivity(intentForEvenOddNumberGame);
		finish();
		// Each way out of this screen ends by trying to show the interstitial.
		showInterstitialAdd();
	}
	public void onMenuBtnClick(View view){
		Intent intentForMenuActivity= new Intent(this, MenuActivity.class);
		startActivity(intentForMenuActivity);
		finish();
		showInterstitialAdd();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showInterstitialAdd();
	}
	private void showInterstitialAdd() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			SharedPreferences prefs = getSharedPreferences(
					getString(R.string.strSharedPreferencesString),
					Context.MODE_PRIVATE);
			// With no stored time the default is 0, so the gap is the whole epoch time and the
			// first loaded ad is shown.
			long epochTimeInMiliSecondExisting = prefs.getLong(
					getString(R.string.strAddTimer), 0);
			long epochTimeInMiliSecondNow = System.currentTimeMillis();
			// For example, with the last ad at 100000 ms and now at 141500 ms, the gap is 41 s, so
			// the ad shows. At 140500 ms the gap is 40 s and it does not.
			long seconds = (epochTimeInMiliSecondNow
					- epochTimeInMiliSecondExisting) / 1000;
			// show the ad only if more than 40 seconds passed since the last one
			if (seconds > 40) {
				mInterstitialAd.show();
				SharedPreferences sharedPref = getSharedPreferences(
						getString(R.string.strSharedPreferencesString),
						Context.MODE_PRIVATE);
				// here store the latest committed time...
				long timeInMilisecond = System.currentTimeMillis();
				SharedPreferences.Editor editor = sharedPref.edit();

				editor.putLong(getString(R.string.strAddTimer), timeInMilisecond);
				// commit writes the new time synchronously, so the next check sees it even though
				// the activity is closing.
				editor.commit();

			}
		}
	}

}
