/*
 * Exercises ExamDatabase under Robolectric across groups, triables with their exam headers and
 * detail rows, search, answering, export and import models, deletion, messages, the user record
 * with its encrypted activation code, score tables and the first-run clear. Each test opens a
 * fresh ExamDatabase in setup and closes it afterwards. Helpers build groups, question banks and
 * registered triables; registering returns the new exam header's id, which tests map back to a
 * triable with getTriableIdOfExam. Tests add questions before registering, since a new exam takes
 * its detail rows from the question bank. Person numbers come from nextPersonIdentify, which
 * counts from 1 in each fresh database.
 */
package app.exam.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.data.PreferenceStore;

import ir.hamrazravan.baronseiscaleexam.model.CorrectionXScore;
import ir.hamrazravan.baronseiscaleexam.model.ExamAnswer;
import ir.hamrazravan.baronseiscaleexam.model.ExamDetail;
import ir.hamrazravan.baronseiscaleexam.model.ExamHeader;
import ir.hamrazravan.baronseiscaleexam.model.ExamHeaderWithTriableScore_Model;
import ir.hamrazravan.baronseiscaleexam.model.ExamInfo;
import ir.hamrazravan.baronseiscaleexam.model.GroupInfo;
import ir.hamrazravan.baronseiscaleexam.model.HalfCorrectionXScore;
import ir.hamrazravan.baronseiscaleexam.model.Message;
import ir.hamrazravan.baronseiscaleexam.model.Question;
import ir.hamrazravan.baronseiscaleexam.model.Triable;
import ir.hamrazravan.baronseiscaleexam.model.UserInfo;
import ir.hamrazravan.baronseiscaleexam.utils.Controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamDatabaseTest {

    /**
     * Typed as Controller because tests need its getEncryptionKey and its string resources.
     */
    private Controller app;
    private ExamDatabase db;

    @Before
    public void openDatabase() {
        app = (Controller) RuntimeEnvironment.getApplication();
        db = new ExamDatabase(app);
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    private int addGroup(String name) {
        GroupInfo group = new GroupInfo();
        // Every group made here has number 7 and status 1; imported groups use 9, which shows
        // where a group came from.
        group.setGroupInfoNo(7);
        group.setGroupInfoName(name);
        group.setGroupInfoStatus(1);
        return (int) db.addGroupInfo(group);
    }

    private void addQuestions(int count) {
        for (int no = 1; no <= count; no++) {
            Question question = new Question();
            question.setQuestionNO(no);
            question.setQuestionTitle("Question " + no);
            // Odd-numbered questions get the flag 1 and even ones 0, so question 1 reads back as
            // 1.
            question.setQuestionMandatory(no % 2);
            db.addQuestion(question);
        }
    }

    /** Registers a new triable with its first exam and returns that exam's header id. */
    private int register(String fName, String lName, int age, int persianDate, int groupId) {
        Triable triable = new Triable();
        // The person number is read before the insert, so registrations in sequence get 1, 2, 3.
        triable.setPersonIdentify(db.nextPersonIdentify());
        triable.setGroupIdentify(groupId);
        triable.setfName(fName);
        triable.setlName(lName);
        triable.setAge(age);
        triable.setPersianDate(persianDate);
        // Returns the exam header id, not the triable id.
        return (int) db.addTriableWithHeader(triable);
    }

    private List<String> firstNames(List<Triable> triables) {
        List<String> names = new ArrayList<String>();
        for (Triable triable : triables) {
            names.add(triable.getfName());
        }
        return names;
    }

    private List<String> groupNames(List<GroupInfo> groups) {
        List<String> names = new ArrayList<String>();
        for (GroupInfo group : groups) {
            names.add(group.getGroupInfoName());
        }
        return names;
    }

    private List<Integer> headerIds(List<ExamHeader> headers) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ExamHeader header : headers) {
            ids.add(header.getId());
        }
        return ids;
    }

    /**
     * Writes the same answer to every detail of the exam, passing 0 as the first argument.
     */
    private void answerAll(int examId, int answer) {
        for (ExamDetail detail : db.getExamDetailsWithQuestions(examId)) {
            db.updateExamDetailAnswer(0, answer, detail.getId());
        }
    }

    @Test
    public void groupsAreAddedUpdatedAndSoftDeleted() {
        int morning = addGroup("Morning");
        int evening = addGroup("Evening");
        register("Ali", "Rezaei", 30, 14000101, morning);

        // Setting status 0 makes a group inactive without deleting it: getActiveGroupInfos drops
        // it while getNonDeletedGroupInfos keeps it. The call returns the number of rows changed.
        assertEquals(1, db.updateGroupInfo(evening, "Night", 0));
        assertEquals("Night", db.getGroupInfo(evening).getGroupInfoName());
        assertEquals(Arrays.asList("Morning"), groupNames(db.getActiveGroupInfos()));
        assertEquals(Arrays.asList("Morning", "Night"), groupNames(db.getNonDeletedGroupInfos()));
        assertTrue(db.hasTriablesInGroup(morning));
        assertFalse(db.hasTriablesInGroup(evening));

        // Deletion is soft: the row is still readable by id and its triables still point at it.
        assertEquals(1, db.deleteGroupInfo(morning));
        assertEquals(Arrays.asList("Night"), groupNames(db.getNonDeletedGroupInfos()));
        assertTrue(db.getActiveGroupInfos().isEmpty());
        assertEquals("Morning", db.getGroupInfo(morning).getGroupInfoName());
        assertTrue(db.hasTriablesInGroup(morning));
    }

    @Test
    public void registeringATriableCreatesItsExamWithABlankAnswerPerQuestion() {
        addQuestions(3);
        int group = addGroup("Morning");
        int aliExam = register("Ali", "Rezaei", 30, 14000101, group);
        int saraExam = register("Sara", "Ahmadi", 25, 14000202, group);

        Triable sara = db.getTriableById(saraExam);
        // The second registration gets person number 2, which leaves 3 as the next one.
        assertEquals(2, sara.getPersonIdentify());
        assertEquals("Sara", sara.getfName());
        assertEquals("Morning", sara.getGroupInfoName());
        assertEquals(3, db.nextPersonIdentify());
        assertEquals(Arrays.asList("Ali", "Sara"), firstNames(db.getAllTriables()));
        // The exam header takes its date from the triable's persianDate.
        assertEquals(14000202, db.getExamHeaders(sara.getId()).get(0).getExamDate());
        List<ExamDetail> details = db.getExamDetailsWithQuestions(aliExam);
        assertEquals(3, details.size());
        // New detail rows start at answer 0, which the later tests treat as unanswered.
        assertEquals(0, details.get(2).getAnswer());

        sara.setfName("Zahra");
        sara.setAge(26);
        // The update returns one changed row and keeps the person number.
        assertEquals(1, db.updateTriable(sara));
        Triable updated = db.getTriablesById(sara.getId()).get(0);
        assertEquals("Zahra", updated.getfName());
        assertEquals(26, updated.getAge());
        assertEquals(2, updated.getPersonIdentify());
    }

    @Test
    public void searchFindsTriablesByPartsOfTheirNames() {
        int group = addGroup("Morning");
        register("Ali", "Rezaei", 30, 14000101, group);
        register("Alireza", "Ahmadi", 30, 14000101, group);
        register("Sara", "Rezaei", 30, 14000101, group);

        // Arguments are a first-name substring, a last-name substring, a minimum and maximum age
        // as strings, a from and to date, and a group id; empty strings and zeros turn a filter
        // off. Here "li" matches the first two triables, "zae" matches both with the last name
        // containing it, and the two filters combine with AND.
        assertEquals(Arrays.asList("Ali", "Alireza"),
                firstNames(db.searchTriables("li", "", "", "", 0, 0, 0)));
        assertEquals(Arrays.asList("Ali", "Sara"),
                firstNames(db.searchTriables("", "zae", "", "", 0, 0, 0)));
        assertEquals(Arrays.asList("Ali"),
                firstNames(db.searchTriables("li", "zae", "", "", 0, 0, 0)));
        assertEquals(3, db.searchTriables("", "", "", "", 0, 0, 0).size());
    }

    @Test
    public void searchBoundsAgeAndDateAndFiltersByGroup() {
        int morning = addGroup("Morning");
        int evening = addGroup("Evening");
        register("A", "X", 9, 14000101, morning);
        register("B", "X", 30, 14000201, morning);
        register("C", "X", 40, 14000301, evening);

        // Ages are compared as numbers: 9 is below 10.
        assertEquals(Arrays.asList("B", "C"), firstNames(db.searchTriables("", "", "10", "", 0, 0, 0)));
        // Both age bounds are inclusive: a maximum of 30 keeps the triable aged 30.
        assertEquals(Arrays.asList("A", "B"), firstNames(db.searchTriables("", "", "", "30", 0, 0, 0)));
        assertEquals(Arrays.asList("B"), firstNames(db.searchTriables("", "", "10", "35", 0, 0, 0)));

        // Date bounds are inclusive too: 14000201 as a lower or upper bound keeps the triable with
        // exactly that date.
        assertEquals(Arrays.asList("B", "C"),
                firstNames(db.searchTriables("", "", "", "", 14000201, 0, 0)));
        assertEquals(Arrays.asList("A", "B"),
                firstNames(db.searchTriables("", "", "", "", 0, 14000201, 0)));
        assertEquals(Arrays.asList("B"),
                firstNames(db.searchTriables("", "", "", "", 14000102, 14000300, 0)));

        // Filtering by the evening group's id leaves only its one triable.
        assertEquals(Arrays.asList("C"), firstNames(db.searchTriables("", "", "", "", 0, 0, evening)));
    }

    @Test
    public void anExamListsItsQuestionsFromTheBank() {
        addQuestions(2);
        int exam = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));

        List<ExamDetail> details = db.getExamDetailsWithQuestions(exam);
        assertEquals(2, details.size());
        assertEquals("Question 2", details.get(1).getQuestionTitle());
        // Details come back in question order, and each carries the id of its exam header.
        assertEquals(exam, details.get(1).getExamHeaderId());

        // Looking up one detail by its id returns the question's number, title and flag along with
        // it.
        ExamDetail first = db.getExamDetail(details.get(0).getId());
        assertEquals(1, first.getQuestionID());
        assertEquals(1, first.getQuestionNO());
        assertEquals("Question 1", first.getQuestionTitle());
        assertEquals(1, first.getQuestionMandatory());
    }

    @Test
    public void anExamIsFullyAnsweredOnceEveryQuestionHasAnAnswer() {
        addQuestions(3);
        int exam = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));
        List<ExamDetail> details = db.getExamDetailsWithQuestions(exam);

        // The first argument is 0 or 1 in these calls; the answer is stored either way, as the
        // next assertion shows for 1.
        db.updateExamDetailAnswer(0, 4, details.get(0).getId());
        db.updateExamDetailAnswer(1, 2, details.get(1).getId());
        assertEquals(2, db.getExamDetail(details.get(1).getId()).getAnswer());
        // Both checks agree: they stay false while one detail still holds 0.
        assertFalse(db.isFullyAnswered(exam));
        assertFalse(db.hasNoUnansweredQuestions(exam));

        db.updateExamDetailAnswer(0, 5, details.get(2).getId());
        assertTrue(db.isFullyAnswered(exam));
        assertTrue(db.hasNoUnansweredQuestions(exam));
    }

    @Test
    public void questionSequenceFailsOnlyWhenTwoAdjacentQuestionsAreUnanswered() {
        addQuestions(5);
        int exam = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));
        List<ExamDetail> details = db.getExamDetailsWithQuestions(exam);
        answerAll(exam, 3);

        // With five questions answered, blanking the 2nd and 4th leaves no two adjacent blanks, so
        // the check passes; blanking the 3rd and restoring the 4th makes the 2nd and 3rd adjacent,
        // so it fails.
        db.updateExamDetailAnswer(0, 0, details.get(1).getId());
        db.updateExamDetailAnswer(0, 0, details.get(3).getId());
        assertTrue(db.checkQuestionSequence(exam));

        db.updateExamDetailAnswer(0, 0, details.get(2).getId());
        db.updateExamDetailAnswer(0, 3, details.get(3).getId());
        assertFalse(db.checkQuestionSequence(exam));
    }

    @Test
    public void aTriableTakesMoreExams() {
        addQuestions(2);
        int first = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));
        int ali = db.getTriableIdOfExam(first);
        // addExamHeaderAndDetails adds a header plus a detail row per question, while
        // addExamHeader adds only the header, so the third exam has no details.
        int second = (int) db.addExamHeaderAndDetails(ali, 14010101);
        int third = (int) db.addExamHeader(ali, 14020101);
        // Completing with an empty score model still marks the exam complete.
        db.completeExam(second, new ExamHeaderWithTriableScore_Model());

        // Both listings return all three headers in id order; only the completed second exam is
        // listed as completed.
        assertEquals(Arrays.asList(first, second, third), headerIds(db.getExamHeaders(ali)));
        assertEquals(Arrays.asList(first, second, third), headerIds(db.getExamIds(ali)));
        assertEquals(Arrays.asList(second), headerIds(db.getCompletedExamsForTriable(ali)));
        assertEquals(2, db.getExamDetailsWithQuestions(second).size());
        assertTrue(db.getExamDetailsWithQuestions(third).isEmpty());
        assertTrue(db.hasExams(ali));
        // No triable has this id, since only one was registered.
        assertFalse(db.hasExams(ali + 1));
        assertEquals(ali, db.getTriableIdOfExam(third));

        // The header read here also carries the triable's names alongside the exam date.
        ExamHeader info = db.getExamPersonInfo(third);
        assertEquals("Ali", info.getfName());
        assertEquals("Rezaei", info.getlName());
        assertEquals(14020101, info.getExamDate());
    }

    @Test
    public void exportedExamsCarryPersonAndGroupIdentifyScoresAndAnswers() {
        addQuestions(2);
        // The morning group is added first, so the evening group's id is 2 rather than 1, and the
        // export must carry the real group id.
        addGroup("Morning");
        int evening = addGroup("Evening");
        int aliExam = register("Ali", "Rezaei", 30, 14000101, evening);
        int saraExam = register("Sara", "Ahmadi", 25, 14000101, evening);
        int ali = db.getTriableIdOfExam(aliExam);
        int sara = db.getTriableIdOfExam(saraExam);
        ExamHeaderWithTriableScore_Model scores = new ExamHeaderWithTriableScore_Model();
        scores.setHappiness(4.5);
        // Only the first exam is completed; the newer exam stays open but is fully answered with
        // 4.
        db.completeExam(aliExam, scores);
        int newer = (int) db.addExamHeaderAndDetails(ali, 14010101);
        answerAll(newer, 4);

        // getCompletedExam skips the newer open exam and returns the completed one with its scores
        // and group; it returns null for a triable with no completed exam.
        ExamHeaderWithTriableScore_Model completed = db.getCompletedExam(ali);
        assertEquals(aliExam, completed.getId());
        assertEquals(1, completed.getPersonIdentify());
        assertEquals(evening, completed.getGroupIdentify());
        assertEquals("Evening", completed.getGroupInfoName());
        assertEquals(4.5, completed.getHappiness(), 0);
        assertNull(db.getCompletedExam(sara));
        List<Triable> triables = db.getAllTriables();
        // Only one of the two triables has a completed exam, so one model comes back.
        assertEquals(1, db.getExamsForTriables(triables).size());

        // getLatestExam takes the newest header whether or not it is complete, and includes its
        // answers; index 1 is question 2.
        ExamHeaderWithTriableScore_Model latest = db.getLatestExam(ali);
        assertEquals(newer, latest.getId());
        assertEquals(14010101, latest.getExamDate());
        assertEquals(1, latest.getPersonIdentify());
        assertEquals(evening, latest.getGroupIdentify());
        assertEquals(4, latest.getAnswerList().get(1).getAnswer());
        List<ExamHeaderWithTriableScore_Model> latestExams = db.getLatestExamsForTriables(triables);
        // Each triable with an exam gets one latest model; once the second triable's only exam is
        // deleted, that triable drops out.
        assertEquals(2, latestExams.size());
        assertEquals("Sara", latestExams.get(1).getfName());
        db.deleteExam(saraExam);
        assertEquals(1, db.getLatestExamsForTriables(triables).size());
    }

    /**
     * Builds a model shaped like an exported exam: group number 9, a group name, names and a date,
     * with answers assigned to question ids 1, 2, … in order. No person number is set, so saving
     * must assign one.
     */
    private ExamHeaderWithTriableScore_Model importedExam(String groupName, String fName, int... answers) {
        ExamHeaderWithTriableScore_Model exam = new ExamHeaderWithTriableScore_Model();
        exam.setGroupInfoNo(9);
        exam.setGroupInfoName(groupName);
        exam.setfName(fName);
        exam.setlName("Imported");
        exam.setExamDate(14000505);
        List<ExamAnswer> answerList = new ArrayList<ExamAnswer>();
        for (int i = 0; i < answers.length; i++) {
            ExamAnswer answer = new ExamAnswer();
            answer.setQuestionId(i + 1);
            answer.setAnswer(answers[i]);
            answerList.add(answer);
        }
        exam.setAnswerList(answerList);
        return exam;
    }

    @Test
    public void importedExamsFindOrMakeTheirGroupAndGetTheNextPersonNumber() {
        int morning = addGroup("Morning");
        register("Ali", "Rezaei", 30, 14000101, morning);

        // No questions exist in this test, yet the answers are saved from the model's list. The
        // morning group is matched by name to the existing row, and the evening group is created
        // with the model's number 9.
        assertTrue(db.saveExamHeaders(Arrays.asList(
                importedExam("Morning", "Sara", 4, 5), importedExam("Evening", "Reza", 2))));

        assertEquals(Arrays.asList("Morning", "Evening"), groupNames(db.getNonDeletedGroupInfos()));
        Triable sara = db.searchTriables("Sara", "", "", "", 0, 0, 0).get(0);
        Triable reza = db.searchTriables("Reza", "", "", "", 0, 0, 0).get(0);
        assertEquals(morning, sara.getGroupIdentify());
        // Imported triables continue the person numbers after the one registered triable: 2, then
        // 3.
        assertEquals(2, sara.getPersonIdentify());
        assertEquals(3, reza.getPersonIdentify());
        assertEquals("Evening", db.getGroupInfo(reza.getGroupIdentify()).getGroupInfoName());
        assertEquals(9, db.getGroupInfo(reza.getGroupIdentify()).getGroupInfoNo());

        ExamHeader saraHeader = db.getExamHeaders(sara.getId()).get(0);
        assertEquals(14000505, saraHeader.getExamDate());
        List<ExamAnswer> answers = db.getExamAnswers(saraHeader.getId());
        assertEquals(2, answers.size());
        assertEquals(2, answers.get(1).getQuestionId());
        assertEquals(5, answers.get(1).getAnswer());
    }

    @Test
    public void examsAndTriablesAreDeleted() {
        addQuestions(2);
        int group = addGroup("Morning");
        int first = register("Ali", "Rezaei", 30, 14000101, group);
        int saraExam = register("Sara", "Ahmadi", 25, 14000101, group);
        int ali = db.getTriableIdOfExam(first);
        int sara = db.getTriableIdOfExam(saraExam);
        int second = (int) db.addExamHeaderAndDetails(ali, 14010101);

        // Deleting an exam removes its header and its answers but leaves the triable's other exam.
        assertTrue(db.deleteExam(first));
        assertEquals(Arrays.asList(second), headerIds(db.getExamIds(ali)));
        assertTrue(db.getExamAnswers(first).isEmpty());
        // Deleting details clears the second exam's answers.
        assertTrue(db.deleteExamDetails(second));
        assertTrue(db.getExamAnswers(second).isEmpty());

        // Removes every exam of the triable while its own row stays.
        assertTrue(db.deleteTriableExams(sara));
        assertFalse(db.hasExams(sara));
        assertTrue(db.getExamAnswers(saraExam).isEmpty());
        assertEquals(1, db.getTriablesById(sara).size());

        // Deleting a triable removes its row and its remaining exams.
        assertTrue(db.deleteTriable(ali));
        assertTrue(db.getTriablesById(ali).isEmpty());
        assertFalse(db.hasExams(ali));
    }

    @Test
    public void aTriableWhoseOnlyExamWasDeletedIsDeleted() {
        int exam = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));
        int ali = db.getTriableIdOfExam(exam);
        db.deleteExam(exam);

        // Deletion still succeeds when the triable has no exams left.
        assertTrue(db.deleteTriable(ali));
        assertTrue(db.getTriablesById(ali).isEmpty());
    }

    @Test
    public void isExamIncompleteIsTrueExactlyWhenAnOpenExamExists() {
        int exam = register("Ali", "Rezaei", 30, 14000101, addGroup("Morning"));
        int ali = db.getTriableIdOfExam(exam);
        // isExamIncomplete takes a triable id and is true while that triable has an uncompleted
        // exam.
        assertTrue(db.isExamIncomplete(ali));

        db.completeExam(exam, new ExamHeaderWithTriableScore_Model());
        assertFalse(db.isExamIncomplete(ali));
    }

    /**
     * Every message gets type 2, a URL built from its title and a fixed date string.
     */
    private Message message(String title, String text) {
        Message message = new Message();
        message.setTittle(title);
        message.setMessage(text);
        message.setMessagetype(2);
        message.setSiteurl("http://localhost/" + title);
        message.setPersianDate("1400/01/01");
        return message;
    }

    @Test
    public void messagesAreListedNewestFirstAndDeleted() {
        db.addMessage(message("First", "Welcome"));
        db.addMessage(message("Second", "New questions"));

        List<Message> messages = db.getMessages();
        assertEquals(2, messages.size());
        // The message added later is listed first.
        assertEquals("Second", messages.get(0).getTittle());
        assertEquals("New questions", messages.get(0).getMessage());
        assertEquals(2, messages.get(0).getMessagetype());
        assertEquals("http://localhost/Second", messages.get(0).getSiteurl());
        assertEquals("First", messages.get(1).getTittle());

        // Deletes by message id and reports success.
        assertTrue(db.deleteMessage(messages.get(0).getId()));
        messages = db.getMessages();
        assertEquals(1, messages.size());
        assertEquals("First", messages.get(0).getTittle());
    }

    @Test
    public void theUserRecordKeepsPhonePasswordSaltAndAppVersion() {
        UserInfo user = new UserInfo();
        user.setPhonenumber("09120000000");
        user.setPassword("hash-1");
        user.setSalt(new byte[]{1, 2, 3});
        db.addUserInfo(user);

        // Both phone getters return the same stored value, and the version code starts as the
        // app's versionCode string resource.
        assertEquals("09120000000", db.getPhoneNumber());
        assertEquals("09120000000", db.getUserPhoneNumber());
        assertEquals("hash-1", db.getPassword());
        assertArrayEquals(new byte[]{1, 2, 3}, db.getSalt());
        assertEquals(app.getString(ir.hamrazravan.baronseiscaleexam.R.string.versionCode),
                db.getAppVersionCode());

        db.updatePasswordAndSalt("hash-2", new byte[]{4, 5});
        assertEquals("hash-2", db.getPassword());
        assertEquals("hash-2", db.getStoredPassword());
        assertArrayEquals(new byte[]{4, 5}, db.getSalt());
        // The second argument is the version code that getAppVersionCode then returns.
        assertTrue(db.updateAppVersion("1.1", "2"));
        assertEquals("2", db.getAppVersionCode());
    }

    @Test
    public void theActivationCodeIsStoredEncryptedUnlessEmpty() throws Exception {
        // A user row must exist before the activation code can be saved into it.
        db.addUserInfo(new UserInfo());

        assertTrue(db.saveActivationCode("ABCD-1234"));
        String stored = db.getActivationCode();
        assertNotEquals("ABCD-1234", stored);
        // Decrypts with AES, using the bytes of the Controller's encryption key and Base64 in
        // default mode, to show the stored value is the encrypted code.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(app.getEncryptionKey().getBytes(), "AES"));
        assertEquals("ABCD-1234", new String(cipher.doFinal(Base64.decode(stored, Base64.DEFAULT))));

        // An empty code is stored and read back empty rather than encrypted.
        assertTrue(db.saveActivationCode(""));
        assertEquals("", db.getActivationCode());

        // The preference store keeps the encrypted string exactly as given.
        PreferenceStore.setActivationCode(app, stored);
        assertEquals(stored, PreferenceStore.getActivationCode(app));
    }

    @Test
    public void scoreTablesStoreTheirRows() {
        // Adds two rows to each table for raw scores 10 and 11; BR is raw × 5, so 50 and 55.
        for (int raw = 10; raw <= 11; raw++) {
            ExamInfo conversion = new ExamInfo();
            conversion.setSEX_ID(1);
            conversion.setRAW_SCORE(raw);
            conversion.setBR(raw * 5);
            db.addScoreConversion(conversion);
            CorrectionXScore correction = new CorrectionXScore();
            correction.setCorrection_XScore(raw);
            db.addCorrectionXScore(correction);
            HalfCorrectionXScore halfCorrection = new HalfCorrectionXScore();
            halfCorrection.setHalfCorrection_XScore(raw);
            db.addHalfCorrectionXScore(halfCorrection);
        }

        // A separate helper reads the tables directly, since the database class only adds rows to
        // them here.
        SQLiteDatabase database = new DatabaseHelper(app).getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT BR FROM tbl_ScoreConversion ORDER BY BR", null);
        // Ordered by BR, the last row holds 55.
        cursor.moveToLast();
        assertEquals(2, cursor.getCount());
        assertEquals(55, cursor.getDouble(0), 0);
        cursor.close();
        cursor = database.rawQuery("SELECT Correction_XScore FROM tbl_CorrectionXScore"
                + " UNION ALL SELECT HalfCorrection_XScore FROM tbl_HalfCorrectionXScore", null);
        assertEquals(4, cursor.getCount());
        cursor.close();
        database.close();
    }

    @Test
    public void clearIfFirstRunEmptiesOnlyAVersionOneDatabase() {
        addGroup("Morning");
        db.addMessage(message("First", "Welcome"));
        SQLiteDatabase database = new DatabaseHelper(app).getWritableDatabase();
        // The version is written to the database file through a second connection, and
        // clearIfFirstRun reads it from there: at version 2 the call returns true but keeps the
        // data.
        database.setVersion(2);

        assertTrue(db.clearIfFirstRun());
        assertEquals(1, db.getActiveGroupInfos().size());

        // At version 1 the clear empties the groups and the messages; the connection is closed
        // before the call.
        database.setVersion(1);
        database.close();
        assertTrue(db.clearIfFirstRun());
        assertTrue(db.getActiveGroupInfos().isEmpty());
        assertTrue(db.getMessages().isEmpty());
    }
}
