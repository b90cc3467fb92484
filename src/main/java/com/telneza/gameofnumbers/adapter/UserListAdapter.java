/*
 * Shows one button per user row, labelled with the cursor's USER_NAME column. Tapping a button
 * starts the game activity with that name in a bundle and then closes the users screen.
 */
package com.telneza.gameofnumbers.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telneza.gameofnumbers.EvenNumbersGameViewActivity;
import com.telneza.gameofnumbers.R;
import com.telneza.gameofnumbers.UsersActivity;

public class UserListAdapter extends CursorAdapter{

	UsersActivity contextObj;
	Context context;
	/**
	 * Stores the activity separately from the base adapter's context so the click handler can call
	 * finish on it.
	 */
	public UserListAdapter(UsersActivity users, Cursor c) {
			super(users, c);
			this.contextObj = users;
	}
	   @Override
       public void bindView(View view, final Context context, Cursor cursor) {
	       final Button userNameTxt = (Button)view.findViewById(R.id.listUseritem);
	       // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no USER_NAME
	       // column.
	       final String userName = cursor.getString(cursor.getColumnIndexOrThrow("USER_NAME"));
	       userNameTxt.setText(userName);
	        userNameTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextView selectedUserTxt = (TextView) view;
				Intent intentForEvenOddNumberGame = new Intent(context,EvenNumbersGameViewActivity.class);
				Bundle bundleForEvenOddNumberGame = new Bundle();
				if(selectedUserTxt !=null)
				{
					// The bundle key comes from the strBundledUser string resource, so the game
					// activity must read the name with that same key.
					bundleForEvenOddNumberGame.putString(context.getResources().getString(R.string.strBundledUser), selectedUserTxt.getText().toString());
				}
				intentForEvenOddNumberGame.putExtras(bundleForEvenOddNumberGame);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the bound context is not
				// an activity.
				intentForEvenOddNumberGame.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentForEvenOddNumberGame);
				contextObj.finish();
			}
		});
		   
       }

       @Override
       public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	   final LayoutInflater inflater = LayoutInflater.from(context);
           final View view = inflater.inflate(R.layout.userslist_adapteritem, parent, false);
           return view;
       }
}
