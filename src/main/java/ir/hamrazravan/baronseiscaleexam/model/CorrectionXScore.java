/*
 * Holds one tbl_CorrectionXScore row as a plain bean: three doubles, one per REAL column of that
 * table, each with a getter and setter and no checks between them.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_CorrectionXScore: the X score correction for a range of raw X scores.
 */
public class CorrectionXScore {

    /**
     * Lower bound of the raw X score range, kept as a double because the column is REAL.
     */
    private double correction_FromRawXScore;
    private double correction_ToRawXScore;
    /**
     * The correction that applies to raw X scores lying between the From and To bounds of this
     * row.
     */
    private double correction_XScore;

    public double getCorrection_FromRawXScore() {
        return correction_FromRawXScore;
    }

    public void setCorrection_FromRawXScore(double correction_FromRawXScore) {
        this.correction_FromRawXScore = correction_FromRawXScore;
    }

    public double getCorrection_ToRawXScore() {
        return correction_ToRawXScore;
    }

    public void setCorrection_ToRawXScore(double correction_ToRawXScore) {
        this.correction_ToRawXScore = correction_ToRawXScore;
    }

    public double getCorrection_XScore() {
        return correction_XScore;
    }

    public void setCorrection_XScore(double correction_XScore) {
        this.correction_XScore = correction_XScore;
    }
}
