/*
 * Opens one shared ORMLite SQLite database per process, named after the current customer when one
 * is known, and creates or migrates its tables. The first getHelper call writes the file name into
 * the static DATABASE_NAME and builds the single helper, which also registers itself with
 * DaoFactory. Later calls return that same helper whatever name they pass, until reset() clears it
 * so the next call can open a different file. Tables are created in onCreate for a new file and
 * brought up to date by the chained oldVersionEqual steps in onUpgrade for an existing one.
 */
package com.raltevia.eshop.m.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.businescircle.HttpContactList;
import com.raltevia.eshop.m.http.businescircle.HttpMeFocus;
import com.raltevia.eshop.m.sql.bean.Location;
import com.raltevia.eshop.m.sql.bean.SqlJson;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.db.dao.DaoFactory;

import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Not final: the getHelper overloads overwrite it before building the helper, so it holds the
     * name of the file most recently opened.
     */
    public static String DATABASE_NAME = "jihe.db";
    public static final int DATABASE_VERSION = 6;
    private static DataBaseHelper helper = null;

    protected DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DaoFactory.getFactory().init(this);
    }

    /**
     * The context argument is not used; the application context from AppVariables is passed on
     * instead. With a current customer whose id is 1024 the file becomes 1024.db. With no customer
     * the name keeps its current value.
     */
    public static synchronized DataBaseHelper getHelper(Context context) {
        if (helper == null) {
            HttpCustomer httpCustomer = Config.getCurrCustomer();
            if (httpCustomer != null)
                DATABASE_NAME = httpCustomer.getCustomer_id() + ".db";
            helper = new DataBaseHelper(
                    AppVariables.getInstance().getApplicationContext());
        }

        return helper;
    }

    public static synchronized DataBaseHelper getHelper(Context context, String databaseName) {
        if (helper == null) {
            DATABASE_NAME = databaseName;
            helper = new DataBaseHelper(
                    AppVariables.getInstance().getApplicationContext());
        }

        return helper;
    }

    /**
     * Only drops the references held here and in DaoFactory. The next getHelper call then builds a
     * fresh helper and reads the customer again for the file name.
     */
    public static void reset() {
        helper = null;
        DaoFactory.getFactory().reset();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Location.class);
            TableUtils.createTable(connectionSource, HttpMeFocus.class);
            TableUtils.createTable(connectionSource, HttpContactList.ContactFriend.class);
            TableUtils.createTable(connectionSource, StwMessage.class);
            TableUtils.createTable(connectionSource, SqlJson.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each step calls the next, so one matching branch is enough to finish the upgrade. From
        // version 3 it creates the ContactFriend, StwMessage and SqlJson tables, then drops and
        // recreates StwMessage.
        if (oldVersion == 3)
            oldVersionEqual3();

        if (oldVersion == 4) {
            oldVersionEqual4();
        }
        if (oldVersion == 5) {
            oldVersionEqual5();
        }
        if (oldVersion == 6) {
            oldVersionEqual6();
        }
    }
    private void oldVersionEqual3() {
        try {
            TableUtils.createTable(connectionSource, HttpContactList.ContactFriend.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        oldVersionEqual4();
    }
    private void oldVersionEqual4() {
        try {
            TableUtils.createTable(connectionSource, StwMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        oldVersionEqual5();
    }

    private void oldVersionEqual5() {
        try {
            TableUtils.createTable(connectionSource, SqlJson.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        oldVersionEqual6();
    }

    private void oldVersionEqual6() {
        try {
            // Dropping with the ignore-errors flag and then recreating throws away any stored
            // StwMessage rows. Each try block stands alone, so a failed drop still lets the create
            // run.
            TableUtils.dropTable(connectionSource,StwMessage.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.createTable(connectionSource, StwMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        oldVersionEqual7();
    }

    private void oldVersionEqual7() {

    }
}
