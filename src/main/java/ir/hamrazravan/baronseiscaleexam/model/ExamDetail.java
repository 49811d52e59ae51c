/*
 * Holds one tbl_ExamDetail row (Id, ExamHeaderId, QuestionId, Answer, Revers) on top of the
 * question fields it inherits from Question, so one object can carry both an answer and the
 * question text when a query fills both. It can only be built with a Context, which it keeps.
 */
package ir.hamrazravan.baronseiscaleexam.model;

import android.content.Context;

/**
 * A row of tbl_ExamDetail: one question of an exam and its answer, with the question's
 * fields where a query joins tbl_Question.
 */
public class ExamDetail extends Question {

    /**
     * Kept from the constructor; no method in this class reads it.
     */
    private Context context;
    private int id;
    private int examHeaderId;
    /**
     * The QuestionId column, the key into tbl_Question; it is separate from the inherited
     * questionNO, which holds QuestionNo.
     */
    private int questionID;
    /**
     * Answer and Revers both default to 0 in tbl_ExamDetail, the same as the Java default for a
     * new object.
     */
    private int answer;
    private int revers;

    public ExamDetail(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamHeaderId() {
        return examHeaderId;
    }

    public void setExamHeaderId(int examHeaderId) {
        this.examHeaderId = examHeaderId;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getRevers() {
        return revers;
    }

    public void setRevers(int revers) {
        this.revers = revers;
    }
}
