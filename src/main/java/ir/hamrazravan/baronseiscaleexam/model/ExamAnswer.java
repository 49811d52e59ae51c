package ir.hamrazravan.baronseiscaleexam.model;

/**
 * The answer given to one question of an exam, as exported and imported.
 */
public class ExamAnswer {

    private int questionId;
    private int answer;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
