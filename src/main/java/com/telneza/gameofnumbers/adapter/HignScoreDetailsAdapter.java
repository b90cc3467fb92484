/*
 * Supplies the rows of a high-score ListView. The constructor loads every user's high score for
 * one game type a single time, so later changes in the data are not shown. getCount and getItem
 * treat a missing list as empty. getView reuses recycled rows through ViewHolder, and it fills in
 * the name in upper case and the score as given.
 */
package com.telneza.gameofnumbers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telneza.gameofnumbers.R;
import com.telneza.gameofnumbers.beans.HignScoreDetailsBean;
import com.telneza.gameofnumbers.controller.UserDetailsController;

import java.util.List;

public class HignScoreDetailsAdapter extends BaseAdapter {
	
	Context contextObj;
	UserDetailsController controller;
	
	List<HignScoreDetailsBean> hignScoreDtls;
	
	/**
	 * The context is kept so that getView can get a LayoutInflater from it.
	 */
	public HignScoreDetailsAdapter(Context context, String gameType) {

		controller = new UserDetailsController();
		hignScoreDtls = controller.getHighScoreForAllUsers(context, gameType);
		contextObj = context;
	}

	@Override
	public int getCount() {

		// A null list from the controller gives 0 rows instead of an exception.
		int size = 0;
		if (hignScoreDtls != null) {
			size = hignScoreDtls.size();
		}

		return size;
	}

	@Override
	public Object getItem(int position) {

		if (hignScoreDtls != null) {
			return hignScoreDtls.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {

		// The row id is the position itself, because the beans expose no id of their own.
		return position;
	}

	/**
	 * The lint check is suppressed because toUpperCase() below uses the default locale.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {

		View hignScoreView = null;
		ViewHolder holder = null;
		LayoutInflater inflater;

		// A row is inflated only when there is no recycled view to reuse. Its holder is stored as
		// the tag, so later calls skip findViewById.
		if (convertView == null) {

			inflater = (LayoutInflater) contextObj
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			hignScoreView = inflater
					.inflate(R.layout.hignscoreadapter_view, parentView, false);
			holder = new ViewHolder();
			holder.userName = ((TextView) hignScoreView
					.findViewById(R.id.userNameValTxt));
			holder.userScore = ((TextView) hignScoreView
					.findViewById(R.id.userScoreValTxt));
			hignScoreView.setTag(holder);
		} else {

			hignScoreView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		// When the name is null, setText is skipped, so the TextView keeps whatever text the row
		// already had.
		if (hignScoreDtls != null && hignScoreDtls.get(position) != null
				&& hignScoreDtls.get(position).getUserName() != null) {
			// For example, "ann" is shown as "ANN".
			holder.userName.setText(hignScoreDtls.get(position).getUserName().toUpperCase());
		}

		if (hignScoreDtls != null && hignScoreDtls.get(position) != null
				&& hignScoreDtls.get(position).getUserScore() != null) {
			holder.userScore.setText(hignScoreDtls.get(position).getUserScore());
		}

		return hignScoreView;
	}

	/**
	 * Holds a row's two TextViews, so a recycled row needs no further lookups.
	 */
	public static class ViewHolder {
		public TextView userName;
		public TextView userScore;

	}

}
