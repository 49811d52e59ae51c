/*
 * Checks ScoreCalculator against an ExamDatabase that setup fills under Robolectric with a
 * ninety-question bank and one registered triable, whose exam id is kept in a field. Tests write
 * answers through the database, then read group scores from a new ScoreCalculator built on the
 * same application context, so the calculator sees what the database wrote. The first test also
 * stores all fifteen scores with completeExam and checks that the completion checks flip. The
 * second test traces one group's average through reversal, a blank answer and an answer from
 * another group.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.exam.data.ExamDatabase;

import ir.hamrazravan.baronseiscaleexam.model.ExamDetail;
import ir.hamrazravan.baronseiscaleexam.model.ExamHeaderWithTriableScore_Model;
import ir.hamrazravan.baronseiscaleexam.model.ExamScores;
import ir.hamrazravan.baronseiscaleexam.model.GroupInfo;
import ir.hamrazravan.baronseiscaleexam.model.Question;
import ir.hamrazravan.baronseiscaleexam.model.Triable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreCalculatorTest {

    private Context app;
    private ExamDatabase db;
    /**
     * Header id of the exam created in setup; the helper and both tests read and write only this
     * exam's answers.
     */
    private int exam;

    /** Stores the 90 questions, question 1 reverse-scored, and registers one triable. */
    @Before
    public void registerTriableWithExam() {
        app = RuntimeEnvironment.getApplication();
        db = new ExamDatabase(app);
        for (int no = 1; no <= 90; no++) {
            Question question = new Question();
            question.setQuestionNO(no);
            // Only question 1 gets the flag 1; the expectations below treat that flag as what
            // makes a question reverse-scored.
            question.setQuestionMandatory(no == 1 ? 1 : 0);
            db.addQuestion(question);
        }
        GroupInfo group = new GroupInfo();
        group.setGroupInfoName("Morning");
        Triable triable = new Triable();
        // addGroupInfo returns the new row id as a long; it is narrowed to int to link the triable
        // to its group.
        triable.setGroupIdentify((int) db.addGroupInfo(group));
        // Questions are stored first, so the exam created here gets one detail row for each of the
        // ninety questions.
        exam = (int) db.addTriableWithHeader(triable);
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Scans every detail of the exam and writes the answer to each one whose question id matches;
     * if none matches, nothing changes.
     */
    private void answer(int questionId, int answer) {
        for (ExamDetail detail : db.getExamDetailsWithQuestions(exam)) {
            if (detail.getQuestionID() == questionId) {
                db.updateExamDetailAnswer(0, answer, detail.getId());
            }
        }
    }

    @Test
    public void aCompletedExamStoresItsFifteenScores() {
        // Every question of group n (B is 1) is answered 1 + (n - 1) % 5.
        for (ExamDetail detail : db.getExamDetailsWithQuestions(exam)) {
            // Group B holds questions 1, 16, 31 and so on, so group n holds question ids congruent
            // to n modulo 15, and (id - 1) % 5 equals (n - 1) % 5; for example, question 17 of
            // group C gets 1 + 16 % 5 = 2.
            db.updateExamDetailAnswer(0, 1 + (detail.getQuestionID() - 1) % 5, detail.getId());
        }
        int triable = db.getTriableIdOfExam(exam);
        // Answering every question does not complete the exam; until completeExam runs, the
        // triable still has an open exam and the status is 0.
        assertTrue(db.isExamIncomplete(triable));
        assertFalse(db.isExamComplete(triable));
        assertEquals(0, db.getExamCompleteStatus(exam));

        ScoreCalculator calculator = new ScoreCalculator(app);
        ExamHeaderWithTriableScore_Model scores = new ExamHeaderWithTriableScore_Model();
        // All six group B questions are answered 1, but the reversed question 1 counts as 5, so
        // the average is (5 + 5 × 1) / 6 = 10/6.
        scores.setProblemSolving(calculator.scoreGroupB(exam));
        scores.setHappiness(calculator.scoreGroupC(exam));
        scores.setIndependence(calculator.scoreGroupD(exam));
        scores.setStressTolerance(calculator.scoreGroupE(exam));
        scores.setSelfFulfillment(calculator.scoreGroupF(exam));
        scores.setEmotionalSelfAwareness(calculator.scoreGroupG(exam));
        scores.setRealism(calculator.scoreGroupH(exam));
        scores.setInterpersonalRelationships(calculator.scoreGroupI(exam));
        scores.setOptimism(calculator.scoreGroupJ(exam));
        scores.setSelfEsteem(calculator.scoreGroupK(exam));
        scores.setControversialControl(calculator.scoreGroupL(exam));
        scores.setFlexibility(calculator.scoreGroupM(exam));
        scores.setResponsibility(calculator.scoreGroupN(exam));
        scores.setSympathy(calculator.scoreGroupO(exam));
        scores.setSelfConfidence(calculator.scoreGroupP(exam));
        // Stores the fifteen scores on the exam header and marks the exam complete.
        db.completeExam(exam, scores);

        ExamScores stored = db.getExamScores(exam);
        // Group B's reverse-scored 1 counts as 5.
        assertArrayEquals(new double[]{10 / 6.0, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5},
                new double[]{stored.getProblemSolving(), stored.getHappiness(),
                        stored.getIndependence(), stored.getStressTolerance(),
                        stored.getSelfFulfillment(), stored.getEmotionalSelfAwareness(),
                        stored.getRealism(), stored.getInterpersonalRelationships(),
                        stored.getOptimism(), stored.getSelfEsteem(),
                        stored.getControversialControl(), stored.getFlexibility(),
                        stored.getResponsibility(), stored.getSympathy(),
                        stored.getSelfConfidence()}, 1e-9);
        // After completion, both checks reverse and the header's status reads 1.
        assertTrue(db.isExamComplete(triable));
        assertFalse(db.isExamIncomplete(triable));
        assertEquals(1, db.getExamCompleteStatus(exam));
    }

    @Test
    public void aGroupMapsReversedAnswersSkipsUnansweredOnesAndIgnoresOtherGroups() {
        // Group B holds questions 1, 16, 31, 46, 61 and 76; question 1 is reverse-scored.
        answer(1, 2);
        answer(16, 5);
        answer(46, 3);
        answer(61, 3);
        answer(76, 3);
        // Question 2 belongs to group C, so this answer must leave group B's score unchanged.
        answer(2, 5);

        // 4 (the reversed 2) + 5 + 3 + 3 + 3, with question 31 unanswered, over six.
        assertEquals(18 / 6.0, new ScoreCalculator(app).scoreGroupB(exam), 1e-9);
    }
}
