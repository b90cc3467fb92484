/*
 * Runs a timed number-picking round in one of three modes, EVEN, ODD or SEQUENCE. onCreate reads
 * the chosen user from the intent extras, binds the views and opens a mode dialog. Picking a mode
 * fills the grid with a NumberChoiceAdapter for that mode and starts a CountDown of
 * IFCApplicationLiterals.GAMETIMER with a looping tick sound. The score is kept as text in
 * edtUserScore: onPause saves it for the user and mode, and the timer's finish passes it to
 * GameOverActivity. A pause cancels the timer and sound, and a resume or restart rebuilds them
 * from savedMiliseconds.
 */
package com.telneza.gameofnumbers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telneza.gameofnumbers.adapter.NumberChoiceAdapter;
import com.telneza.gameofnumbers.controller.UserDetailsController;
import com.telneza.gameofnumbers.utilities.IFCApplicationLiterals;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

public class EvenNumbersGameViewActivity extends Activity {
	TextView edtGameTimer;
	GridView grdEvenNumberChoice;
	TextView edtGameplayInstruction;
	TextView edtPlayOptionDetails;
	/**
	 * Countdown for the current round. It stays null until a mode is picked, and onPause relies on
	 * that when it sets isFirstTimePause.
	 */
	CountDown timer = null;
	MediaPlayer mp = null;
	/**
	 * Mode tag shared by the adapter, the score update and GameOverActivity. It stays empty until
	 * a mode is picked.
	 */
	String playOption = "";
	public TextView getEdtUserScore() {
		return edtUserScore;
	}

	public void setEdtUserScore(TextView edtUserScore) {
		this.edtUserScore = edtUserScore;
	}

	TextView edtUserScore;
	RadioGroup myRadioGroup;
	AlertDialog levelDialog;
	RelativeLayout mainRltvLayout;
	public String selectedUser;

	public String getSelectedUser() {
		return selectedUser;
	}

	public void setSelectedUser(String selectedUser) {
		this.selectedUser = selectedUser;
	}

	/**
	 * Time left at the latest tick. After a pause it becomes the length of the new CountDown.
	 */
	long savedMiliseconds = 0;
	/**
	 * True from a pause during a round until the next onRestart or onResume, which then recreate
	 * the countdown and sound.
	 */
	boolean isFirstTimePause = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findevennmbers_view);
		// The extras may be absent. selectedUser then stays null, so onPause saves no score and
		// the game-over screen gets no user.
		Bundle bundleObj = getIntent().getExtras();
		if (bundleObj != null) {
			selectedUser = bundleObj.getString(getApplicationContext().getResources()
					.getString(R.string.strBundledUser));
		}
		initialization();
		showPlayOptions();
		// load banner Add
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void initialization() {
		edtUserScore=(TextView)findViewById(R.id.edtUserScore);
		if(edtUserScore!=null){
			// Starts at "0" so the Integer.valueOf parse in onPause has a number even before any
			// point is scored.
			edtUserScore.setText("0");
		}
		edtGameTimer=(TextView)findViewById(R.id.edtGameTimer);
		grdEvenNumberChoice=(GridView)findViewById(R.id.grdEvenNumberChoice);
		if(grdEvenNumberChoice!=null){
			grdEvenNumberChoice.setVerticalScrollBarEnabled(false);
			grdEvenNumberChoice.setScrollbarFadingEnabled(false);
			gridViewHight=grdEvenNumberChoice.getHeight();
		}
		edtGameplayInstruction=(TextView)findViewById(R.id.edtGameplayInstruction);
		edtPlayOptionDetails=(TextView)findViewById(R.id.edtPlayOptionDetails);
		txtSeqNxtNum=(TextView)findViewById(R.id.txtSeqNxtNum);
		edtSeqNxtNum=(TextView)findViewById(R.id.edtSeqNxtNum);
	}

	@SuppressLint("InflateParams")
	private void showPlayOptions() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		handlePlayOption(inflater);
	}

	@SuppressLint("InflateParams")
	private void handlePlayOption(LayoutInflater inflater) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View viewMessEdit = inflater.inflate(R.layout.playoptionchoiseview, null);
		builder.setView(viewMessEdit);
		// Cancelling the mode dialog, by back or an outside tap, abandons the game: this screen
		// finishes and the user list opens.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    public void onCancel(DialogInterface dialog) {
		    	finish();
					//redirect to User page
				Intent intentForUserLst = new Intent(EvenNumbersGameViewActivity.this, UsersActivity.class);
				startActivity(intentForUserLst);
		    	dialog.dismiss();
		    }
		});
		// get the view element from the Radio button
				myRadioGroup = (RadioGroup) viewMessEdit.findViewById(R.id.myRadioGroup);
				if(myRadioGroup!=null ){
					// The first checked mode starts the round and dismisses the dialog.
					// levelDialog is assigned below, before the dialog is shown, so it is set by
					// the time a click arrives.
					myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			        	public void onCheckedChanged(RadioGroup group, int checkedId) {
			        		handlePlayOptionClick(checkedId);
			        		levelDialog.dismiss();
			        	}
			        });
				}
		levelDialog = builder.create();
		levelDialog.show();
	}
	private TextView txtSeqNxtNum;
	private TextView edtSeqNxtNum;
	/**
	 * Each ID is compared in turn. An unknown ID starts nothing and leaves timer null.
	 */
	private void handlePlayOptionClick(int checkedId){
        if(checkedId == R.id.playEvenNumbers){
        	handleEvenNumOptionClick();
        }
        if(checkedId == R.id.playOddNums){
        	handleOddNumOptionClick();
        }
        if(checkedId == R.id.playSequence){
        	handleSequenceNumOptionClick();
        }
	}
	private void handleSequenceNumOptionClick(){
		if(edtGameplayInstruction!=null){
			edtGameplayInstruction.setText(getResources().getString(R.string.strGamePlaySequenceInsruction));
		}
		if(edtPlayOptionDetails!=null){
			edtPlayOptionDetails.setText(getResources().getString(R.string.strSeqNumDefination));
		}
		if(grdEvenNumberChoice!=null){
			grdEvenNumberChoice.setAdapter(new NumberChoiceAdapter(this,"SEQUENCE"));
		}
        	playOption="SEQUENCE";
        	// Each mode handler replaces timer with a fresh CountDown of the full game time that
        	// ticks once a second, then starts the looping sound.
        	timer = new CountDown(IFCApplicationLiterals.GAMETIMER, 1000);
        	timer.start();
        	startSound();
	}
	private void handleOddNumOptionClick(){
		if(edtGameplayInstruction!=null){
			edtGameplayInstruction.setText(getResources().getString(R.string.strGamePlayOddNumInsruction));
		}
		if(edtPlayOptionDetails!=null){
			edtPlayOptionDetails.setText(getResources().getString(R.string.strOddNumDefination));
		}
		if(grdEvenNumberChoice!=null){
        grdEvenNumberChoice.setAdapter(new NumberChoiceAdapter(this,"ODD"));
		}
        	playOption="ODD";
        	timer = new CountDown(IFCApplicationLiterals.GAMETIMER, 1000);
        	timer.start();
        	startSound();
        	// Only the sequence mode keeps the next-number label and field visible.
        	if(txtSeqNxtNum!=null){txtSeqNxtNum.setVisibility(View.GONE);};
			if(edtSeqNxtNum!=null){edtSeqNxtNum.setVisibility(View.GONE);};
	}
	private void handleEvenNumOptionClick(){
		if(edtGameplayInstruction!=null){
			edtGameplayInstruction.setText(getResources().getString(R.string.strGamePlayEvenNumInsruction));
		}
		if(edtPlayOptionDetails!=null){
			edtPlayOptionDetails.setText(getResources().getString(R.string.strGamePlayInsruction1));
		}
		if(grdEvenNumberChoice!=null){
			grdEvenNumberChoice.setAdapter(new NumberChoiceAdapter(this,"EVEN"));
		}
        	playOption="EVEN";
        	timer = new CountDown(IFCApplicationLiterals.GAMETIMER, 1000);
        	timer.start();
        	startSound();
        	if(txtSeqNxtNum!=null){txtSeqNxtNum.setVisibility(View.GONE);};
			if(edtSeqNxtNum!=null){edtSeqNxtNum.setVisibility(View.GONE);};
	}
	
	/**
	 * Countdown that updates the on-screen clock on each tick and, when time runs out, moves on to
	 * the game-over screen.
	 */
	public class CountDown extends CountDownTimer {
		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint({ "NewApi", "DefaultLocale" }) @Override
		public void onTick(long millisUntilFinished) {
			// Stored so a pause can resume from this value instead of the full game time.
			savedMiliseconds = millisUntilFinished;
			  // The minutes field drops whole hours. For example, 125000 ms gives toMinutes 2
			  // minus 0 hours, and 125 seconds minus 120, so the clock shows "02: 05".
			  String text = String.format(
			    "%02d: %02d",
			    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
			    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
			    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
			if(edtGameTimer!=null){
			edtGameTimer.setText(text);
			}
		}
		
		@Override
		public void onFinish() {
			// go to game over page...
			handleTimerFinishOperation();
		}
		private void handleTimerFinishOperation() {
			if(mp!=null){
				mp.stop();
			}
			// Sends the score text and the mode to GameOverActivity, and the user only when it is
			// non-empty.
			Intent intentForGameOverActivity = new Intent(EvenNumbersGameViewActivity.this, GameOverActivity.class);
			Bundle bundleForGameOverActivity = new Bundle();
			if(selectedUser!=null&&!"".equals(selectedUser)){
				bundleForGameOverActivity.putString(getApplicationContext().getResources()
						.getString(R.string.strBundledUser), selectedUser);
			}	
			bundleForGameOverActivity.putString(getApplicationContext().getResources()
					.getString(R.string.strBundledUserScore), getEdtUserScore().getText().toString());
			bundleForGameOverActivity.putString("PLAYOPTION", playOption);
			intentForGameOverActivity.putExtras(bundleForGameOverActivity);
			intentForGameOverActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentForGameOverActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentForGameOverActivity);
			finish();
			// The timer has already ended at this point, so this shared cleanup mainly stops the
			// sound.
			handleTimerAndMusic();
		}
	}
	private void startSound() {
		// Each call creates a new player, after releasing the one before. It loops until pause,
		// time-out or back stops it.
		if(mp!=null){
			mp.release();
		}
		mp=MediaPlayer.create(getApplicationContext(), R.raw.ticktocksound);
        mp.setLooping(true);
        mp.start();
	}

	
			public void onRateUsBtnClick(View view) {
				
			}

			public void onShareBtnClick(View view) {
				
			}

			public void onReplyBtnClick(View view) {
				
			}
			
			
			@Override
			protected void onPause() {
				super.onPause();
				/**
				 * Maintaining Scores of the user
				 */
				int getSavedScore = Integer.valueOf(getEdtUserScore().getText().toString());
				UserDetailsController controller = new UserDetailsController();
				if (controller != null &&selectedUser!=null&&!"".equals(selectedUser)) {
					controller.updateNewScore(getApplicationContext(),
						selectedUser, getSavedScore, playOption);
			}
				// Cancels the running countdown. savedMiliseconds already holds its last tick, so
				// the round can be rebuilt later.
				if (timer != null && !isFirstTimePause) {
					timer.cancel();
				}
				if (mp != null) {
					mp.stop();
				}
				// A resume is marked as pending only when a round exists. For example, pausing
				// while the mode dialog is still open leaves timer null and the flag false, so
				// returning starts no timer.
				isFirstTimePause = timer != null;
			}

			@Override
			protected void onResume() {
				super.onResume();
				if (isFirstTimePause) {
					// Continues the round from the time left at its last tick.
					timer = new CountDown(savedMiliseconds, 1000);
					timer.start();
					isFirstTimePause = false;
					// start The Sound
					startSound();
				}
			}
			@Override
			protected void onDestroy() {
				super.onDestroy();
				// Cancels the timer and stops the sound, then releases the player so its resources
				// are freed.
				handleTimerAndMusic();
				if (mp != null) {
					mp.release();
				}
			}
			public void onBackClick(View view) {
				onBackPressed();
			}
			@Override	
			public void onBackPressed() {
			//redirect to User page
			finish();
			// Opens the user list in place of this screen, then runs the default back handling and
			// stops the timer and sound.
			Intent intentForUserLst = new Intent(this, UsersActivity.class);
			startActivity(intentForUserLst);
			super.onBackPressed();
			handleTimerAndMusic();
			}
			private void handleTimerAndMusic() {
				// The sound is stopped only when a timer exists. This holds because startSound is
				// only called right after a timer is created.
				if (timer != null) {
					timer.cancel();
					if (mp != null) {
						mp.stop();
					}
				}
			}

			@Override
			protected void onRestart() {
				super.onRestart();
				// After a stop, onRestart runs before onResume and clears the flag, so only one of
				// the two rebuilds the timer and sound.
				if (isFirstTimePause) {
					timer = new CountDown(savedMiliseconds, 1000);
					timer.start();
					isFirstTimePause = false;
					// start The Sound
					startSound();
				}
			}

			@Override
			protected void onStart() {
				super.onStart();
			}

			@Override
			protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			  }

		public TextView getEdtSeqNxtNum() {
			return edtSeqNxtNum;
		}

	public void setEdtSeqNxtNum(TextView edtSeqNxtNum) {
		this.edtSeqNxtNum = edtSeqNxtNum;
	}

	public GridView getGrdEvenNumberChoice() {
		return grdEvenNumberChoice;
	}

	public void setGrdEvenNumberChoice(GridView grdEvenNumberChoice) {
		this.grdEvenNumberChoice = grdEvenNumberChoice;
	}
	public int gridViewHight=0;
	public boolean isSizeChanged=false;
	}
