/*
 * Acts as the Android Application subclass and the one place the database schema is defined.
 * initDatabase, called from DatabaseHelper.onCreate, first drops each table named in tableNames
 * and then runs each statement in createTables, so the two arrays must stay in step. A table
 * missing from tableNames is not dropped, so creating it again fails if it already exists.
 * getEncryptionKey exposes the key constant through the application instance.
 */
package ir.hamrazravan.baronseiscaleexam.utils;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's application class, created by Android from the manifest. It holds the key the
 * activation code is encrypted with and writes the database schema.
 */
public class Controller extends Application {

    /**
     * Its bytes are the AES key, so it must stay 16 characters long.
     */
    private static final String encryptionKey = "Q7m#Lx2v!Rk9p$Tz";

    /**
     * No statement here declares a foreign key, so the order of the drops does not matter.
     */
    private static final String[] tableNames = new String[]{
            "tbl_tblGroupInfo", "tbl_triable", "tbl_ExamHeader", "tbl_ExamDetail", "tbl_Question",
            "tbl_message", "tbl_userinfo", "tbl_ScoreConversion", "tbl_CorrectionXScore",
            "tbl_HalfCorrectionXScore"
    };

    /**
     * Ten statements, one for each name in tableNames; tables with an INTEGER PRIMARY KEY get row
     * ids from SQLite when Id is left out of an insert, while the last three tables declare no key
     * at all. The model classes mirror these column names, so renaming a column means changing the
     * matching field and any query text as well.
     */
    private static final String[] createTables = new String[]{
            "CREATE TABLE tbl_tblGroupInfo (GroupInfoID INTEGER PRIMARY KEY, GroupInfoNo INTEGER,"
                    + " GroupInfoName TEXT, GroupInfoStatus INTEGER, DeleteStatus INTEGER DEFAULT 0)",
            "CREATE TABLE tbl_triable (Id INTEGER PRIMARY KEY, personIdentify INTEGER,"
                    + " groupIdentify INTEGER, fName TEXT, lName TEXT, sex INTEGER, age INTEGER,"
                    + " married INTEGER, education INTEGER, sickStatus INTEGER, sickPeriod INTEGER,"
                    + " jobTitle TEXT, operationPlace TEXT, persianDate INTEGER)",
            "CREATE TABLE tbl_ExamHeader (Id INTEGER PRIMARY KEY, TriableId INTEGER, ExamDate INTEGER,"
                    + " ExamComplete INTEGER DEFAULT 0, Problem_Solving REAL, Happiness REAL,"
                    + " Independence REAL, Stress_Tolerance REAL, Self_Fulfillment REAL,"
                    + " Emotional_Self_Awareness REAL, Realism REAL, Interpersonal_Relationships REAL,"
                    + " Optimism REAL, Self_Esteem REAL, Controversial_Control REAL, Flexibility REAL,"
                    + " Responsibility REAL, Sympathy REAL, Self_Confidence REAL)",
            "CREATE TABLE tbl_ExamDetail (Id INTEGER PRIMARY KEY, ExamHeaderId INTEGER,"
                    + " QuestionId INTEGER, Answer INTEGER DEFAULT 0, Revers INTEGER DEFAULT 0)",
            "CREATE TABLE tbl_Question (QuestionID INTEGER PRIMARY KEY, QuestionNo INTEGER,"
                    + " QuestionTitle TEXT, QuestionMandatory INTEGER)",
            "CREATE TABLE tbl_message (Id INTEGER PRIMARY KEY, message TEXT, siteurl TEXT,"
                    + " messagetype INTEGER, persianDate TEXT, was_read TEXT, imageurl TEXT,"
                    + " imagepath TEXT, datetime TEXT, title TEXT)",
            "CREATE TABLE tbl_userinfo (Id INTEGER PRIMARY KEY, phonenumber TEXT, salt BLOB,"
                    + " simID TEXT, telNumber TEXT, IMEI TEXT, password TEXT, appVersion TEXT,"
                    + " appVersion_Code TEXT, activationCode TEXT)",
            "CREATE TABLE tbl_ScoreConversion (SEX_ID INTEGER, RAW_SCORE REAL, One REAL, TwoA REAL,"
                    + " TwoB REAL, Three REAL, Four REAL, Five REAL, SixA REAL, SixB REAL, Seven REAL,"
                    + " EightA REAL, EightB REAL, S REAL, C REAL, P REAL, A REAL, H REAL, N REAL,"
                    + " D REAL, B REAL, T REAL, R REAL, SS REAL, CC REAL, PP REAL, Y REAL, Z REAL,"
                    + " FX_SCORE REAL, TX_SCORE REAL, BR REAL)",
            "CREATE TABLE tbl_CorrectionXScore (Correction_FromRawXScore REAL,"
                    + " Correction_ToRawXScore REAL, Correction_XScore REAL)",
            "CREATE TABLE tbl_HalfCorrectionXScore (HalfCorrection_FromRawXScore REAL,"
                    + " HalfCorrection_ToRawXScore REAL, HalfCorrection_XScore REAL)"
    };

    /**
     * An instance method although the value is static, so callers need the Controller instance to
     * reach it.
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Builds every table from scratch. Tables that exist are dropped first, so their rows are
     * lost.
     */
    public static void initDatabase(SQLiteDatabase db) {
        // Every drop runs before any create, so running this on an existing database starts from
        // empty tables instead of failing on CREATE TABLE for a table that is still there.
        for (String tableName : tableNames) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
        // Runs in array order; if one statement throws, the later tables are not created and the
        // exception goes up to the caller.
        for (String createTable : createTables) {
            db.execSQL(createTable);
        }
    }
}
