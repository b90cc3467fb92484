/*
 * Runs an application-data fetch off the UI thread while a progress dialog is shown, then loads
 * the stored list. onPreExecute shows the dialog on the UI thread, and doInBackground calls the
 * broker's getAllPllicationData on a worker thread. onPostExecute then dismisses the dialog and
 * fills launchedAppDtls from getAllAppInfo, passing applicationId.
 */
package com.galdedor.libraryforotherappsdata.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.galdedor.libraryforotherappsdata.broker.LaunchedApplicationsBroker;

import java.util.List;

public class GetAllApplicationsService extends AsyncTask<Object, Integer, Object> {

    /**
     * Null until onPostExecute has run.
     */
    List<ApplicationInformation> launchedAppDtls;
    ProgressDialog dialog;
    int progressValue = 0;
    int applicationId = 0;
    Context contextObj;

    public GetAllApplicationsService(Context context, int appId) {
        contextObj = context;
        applicationId = appId;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(contextObj);
        dialog.setMessage("Please wait downloading application details....");
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... args) {

        System.out.println("In doInBackground");
        LaunchedApplicationsBroker launchBroker = new LaunchedApplicationsBroker(contextObj);
        return launchBroker.getAllPllicationData();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        dialog.dismiss();
        LaunchedApplicationsBroker lanchedAppBroker = new LaunchedApplicationsBroker(contextObj);
        // Uses a new broker on the UI thread, separate from the one used in doInBackground.
        launchedAppDtls = lanchedAppBroker.getAllAppInfo(applicationId);
    }
}
