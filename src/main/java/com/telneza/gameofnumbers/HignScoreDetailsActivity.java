/*
 * Shows saved scores for one play mode. onCreate binds the list and opens a dialog that reuses the
 * mode-choice layout, relabelled for score lists. Picking a mode sets a HignScoreDetailsAdapter
 * for EVEN, ODD or SEQUENCE on the list and closes the dialog. Cancelling the dialog finishes this
 * screen and opens the menu.
 */
package com.telneza.gameofnumbers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telneza.gameofnumbers.adapter.HignScoreDetailsAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HignScoreDetailsActivity extends Activity {
	ListView userScoreListView;
	RadioGroup myRadioGroup;
	AlertDialog levelDialog;
	TextView myRadioGroupTitle;
	RadioButton radioBtnForEvenNum;
	RadioButton radioBtnForOddNum;
	RadioButton radioBtnForSeqNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hignscoredtlsview);
		// The layout must give the list the platform id android.R.id.list for this lookup to find
		// it.
		userScoreListView=(ListView)findViewById(android.R.id.list);
		showPlayOptions();
		//load banner Add
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
	}
	@SuppressLint("InflateParams")
	private void showPlayOptions() {
		// These labels replace the radio button texts in index order: even, odd, then sequence.
		final CharSequence[] items = { "Score For Even Numbers",
				"Score for Odd Numbers ", "Score For Sequence"};
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//custom dialog implementation
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 // Cancelling the dialog, by back or an outside tap, leaves this screen for the menu,
		 // since no list can be shown without a mode.
		 builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			    public void onCancel(DialogInterface dialog) {
			    		HignScoreDetailsActivity.this.finish();
						//redirect to menu page
					Intent intentForMenuActivity = new Intent(HignScoreDetailsActivity.this, MenuActivity.class);
					HignScoreDetailsActivity.this.startActivity(intentForMenuActivity);
			    	dialog.dismiss();
			    }
			});
		View viewMessEdit = inflater.inflate(R.layout.playoptionchoiseview, null);
		builder.setView(viewMessEdit);
		// get the view element from the Radio button
				myRadioGroup = (RadioGroup) viewMessEdit.findViewById(R.id.myRadioGroup);
				radioBtnForEvenNum=(RadioButton)viewMessEdit.findViewById(R.id.playEvenNumbers);
				radioBtnForOddNum=(RadioButton)viewMessEdit.findViewById(R.id.playOddNums);
				radioBtnForSeqNum=(RadioButton)viewMessEdit.findViewById(R.id.playSequence);
				myRadioGroupTitle=(TextView)viewMessEdit.findViewById(R.id.myRadioGroupTitle);
				if(radioBtnForEvenNum!=null){radioBtnForEvenNum.setText(items[0]);}
				if(radioBtnForOddNum!=null){radioBtnForOddNum.setText(items[1]);}
				if(radioBtnForSeqNum!=null){radioBtnForSeqNum.setText(items[2]);}
				if(myRadioGroupTitle!=null){myRadioGroupTitle.setText(getResources().getString(R.string.strOption));}
					// myRadioGroup is used here without a null check, so the shared layout must
					// contain R.id.myRadioGroup.
					myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {    	 
			        public void onCheckedChanged(RadioGroup group, int checkedId) {
			            // If the list view is missing, picking a mode only closes the dialog.
			            if(userScoreListView!=null){
			            	if(checkedId==R.id.playEvenNumbers){
				            	userScoreListView.setAdapter(new HignScoreDetailsAdapter(HignScoreDetailsActivity.this,"EVEN"));
				            }
				            if(checkedId==R.id.playOddNums){
				            	userScoreListView.setAdapter(new HignScoreDetailsAdapter(HignScoreDetailsActivity.this,"ODD"));
				            }
				            if(checkedId==R.id.playSequence){
				            	userScoreListView.setAdapter(new HignScoreDetailsAdapter(HignScoreDetailsActivity.this,"SEQUENCE"));
				            }
			            }
			            // levelDialog is assigned below, before the dialog is shown, so it is set
			            // by the time any click arrives.
			            levelDialog.dismiss();
			        	}
			        });
		levelDialog = builder.create();
		levelDialog.show();
	}
	/**
	 * Closes this screen and returns to whatever opened it.
	 */
	public void onBackClick(View view){
		finish();
	}
	}
