/*
 * Shows, in a ListView, the application records that the broker returns for argument 5, with one
 * row per record through LauchedApplicationListAdapter. If the broker already has data, the
 * adapter is set straight away. Otherwise a GetAllApplicationsService task is started, and a
 * background thread waits for it to finish. The broker is then asked again on the UI thread, and
 * the adapter is set if data came back. onCreate and that UI-thread runnable share launchedAppDtls
 * and launchedAppListView.
 */
package com.telneza.gameofnumbers;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.telneza.gameofnumbers.adapter.LauchedApplicationListAdapter;
import com.galdedor.libraryforotherappsdata.broker.LaunchedApplicationsBroker;
import com.galdedor.libraryforotherappsdata.services.ApplicationInformation;
import com.galdedor.libraryforotherappsdata.services.GetAllApplicationsService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * LaunchedApplicationList  for other applications information
 */
public class LaunchedApplicationList extends Activity {

	private ListView launchedAppListView;
	
	List<ApplicationInformation> launchedAppDtls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lauchedapplist);

		// The list view has to be looked up before either branch below sets an adapter on it.
		launchedAppListView = (ListView) findViewById(R.id.appListView);


		final LaunchedApplicationsBroker lanchedAppBroker = new LaunchedApplicationsBroker(this);
		// A null result means no data is available yet, so the service below is started to fetch
		// it. 5 is the id of the application that the list leaves out, as in the service request.
		launchedAppDtls = lanchedAppBroker.getAllAppInfo(5);
		
		if(launchedAppDtls != null){
			System.out.println("in LaunchedApplicationList oncreate....................");
			launchedAppListView.setAdapter(new LauchedApplicationListAdapter(
					LaunchedApplicationList.this, launchedAppDtls));
		}
		else{
			// It is given the same argument, 5, that the broker calls use, so that the data it
			// fetches is what the later broker call reads.
			final GetAllApplicationsService appService = new GetAllApplicationsService(
					this, 5);
			final AsyncTask<Object, Integer, Object> appServiceTask = appService
					.execute("start");
			
			// Poll the service once a second and fill the list when it has finished
			Thread waitingThread = new Thread(new Runnable() {

				public void run() {
					try {
						while (true) {
							// AsyncTask reports FINISHED after its task has completed or been
							// cancelled, so a cancelled task also ends this loop.
							AsyncTask.Status status = appServiceTask.getStatus();
							if (status == AsyncTask.Status.FINISHED) {
								// setAdapter changes views, which is allowed only on the UI
								// thread, so the update is posted there from this worker thread.
								runOnUiThread(new Runnable() {
									public void run() {
										 launchedAppDtls = lanchedAppBroker.getAllAppInfo(5);
										 // If the broker still returns null here, the list stays
										 // empty and no further attempt is made.
										 if(launchedAppDtls != null){
												System.out.println("in LaunchedApplicationList oncreate....................");
												launchedAppListView.setAdapter(new LauchedApplicationListAdapter(
														LaunchedApplicationList.this, launchedAppDtls));
										 }
									}
								});
								// The loop stops once a single UI update has been posted.
								break;
							}
							// The status is checked once a second; an interrupt leaves the loop
							// through the empty catch without updating the list.
							TimeUnit.SECONDS.sleep(1);
						}
					} catch (InterruptedException e) {

					}
				}
			});
			waitingThread.start();
		}

	}

	public ListView getLaunchedAppListView() {
		return launchedAppListView;
	}

	public void setLaunchedAppListView(ListView launchedAppListView) {
		this.launchedAppListView = launchedAppListView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
