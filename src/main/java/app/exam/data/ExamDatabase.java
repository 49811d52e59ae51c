/*
 * Wraps one SQLite database holding triable rows, their groups, exam headers with fifteen score
 * columns, per-question answer rows, questions, score conversion tables, messages and the user
 * record. The constructor opens a writable handle that most queries share through the db field,
 * while many write methods fetch a handle again from the helper. A triable row is inserted first,
 * then an exam header that points to it, then answer rows keyed by that header's id;
 * saveExamHeader and addTriableWithHeader each run that chain, and deleteTriable removes it in
 * reverse. Reads map cursor rows onto model objects, and many methods turn exceptions into 0,
 * false, null or empty results rather than throwing.
 */
package app.exam.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.hamrazravan.baronseiscaleexam.R;
import ir.hamrazravan.baronseiscaleexam.model.CorrectionXScore;
import ir.hamrazravan.baronseiscaleexam.model.ExamAnswer;
import ir.hamrazravan.baronseiscaleexam.model.ExamDetail;
import ir.hamrazravan.baronseiscaleexam.model.ExamHeader;
import ir.hamrazravan.baronseiscaleexam.model.ExamHeaderWithTriableScore_Model;
import ir.hamrazravan.baronseiscaleexam.model.ExamInfo;
import ir.hamrazravan.baronseiscaleexam.model.ExamScores;
import ir.hamrazravan.baronseiscaleexam.model.GroupInfo;
import ir.hamrazravan.baronseiscaleexam.model.HalfCorrectionXScore;
import ir.hamrazravan.baronseiscaleexam.model.Message;
import ir.hamrazravan.baronseiscaleexam.model.Question;
import ir.hamrazravan.baronseiscaleexam.model.Triable;
import ir.hamrazravan.baronseiscaleexam.model.UserInfo;
import ir.hamrazravan.baronseiscaleexam.utils.Controller;
import ir.hamrazravan.baronseiscaleexam.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its own DatabaseHelper and shared handle; nothing here is static, so two
 * instances hold separate helpers.
 */
public class ExamDatabase {
    /**
     * Shared handle read by most queries. The constructor sets it to a writable database and
     * useReadableDatabase replaces it; methods that declare a local db of their own do not touch
     * this field.
     */
    private SQLiteDatabase db;
    private DatabaseHelper helper;
    /**
     * Used to build ExamDetail objects, to read the version strings in addUserInfo, and to reach
     * the application object for the encryption key in saveActivationCode.
     */
    private Context context;
    /**
     * Assigned only as a side effect inside saveActivationCode, from the application context cast
     * to Controller.
     */
    private Controller controller;
    /**
     * Reads the schema version through the shared handle. Any failure reports 0, which
     * clearIfFirstRun treats as not needing initialization.
     */
    private int getDbVersion() {
        try {

            return db.getVersion();
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Uses MAX so that when several groups share a name the highest GroupInfoID is chosen. The
     * aggregate yields one row even when no name matches, and saveExamHeader calls hasGroupInfo
     * before this to tell the two cases apart.
     */
    private int getGroupInfoIdByName(String groupInfoName) {

        Cursor cursor = db.query(
                "tbl_tblGroupInfo", new String[]{"MAX(GroupInfoID) AS GroupInfoID"},
                "GroupInfoName = ?"
                , new String[]{String.valueOf(groupInfoName)}, null, null, null);

        cursor.moveToFirst();
        int groupInfoId = 0;

        while (!cursor.isAfterLast()) {
            groupInfoId = cursor.getInt(cursor.getColumnIndex("GroupInfoID"));

            cursor.moveToNext();
        }
        cursor.close();
        return groupInfoId;

    }
    /**
     * The name is matched with SQL equality, so it is case-sensitive under SQLite's default
     * collation. String.valueOf turns a null name into the text "null", which is then searched for
     * literally.
     */
    private boolean hasGroupInfo(String groupInfoName) {

        Cursor cursor = db.query(
                "tbl_tblGroupInfo", null,
                "GroupInfoName = ?"
                , new String[]{String.valueOf(groupInfoName)}, null, null, null);
        cursor.moveToFirst();

        // A fresh cursor positioned by moveToFirst is after the last row only when the query
        // matched nothing, so this is the existence test.
        boolean exists = !cursor.isAfterLast();
        cursor.close();
        return exists;
    }
    /**
     * Overwrites both the name and the status of the group with this id. Returns the number of
     * rows changed, which is 0 both when no id matches and when the update throws.
     */
    public int updateGroupInfo(int groupInfoId, String groupInfoName, int groupInfoStatus) {
        int numberUpdated = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("GroupInfoStatus", groupInfoStatus);
            values.put("GroupInfoName", groupInfoName);
            numberUpdated = db.update("tbl_tblGroupInfo", values,
                    "GroupInfoID = " + groupInfoId, null);

        } catch (Exception e) {
        }
        return numberUpdated;
    }
    /**
     * Stores the from, to and XScore values of one half-correction row. Returns 1 whenever no
     * exception is thrown; Android's insert reports its own failures as -1 rather than throwing,
     * and that row id is not checked here.
     */
    public long addHalfCorrectionXScore(HalfCorrectionXScore halfCorrectionXScore) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("HalfCorrection_FromRawXScore", halfCorrectionXScore.getHalfCorrection_FromRawXScore());
            values.put("HalfCorrection_ToRawXScore", halfCorrectionXScore.getHalfCorrection_ToRawXScore());
            values.put("HalfCorrection_XScore", halfCorrectionXScore.getHalfCorrection_XScore());
            db.insert("tbl_HalfCorrectionXScore", null, values);

            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Counts header rows of this triable with ExamComplete = 1. The moveToLast call does not
     * change the count, so the answer rests on getCount alone. Example: two completed headers give
     * true; a single header with ExamComplete 0 gives false.
     */
    public Boolean isExamComplete(int id) {

        boolean hasData = false;
        Cursor cursor = db.query(
                "tbl_ExamHeader", null,
                "ExamComplete = 1 And TriableId = " + id
                , null, null, null, null);
        cursor.moveToLast();

        int rows = cursor.getCount();
        cursor.close();
        if (rows != 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        return hasData;
    }
    /**
     * Mirror of isExamComplete for ExamComplete = 0. Headers written by addExamHeader do not set
     * ExamComplete, so whether they count here depends on the column default in the schema.
     */
    public Boolean isExamIncomplete(long id) {

        boolean hasData = false;
        Cursor cursor = db.query(
                "tbl_ExamHeader", null,
                "ExamComplete = 0 And TriableId = " + id
                , null, null, null, null);
        cursor.moveToLast();

        int rows = cursor.getCount();

        if (rows != 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        cursor.close();
        return hasData;
    }
    /**
     * Reports true whenever delete does not throw, including when no message had this id.
     */
    public boolean deleteMessage(int id) {

        boolean isDeleted = false;
        try {
            db.delete("tbl_message", "Id = " + id, null);
            isDeleted = true;
        } catch (Exception e) {


        }

        return isDeleted;
    }
    /**
     * Returns 1 unless an exception is thrown. QuestionMandatory stored here is the value
     * getAnswersForQuestions later copies into each ExamDetail's revers field.
     */
    public long addQuestion(Question question) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("QuestionNo", question.getQuestionNO());
            values.put("QuestionTitle", question.getQuestionTitle());
            values.put("QuestionMandatory", question.getQuestionMandatory());
            db.insert("tbl_Question", null, values);

            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Copies every field of one conversion row, keyed by SEX_ID and RAW_SCORE, into
     * tbl_ScoreConversion. Each key must match a column exactly; a wrong key makes Android's
     * insert report -1 instead of throwing, so this still returns 1.
     */
    public long addScoreConversion(ExamInfo scoreConversion) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SEX_ID", scoreConversion.getSEX_ID());
            values.put("RAW_SCORE", scoreConversion.getRAW_SCORE());
            values.put("One", scoreConversion.getOne());
            values.put("TwoA", scoreConversion.getTwoA());
            values.put("TwoB", scoreConversion.getTwoB());
            values.put("Three", scoreConversion.getThree());
            values.put("Four", scoreConversion.getFour());
            values.put("Five", scoreConversion.getFive());
            values.put("SixA", scoreConversion.getSixA());
            values.put("SixB", scoreConversion.getSixB());
            values.put("Seven", scoreConversion.getSeven());
            values.put("EightA", scoreConversion.getEightA());
            values.put("EightB", scoreConversion.getEightB());

            values.put("S", scoreConversion.getS());
            values.put("C", scoreConversion.getC());
            values.put("P", scoreConversion.getP());
            values.put("A", scoreConversion.getA());
            values.put("H", scoreConversion.getH());
            values.put("N", scoreConversion.getN());
            values.put("D", scoreConversion.getD());
            values.put("B", scoreConversion.getB());
            values.put("T", scoreConversion.getT());
            values.put("R", scoreConversion.getR());
            values.put("SS", scoreConversion.getSS());
            values.put("CC", scoreConversion.getCC());
            values.put("PP", scoreConversion.getPP());
            values.put("Y", scoreConversion.getY());
            values.put("Z", scoreConversion.getZ());
            values.put("FX_SCORE", scoreConversion.getFX_SCORE());
            values.put("TX_SCORE", scoreConversion.getTX_SCORE());
            values.put("BR", scoreConversion.getBR());
            db.insert("tbl_ScoreConversion", null, values);
            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Imports one exam with its triable data: finds or creates the group by name, allocates the
     * next personIdentify, inserts the triable and its header through addTriable, then inserts
     * each answer under the new header id. The steps are separate inserts with no transaction, so
     * an exception partway through returns false while the rows already written stay.
     */
    public boolean saveExamHeader(ExamHeaderWithTriableScore_Model examHeaderModels) {

        GroupInfo groupInfo = new GroupInfo();
        Triable triable = new Triable();
        long examHeaderId = 0;
        long intGroupInfoId = 0;

        groupInfo.setGroupInfoNo(examHeaderModels.getGroupInfoNo());
        groupInfo.setGroupInfoName(examHeaderModels.getGroupInfoName());
        // A new group is created with status 1, the value getActiveGroupInfos filters on.
        groupInfo.setGroupInfoStatus(1);

        try {

            // Reusing a group found by name keeps repeated imports of the same group from adding
            // duplicate group rows; when several rows share the name, the highest id is used.
            if (hasGroupInfo(examHeaderModels.getGroupInfoName())) {
                intGroupInfoId = getGroupInfoIdByName(examHeaderModels.getGroupInfoName());
            } else {
                intGroupInfoId = addGroupInfo(groupInfo);
            }

            // Computed from the current tbl_triable contents, so it has to run before this triable
            // is inserted. Example: if the last row read has personIdentify 7, this triable gets
            // 8.
            long personId = nextPersonIdentify();
            triable.setPersonIdentify((int) personId);
            triable.setGroupIdentify((int) intGroupInfoId);
            triable.setfName(examHeaderModels.getfName());
            triable.setlName(examHeaderModels.getlName());
            triable.setSex(examHeaderModels.getSex());
            triable.setAge(examHeaderModels.getAge());
            triable.setMarried(examHeaderModels.getMarried());
            triable.setEducation(examHeaderModels.getEducation());
            triable.setSickStatus(examHeaderModels.getSickStatus());
            triable.setSickPeriod(examHeaderModels.getSickPeriod());
            triable.setJobTitle(examHeaderModels.getJobTitle());
            triable.setOperationPlace(examHeaderModels.getOperationPlace());
            triable.setPersianDate(examHeaderModels.getPersianDate());
            triable.setGroupInfoNo(examHeaderModels.getGroupInfoNo());
            triable.setGroupInfoName(examHeaderModels.getGroupInfoName());
            triable.setGroupInfoStatus(1);
            // addTriable returns the new header id, not the triable id. The exam date comes from
            // the model here, whereas addTriableWithHeader reuses persianDate as the exam date.
            examHeaderId = addTriable(triable, examHeaderModels.getExamDate());

            // Answers are written as supplied, one row each, unlike createExamDetails, which makes
            // one blank row per question.
            for (ExamAnswer examAnswerModel : examHeaderModels.getAnswerList()) {
                addExamAnswer(examAnswerModel, (int) examHeaderId);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();


            return false;
        }

    }
    /**
     * Keeps going after a failed exam so the remaining ones are still saved. Returns false if any
     * one failed, and true for an empty list.
     */
    public boolean saveExamHeaders(List<ExamHeaderWithTriableScore_Model> examHeaderModels) {
        try {
            boolean isSaved = true;
            for (ExamHeaderWithTriableScore_Model model : examHeaderModels) {
                if (!saveExamHeader(model))
                    isSaved = false;
            }
            return isSaved;
        } catch (Exception e) {
            return false;
        }

    }
    /**
     * Inserts the triable, then its first exam header with the given date, and returns the header
     * id from addExamHeader. Returns 0 if anything throws.
     */
    public long addTriable(Triable triableModels, int examHeaderDate) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("personIdentify", triableModels.getPersonIdentify());
            values.put("groupIdentify", triableModels.getGroupIdentify());
            values.put("fName", triableModels.getfName());
            values.put("lName", triableModels.getlName());
            values.put("sex", triableModels.getSex());
            values.put("age", triableModels.getAge());
            values.put("married", triableModels.getMarried());
            values.put("education", triableModels.getEducation());
            values.put("sickStatus", triableModels.getSickStatus());
            values.put("sickPeriod", triableModels.getSickPeriod());
            values.put("jobTitle", triableModels.getJobTitle());
            values.put("operationPlace", triableModels.getOperationPlace());
            values.put("persianDate", triableModels.getPersianDate());

            long triableId = db.insert("tbl_triable", null, values);

            return addExamHeader(triableId, examHeaderDate);

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Closing the helper closes the database it opened, which is also the shared db handle, so
     * this instance is not meant for further queries afterwards.
     */
    public void close() {
        helper.close();

    }
    /**
     * Builds question id and answer pairs for one header. Returns an empty list when the header
     * has no rows and null only when the query or a read throws; the finally block closes the
     * cursor on both paths.
     */
    public List<ExamAnswer> getExamAnswers(int examHeaderId) {

        List<ExamAnswer> examAnswerModels = new ArrayList<ExamAnswer>();
        Cursor cursor = null;


        try {
            cursor = db.query(
                    "tbl_ExamDetail", null,
                    "tbl_ExamDetail.ExamHeaderId = " + examHeaderId
                    , null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ExamAnswer examAnswer = new ExamAnswer();
                examAnswer.setQuestionId(cursor.getInt(cursor.getColumnIndex("QuestionId")));
                examAnswer.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                examAnswerModels.add(examAnswer);
                cursor.moveToNext();
            }

            return examAnswerModels;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Collects the completed exam of each given triable and skips triables without one.
     * getCompletedExam runs twice for every included triable, once for the null test and once for
     * the value added.
     */
    public List<ExamHeaderWithTriableScore_Model> getExamsForTriables(List<Triable> triables) {
        List<ExamHeaderWithTriableScore_Model> examHeaderModels = new ArrayList<ExamHeaderWithTriableScore_Model>();
        for (Triable triable : triables) {
            if (getCompletedExam(triable.getId()) != null) {
                examHeaderModels.add(getCompletedExam(triable.getId()));

            }

        }

        return examHeaderModels;

    }
    /**
     * Loads triable, group name and header for the exam or exams that carry the triable's highest
     * ExamDate, then attaches that header's answers. When several headers share that date, the
     * values from the last row read win. Returns null when the triable has no exam.
     */
    public ExamHeaderWithTriableScore_Model getLatestExam(int triableId) {
        ExamHeaderWithTriableScore_Model examHeaderModel = new ExamHeaderWithTriableScore_Model();
        Cursor cursor = null;
        try {
            // The three tables are joined in the WHERE clause, so a triable whose groupIdentify
            // matches no group row yields no rows and null comes back even if it has exams. The
            // subquery takes the highest ExamDate over this triable's headers only.
            cursor = db.query(
                    "tbl_ExamHeader, tbl_triable, tbl_tblGroupInfo"
                    , new String[]{
                            "tbl_triable.personIdentify",
                            "tbl_triable.groupIdentify",
                            "tbl_triable.fName",
                            "tbl_triable.lName",
                            "tbl_triable.sex",
                            "tbl_triable.age",
                            "tbl_triable.married",
                            "tbl_triable.education",
                            "tbl_triable.jobTitle",
                            "tbl_triable.persianDate",
                            "tbl_tblGroupInfo.GroupInfoName",
                            "tbl_ExamHeader.ExamDate",
                            "tbl_ExamHeader.Id"
                    },
                    "tbl_ExamHeader.TriableId" +
                            " = tbl_triable.Id" +
                            " AND tbl_triable.groupIdentify" +
                            " = tbl_tblGroupInfo.GroupInfoID" +
                            " AND tbl_triable.Id" +
                            " = " + triableId +
                            " AND tbl_ExamHeader.ExamDate" +
                            " >= (SELECT " +
                            "MAX(EXAMDATE)" +
                            " FROM tbl_ExamHeader" +
                            " WHERE tbl_ExamHeader.TriableId" +
                            " = " + triableId + ")"
                    , null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                examHeaderModel.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
                examHeaderModel.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
                examHeaderModel.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
                examHeaderModel.setfName(cursor.getString(cursor.getColumnIndex("fName")));
                examHeaderModel.setlName(cursor.getString(cursor.getColumnIndex("lName")));
                examHeaderModel.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                examHeaderModel.setAge(cursor.getInt(cursor.getColumnIndex("age")));
                examHeaderModel.setMarried(cursor.getInt(cursor.getColumnIndex("married")));
                examHeaderModel.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
                examHeaderModel.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
                examHeaderModel.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
                examHeaderModel.setExamDate(cursor.getInt(cursor.getColumnIndex("ExamDate")));
                examHeaderModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                cursor.moveToNext();
            }

            // Tested after the loop because on an empty cursor the loop simply does not run,
            // leaving a model with only its defaults.
            if (cursor.getCount() == 0)
                return null;
            // This must run after the loop, because the header id it uses is set only while
            // reading rows.
            examHeaderModel.setAnswerList(getExamAnswers(examHeaderModel.getId()));

            return examHeaderModel;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Loads a completed exam of this triable with the triable's fields, its group name and the
     * fifteen score columns, but without the answer list that getLatestExam attaches. Because
     * tbl_ExamHeader.Id is in the GROUP BY list, each completed header forms its own group and
     * MAX(ExamDate) equals that header's own date; with several completed exams, the values of the
     * last row read are kept.
     */
    public ExamHeaderWithTriableScore_Model getCompletedExam(int triableId) {
        ExamHeaderWithTriableScore_Model examHeaderModel = new ExamHeaderWithTriableScore_Model();
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "tbl_ExamHeader, tbl_triable, tbl_tblGroupInfo"
                    , new String[]{
                            "MAX(tbl_ExamHeader.ExamDate)",
                            "tbl_triable.personIdentify",
                            "tbl_triable.groupIdentify",
                            "tbl_triable.fName",
                            "tbl_triable.lName",
                            "tbl_triable.sex",
                            "tbl_triable.age",
                            "tbl_triable.married",
                            "tbl_triable.education",
                            "tbl_triable.sickStatus",
                            "tbl_triable.sickPeriod",
                            "tbl_triable.jobTitle",
                            "tbl_triable.operationPlace",
                            "tbl_triable.persianDate",
                            "tbl_tblGroupInfo.GroupInfoName",
                            "tbl_ExamHeader.Id",
                            "tbl_ExamHeader.TriableId",
                            "tbl_ExamHeader.ExamDate",
                            "tbl_ExamHeader.ExamComplete",
                            "tbl_ExamHeader.Problem_Solving",
                            "tbl_ExamHeader.Happiness",
                            "tbl_ExamHeader.Independence",
                            "tbl_ExamHeader.Stress_Tolerance",
                            "tbl_ExamHeader.Self_Fulfillment",
                            "tbl_ExamHeader.Emotional_Self_Awareness",
                            "tbl_ExamHeader.Realism",
                            "tbl_ExamHeader.Interpersonal_Relationships",
                            "tbl_ExamHeader.Optimism",
                            "tbl_ExamHeader.Self_Esteem",
                            "tbl_ExamHeader.Controversial_Control",
                            "tbl_ExamHeader.Flexibility",
                            "tbl_ExamHeader.Responsibility",
                            "tbl_ExamHeader.Sympathy",
                            "tbl_ExamHeader.Self_Confidence"
                    },
                    "tbl_ExamHeader.TriableId" +
                            " = tbl_triable.Id" +
                            " AND tbl_ExamHeader.ExamComplete" +
                            " = 1" +
                            " AND tbl_triable.Id" +
                            " = " + triableId +
                            " AND tbl_triable.groupIdentify" +
                            " = tbl_tblGroupInfo.GroupInfoID"

                    , null,
                    "tbl_triable.personIdentify, " +
                            "tbl_triable.groupIdentify, " +
                            "tbl_triable.fName, " +
                            "tbl_triable.lName, " +
                            "tbl_triable.sex, " +
                            "tbl_triable.age, " +
                            "tbl_triable.married, " +
                            "tbl_triable.education, " +
                            "tbl_triable.sickStatus, " +
                            "tbl_triable.sickPeriod, " +
                            "tbl_triable.jobTitle, " +
                            "tbl_triable.operationPlace, " +
                            "tbl_triable.persianDate, " +
                            "tbl_tblGroupInfo.GroupInfoName, " +
                            "tbl_ExamHeader.Id, " +
                            "tbl_ExamHeader.TriableId, " +
                            "tbl_ExamHeader.ExamDate, " +
                            "tbl_ExamHeader.ExamComplete, " +
                            "tbl_ExamHeader.Problem_Solving, " +
                            "tbl_ExamHeader.Happiness, " +
                            "tbl_ExamHeader.Independence, " +
                            "tbl_ExamHeader.Stress_Tolerance, " +
                            "tbl_ExamHeader.Self_Fulfillment, " +
                            "tbl_ExamHeader.Emotional_Self_Awareness, " +
                            "tbl_ExamHeader.Realism, " +
                            "tbl_ExamHeader.Interpersonal_Relationships, " +
                            "tbl_ExamHeader.Optimism, " +
                            "tbl_ExamHeader.Self_Esteem, " +
                            "tbl_ExamHeader.Controversial_Control, " +
                            "tbl_ExamHeader.Flexibility, " +
                            "tbl_ExamHeader.Responsibility, " +
                            "tbl_ExamHeader.Sympathy, " +
                            "tbl_ExamHeader.Self_Confidence"
                    , null, null
            );
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                examHeaderModel.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
                examHeaderModel.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
                examHeaderModel.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
                examHeaderModel.setfName(cursor.getString(cursor.getColumnIndex("fName")));
                examHeaderModel.setlName(cursor.getString(cursor.getColumnIndex("lName")));
                examHeaderModel.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                examHeaderModel.setAge(cursor.getInt(cursor.getColumnIndex("age")));
                examHeaderModel.setMarried(cursor.getInt(cursor.getColumnIndex("married")));
                examHeaderModel.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
                examHeaderModel.setSickStatus(cursor.getInt(cursor.getColumnIndex("sickStatus")));
                examHeaderModel.setSickPeriod(cursor.getInt(cursor.getColumnIndex("sickPeriod")));
                examHeaderModel.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
                examHeaderModel.setOperationPlace(cursor.getString(cursor.getColumnIndex("operationPlace")));
                examHeaderModel.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
                examHeaderModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                examHeaderModel.setExamDate(cursor.getInt(cursor.getColumnIndex("ExamDate")));
                examHeaderModel.setProblemSolving(cursor.getDouble(cursor.getColumnIndex("Problem_Solving")));
                examHeaderModel.setHappiness(cursor.getDouble(cursor.getColumnIndex("Happiness")));
                examHeaderModel.setIndependence(cursor.getDouble(cursor.getColumnIndex("Independence")));
                examHeaderModel.setStressTolerance(cursor.getDouble(cursor.getColumnIndex("Stress_Tolerance")));
                examHeaderModel.setSelfFulfillment(cursor.getDouble(cursor.getColumnIndex("Self_Fulfillment")));
                examHeaderModel.setEmotionalSelfAwareness(cursor.getDouble(cursor.getColumnIndex("Emotional_Self_Awareness")));
                examHeaderModel.setRealism(cursor.getDouble(cursor.getColumnIndex("Realism")));
                examHeaderModel.setInterpersonalRelationships(cursor.getDouble(cursor.getColumnIndex("Interpersonal_Relationships")));
                examHeaderModel.setOptimism(cursor.getDouble(cursor.getColumnIndex("Optimism")));
                examHeaderModel.setSelfEsteem(cursor.getDouble(cursor.getColumnIndex("Self_Esteem")));
                examHeaderModel.setControversialControl(cursor.getDouble(cursor.getColumnIndex("Controversial_Control")));
                examHeaderModel.setFlexibility(cursor.getDouble(cursor.getColumnIndex("Flexibility")));
                examHeaderModel.setResponsibility(cursor.getDouble(cursor.getColumnIndex("Responsibility")));
                examHeaderModel.setSympathy(cursor.getDouble(cursor.getColumnIndex("Sympathy")));
                examHeaderModel.setSelfConfidence(cursor.getDouble(cursor.getColumnIndex("Self_Confidence")));
                cursor.moveToNext();
            }


            // A found row is recognised by a non-null GroupInfoName rather than by the row count,
            // so a matched group whose name is NULL also makes this return null.
            if (examHeaderModel.getGroupInfoName() != null)
                return examHeaderModel;
            else return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Returns an ExamScores left at its defaults when no header has this id. SQLite matches "ID"
     * to the Id column without regard to case.
     */
    public ExamScores getExamScores(int examId) {
        ExamScores examScores = new ExamScores();
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "tbl_ExamHeader", null,
                    "ID = " + examId
                    , null, null, null, null);
            cursor.moveToFirst();

            // Every score is read with getDouble, and a NULL score column reads as 0.0 through
            // Android's SQLite cursor. If several rows matched, the last one read would win.
            while (!cursor.isAfterLast()) {
                examScores.setProblemSolving(cursor.getDouble(cursor.getColumnIndex("Problem_Solving")));
                examScores.setHappiness(cursor.getDouble(cursor.getColumnIndex("Happiness")));
                examScores.setIndependence(cursor.getDouble(cursor.getColumnIndex("Independence")));
                examScores.setStressTolerance(cursor.getDouble(cursor.getColumnIndex("Stress_Tolerance")));
                examScores.setSelfFulfillment(cursor.getDouble(cursor.getColumnIndex("Self_Fulfillment")));
                examScores.setEmotionalSelfAwareness(cursor.getDouble(cursor.getColumnIndex("Emotional_Self_Awareness")));
                examScores.setRealism(cursor.getDouble(cursor.getColumnIndex("Realism")));
                examScores.setInterpersonalRelationships(cursor.getDouble(cursor.getColumnIndex("Interpersonal_Relationships")));
                examScores.setOptimism(cursor.getDouble(cursor.getColumnIndex("Optimism")));
                examScores.setSelfEsteem(cursor.getDouble(cursor.getColumnIndex("Self_Esteem")));
                examScores.setControversialControl(cursor.getDouble(cursor.getColumnIndex("Controversial_Control")));
                examScores.setFlexibility(cursor.getDouble(cursor.getColumnIndex("Flexibility")));
                examScores.setResponsibility(cursor.getDouble(cursor.getColumnIndex("Responsibility")));
                examScores.setSympathy(cursor.getDouble(cursor.getColumnIndex("Sympathy")));
                examScores.setSelfConfidence(cursor.getDouble(cursor.getColumnIndex("Self_Confidence")));
                cursor.moveToNext();
            }


            // Null here means the query or a read threw, which callers tell apart from the
            // default-filled object returned for an unknown id.
            return examScores;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Same pattern as getExamsForTriables but over the latest exam, whether complete or not, so
     * getLatestExam with its extra answer query runs twice for every included triable.
     */
    public List<ExamHeaderWithTriableScore_Model> getLatestExamsForTriables(List<Triable> triables) {
        List<ExamHeaderWithTriableScore_Model> examHeaderModels = new ArrayList<ExamHeaderWithTriableScore_Model>();
        for (Triable triable : triables) {

            if (getLatestExam(triable.getId()) != null) {
                examHeaderModels.add(getLatestExam(triable.getId()));
            }
        }

        return examHeaderModels;

    }
    /**
     * Returns the TriableId of one header, with the query limited to one row. An unknown id and a
     * failure both give 0.
     */
    public int getTriableIdOfExam(int examHeaderId) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "tbl_ExamHeader"
                    , new String[]{"tbl_ExamHeader.TriableId"}

                    , "tbl_ExamHeader.Id = " + examHeaderId
                    , null, null, null, null, "1");
            cursor.moveToFirst();
            int triableId = 0;
            while (!cursor.isAfterLast()) {
                triableId = cursor.getInt(cursor.getColumnIndex("TriableId"));
                cursor.moveToNext();
            }


            return triableId;
        } catch (Exception e) {

            return 0;
        } finally {
            if (cursor != null)
                cursor.close();

        }
    }
    /**
     * The argument is an exam header id, not a triable id: it is first mapped to its triable id,
     * and that id is set on the result before the query, so a Triable carrying only that id comes
     * back when no joined row exists. Null only when the query or a read throws.
     */
    public Triable getTriableById(int examHeaderId) {
        Triable triable = new Triable();
        int triableId = getTriableIdOfExam(examHeaderId);
        Cursor cursor = null;
        triable.setId(triableId);
        try {
            cursor = db.query(
                    "tbl_triable, tbl_tblGroupInfo"
                    , null
                    , "tbl_triable.groupIdentify" +
                            " = tbl_tblGroupInfo.GroupInfoID" +
                            " AND tbl_triable.Id = " + triable.getId()
                    , null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                triable.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
                triable.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
                triable.setfName(cursor.getString(cursor.getColumnIndex("fName")));
                triable.setlName(cursor.getString(cursor.getColumnIndex("lName")));
                triable.setSex(cursor.getShort(cursor.getColumnIndex("sex")));
                triable.setAge(cursor.getShort(cursor.getColumnIndex("age")));
                triable.setMarried(cursor.getShort(cursor.getColumnIndex("married")));
                triable.setEducation(cursor.getShort(cursor.getColumnIndex("education")));
                triable.setSickStatus(cursor.getShort(cursor.getColumnIndex("sickStatus")));
                triable.setSickPeriod(cursor.getShort(cursor.getColumnIndex("sickPeriod")));
                triable.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
                triable.setOperationPlace(cursor.getString(cursor.getColumnIndex("operationPlace")));
                triable.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
                triable.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
                cursor.moveToNext();
            }

            return triable;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }
    /**
     * True when the triable has any header, complete or not; only getCount decides it.
     */
    public Boolean hasExams(int id) {

        boolean hasData = false;
        Cursor cursor = db.query(
                "tbl_ExamHeader", null,
                "TriableId = " + id
                , null, null, null, null);
        cursor.moveToLast();

        int rows = cursor.getCount();

        if (rows != 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        cursor.close();

        return hasData;
    }
    /**
     * Checks for any triable that points at this group; a fresh cursor after moveToFirst is after
     * the last row only when nothing matched.
     */
    public boolean hasTriablesInGroup(int groupId) {

        Cursor cursor = db.query(
                "tbl_triable", null,
                "groupIdentify = " + groupId
                , null, null, null, null);
        cursor.moveToFirst();

        boolean exist = !cursor.isAfterLast();
        cursor.close();
        return exist;
    }
    /**
     * Reads personIdentify from the last row of the unordered query and adds one. On an empty
     * table isAfterLast is already true, the loop is skipped, and the result is 1. Example: rows
     * returned with personIdentify 3, 9, 4 in that order give 5, since only the last row is read.
     */
    public int nextPersonIdentify() {

        Cursor cursor = db.query(
                "tbl_triable", null,
                null
                , null, null, null, null);
        cursor.moveToLast();
        int nextIdentify = 0;

        while (!cursor.isAfterLast()) {
            nextIdentify = cursor.getInt(cursor.getColumnIndex("personIdentify"));

            cursor.moveToNext();
        }
        cursor.close();
        nextIdentify++;
        return nextIdentify;

    }
    /**
     * Stores one message, with the model's getTittle feeding the title column. Returns 1 unless an
     * exception is thrown, whatever insert reports.
     */
    public long addMessage(Message message) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("message", message.getMessage());
            values.put("siteurl", message.getSiteurl());
            values.put("messagetype", message.getMessagetype());
            values.put("persianDate", message.getPersianDate());
            values.put("was_read", message.getWas_read());
            values.put("imageurl", message.getImageurl());
            values.put("imagepath", message.getImagepath());
            values.put("datetime", message.getDatetime());
            values.put("title", message.getTittle());
            db.insert("tbl_message", null, values);
            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Uses the shared db handle and returns the new row id, -1 when Android's insert reports a
     * failure, or 0 when insert throws.
     */
    public long addExamAnswer(ExamAnswer examAnswer, int examHeaderId) {

        ContentValues values = new ContentValues();
        values.put("ExamHeaderId", examHeaderId);
        values.put("QuestionId", examAnswer.getQuestionId());
        values.put("Answer", examAnswer.getAnswer());

        try {
            return db.insert("tbl_ExamDetail", null, values);
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Lists every message with the highest Id first. messagetype is read with getShort and
     * was_read as a string, matching the setters they feed.
     */
    public List<Message> getMessages() {

        List<Message> models = new ArrayList<Message>();
        Cursor cursor = db.query("tbl_message",
                null, null, null
                , null, null, "Id Desc");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Message message = new Message();
            message.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            message.setImagepath(cursor.getString(cursor.getColumnIndex("imagepath")));
            message.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
            message.setPersianDate(cursor.getString(cursor.getColumnIndex("persianDate")));
            message.setWas_read(cursor.getString(cursor.getColumnIndex("was_read")));
            message.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            message.setMessagetype(cursor.getShort(cursor.getColumnIndex("messagetype")));
            message.setSiteurl(cursor.getString(cursor.getColumnIndex("siteurl")));
            message.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
            message.setTittle(cursor.getString(cursor.getColumnIndex("title")));
            models.add(message);


            cursor.moveToNext();

        }
        cursor.close();
        return models;
    }

    /**
     * Stores the from, to and XScore values of one correction row; like addHalfCorrectionXScore it
     * returns 1 unless an exception is thrown.
     */
    public long addCorrectionXScore(CorrectionXScore correctionXScore) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Correction_FromRawXScore", correctionXScore.getCorrection_FromRawXScore());
            values.put("Correction_ToRawXScore", correctionXScore.getCorrection_ToRawXScore());
            values.put("Correction_XScore", correctionXScore.getCorrection_XScore());
            db.insert("tbl_CorrectionXScore", null, values);

            return 1;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens a writable handle at construction and keeps it in db for the methods that use the
     * shared handle; an exception from getWritableDatabase propagates out of the constructor.
     */
    public ExamDatabase(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }
    /**
     * Replaces the shared handle for later queries and returns this, so it can be chained onto the
     * constructor. Write methods that fetch their own handle from the helper are not affected.
     */
    public ExamDatabase useReadableDatabase() {
        db = helper.getReadableDatabase();

        return this;
    }
    /**
     * Removes every answer row of one header. Returns true whenever delete does not throw,
     * including when there were no rows to remove.
     */
    public boolean deleteExamDetails(int examId) {
        boolean isDeleted = false;
        try {
            db.delete("tbl_ExamDetail", "ExamHeaderId = " + examId, null);
            isDeleted = true;
        } catch (Exception e) {
        }
        return isDeleted;

    }
    /**
     * Starts a new exam for a triable: inserts the triable, then a header dated with the triable's
     * persianDate, then one blank answer row per question. Returns the header id, or 0 if anything
     * throws.
     */
    public long addTriableWithHeader(Triable triableModels) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("personIdentify", triableModels.getPersonIdentify());
            values.put("groupIdentify", triableModels.getGroupIdentify());
            values.put("fName", triableModels.getfName());
            values.put("lName", triableModels.getlName());
            values.put("sex", triableModels.getSex());
            values.put("age", triableModels.getAge());
            values.put("married", triableModels.getMarried());
            values.put("education", triableModels.getEducation());
            values.put("sickStatus", triableModels.getSickStatus());
            values.put("sickPeriod", triableModels.getSickPeriod());
            values.put("jobTitle", triableModels.getJobTitle());
            values.put("operationPlace", triableModels.getOperationPlace());
            values.put("persianDate", triableModels.getPersianDate());

            return addExamHeaderAndDetails(db.insert("tbl_triable", null, values),
                    triableModels.getPersianDate());


        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Creates one answer row under the header for each row in tbl_Question, leaving Answer to its
     * column default; isFullyAnswered and checkQuestionSequence treat Answer 0 as unanswered.
     * Returns 1 whenever it finishes, and exceptions propagate to the caller.
     */
    public long createExamDetails(long examHeaderId) {

        Cursor cursor = db.query("tbl_Question", null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContentValues values = new ContentValues();
            values.put("ExamHeaderId", examHeaderId);
            values.put("QuestionId", cursor.getInt(cursor.getColumnIndex("QuestionID")));
            db.insert("tbl_ExamDetail", null, values);
            cursor.moveToNext();
        }
        cursor.close();

        return 1;

    }
    /**
     * Lists every triable that has a matching group row, with its group name filled in; the join
     * drops triables whose groupIdentify points at no group.
     */
    public List<Triable> getAllTriables() {

        List<Triable> models = new ArrayList<Triable>();
        Cursor cursor = db.query(
                "tbl_triable, tbl_tblGroupInfo",
                null, "tbl_triable.groupIdentify = tbl_tblGroupInfo.GroupInfoID"
                , null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Triable triable = new Triable();
            triable.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            triable.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
            triable.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
            triable.setfName(cursor.getString(cursor.getColumnIndex("fName")));
            triable.setlName(cursor.getString(cursor.getColumnIndex("lName")));
            triable.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            triable.setAge(cursor.getInt(cursor.getColumnIndex("age")));
            triable.setMarried(cursor.getInt(cursor.getColumnIndex("married")));
            triable.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
            triable.setSickStatus(cursor.getInt(cursor.getColumnIndex("sickStatus")));
            triable.setSickPeriod(cursor.getInt(cursor.getColumnIndex("sickPeriod")));
            triable.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
            triable.setOperationPlace(cursor.getString(cursor.getColumnIndex("operationPlace")));
            triable.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
            triable.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
            models.add(triable);


            cursor.moveToNext();

        }
        cursor.close();
        return models;
    }
    /**
     * Joins each answer row of the header with its question number, title and QuestionMandatory.
     * Returns an empty list when nothing matches and null when the query or a read throws.
     */
    public List<ExamDetail> getExamDetailsWithQuestions(int examId) {

        List<ExamDetail> examDetailModels = new ArrayList<ExamDetail>();
        Cursor cursor = null;
        try {
            cursor = db.query("tbl_ExamDetail,tbl_Question"
                    , new String[]{
                            "tbl_ExamDetail.Id",
                            "tbl_ExamDetail.QuestionId",
                            "tbl_ExamDetail.Answer",
                            "tbl_ExamDetail.ExamHeaderId",
                            "tbl_Question.QuestionNo",
                            "tbl_Question.QuestionTitle",
                            "tbl_Question.QuestionMandatory"
                    }
                    , "tbl_ExamDetail.QuestionID" +
                            "=tbl_Question.QuestionID" +
                            "  And ExamHeaderId = " + examId
                    , null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ExamDetail examDetail = new ExamDetail(context);
                examDetail.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                examDetail.setQuestionID(cursor.getInt(cursor.getColumnIndex("QuestionId")));
                examDetail.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                examDetail.setExamHeaderId(cursor.getInt(cursor.getColumnIndex("ExamHeaderId")));
                examDetail.setQuestionNO(cursor.getInt(cursor.getColumnIndex("QuestionNo")));
                examDetail.setQuestionTitle(cursor.getString(cursor.getColumnIndex("QuestionTitle")));
                examDetail.setQuestionMandatory(cursor.getInt(cursor.getColumnIndex("QuestionMandatory")));

                examDetailModels.add(examDetail);
                cursor.moveToNext();
            }
            return examDetailModels;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Filters triables by name substring, date range, age range and group. A filter is dropped
     * when its input is empty: 0 for the dates and groupIdentify, an empty string for names and
     * ages. ageFrom and ageTo must not be null, since equals is called on them.
     */
    public List<Triable> searchTriables(String fName, String lName, String ageFrom, String ageTo, int persianDateFrom, int persianDateTo, int groupIdentify) {

        List<Triable> triableInfoModels = new ArrayList<Triable>();
        Cursor cursor = null;
        String dateWhereClause;
        String ageWhereClause;
        List<String> whereArgs = new ArrayList<String>();
        List<String> ageWhereArgs = new ArrayList<String>();
        dateWhereClause = "";
        // Dates are ints and go into the SQL text directly; with only one bound set, the other
        // side stays open. Example: from 0 and to 500 give " And (persianDate <= 500  )".
        if (persianDateFrom != 0 && persianDateTo != 0) {

            dateWhereClause = " And (persianDate" +
                    " BETWEEN " +
                    persianDateFrom + " And " + persianDateTo +
                    " )";

        } else if (persianDateFrom == 0 && persianDateTo != 0) {
            dateWhereClause = " And (persianDate" +
                    " <= " + persianDateTo + "  )";
        } else if (persianDateFrom != 0 && persianDateTo == 0) {
            dateWhereClause = " And (persianDate" +
                    " >= " + persianDateFrom + "  )";
        }

        ageWhereClause = "";

        // Age bounds go through placeholders in the order the clause uses them. Example: ageFrom
        // "20" with an empty ageTo gives " And (age >= ?  )" and adds "20" to the arguments.
        if (!ageFrom.equals("") &&
                !ageTo.equals("")) {
            ageWhereClause = " And (age" +
                    " BETWEEN ? And ?" +
                    " )";
            ageWhereArgs.add(ageFrom);
            ageWhereArgs.add(ageTo);

        } else if (ageFrom.equals("") &&
                !ageTo.equals("")) {
            ageWhereClause = " And (age" +
                    " <= ? )";
            ageWhereArgs.add(ageTo);
        } else if (!ageFrom.equals("") &&
                ageTo.equals("")) {
            ageWhereClause = " And (age" +
                    " >= ?  )";
            ageWhereArgs.add(ageFrom);
        }

        // Placeholder order: fName pattern, fName, lName pattern, lName, then the age bounds
        whereArgs.add("%" + fName + "%");
        // Each name is bound twice, once wrapped in % for LIKE and once bare for the ? = '' test,
        // so an empty name matches every row. Example: fName "li" becomes "%li%", which matches
        // any first name containing li; SQLite's LIKE ignores case for ASCII letters.
        whereArgs.add(String.valueOf(fName));
        whereArgs.add("%" + lName + "%");
        whereArgs.add(String.valueOf(lName));
        whereArgs.addAll(ageWhereArgs);

        // groupIdentify is written into the text twice, so a value of 0 makes the OR true and
        // every group matches. The join to tbl_tblGroupInfo supplies GroupInfoName and drops
        // triables whose group row is missing.
        cursor = db.query(
                "tbl_triable, tbl_tblGroupInfo",
                null,

                "tbl_triable.groupIdentify" +
                        " = tbl_tblGroupInfo.GroupInfoID" +
                        " And (fName LIKE ? OR ? = '')" +
                        " And (lName LIKE ? OR ? = '')" +
                        dateWhereClause +
                        ageWhereClause +
                        " And (groupIdentify = "
                        + groupIdentify + " OR " +
                        groupIdentify + " = 0)", whereArgs.toArray(new String[0]), null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Triable triable = new Triable();

            triable.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            triable.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
            triable.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
            triable.setfName(cursor.getString(cursor.getColumnIndex("fName")));
            triable.setlName(cursor.getString(cursor.getColumnIndex("lName")));
            triable.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            triable.setAge(cursor.getInt(cursor.getColumnIndex("age")));
            triable.setMarried(cursor.getInt(cursor.getColumnIndex("married")));
            triable.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
            triable.setSickStatus(cursor.getInt(cursor.getColumnIndex("sickStatus")));
            triable.setSickPeriod(cursor.getInt(cursor.getColumnIndex("sickPeriod")));
            triable.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
            triable.setOperationPlace(cursor.getString(cursor.getColumnIndex("operationPlace")));
            triable.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
            triable.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
            triableInfoModels.add(triable);
            cursor.moveToNext();
        }
        cursor.close();

        return triableInfoModels;
    }
    /**
     * Loads one answer row with its question. When no row has this id, the returned ExamDetail
     * keeps the defaults from its constructor; null only when an exception is thrown.
     */
    public ExamDetail getExamDetail(int id) {

        Cursor cursor = null;
        try {
            cursor = db.query("tbl_ExamDetail,tbl_Question"
                    , new String[]{
                            "tbl_ExamDetail.Id",
                            "tbl_ExamDetail.QuestionId",
                            "tbl_ExamDetail.Answer",
                            "tbl_ExamDetail.Revers",
                            "tbl_ExamDetail.ExamHeaderId",
                            "tbl_Question.QuestionNo",
                            "tbl_Question.QuestionTitle",
                            "tbl_Question.QuestionMandatory"
                    }
                    , "tbl_ExamDetail.QuestionID" +
                            "=tbl_Question.QuestionID" +
                            "  And tbl_ExamDetail.Id = " + id
                    , null, null, null, null);
            cursor.moveToFirst();

            ExamDetail examDetail = new ExamDetail(context);
            while (!cursor.isAfterLast()) {

                examDetail.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                examDetail.setQuestionID(cursor.getInt(cursor.getColumnIndex("QuestionId")));
                examDetail.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                examDetail.setExamHeaderId(cursor.getInt(cursor.getColumnIndex("ExamHeaderId")));
                examDetail.setQuestionNO(cursor.getInt(cursor.getColumnIndex("QuestionNo")));
                examDetail.setQuestionTitle(cursor.getString(cursor.getColumnIndex("QuestionTitle")));
                examDetail.setQuestionMandatory(cursor.getInt(cursor.getColumnIndex("QuestionMandatory")));
                cursor.moveToNext();
            }

            return examDetail;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Reads tbl_triable alone, without the group join, so GroupInfoName is not set; the list holds
     * at most the rows with this Id.
     */
    public List<Triable> getTriablesById(int triableId) {

        List<Triable> models = new ArrayList<Triable>();
        Cursor cursor = db.query(
                "tbl_triable",
                null, "tbl_triable.Id = " + triableId
                , null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Triable triable = new Triable();
            triable.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            triable.setPersonIdentify(cursor.getInt(cursor.getColumnIndex("personIdentify")));
            triable.setGroupIdentify(cursor.getInt(cursor.getColumnIndex("groupIdentify")));
            triable.setfName(cursor.getString(cursor.getColumnIndex("fName")));
            triable.setlName(cursor.getString(cursor.getColumnIndex("lName")));
            triable.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            triable.setAge(cursor.getInt(cursor.getColumnIndex("age")));
            triable.setMarried(cursor.getInt(cursor.getColumnIndex("married")));
            triable.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
            triable.setSickStatus(cursor.getInt(cursor.getColumnIndex("sickStatus")));
            triable.setSickPeriod(cursor.getInt(cursor.getColumnIndex("sickPeriod")));
            triable.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
            triable.setOperationPlace(cursor.getString(cursor.getColumnIndex("operationPlace")));
            triable.setPersianDate(cursor.getInt(cursor.getColumnIndex("persianDate")));
            models.add(triable);


            cursor.moveToNext();

        }
        cursor.close();
        return models;
    }
    /**
     * Fetches the answers of one header limited to the given question ids. Returns an empty list
     * when none match and null when the query or a read throws.
     */
    public List<ExamDetail> getAnswersForQuestions(int examHeaderId, int[] questionIds) {

        List<ExamDetail> examDetailModels = new ArrayList<ExamDetail>();
        Cursor cursor = null;

        // Builds the IN list by appending each id and a comma, then a trailing 0 that closes the
        // list and keeps it valid for an empty array. Example: {3, 7} gives "3, 7, 0", and an
        // empty array gives "0".
        String whereIds = "";
        for (int i = 0; i < questionIds.length; i++)
            whereIds += questionIds[i] + ", ";
        whereIds += "0";

        try {
            cursor = db.query(
                    "tbl_ExamDetail, tbl_Question"
                    , new String[]{
                            "tbl_ExamDetail.QuestionId",
                            "tbl_ExamDetail.Answer",
                            "tbl_Question.QuestionMandatory"
                    }

                    , "tbl_ExamDetail.QuestionId" +
                            " = tbl_Question.QuestionID" +
                            " AND tbl_ExamDetail.QuestionId" +
                            " IN (" + whereIds + ")" +
                            " AND tbl_ExamDetail.ExamHeaderId" +
                            " = " + examHeaderId
                    , null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ExamDetail examDetail = new ExamDetail(context);
                examDetail.setQuestionID(cursor.getInt(cursor.getColumnIndex("QuestionId")));
                examDetail.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                // The question's QuestionMandatory value is carried in the result's revers field,
                // not in a mandatory field.
                examDetail.setRevers(cursor.getInt(cursor.getColumnIndex("QuestionMandatory")));
                examDetailModels.add(examDetail);
                cursor.moveToNext();
            }
            return examDetailModels;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }

    /**
     * Rewrites all editable triable columns for the row with this Id, leaving personIdentify
     * unchanged. Returns the count from update, or 0 if it throws.
     */
    public int updateTriable(Triable triableModel) {
        int numberUpdated = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("groupIdentify", triableModel.getGroupIdentify());
            values.put("fName", triableModel.getfName());
            values.put("lName", triableModel.getlName());
            values.put("sex", triableModel.getSex());
            values.put("age", triableModel.getAge());
            values.put("married", triableModel.getMarried());
            values.put("education", triableModel.getEducation());
            values.put("sickStatus", triableModel.getSickStatus());
            values.put("sickPeriod", triableModel.getSickPeriod());
            values.put("jobTitle", triableModel.getJobTitle());
            values.put("operationPlace", triableModel.getOperationPlace());
            values.put("persianDate", triableModel.getPersianDate());

            numberUpdated = db.update("tbl_triable", values,
                    "ID = " + triableModel.getId(), null);

        } catch (Exception e) {
        }
        return numberUpdated;
    }
    /**
     * Writes the answer and its revers flag onto one answer row. Returns 1 whenever update does
     * not throw, whether or not a row with this id exists.
     */
    public long updateExamDetailAnswer(int reverse, int answer, int id) {

        long numberUpdated = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Answer", answer);
            values.put("Revers", reverse);
            db.update("tbl_ExamDetail", values,
                    "Id = " + id, null);
            numberUpdated = 1;
        } catch (Exception e) {
        }
        return numberUpdated;


    }

    /**
     * Deletes the triable's answer rows and headers first, then the triable itself, and the
     * triable is removed only when deleteTriableExams reports success; otherwise its row stays and
     * false is returned.
     */
    public boolean deleteTriable(int id) {

        boolean isDeleted = deleteTriableExams(id);
        if (isDeleted) {
            isDeleted = false;
            try {
                db.delete("tbl_triable", "id = " + id, null);
                isDeleted = true;
            } catch (Exception e) {
            }
        }

        return isDeleted;
    }
    /**
     * Lists only the headers marked complete, in the order SQLite returns them; the score columns
     * are not read into the ExamHeader.
     */
    public List<ExamHeader> getCompletedExamsForTriable(long id) {


        List<ExamHeader> models = new ArrayList<ExamHeader>();
        Cursor cursor = db.query(
                "tbl_ExamHeader", null, "TriableId = " + id + " AND ExamComplete = 1"
                , null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ExamHeader examHeaderModel = new ExamHeader();
            examHeaderModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            examHeaderModel.setExamDate(cursor.getInt(cursor.getColumnIndex("ExamDate")));
            examHeaderModel.setTriableId(cursor.getInt(cursor.getColumnIndex("TriableId")));
            examHeaderModel.setExamComplete(cursor.getInt(cursor.getColumnIndex("ExamComplete")));
            models.add(examHeaderModel);

            cursor.moveToNext();
        }
        cursor.close();
        return models;

    }
    /**
     * Runs Controller.initDatabase on the shared handle only when the stored schema version is 1;
     * any other version, including the 0 that getDbVersion gives on failure, skips it. False only
     * when initDatabase throws.
     */
    public boolean clearIfFirstRun() {
        try {

            int version = getDbVersion();
            if (version == 1) {
                Controller.initDatabase(db);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /**
     * Inserts a header linked to the triable with the given date, leaving ExamComplete and the
     * score columns to their defaults until completeExam. Returns the new row id, -1 when insert
     * reports failure, or 0 when something throws.
     */
    public long addExamHeader(long triableId, Integer examDate) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TriableId", triableId);
            values.put("ExamDate", examDate);

            return db.insert("tbl_ExamHeader", null, values);

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Returns the activationCode of the highest-Id user row as stored; saveActivationCode writes
     * it encrypted and no decryption happens here. An empty table or an error gives an empty
     * string.
     */
    public String getActivationCode() {
        Cursor cursor = null;
        String activationCode;

        try {
            cursor = helper.getReadableDatabase().rawQuery("SELECT activationCode FROM tbl_userinfo"
                    + " order by Id Desc limit 1", null);
            cursor.moveToFirst();

            activationCode = "";
            while (!cursor.isAfterLast()) {
                activationCode = cursor.getString(cursor.getColumnIndex("activationCode"));
                cursor.moveToNext();
            }

            return activationCode;
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Counts answer rows of this header still at Answer 0 and returns true when there are none,
     * which also holds for a header with no answer rows at all. False on an exception.
     */
    public boolean isFullyAnswered(int examId) {

        Cursor cursor = null;
        try {
            cursor = db.query(
                    "tbl_ExamDetail"
                    , new String[]{
                            "tbl_ExamDetail.Id",
                    }
                    , "ExamHeaderId = " + examId + " And Answer = 0"
                    , null, null, null, null);
            return cursor.getCount() <= 0;


        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }
    /**
     * Reads appVersion_Code of the highest-Id user row, or an empty string when the table is
     * empty. On an exception it returns the exception's text, so callers receive that text in
     * place of a version code.
     */
    public String getAppVersionCode() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String appVersion;
        Cursor cursor = null;
        try {
            ArrayList<String> versionModels = new ArrayList<String>();

            cursor = db.rawQuery("SELECT appVersion_Code FROM tbl_userinfo"
                    + " order by Id Desc limit 1", null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                versionModels.add(cursor.getString(cursor.getColumnIndex("appVersion_Code")));
                cursor.moveToNext();
            }
            if (versionModels.size() != 0)
                appVersion = versionModels.get(0);
            else appVersion = "";

            return appVersion;
        } catch (Exception e) {

            return e.toString();
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }
    // False when two consecutive unanswered rows have adjacent question numbers
    public boolean checkQuestionSequence(int examId) {
        Cursor cursor = null;
        try {
            // Selects QuestionNo of every unanswered row in this header, in whatever order SQLite
            // returns them, since the query has no ORDER BY.
            cursor = db.query(
                    "tbl_ExamDetail,tbl_Question"
                    , new String[]{
                            "tbl_Question.QuestionNo"
                    }
                    , "tbl_ExamDetail.QuestionID" +
                            "=tbl_Question.QuestionID" +
                            "  And ExamHeaderId = " + examId + " And Answer = 0"
                    , null, null, null, null);
            cursor.moveToFirst();
            int holdingId, nextId;
            holdingId = 0;


            while (!cursor.isAfterLast()) {
                nextId = cursor.getInt(cursor.getColumnIndex("QuestionNo"));
                // holdingId 0 marks that there is no previous row: it is set to the current
                // number, and neither test can then fire for that row. Example: numbers 5 then 7
                // pass; 5 then 6, or 5 then 4, return false.
                if (holdingId == 0) holdingId = nextId;
                // The second test decrements holdingId before comparing, so it checks whether
                // nextId is one below the previous number; holdingId is reset to nextId
                // afterwards. A row with QuestionNo 0 resets holdingId to 0, so the row after it
                // is handled like a first row.
                if (holdingId + 1 == nextId || --holdingId == nextId)
                    return false;
                cursor.moveToNext();
                holdingId = nextId;
            }
            return true;


        } catch (Exception e) {

            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }
    /**
     * Same query and fallbacks as getUserPhoneNumber: the phonenumber of the highest-Id user row,
     * an empty string when the table is empty, and the exception's text on error.
     */
    public String getPhoneNumber() {
        String phonNumber;
        Cursor cursor = null;

        try {
            ArrayList<String> phonNumberModels = new ArrayList<String>();

            cursor = helper.getReadableDatabase().rawQuery("SELECT phonenumber" +
                    " FROM tbl_userinfo"
                    + " order by Id Desc limit 1", null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                phonNumberModels.add(cursor.getString(cursor.getColumnIndex("phonenumber")));
                cursor.moveToNext();
            }
            if (phonNumberModels.size() != 0)
                phonNumber = phonNumberModels.get(0).toString();
            else phonNumber = "";
            return phonNumber;
        } catch (Exception e) {

            return e.toString();
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }
    /**
     * Same query and result as isFullyAnswered: true when no answer row of the header has Answer
     * 0, and false on an exception.
     */
    public boolean hasNoUnansweredQuestions(int examId) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "tbl_ExamDetail"
                    , new String[]{
                            "tbl_ExamDetail.Id",
                    }
                    , "ExamHeaderId = " + examId + " And Answer = 0"
                    , null, null, null, null);

            int countUnansweredQuestions = cursor.getCount();
            return countUnansweredQuestions == 0;


        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }


    }
    /**
     * Returns the password of the highest-Id user row, or an empty string when the table is empty.
     * There is no catch here, so query errors propagate to the caller.
     */
    public String getPassword() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String password;


        ArrayList<String> passwordModels = new ArrayList<String>();

        Cursor cursor = db.rawQuery("SELECT password FROM tbl_userinfo order by Id Desc limit 1",
                null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            passwordModels.add(cursor.getString(cursor.getColumnIndex("password")));
            cursor.moveToNext();
        }
        cursor.close();
        if (passwordModels.size() != 0)
            password = passwordModels.get(0).toString();
        else password = "";
        return password;

    }
    /**
     * Deletes the header, then its answer rows. Returns true whenever the header delete does not
     * throw, since the value from deleteExamDetails is replaced on the next line.
     */
    public boolean deleteExam(int id) {


        boolean isDeleted = false;
        try {
            db.delete("tbl_ExamHeader", "Id = " + id, null);
            isDeleted = deleteExamDetails(id);

            isDeleted = true;
        } catch (Exception e) {
        }
        return isDeleted;

    }
    /**
     * With a null where clause, update rewrites appVersion and appVersion_Code on every
     * tbl_userinfo row. Returns true whenever it finishes; exceptions propagate.
     */
    public boolean updateAppVersion(String appVersion, String appVersion_Code) {

        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("appVersion", appVersion);
        values.put("appVersion_Code", appVersion_Code);

        db.update("tbl_userinfo", values,
                null, null);
        return true;

    }
    /**
     * Deletes each header's answer rows, then all headers of the triable. Only the last header's
     * detail result is kept; the headers are deleted when that result is true or there were no
     * headers, and true is returned if that delete does not throw.
     */
    public boolean deleteTriableExams(int triableId) {

        boolean isDeleted = false;
        boolean isDeletedExamDetails = false;
        List<ExamHeader> examIds = getExamIds(triableId);
        for (ExamHeader examHeader : examIds) {
            isDeletedExamDetails = deleteExamDetails(examHeader.getId());
        }

        if (isDeletedExamDetails || examIds.isEmpty()) {
            try {

                db.delete("tbl_ExamHeader", "TriableId = " + triableId, null);

                isDeleted = true;
            } catch (Exception e) {
            }
        } else isDeleted = isDeletedExamDetails;
        return isDeleted;

    }
    /**
     * Encrypts a non-empty code with the application's encryption key and writes it to
     * activationCode on every user row; an empty code is stored as an empty string without
     * encryption. Returns false when the key lookup, the encryption or the update throws.
     */
    public boolean saveActivationCode(String activationCode) {

        String cryptoActivationCode = "";
        try {

            // context.getApplicationContext() must be a Controller, or the cast throws and the
            // method returns false. The key string becomes bytes through getBytes, which uses the
            // platform default charset.
            if (!activationCode.equals(""))
                cryptoActivationCode = CryptoUtils.encrypt
                        (activationCode,
                                (controller = (Controller) context.getApplicationContext())
                                        .getEncryptionKey().getBytes());
            SQLiteDatabase db = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("activationCode", cryptoActivationCode);

            db.update("tbl_userinfo", values,
                    null, null);
            return true;
        } catch (Exception e) {
            return false;

        }
    }
    /**
     * Returns ExamComplete of one header. The id must exist: with no row the cursor sits on no
     * row, and reading the column throws to the caller.
     */
    public int getExamCompleteStatus(int id) {

        Cursor cursor = db.query(
                "tbl_ExamHeader", null,
                "Id = " + id
                , null, null, null, null);
        cursor.moveToFirst();
        int examComplete = cursor.getInt(cursor.getColumnIndex("ExamComplete"));
        cursor.close();
        return examComplete;


    }
    /**
     * Inserts a user row with the phone, SIM, telephone, IMEI, password and salt values from the
     * model, plus the app version name and code taken from string resources. Returns 1 unless an
     * exception is thrown.
     */
    public long addUserInfo(UserInfo userInfo) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("phonenumber", userInfo.getPhonenumber());
            values.put("salt", userInfo.getSalt());
            values.put("simID", userInfo.getSimID());
            values.put("telNumber", userInfo.getTelNumber());
            values.put("IMEI", userInfo.getIMEI());
            values.put("password", userInfo.getPassword());
            values.put("appVersion", context.getString(R.string.versionName));
            values.put("appVersion_Code", context.getString(R.string.versionCode));
            db.insert("tbl_userinfo", null, values);
            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Fills only first name, last name and ExamDate, from the header joined with its triable; with
     * no match the ExamHeader keeps its defaults.
     */
    public ExamHeader getExamPersonInfo(int id) {

        Cursor cursor = null;
        ExamHeader examHeaderModel = new ExamHeader();

        cursor = db.query("tbl_ExamHeader,tbl_triable",
                new String[]{"tbl_triable.fName", "tbl_triable.lName",
                        "tbl_ExamHeader.ExamDate"},
                "tbl_ExamHeader.TriableId" +
                        "=tbl_triable.Id" +
                        "  And tbl_ExamHeader.Id = " + id
                , null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            examHeaderModel.setfName(cursor.getString(cursor.getColumnIndex("fName")));
            examHeaderModel.setlName(cursor.getString(cursor.getColumnIndex("lName")));
            examHeaderModel.setExamDate(cursor.getInt(cursor.getColumnIndex("ExamDate")));

            cursor.moveToNext();
        }
        cursor.close();
        return examHeaderModel;


    }
    /**
     * Sets password and salt on every user row, since the where clause is null; the salt is stored
     * as a blob that getSalt reads back. Returns 1 unless an exception is thrown.
     */
    public long updatePasswordAndSalt(String passWord, byte[] mSalt) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("password", passWord);
            values.put("salt", mSalt);

            db.update("tbl_userinfo", values,
                    null, null);
            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Inserts a header and then one blank answer row per question through createExamDetails.
     * Returns the header id, or 0 if either step throws.
     */
    public long addExamHeaderAndDetails(long triableId, Integer examDate) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TriableId", triableId);
            values.put("ExamDate", examDate);
            long examHeaderId = db.insert("tbl_ExamHeader", null, values);
            createExamDetails(examHeaderId);


            return examHeaderId;

        } catch (Exception e) {

            return 0;
        }
    }
    /**
     * Reads phonenumber of the highest-Id user row; an empty table gives an empty string, and an
     * exception gives the exception's text.
     */
    public String getUserPhoneNumber() {

        Cursor cursor = null;
        String phonNumber;
        try {
            ArrayList<String> phonNumberModels = new ArrayList<String>();

            cursor = helper.getReadableDatabase().rawQuery("SELECT phonenumber" +
                    " FROM tbl_userinfo"
                    + " order by Id Desc limit 1", null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                phonNumberModels.add(cursor.getString(cursor.getColumnIndex("phonenumber")));
                cursor.moveToNext();
            }
            if (phonNumberModels.size() != 0)
                phonNumber = phonNumberModels.get(0).toString();
            else phonNumber = "";
            return phonNumber;
        } catch (Exception e) {

            return e.toString();
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }

    /**
     * Lists all headers of the triable, complete or not, with id, date, triable id and completion
     * flag.
     */
    public List<ExamHeader> getExamHeaders(long id) {
        List<ExamHeader> models = new ArrayList<ExamHeader>();
        Cursor cursor = db.query(
                "tbl_ExamHeader", null, "TriableId = " + id
                , null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ExamHeader examHeaderModel = new ExamHeader();
            examHeaderModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            examHeaderModel.setExamDate(cursor.getInt(cursor.getColumnIndex("ExamDate")));
            examHeaderModel.setTriableId(cursor.getInt(cursor.getColumnIndex("TriableId")));
            examHeaderModel.setExamComplete(cursor.getInt(cursor.getColumnIndex("ExamComplete")));
            models.add(examHeaderModel);

            cursor.moveToNext();
        }
        cursor.close();
        return models;

    }
    /**
     * Same query and result as getPassword, and likewise without a catch.
     */
    public String getStoredPassword() {

        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<String> passwordModels = new ArrayList<String>();
        String password;
        Cursor cursor = db.rawQuery("SELECT password FROM tbl_userinfo order by Id Desc limit 1",
                null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            passwordModels.add(cursor.getString(cursor.getColumnIndex("password")));
            cursor.moveToNext();
        }
        cursor.close();
        if (passwordModels.size() != 0)
            password = passwordModels.get(0).toString();
        else password = "";
        return password;

    }
    /**
     * Returns headers holding only their Id; deleteTriableExams uses these ids to clear each
     * header's answer rows.
     */
    public List<ExamHeader> getExamIds(int id) {
        List<ExamHeader> modelIds = new ArrayList<ExamHeader>();
        Cursor cursor = db.query(
                "tbl_ExamHeader", new String[]{"Id"}, "TriableId = " + id
                , null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ExamHeader examHeaderModel = new ExamHeader();
            examHeaderModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            modelIds.add(examHeaderModel);

            cursor.moveToNext();
        }
        cursor.close();
        return modelIds;

    }
    /**
     * Returns the salt blob of the highest-Id user row. Without any row, the newly allocated
     * 16-byte array is returned, and a NULL salt column makes getBlob give null.
     */
    public byte[] getSalt() {

        SQLiteDatabase db = helper.getReadableDatabase();
        byte[] salt = new byte[16];
        Cursor cursor = db.rawQuery("SELECT salt FROM tbl_userinfo"
                + " order by Id Desc limit 1", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            salt = cursor.getBlob(cursor.getColumnIndex("salt"));
            cursor.moveToNext();
        }
        cursor.close();

        return salt;


    }
    /**
     * Marks the header complete and writes the fifteen scores that getCompletedExam and
     * getExamScores read back. Returns 1 unless an exception is thrown, whether or not a header
     * has this id.
     */
    public long completeExam(int id, ExamHeaderWithTriableScore_Model examHeaderModel) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ExamComplete", 1);
            values.put("Problem_Solving", examHeaderModel.getProblemSolving());
            values.put("Happiness", examHeaderModel.getHappiness());
            values.put("Independence", examHeaderModel.getIndependence());
            values.put("Stress_Tolerance", examHeaderModel.getStressTolerance());
            values.put("Self_Fulfillment", examHeaderModel.getSelfFulfillment());
            values.put("Emotional_Self_Awareness", examHeaderModel.getEmotionalSelfAwareness());
            values.put("Realism", examHeaderModel.getRealism());
            values.put("Interpersonal_Relationships", examHeaderModel.getInterpersonalRelationships());
            values.put("Optimism", examHeaderModel.getOptimism());
            values.put("Self_Esteem", examHeaderModel.getSelfEsteem());
            values.put("Controversial_Control", examHeaderModel.getControversialControl());
            values.put("Flexibility", examHeaderModel.getFlexibility());
            values.put("Responsibility", examHeaderModel.getResponsibility());
            values.put("Sympathy", examHeaderModel.getSympathy());
            values.put("Self_Confidence", examHeaderModel.getSelfConfidence());


            db.update("tbl_ExamHeader", values,
                    "Id = " + id, null);
            return 1;

        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Marks the group deleted and inactive instead of removing it, so triables still find a group
     * row to join with while the group drops out of both getActiveGroupInfos and
     * getNonDeletedGroupInfos. Returns the number of rows changed, or 0 if the update throws.
     */
    public int deleteGroupInfo(int groupInfoId) {
        int numberUpdated = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("DeleteStatus", 1);

            values.put("GroupInfoStatus", 0);
            numberUpdated = db.update("tbl_tblGroupInfo", values,
                    "GroupInfoID = " + groupInfoId, null);

        } catch (Exception e) {
        }
        return numberUpdated;
    }
    /**
     * Returns the new row id, which saveExamHeader stores as the triable's groupIdentify and which
     * the joins match against GroupInfoID; DeleteStatus is left to its column default. Returns 0
     * if the insert throws.
     */
    public long addGroupInfo(GroupInfo groupInfoModel) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("GroupInfoNo", groupInfoModel.getGroupInfoNo());
            values.put("GroupInfoName", groupInfoModel.getGroupInfoName());
            values.put("GroupInfoStatus", groupInfoModel.getGroupInfoStatus());

            return db.insert("tbl_tblGroupInfo", null, values);

        } catch (Exception e) {
            return 0;
        }


    }

    /**
     * Lists groups with GroupInfoStatus 1, filling only id and name.
     */
    public List<GroupInfo> getActiveGroupInfos() {
        List<GroupInfo> models = new ArrayList<GroupInfo>();
        Cursor cursor = db.query("tbl_tblGroupInfo",
                null, "GroupInfoStatus = 1"
                , null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GroupInfo groupInfoModel = new GroupInfo();
            groupInfoModel.setGroupInfoId(cursor.getInt(cursor.getColumnIndex("GroupInfoID")));
            groupInfoModel.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
            models.add(groupInfoModel);
            cursor.moveToNext();
        }
        cursor.close();
        return models;

    }
    /**
     * Lists groups with DeleteStatus 0, whatever their status, so a group that updateGroupInfo set
     * inactive without deleting it still appears here.
     */
    public List<GroupInfo> getNonDeletedGroupInfos() {
        List<GroupInfo> models = new ArrayList<GroupInfo>();
        Cursor cursor = db.query("tbl_tblGroupInfo",
                null, "DeleteStatus = 0"
                , null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GroupInfo groupInfoModel = new GroupInfo();
            groupInfoModel.setGroupInfoId(cursor.getInt(cursor.getColumnIndex("GroupInfoID")));
            groupInfoModel.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
            groupInfoModel.setGroupInfoStatus(cursor.getInt(cursor.getColumnIndex("GroupInfoStatus")));
            models.add(groupInfoModel);
            cursor.moveToNext();
        }
        cursor.close();
        return models;

    }
    /**
     * Loads one group by id; with no match, the GroupInfo keeps its constructor defaults rather
     * than being null.
     */
    public GroupInfo getGroupInfo(int groupId) {
        GroupInfo groupInfoModel = new GroupInfo();
        Cursor cursor = db.query("tbl_tblGroupInfo",
                null, "GroupInfoID = " + groupId
                , null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {


            groupInfoModel.setGroupInfoId(cursor.getInt(cursor.getColumnIndex("GroupInfoID")));
            groupInfoModel.setGroupInfoNo(cursor.getInt(cursor.getColumnIndex("GroupInfoNo")));
            groupInfoModel.setGroupInfoName(cursor.getString(cursor.getColumnIndex("GroupInfoName")));
            groupInfoModel.setGroupInfoStatus(cursor.getInt(cursor.getColumnIndex("GroupInfoStatus")));

            cursor.moveToNext();
        }
        cursor.close();
        return groupInfoModel;

    }
}
