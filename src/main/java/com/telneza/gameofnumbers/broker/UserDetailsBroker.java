package com.telneza.gameofnumbers.broker;

import android.content.Context;
import android.database.Cursor;

import com.telneza.gameofnumbers.beans.HignScoreDetailsBean;
import com.telneza.gameofnumbers.helper.UserDetailsHelper;

import java.util.List;

public class UserDetailsBroker {
	/**
	 * This method will save user details
	 * 
	 * @param mContext
	 *            Context
	 * @param strUserName
	 *            Name of the user
	 * @return true if save and false if not
	 * */
	public boolean saveUsrDetails(final Context mContext,
			final String strUserName) {
		boolean isSaveUsrDtls = false;

		UserDetailsHelper mUserDetailsHelper = new UserDetailsHelper(mContext);
		isSaveUsrDtls = mUserDetailsHelper.addNewuser(strUserName);

		return isSaveUsrDtls;

	}

	/**
	 * This method will fetch name of the user
	 * 
	 * @param mContext
	 *            Context
	 * @return Cursor Cursor object that has the name of the user
	 * */
	public Cursor getSavedUserList(final Context mContext) {
		Cursor mCursor = null;

		UserDetailsHelper mUserDetailsHelper = new UserDetailsHelper(mContext);
		mCursor = mUserDetailsHelper.getAllUsers();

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

		UserDetailsHelper mUserDetailsHelper = new UserDetailsHelper(mContext);
		isSave = mUserDetailsHelper.updateNewScore(strUserName, iNewScore,
				strPlayOption);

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
	public List<HignScoreDetailsBean> getHighScoreForAllusers(
			final Context mContext, final String strPlayOption) {
		List<HignScoreDetailsBean> beanDetails = null;

		UserDetailsHelper mUserDetailsHelper = new UserDetailsHelper(mContext);
		beanDetails = mUserDetailsHelper.getHignScoreForAllUsers(strPlayOption);

		return beanDetails;

	}
}
