/*
 * Keeps application records in a local SQLite table, LaunchedApplication, and reads them back as
 * ApplicationInformation objects. getAllApplications gets a writable handle through getDatabase,
 * keeps it in the shared database field, maps each row to an object, and then closes both the
 * cursor and the database.
 */
package com.galdedor.libraryforotherappsdata.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdedor.libraryforotherappsdata.services.ApplicationInformation;

import java.util.ArrayList;
import java.util.List;

public class LaunchedAppsSqliteDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "LaunchedApps.db";
    public static final String CONTACTS_TABLE_NAME = "contacts";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_NAME = "name";
    public static final String CONTACTS_COLUMN_EMAIL = "email";
    public static final String CONTACTS_COLUMN_STREET = "street";
    public static final String CONTACTS_COLUMN_CITY = "place";
    public static final String CONTACTS_COLUMN_PHONE = "phone";
    /**
     * Set by getAllApplications and closed in its finally block, so it holds a handle only during
     * one read.
     */
    SQLiteDatabase database;

    public LaunchedAppsSqliteDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS LaunchedApplication" + "(ID NUMBER,NAME VARCHAR,LOGOPATH VARCHAR,LOGOIMAGE BLOB,URL VARCHAR,ISPUBLISHED NUMBER,DESC VARCHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away all stored rows, and onCreate rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS LaunchedApplication");
        onCreate(db);

    }

    public SQLiteDatabase getDatabase() {
        SQLiteDatabase database = null;

        // Gives null instead of a handle when the writable database is locked by this thread or by
        // another, so callers must expect null.
        if (this.getWritableDatabase().isDbLockedByCurrentThread()) {
            database = null;
        } else if (this.getWritableDatabase().isDbLockedByOtherThreads()) {
            database = null;
        } else {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * Returns the rows whose id differs from applicationId; for example, ids 1, 2, 3 with
     * applicationId 2 give ids 1 and 3. Gives null, not an empty list, when nothing matches or an
     * exception is caught.
     */
    public List<ApplicationInformation> getAllApplications(int applicationId) {
        List<ApplicationInformation> appInfoList = null;
        Cursor cursor = null;
        try {
            database = this.getDatabase();
            // This column order fixes the indexes 0 to 5 read below; ISPUBLISHED is not selected.
            cursor = database.rawQuery("Select id,name,logopath,logoimage,url,desc from LaunchedApplication where id != '" + applicationId + "'", null);
            if (cursor != null && cursor.getCount() > 0) {
                appInfoList = new ArrayList<ApplicationInformation>();

                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {

                    ApplicationInformation appInfo = new ApplicationInformation();
                    appInfo.setId(cursor.getInt(0));
                    appInfo.setName(cursor.getString(1));
                    appInfo.setLogo_path(cursor.getString(2));
                    appInfo.setLogo_path_image(cursor.getBlob(3));
                    appInfo.setGoogle_play_url(cursor.getString(4));
                    appInfo.setDesc(cursor.getString(5));
                    appInfoList.add(appInfo);
                    cursor.moveToNext();

                }
            }
        } catch (Exception e) {
            System.out.println("Exception " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Because the handle is closed here, the next call opens it again through getDatabase.
            if (this.database != null) {
                this.database.close();
            }
        }
        return appInfoList;
    }


}
