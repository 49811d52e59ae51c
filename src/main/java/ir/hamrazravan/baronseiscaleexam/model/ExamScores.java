/*
 * Holds the fifteen scale scores of one exam as doubles, one for each REAL score column of
 * tbl_ExamHeader, each with a getter and setter. ExamHeaderWithTriableScore_Model owns one
 * instance and forwards its flat score accessors to it, so this class is where those values are
 * actually stored.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * The fifteen scale scores of one exam, as stored on its tbl_ExamHeader row.
 */
public class ExamScores {

    /**
     * Fields follow the order of the tbl_ExamHeader score columns, Problem_Solving through
     * Self_Confidence; the columns use underscores where these fields use camel case, so the names
     * cannot be copied across unchanged.
     */
    private double problemSolving;
    private double happiness;
    private double independence;
    private double stressTolerance;
    private double selfFulfillment;
    /**
     * Stored in the Emotional_Self_Awareness column, which splits the name into three underscored
     * words.
     */
    private double emotionalSelfAwareness;
    private double realism;
    /**
     * Stored in the Interpersonal_Relationships column.
     */
    private double interpersonalRelationships;
    private double optimism;
    private double selfEsteem;
    /**
     * Stored in the Controversial_Control column; renaming either the field or the column means
     * changing the other and the forwarding pair in ExamHeaderWithTriableScore_Model too.
     */
    private double controversialControl;
    private double flexibility;
    private double responsibility;
    private double sympathy;
    /**
     * Last of the fifteen; each score is 0.0 until set, so an exam whose scores were never filled
     * reads as all zeros, which here cannot be told apart from real zero scores.
     */
    private double selfConfidence;

    /**
     * Getters and setters are plain field access with no range check, so negative or out-of-scale
     * values are stored and returned exactly as given.
     */
    public double getProblemSolving() {
        return problemSolving;
    }

    public void setProblemSolving(double problemSolving) {
        this.problemSolving = problemSolving;
    }

    public double getHappiness() {
        return happiness;
    }

    public void setHappiness(double happiness) {
        this.happiness = happiness;
    }

    public double getIndependence() {
        return independence;
    }

    public void setIndependence(double independence) {
        this.independence = independence;
    }

    public double getStressTolerance() {
        return stressTolerance;
    }

    public void setStressTolerance(double stressTolerance) {
        this.stressTolerance = stressTolerance;
    }

    public double getSelfFulfillment() {
        return selfFulfillment;
    }

    public void setSelfFulfillment(double selfFulfillment) {
        this.selfFulfillment = selfFulfillment;
    }

    public double getEmotionalSelfAwareness() {
        return emotionalSelfAwareness;
    }

    public void setEmotionalSelfAwareness(double emotionalSelfAwareness) {
        this.emotionalSelfAwareness = emotionalSelfAwareness;
    }

    public double getRealism() {
        return realism;
    }

    public void setRealism(double realism) {
        this.realism = realism;
    }

    public double getInterpersonalRelationships() {
        return interpersonalRelationships;
    }

    public void setInterpersonalRelationships(double interpersonalRelationships) {
        this.interpersonalRelationships = interpersonalRelationships;
    }

    public double getOptimism() {
        return optimism;
    }

    public void setOptimism(double optimism) {
        this.optimism = optimism;
    }

    public double getSelfEsteem() {
        return selfEsteem;
    }

    public void setSelfEsteem(double selfEsteem) {
        this.selfEsteem = selfEsteem;
    }

    public double getControversialControl() {
        return controversialControl;
    }

    public void setControversialControl(double controversialControl) {
        this.controversialControl = controversialControl;
    }

    public double getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(double flexibility) {
        this.flexibility = flexibility;
    }

    public double getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(double responsibility) {
        this.responsibility = responsibility;
    }

    public double getSympathy() {
        return sympathy;
    }

    public void setSympathy(double sympathy) {
        this.sympathy = sympathy;
    }

    public double getSelfConfidence() {
        return selfConfidence;
    }

    public void setSelfConfidence(double selfConfidence) {
        this.selfConfidence = selfConfidence;
    }
}
