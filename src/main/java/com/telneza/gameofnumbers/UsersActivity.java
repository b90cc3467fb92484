/*
 * Shows the saved users in a list through UserListAdapter, filled from
 * UserDetailsController.getSavedUsers, and opens AddNewUserActivity to add one. When that screen
 * answers with the result code USER_ADDED, the adapter is handed a fresh result from a new
 * controller. The new user then appears without the screen being rebuilt.
 */
package com.telneza.gameofnumbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telneza.gameofnumbers.adapter.UserListAdapter;
import com.telneza.gameofnumbers.controller.UserDetailsController;

/**
 * Lists the saved users; tapping one starts the game for that user.
 */
public class UsersActivity extends Activity {
	/**
	 * The result code AddNewUserActivity answers once a user is saved.
	 */
	static final int USER_ADDED = 200;
	UserListAdapter userListAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usersview);
		UserDetailsController controller = new UserDetailsController();
		userListAdapter = new UserListAdapter(this, controller.getSavedUsers(getApplicationContext()));
		((ListView) findViewById(R.id.userListView)).setAdapter(userListAdapter);
	}
	public void onAddUserBtnClick(View view){
		// USER_ADDED also serves as the request code here, but onActivityResult checks only the
		// result code.
		startActivityForResult(new Intent(this, AddNewUserActivity.class), USER_ADDED);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == USER_ADDED) {
			UserDetailsController controller = new UserDetailsController();
			userListAdapter.changeCursor(controller.getSavedUsers(getApplicationContext()));
		}
	}
}
