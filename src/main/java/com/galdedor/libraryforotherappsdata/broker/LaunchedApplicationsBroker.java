/*
 * Fetches a JSON catalogue of applications over HTTP, downloads each entry's logo bytes, replaces
 * the contents of the local LaunchedApplication table with the result, and returns the list
 * wrapped in an AllApplicationsList. A second method reads the stored list back through
 * LaunchedAppsSqliteDatabase. The context given at construction is the only shared state, and both
 * methods use it to open that database helper. convertStreamToString turns the HTTP body into text
 * before parsing.
 */
package com.galdedor.libraryforotherappsdata.broker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galdedor.libraryforotherappsdata.helper.LaunchedAppsSqliteDatabase;
import com.galdedor.libraryforotherappsdata.services.AllApplicationsList;
import com.galdedor.libraryforotherappsdata.services.ApplicationInformation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchedApplicationsBroker {
	/**
	 * Used to build the database helper; when it is null, getAllPllicationData creates no helper.
	 */
	Context appContext;

	public LaunchedApplicationsBroker(final Context mContext) {
		appContext = mContext;
	}

	/**
	 * This method will fetch list of all the launched applications
	 * 
	 * @param applicationId
	 * @return this will return list of applications
	 */
	public List<ApplicationInformation> getAllAppInfo(final int applicationId) {
		// A new helper is built on each call; the query and the shape of its result are left to
		// getAllApplications.
		LaunchedAppsSqliteDatabase launchedAppsDb = new LaunchedAppsSqliteDatabase(
				appContext);
		List<ApplicationInformation> launchedAppList = null;
		launchedAppList = launchedAppsDb.getAllApplications(applicationId);
		return launchedAppList;

	}

	/**
	 * This is used to ectract the json data of all the applications
	 * 
	 * @return AllApplicationsList it return the object of the json data
	 * */
	public AllApplicationsList getAllPllicationData() {

		System.out
				.println("in GetApplicationDataService...AllApplicationsList....................");

		JSONObject jObj = null;

		String json = null;
		AllApplicationsList appList = null;
		List<ApplicationInformation> appLst = null;

		LaunchedAppsSqliteDatabase launchedAppsDb = null;

		HttpClient httpClient = null;
		HttpGet httpGet = null;
		HttpResponse httpResponse = null;
		HttpEntity httpEntity = null;
		InputStream inputStream = null;

		SQLiteDatabase db = null;

		if (appContext != null) {
			launchedAppsDb = new LaunchedAppsSqliteDatabase(appContext);
		}

		try {

			httpClient = new DefaultHttpClient();
			httpGet = new HttpGet("https://www.appcatalog.example/listapps.php");

			httpResponse = httpClient.execute(httpGet);
			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();

			// A missing body ends the call with null before any list object exists.
			if (inputStream == null) {
				return null;
			}

			json = convertStreamToString(inputStream);
			inputStream.close();

			if (json == null) {
				return null;
			}
			// The wrapper exists from here on, so a JSON parse error caught below returns it
			// without setAppLst having been called.
			appList = new AllApplicationsList();

			ApplicationInformation appInfo = null;

			appLst = new ArrayList<ApplicationInformation>();
			try {
				jObj = new JSONObject(json);

				JSONObject currJObj;
				// the last entry of the response is not an application
				int iAppCount = jObj.length() - 1;

				// Entries are keyed by their index as a string: a response with four keys gives
				// iAppCount 3, so keys "0", "1" and "2" are read. A missing key makes
				// getJSONObject throw, which ends parsing and skips the download and store steps.
				for (int iLoopAppInfo = 0; iLoopAppInfo < iAppCount; iLoopAppInfo++) {
					currJObj = jObj.getJSONObject(String
							.valueOf(iLoopAppInfo));
					appInfo = new ApplicationInformation();
					if (currJObj != null) {

						// The id arrives as a string and is parsed, while ispublish is read
						// directly as an int.
						appInfo.setId(Integer.parseInt(currJObj.getString("id")));
						appInfo.setName(currJObj.getString("name"));
						appInfo.setLogo_path(currJObj.getString("logopath"));
						appInfo.setGoogle_play_url(currJObj.getString("url"));
						appInfo.setPublished(currJObj.getInt("ispublish"));
						appInfo.setDesc(currJObj.getString("desc"));

						appLst.add(appInfo);

					}

				}

				appList.setAppLst(appLst);

				String strTempUrl = null;
				URL url = null;
				InputStream is = null;
				BufferedInputStream bis = null;
				ByteArrayBuffer baf = null;
				int current = 0;
				if (appLst != null && appLst.size() > 0) {
					for (int iMyAppLstCnt = 0; iMyAppLstCnt < appLst.size(); iMyAppLstCnt++) {
						// Backslashes become spaces and then all whitespace is stripped, so an
						// escaped path such as "a\/b" becomes "a /b" and then "a/b" before it is
						// opened as a URL.
						strTempUrl = appLst
								.get(iMyAppLstCnt)
								.getLogo_path()
								.replace('\\', ' ')
								.replaceAll("\\s", "");
						// A failed download throws to the outer catch, so nothing is stored and
						// the wrapper is returned with the list already set.
						url = new URL(strTempUrl);
						is = url.openConnection().getInputStream();
						bis = new BufferedInputStream(is);
						// The buffer starts at 1500 bytes and grows as bytes are appended one at a
						// time until read returns -1.
						baf = new ByteArrayBuffer(1500);

						while ((current = bis.read()) != -1) {
							baf.append((byte) current);
						}
						bis.close();
						appLst.get(iMyAppLstCnt).setLogo_path_image(
								baf.toByteArray());
					}
				}
				if (appLst != null && appLst.size() > 0) {

					// The table is emptied before inserting, so after a full run it holds only the
					// fetched entries; an exception part way through leaves just the rows inserted
					// so far.
					db = launchedAppsDb.getDatabase();
					if (db != null) {
						try {

							db.delete("LaunchedApplication", null, null);

							for (ApplicationInformation objAppInfo1 : appLst) {

								String sql = "INSERT INTO LaunchedApplication (id,name,logopath,logoimage,url,ispublished,desc) VALUES(?,?,?,?,?,?,?)";

								System.out.println(sql);

								SQLiteStatement insertStmt = db
										.compileStatement(sql);

								insertStmt.clearBindings();

								// The id and the published flag are widened to long through their
								// decimal text, e.g. 42 becomes "42" and then 42L.
								insertStmt.bindLong(1, Long.parseLong(Integer
										.toString(objAppInfo1.getId())));
								insertStmt.bindString(2, objAppInfo1.getName());
								insertStmt.bindString(3,
										objAppInfo1.getLogo_path());
								insertStmt.bindBlob(4,
										objAppInfo1.getLogo_path_image());
								insertStmt.bindString(5,
										objAppInfo1.getGoogle_play_url());
								insertStmt.bindLong(6, Long.parseLong(Integer
										.toString(objAppInfo1.isPublished())));
								insertStmt.bindString(7, objAppInfo1.getDesc());
								insertStmt.executeInsert();
								insertStmt.close();

							}
						} catch (Exception ex) {
							// a failed store still returns the fetched list
						} finally {
							db.close();
						}
					}
				}
			} catch (JSONException e) {
				if (e != null) {
					e.printStackTrace();
				}
			}

		}

		catch (Exception ex) {
			if (ex != null) {
				ex.printStackTrace();
			}
		} finally {
			// The helper is closed on every exit from the try, including the early null returns.
			if (launchedAppsDb != null) {
				launchedAppsDb.close();
			}
		}

		return appList;

	}

	/**
	 * This will convert inut stream to string
	 * 
	 * @param is
	 *            InputStream
	 * @return this will return string data
	 * */
	private static String convertStreamToString(final InputStream is) {
		// A null stream gives an empty string. Each line gets a trailing newline, so "a\r\nb"
		// becomes "a\nb\n". On a read error, the text read so far is returned.
		BufferedReader reader = null;
		String line = null;
		if (is != null) {
			reader = new BufferedReader(new InputStreamReader(is));
		}
		StringBuilder sb = new StringBuilder();
		try {
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			}
		} catch (IOException e) {
			if (e != null) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				if (e != null) {
					e.printStackTrace();
				}
			}

		}

		return sb.toString();
	}
}
