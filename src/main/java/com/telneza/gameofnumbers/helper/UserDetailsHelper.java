package com.telneza.gameofnumbers.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telneza.gameofnumbers.beans.HignScoreDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsHelper extends SQLiteOpenHelper {

	public static final String USER_TABLE_NAME = "USERS";
	public static final String USER_COLUMN_ID = "_id";
	public static final String USER_COLUMN_SCORE = "USER_SCORE";
	public static final String USER_COLUMN_NAME = "USER_NAME";
	public static final String USER_COLUMN_OPTION_TYPE = "OPTION_TYPE";
	public static final String DATABASE_NAME = "UserDetails.db";

	SQLiteDatabase database;

	public UserDetailsHelper(final Context mContext) {
		super(mContext, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS " + USER_TABLE_NAME + "("
				+ USER_COLUMN_ID + " NUMBER PRIMARY KEY,"
				+ USER_COLUMN_OPTION_TYPE + " VARCHAR(100),"
				+ USER_COLUMN_NAME + " VARCHAR(100),"
				+ USER_COLUMN_SCORE + " NUMBER(10));");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE_NAME);
		onCreate(db);
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	/**
	 * This method will add new user
	 * 
	 * @param strUserName
	 *            Name of the user
	 * @return true if added user and false if not
	 * */

	@SuppressLint("DefaultLocale")
	public boolean addNewuser(final String strUserName) {
		boolean isUserAdded = false;
		try {
			database = getWritableDatabase();
			ContentValues values = new ContentValues();
			long iInsertId = -1;
			values.put(USER_COLUMN_NAME, strUserName.toUpperCase());
			values.put(USER_COLUMN_SCORE, 0);

			iInsertId = database.insert(USER_TABLE_NAME, null, values);
			if (iInsertId > 0) {
				isUserAdded = true;
			}
		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
		} finally {
			database.close();
		}
		return isUserAdded;
	}

	/**
	 * This method update new score of the user
	 * 
	 * @param strUserName
	 *            Name of the user
	 * @param iNewScore
	 *            Score of the user
	 * @param strPlayOption
	 *            Game play option
	 * @return true if update successfully and false if not
	 * */

	public boolean updateNewScore(final String strUserName,
			final int iNewScore, final String strPlayOption) {
		boolean isUserAdded = false;
		StringBuilder strBuildWhereClause = new StringBuilder();
		try {
			boolean isUserExistsWithPlayOption = checkUserExistsOrNot(
					strUserName, strPlayOption);
			if (!isUserExistsWithPlayOption) {
				database = getWritableDatabase();
				ContentValues values = new ContentValues();
				long iInsertId = -1;
				values.put(USER_COLUMN_NAME, strUserName);
				values.put(USER_COLUMN_SCORE, iNewScore);
				values.put(USER_COLUMN_OPTION_TYPE, strPlayOption);

				iInsertId = database.insert(USER_TABLE_NAME, null, values);
				if (iInsertId > 0) {
					isUserAdded = true;
				}
			} else {

				long iOldSocre = getHignScoreUsers(strUserName, strPlayOption);
				if (iOldSocre >= iNewScore) {
					isUserAdded = true;
				} else {

					database = getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put(USER_COLUMN_SCORE, iNewScore);
					values.put(USER_COLUMN_OPTION_TYPE, strPlayOption);
					strBuildWhereClause.append(USER_COLUMN_NAME + " = ? and "
							+ USER_COLUMN_OPTION_TYPE + " = ?");

					long iInsertId = database.update(USER_TABLE_NAME, values,
							strBuildWhereClause.toString(), new String[] {
									strUserName, strPlayOption });
					if (iInsertId > 0) {
						isUserAdded = true;
					}
				}
			}

		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
		} finally {
			database.close();
		}
		return isUserAdded;
	}

	/**
	 * This method fetch name of all the users
	 * 
	 * @return Cursor Cursor object that has details of all the users
	 * */

	public Cursor getAllUsers() {
		Cursor cCursor = null;
		try {
			database = getReadableDatabase();
			cCursor = database.query(USER_TABLE_NAME, new String[] {
					USER_COLUMN_ID, USER_COLUMN_NAME }, null, null,
					USER_COLUMN_NAME, null, null);
		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
		}
		return cCursor;
	}

	/**
	 * This method checks whether user exist or not for a particular play option
	 * 
	 * @param selectedUser
	 *            selectedUser
	 * @param playOption
	 *            playOption
	 * @return true if user exist and false if not
	 * */

	public boolean checkUserExistsOrNot(final String selectedUser,
			final String playOption) {
		Cursor cCursor = null;
		try {
			database = this.getReadableDatabase();
			if (selectedUser != null) {
				cCursor = database.rawQuery("select " + USER_COLUMN_SCORE
						+ " from " + USER_TABLE_NAME + " where "
						+ USER_COLUMN_NAME + " = ? and "
						+ USER_COLUMN_OPTION_TYPE + " = ?", new String[] {
						selectedUser, playOption });
			} else {
				cCursor = database.rawQuery("select Max(" + USER_COLUMN_SCORE
						+ ")" + " from " + USER_TABLE_NAME, null);
			}

			if (cCursor == null) {
				return false;
			} else if (cCursor.getCount() <= 0) {
				return false;
			}
		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
			return false;
		} finally {
			if (database != null) {
				database.close();
			}
			if (cCursor != null) {
				cCursor.close();
			}
		}
		return true;
	}

	/**
	 * This method will return max score of a particular user for each play
	 * option
	 * 
	 * @param selectedUser
	 *            selectedUser
	 * @param playOption
	 *            playOption
	 * @return high score of the user
	 * */

	public long getHignScoreUsers(final String selectedUser,
			final String playOption) {
		Cursor cCursor = null;
		long iUserScore = 0;
		try {
			database = getReadableDatabase();

			if (selectedUser != null) {
				cCursor = database.rawQuery("select Max(" + USER_COLUMN_SCORE
						+ ")" + " from " + USER_TABLE_NAME + " where "
						+ USER_COLUMN_NAME + " = ? and "
						+ USER_COLUMN_OPTION_TYPE + " = ?", new String[] {
						selectedUser, playOption });
			} else {
				cCursor = database.rawQuery("select Max(" + USER_COLUMN_SCORE
						+ ")" + " from " + USER_TABLE_NAME, null);
			}

			if (cCursor != null && cCursor.getColumnCount() > 0) {
				cCursor.moveToFirst();
				iUserScore = cCursor.getLong(0);
			} else {
				return iUserScore;
			}
		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
			return iUserScore;
		} finally {
			if (database != null) {
				database.close();
			}
			if (cCursor != null) {
				cCursor.close();
			}
		}
		return iUserScore;
	}

	/**
	 * This method will return high score of all the user for a particular game
	 * play option
	 * 
	 * @param playOption
	 *            playOption
	 * @return List List get all the fetch details and returns it as List
	 * */

	public List<HignScoreDetailsBean> getHignScoreForAllUsers(
			final String playOption) {
		Cursor cCursor = null;
		List<HignScoreDetailsBean> hignScoreDtls = null;
		try {
			database = getReadableDatabase();
			cCursor = database.rawQuery("select " + USER_COLUMN_NAME + ","
					+ USER_COLUMN_SCORE + " from " + USER_TABLE_NAME
					+ " WHERE " + USER_COLUMN_OPTION_TYPE + " = ? "
					+ "order by " + USER_COLUMN_SCORE + " desc",
					new String[] { playOption });

			if (cCursor != null && cCursor.getCount() > 0) {
				hignScoreDtls = new ArrayList<HignScoreDetailsBean>(0);
				cCursor.moveToFirst();
				hignScoreDtls = getHighScoreDtls(cCursor);
			} else {
				return hignScoreDtls;
			}
		} catch (Exception ee) {
			System.out.println("Exception :- " + ee.getMessage());
			return hignScoreDtls;
		} finally {
			if (database != null) {
				database.close();
			}
			if (cCursor != null) {
				cCursor.close();
			}
		}
		return hignScoreDtls;
	}

	/**
	 * This method will create an Object from the cursor object and return it
	 * 
	 * @param cCursor
	 *            having details of the user and the score
	 * @return List Details of the user and Score is returned as a bean formed
	 *         and return it
	 * */

	private List<HignScoreDetailsBean> getHighScoreDtls(final Cursor cCursor) {
		List<HignScoreDetailsBean> hignScoreDtls = null;
		HignScoreDetailsBean objBean;
		if (cCursor != null) {
			hignScoreDtls = new ArrayList<HignScoreDetailsBean>(0);
			do {
				objBean = new HignScoreDetailsBean();
				objBean.setUserName(cCursor.getString(cCursor
						.getColumnIndex(USER_COLUMN_NAME)));
				objBean.setUserScore(cCursor.getString(cCursor
						.getColumnIndex(USER_COLUMN_SCORE)));
				hignScoreDtls.add(objBean);
			} while (cCursor.moveToNext());
		}
		return hignScoreDtls;
	}
}
