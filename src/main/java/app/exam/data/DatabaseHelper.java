package app.exam.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.hamrazravan.baronseiscaleexam.utils.Controller;

/**
 * Opens the app's database, whose schema Controller.initDatabase writes when it is first
 * created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = "ExamDB";
    private static final int databaseVersion = 1;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Controller.initDatabase(db);
    }

    /**
     * Version 1 is the only version, so there is nothing to upgrade from.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
