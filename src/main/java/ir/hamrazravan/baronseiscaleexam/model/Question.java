/*
 * Holds the QuestionNo, QuestionTitle and QuestionMandatory columns of tbl_Question. ExamDetail
 * extends it so that one object can carry an answer together with its question.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_Question: one question of the bank. QuestionMandatory 1 marks a
 * reverse-scored question.
 */
public class Question {

    /**
     * The QuestionNo column, not the QuestionID key, which ExamDetail holds as questionID.
     */
    private int questionNO;
    private String questionTitle;
    /**
     * An int flag rather than a boolean, matching the INTEGER column.
     */
    private int questionMandatory;

    public int getQuestionNO() {
        return questionNO;
    }

    public void setQuestionNO(int questionNO) {
        this.questionNO = questionNO;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getQuestionMandatory() {
        return questionMandatory;
    }

    public void setQuestionMandatory(int questionMandatory) {
        this.questionMandatory = questionMandatory;
    }
}
