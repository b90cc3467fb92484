package com.telneza.gameofnumbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdedor.libraryforotherappsdata.services.GetApplicationDataService;

/**
 * The launcher: opens the players to play, the high scores and the other applications.
 */
public class MenuActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuview);
		// Refresh the stored details of the other applications in the background
		startService(new Intent(this, GetApplicationDataService.class));
	}
	public void onPlayBtnClick(View view){
		startActivity(new Intent(this, UsersActivity.class));
	}
	public void onHighScoreBtnClick(View view){
		startActivity(new Intent(this, HignScoreDetailsActivity.class));
	}
	public void onOtherAppsBtnClick(View view){
		startActivity(new Intent(this, LaunchedApplicationList.class));
	}
}
