/*
 * Calls the broker's getAllPllicationData for each delivered intent. IntentService runs
 * onHandleIntent on its worker thread, one intent at a time, and the service itself serves as the
 * Context.
 */
package com.galdedor.libraryforotherappsdata.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.galdedor.libraryforotherappsdata.broker.LaunchedApplicationsBroker;

public class GetApplicationDataService extends IntentService {

    Context contextObj = this;

    public GetApplicationDataService() {
        super(GetApplicationDataService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LaunchedApplicationsBroker launchBroker = new LaunchedApplicationsBroker(contextObj);
        launchBroker.getAllPllicationData();
    }
}
