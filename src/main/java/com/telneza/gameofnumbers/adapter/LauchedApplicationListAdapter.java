package com.telneza.gameofnumbers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telneza.gameofnumbers.R;
import com.galdedor.libraryforotherappsdata.services.ApplicationInformation;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * This class will be used to show the list of applications which are launched
 */
public class LauchedApplicationListAdapter extends BaseAdapter {

	Context appContext;

	List<ApplicationInformation> launchedAppDtls;

	RelativeLayout appParentLay;

	/**
	 * LauchedApplicationListAdapter constructor to show the applications
	 * 
	 * @param context
	 * @param launchedAppDetails
	 */
	public LauchedApplicationListAdapter(Context context,
			List<ApplicationInformation> launchedAppDetails) {
		appContext = context;
		launchedAppDtls = launchedAppDetails;
	}

	/**
	 * Method will be used to count the no of apps
	 */
	@Override
	public int getCount() {

		int count = 0;
		if (launchedAppDtls != null) {
			count = launchedAppDtls.size();
		}

		return count;
	}

	/**
	 * Method will be used to get the the app
	 */
	@Override
	public Object getItem(int position) {

		return launchedAppDtls.get(position);
	}

	/**
	 * method will be used to return the app position
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Method will be used to show the applications
	 */
	@Override
	public View getView(int itemPosition, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater inflater;

		// A final copy, so the click listeners below can capture the row position.
		final int position = itemPosition;

		if (convertView == null) {
			inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.launchedappitemdtls,
					parent, false);
			holder = new ViewHolder();
			holder.description = ((TextView) convertView
					.findViewById(R.id.appDesc));
			holder.textViewName = ((TextView) convertView
					.findViewById(R.id.appName));
			holder.imageviewLogopath = ((ImageView) convertView
					.findViewById(R.id.appLogo));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		appParentLay = (RelativeLayout) convertView.findViewById(R.id.appParentLay);

		// Attached on every getView, like the description, name and logo listeners, so that a
		// recycled row opens the app that it now shows.
		appParentLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				goToAppLink(position);
			}
		});

		if (holder.description != null) {
			holder.description.setText(String.valueOf(launchedAppDtls
					.get(itemPosition).getDesc()));
			
			holder.description.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					goToAppLink(position);
				}
			});
		}
		if (holder.textViewName != null) {
			holder.textViewName.setText(launchedAppDtls.get(itemPosition).getName());
			
			holder.textViewName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					goToAppLink(position);
				}
			});
		}
		Bitmap theImage = null;

		if (launchedAppDtls != null) {
			// The logo comes as raw image bytes and is decoded on every getView call.
			ByteArrayInputStream imageStream = new ByteArrayInputStream(
					launchedAppDtls.get(itemPosition).getLogo_path_image());
			theImage = BitmapFactory.decodeStream(imageStream);
		}

		// If decodeStream() returns null, the bytes could not be decoded. The ImageView is then
		// cleared, so that a recycled row shows no other app's logo.
		if (holder.imageviewLogopath != null) {
			holder.imageviewLogopath.setImageBitmap(theImage);
			holder.imageviewLogopath.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					goToAppLink(position);
				}
			});
		}

		return convertView;
	}

	/**
	 * Opens the Google Play URL of the app at this position with an ACTION_VIEW intent. The
	 * position must be within the list.
	 */
	private void goToAppLink(int position) {
		ApplicationInformation selectedAppInfo = null;
		if(launchedAppDtls != null){
			selectedAppInfo = launchedAppDtls.get(position);
		}
		if(selectedAppInfo != null){
			if(appContext != null){
				Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedAppInfo.getGoogle_play_url()));
				// Required because appContext may not be an Activity. Starting an activity from a
				// non-Activity context needs a new task.
				webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(webIntent);	
			}
		}
		
	}

	public static class ViewHolder {
		public ImageView imageviewLogopath;
		public TextView textViewName;
		public TextView description;
	}

}
