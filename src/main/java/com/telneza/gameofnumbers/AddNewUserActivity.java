/*
 * Lets the player type a name and stores it as a new user through UserDetailsController. On
 * success it shows a toast, returns result code 200 to the calling activity and closes. A blank
 * name only shows an inline error and keeps the screen open.
 */
package com.telneza.gameofnumbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telneza.gameofnumbers.controller.UserDetailsController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddNewUserActivity extends Activity {
	TextView userNameValue;
	TextView userNameErrorMsgTxt;
	/**
	 * Result code given to setResult after a successful save, so the caller can tell a saved user
	 * from a plain back press.
	 */
	int RESULT_CODE=200;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewuser);
		userNameValue=(TextView)findViewById(R.id.userNameValue);
		userNameErrorMsgTxt=(TextView)findViewById(R.id.userNameErrorMsgTxt);
		//load banner Add
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
	}
	public void onAddNewUserbtnClick(View view){
		// Both the view check and the non-empty check must pass. With a blank name nothing is
		// saved and only the error text is set.
		if(userNameValue!=null&&userNameValue.getText().toString()!=null&&!"".equals(userNameValue.getText().toString())){
		//save User
		UserDetailsController userDtlsController =new UserDetailsController(); 
		Boolean insertionResult=userDtlsController.saveNewUser(getApplicationContext(), userNameValue.getText().toString());
		// On a failed save the screen stays open, so the user can try again.
		if(insertionResult){
			Toast.makeText(this, getResources().getString(R.string.strUserAdditionMsg), Toast.LENGTH_LONG).show();
			Intent intentForParent =new Intent();
			setResult(RESULT_CODE,intentForParent);
			finish();
		}else{
			Toast.makeText(this, getResources().getString(R.string.strUserAdditionFailureMsg), Toast.LENGTH_LONG).show();
		}
		}else{
			//show error message
			userNameErrorMsgTxt.setText(getResources().getString(R.string.strUserNameBlankErrorMsg));
		}
	}
	public void onBackbtnClick(View view){
		finish();
	}
}
