/*
 * Carries one tbl_ScoreConversion row: the SEX_ID and RAW_SCORE columns followed by twenty-nine
 * REAL columns, each kept as a double with a getter and setter named after its column. The class
 * does no lookup or arithmetic; it only stores what is put in and returns it unchanged.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_ScoreConversion: the scale scores that one raw score converts to for one
 * sex. Each field is named as its column.
 */
public class ExamInfo {

    /**
     * An int, like the sex field of Triable; tbl_ScoreConversion declares no primary key, so the
     * schema does not stop two rows from sharing the same SEX_ID and RAW_SCORE.
     */
    private int SEX_ID;
    /**
     * A double because the column is REAL; a raw score computed in floating point may not compare
     * equal to the stored value, so equality matches on it need care.
     */
    private double RAW_SCORE;
    /**
     * One through EightB are the eleven numbered columns, with Two, Six and Eight each split into
     * an A and a B column.
     */
    private double One;
    private double TwoA;
    private double TwoB;
    private double Three;
    private double Four;
    private double Five;
    private double SixA;
    private double SixB;
    private double Seven;
    private double EightA;
    private double EightB;
    /**
     * S through R are ten single-letter columns; this class stores their values and gives them no
     * meaning.
     */
    private double S;
    private double C;
    private double P;
    private double A;
    private double H;
    private double N;
    private double D;
    private double B;
    private double T;
    private double R;
    /**
     * SS, CC and PP are columns separate from S, C and P; since every getter returns a double,
     * calling the wrong one compiles and silently returns another column's value.
     */
    private double SS;
    private double CC;
    private double PP;
    private double Y;
    private double Z;
    /**
     * FX_SCORE, TX_SCORE and BR close the row, in the same order as the tbl_ScoreConversion
     * statement in Controller.
     */
    private double FX_SCORE;
    private double TX_SCORE;
    private double BR;

    /**
     * Every field starts at 0 in a new object, so a column that was never set reads back as 0 or
     * 0.0 rather than failing.
     */
    public int getSEX_ID() {
        return SEX_ID;
    }

    public void setSEX_ID(int SEX_ID) {
        this.SEX_ID = SEX_ID;
    }

    /**
     * Returned as stored, with no rounding, so any rounding a caller needs happens outside this
     * class.
     */
    public double getRAW_SCORE() {
        return RAW_SCORE;
    }

    public void setRAW_SCORE(double RAW_SCORE) {
        this.RAW_SCORE = RAW_SCORE;
    }

    public double getOne() {
        return One;
    }

    public void setOne(double One) {
        this.One = One;
    }

    public double getTwoA() {
        return TwoA;
    }

    public void setTwoA(double TwoA) {
        this.TwoA = TwoA;
    }

    public double getTwoB() {
        return TwoB;
    }

    public void setTwoB(double TwoB) {
        this.TwoB = TwoB;
    }

    public double getThree() {
        return Three;
    }

    public void setThree(double Three) {
        this.Three = Three;
    }

    public double getFour() {
        return Four;
    }

    public void setFour(double Four) {
        this.Four = Four;
    }

    public double getFive() {
        return Five;
    }

    public void setFive(double Five) {
        this.Five = Five;
    }

    public double getSixA() {
        return SixA;
    }

    public void setSixA(double SixA) {
        this.SixA = SixA;
    }

    public double getSixB() {
        return SixB;
    }

    public void setSixB(double SixB) {
        this.SixB = SixB;
    }

    public double getSeven() {
        return Seven;
    }

    public void setSeven(double Seven) {
        this.Seven = Seven;
    }

    public double getEightA() {
        return EightA;
    }

    public void setEightA(double EightA) {
        this.EightA = EightA;
    }

    public double getEightB() {
        return EightB;
    }

    public void setEightB(double EightB) {
        this.EightB = EightB;
    }

    public double getS() {
        return S;
    }

    public void setS(double S) {
        this.S = S;
    }

    public double getC() {
        return C;
    }

    public void setC(double C) {
        this.C = C;
    }

    public double getP() {
        return P;
    }

    public void setP(double P) {
        this.P = P;
    }

    public double getA() {
        return A;
    }

    public void setA(double A) {
        this.A = A;
    }

    public double getH() {
        return H;
    }

    public void setH(double H) {
        this.H = H;
    }

    public double getN() {
        return N;
    }

    public void setN(double N) {
        this.N = N;
    }

    public double getD() {
        return D;
    }

    public void setD(double D) {
        this.D = D;
    }

    public double getB() {
        return B;
    }

    public void setB(double B) {
        this.B = B;
    }

    public double getT() {
        return T;
    }

    public void setT(double T) {
        this.T = T;
    }

    public double getR() {
        return R;
    }

    public void setR(double R) {
        this.R = R;
    }

    public double getSS() {
        return SS;
    }

    public void setSS(double SS) {
        this.SS = SS;
    }

    public double getCC() {
        return CC;
    }

    public void setCC(double CC) {
        this.CC = CC;
    }

    public double getPP() {
        return PP;
    }

    public void setPP(double PP) {
        this.PP = PP;
    }

    public double getY() {
        return Y;
    }

    public void setY(double Y) {
        this.Y = Y;
    }

    public double getZ() {
        return Z;
    }

    public void setZ(double Z) {
        this.Z = Z;
    }

    public double getFX_SCORE() {
        return FX_SCORE;
    }

    public void setFX_SCORE(double FX_SCORE) {
        this.FX_SCORE = FX_SCORE;
    }

    public double getTX_SCORE() {
        return TX_SCORE;
    }

    public void setTX_SCORE(double TX_SCORE) {
        this.TX_SCORE = TX_SCORE;
    }

    public double getBR() {
        return BR;
    }

    public void setBR(double BR) {
        this.BR = BR;
    }
}
