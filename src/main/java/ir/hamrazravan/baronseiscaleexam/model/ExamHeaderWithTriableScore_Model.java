/*
 * Bundles one exam for export and import. It inherits the examinee fields from Triable and,
 * through Triable, the group fields from GroupInfo, then adds the exam date, the answer list and
 * fifteen flat score accessors. Every score getter and setter forwards to the single ExamScores
 * object created with the model, so callers see flat properties while the values live in that one
 * object.
 */
package ir.hamrazravan.baronseiscaleexam.model;

import java.util.List;

/**
 * One exam as exported and imported: the triable and its group, the exam header (its id is the
 * header id), the answers, and the fifteen scale scores, which are kept in an ExamScores.
 */
public class ExamHeaderWithTriableScore_Model extends Triable {

    /**
     * An int like tbl_ExamHeader.ExamDate; Triable's own persianDate is a separate field and is
     * not changed by this one.
     */
    private int examDate;
    /**
     * Null until setAnswerList is called, so code that loops over it must set it first or check
     * for null.
     */
    private List<ExamAnswer> answerList;
    /**
     * Created with the object, so every score getter returns 0.0 and every setter works before any
     * score has been set.
     */
    private ExamScores examScores = new ExamScores();

    public int getExamDate() {
        return examDate;
    }

    public void setExamDate(int examDate) {
        this.examDate = examDate;
    }

    public List<ExamAnswer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExamAnswer> answerList) {
        this.answerList = answerList;
    }

    /**
     * This and each score accessor below pass the value to examScores unchanged, so reading back a
     * score returns exactly the double that was set.
     */
    public double getProblemSolving() {
        return examScores.getProblemSolving();
    }

    public void setProblemSolving(double score) {
        examScores.setProblemSolving(score);
    }

    public double getHappiness() {
        return examScores.getHappiness();
    }

    public void setHappiness(double score) {
        examScores.setHappiness(score);
    }

    public double getIndependence() {
        return examScores.getIndependence();
    }

    public void setIndependence(double score) {
        examScores.setIndependence(score);
    }

    public double getStressTolerance() {
        return examScores.getStressTolerance();
    }

    public void setStressTolerance(double score) {
        examScores.setStressTolerance(score);
    }

    public double getSelfFulfillment() {
        return examScores.getSelfFulfillment();
    }

    public void setSelfFulfillment(double score) {
        examScores.setSelfFulfillment(score);
    }

    public double getEmotionalSelfAwareness() {
        return examScores.getEmotionalSelfAwareness();
    }

    public void setEmotionalSelfAwareness(double score) {
        examScores.setEmotionalSelfAwareness(score);
    }

    /**
     * Realism and the other accessors keep ExamScores' names, not the underscored tbl_ExamHeader
     * column names such as Interpersonal_Relationships.
     */
    public double getRealism() {
        return examScores.getRealism();
    }

    public void setRealism(double score) {
        examScores.setRealism(score);
    }

    public double getInterpersonalRelationships() {
        return examScores.getInterpersonalRelationships();
    }

    public void setInterpersonalRelationships(double score) {
        examScores.setInterpersonalRelationships(score);
    }

    public double getOptimism() {
        return examScores.getOptimism();
    }

    public void setOptimism(double score) {
        examScores.setOptimism(score);
    }

    public double getSelfEsteem() {
        return examScores.getSelfEsteem();
    }

    public void setSelfEsteem(double score) {
        examScores.setSelfEsteem(score);
    }

    /**
     * Forwards to the ExamScores field of the same name, which matches the Controversial_Control
     * column of tbl_ExamHeader.
     */
    public double getControversialControl() {
        return examScores.getControversialControl();
    }

    public void setControversialControl(double score) {
        examScores.setControversialControl(score);
    }

    public double getFlexibility() {
        return examScores.getFlexibility();
    }

    public void setFlexibility(double score) {
        examScores.setFlexibility(score);
    }

    public double getResponsibility() {
        return examScores.getResponsibility();
    }

    public void setResponsibility(double score) {
        examScores.setResponsibility(score);
    }

    public double getSympathy() {
        return examScores.getSympathy();
    }

    public void setSympathy(double score) {
        examScores.setSympathy(score);
    }

    /**
     * Last of the fifteen pairs; a new scale needs a field in ExamScores, a column in the
     * tbl_ExamHeader statement in Controller and a forwarding pair here.
     */
    public double getSelfConfidence() {
        return examScores.getSelfConfidence();
    }

    public void setSelfConfidence(double score) {
        examScores.setSelfConfidence(score);
    }
}
