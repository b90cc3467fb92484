package com.telneza.gameofnumbers.controller;

import android.content.Context;
import android.database.Cursor;

import com.telneza.gameofnumbers.beans.HignScoreDetailsBean;
import com.telneza.gameofnumbers.broker.UserDetailsBroker;

import java.util.List;

public class UserDetailsController {
	/**
	 * This method will save user details
	 * 
	 * @param mContext
	 *            Context
	 * @param strUserName
	 *            Name of the user
	 * @return true if save and false if not
	 * */

	public boolean saveNewUser(final Context mContext,
			final String strUserName) {
		boolean isSaveNewUser = false;
		UserDetailsBroker userDtlsBroker = new UserDetailsBroker();
		isSaveNewUser = userDtlsBroker.saveUsrDetails(mContext, strUserName);

		return isSaveNewUser;

	}

	/**
	 * This method will fetch name of the user
	 * 
	 * @param mContext
	 *            Context
	 * @return Cursor Cursor object that has the name of the user
	 * */

	public Cursor getSavedUsers(final Context mContext) {
		Cursor mCursor = null;
		UserDetailsBroker userDtlsBroker = new UserDetailsBroker();
		mCursor = userDtlsBroker.getSavedUserList(mContext);

		return mCursor;

	}

	/**
	 * This method will update score of the user
	 * 
	 * @param mContext
	 *            Context
	 * @param strUserName
	 *            Name of the user
	 * @param iNewScore
	 *            Score of the user
	 * @param strPlayOption
	 *            Game play option of the user
	 * @return isSave true if save and false if not
	 * */

	public boolean updateNewScore(final Context mContext,
			final String strUserName, final int iNewScore,
			final String strPlayOption) {
		boolean isSave = false;
		UserDetailsBroker userDtlsBroker = new UserDetailsBroker();
		isSave = userDtlsBroker.updateNewScore(mContext, strUserName,
				iNewScore, strPlayOption);

		return isSave;
	}

	/**
	 * This method will fetch score of all the users
	 * 
	 * @param mContext
	 *            Context
	 * @param strPlayOption
	 *            Game play option of the user
	 * @return List List of beans having details of all the users
	 * */

	public List<HignScoreDetailsBean> getHighScoreForAllUsers(
			final Context mContext, final String strPlayOption) {
		List<HignScoreDetailsBean> beanDetails = null;
		UserDetailsBroker userDtlsBroker = new UserDetailsBroker();
		beanDetails = userDtlsBroker.getHighScoreForAllusers(mContext,
				strPlayOption);

		return beanDetails;

	}

}
