/*
 * Checks under Robolectric that the test application is a Controller and that opening an
 * ExamDatabase produces exactly ten tables whose names start with tbl_. A separate DatabaseHelper
 * on the same context then lists those tables from sqlite_master in name order.
 */
package app.exam.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import ir.hamrazravan.baronseiscaleexam.utils.Controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAsControllerAndItsDatabaseHasEveryTable() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Controller);

        // Opened and closed first so the schema exists before a second helper reads it.
        new ExamDatabase(app).close();
        DatabaseHelper helper = new DatabaseHelper(app);
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'tbl_%' ORDER BY name",
                null);
        List<String> tables = new ArrayList<String>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        helper.close();

        // ORDER BY name uses SQLite's binary collation, so uppercase sorts before lowercase:
        // tbl_ScoreConversion comes before tbl_message.
        assertEquals(Arrays.asList("tbl_CorrectionXScore", "tbl_ExamDetail", "tbl_ExamHeader",
                "tbl_HalfCorrectionXScore", "tbl_Question", "tbl_ScoreConversion", "tbl_message",
                "tbl_tblGroupInfo", "tbl_triable", "tbl_userinfo"), tables);
    }
}
