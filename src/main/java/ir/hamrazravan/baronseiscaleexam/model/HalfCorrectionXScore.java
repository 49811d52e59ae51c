/*
 * Holds one tbl_HalfCorrectionXScore row with the same three-double shape as CorrectionXScore; the
 * two are separate types for different tables whose column names differ only by the Half prefix.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_HalfCorrectionXScore: the half X score correction for a range of raw X
 * scores.
 */
public class HalfCorrectionXScore {

    /**
     * Lower bound of the raw X score range, a double because the column is REAL.
     */
    private double halfCorrection_FromRawXScore;
    private double halfCorrection_ToRawXScore;
    /**
     * The half correction given to raw X scores lying between this row's From and To bounds.
     */
    private double halfCorrection_XScore;

    public double getHalfCorrection_FromRawXScore() {
        return halfCorrection_FromRawXScore;
    }

    public void setHalfCorrection_FromRawXScore(double halfCorrection_FromRawXScore) {
        this.halfCorrection_FromRawXScore = halfCorrection_FromRawXScore;
    }

    public double getHalfCorrection_ToRawXScore() {
        return halfCorrection_ToRawXScore;
    }

    public void setHalfCorrection_ToRawXScore(double halfCorrection_ToRawXScore) {
        this.halfCorrection_ToRawXScore = halfCorrection_ToRawXScore;
    }

    public double getHalfCorrection_XScore() {
        return halfCorrection_XScore;
    }

    public void setHalfCorrection_XScore(double halfCorrection_XScore) {
        this.halfCorrection_XScore = halfCorrection_XScore;
    }
}
