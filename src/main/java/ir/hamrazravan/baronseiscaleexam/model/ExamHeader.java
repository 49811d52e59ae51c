/*
 * Holds the identity and status columns of one tbl_ExamHeader row; the fifteen score columns of
 * that table are not part of this class.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_ExamHeader, with the examinee's name where a query joins it.
 */
public class ExamHeader {

    private int id;
    private int triableId;
    /**
     * An int because ExamDate is an INTEGER column; no date conversion happens here.
     */
    private int examDate;
    /**
     * ExamComplete defaults to 0 in the table, matching a new object's default.
     */
    private int examComplete;
    /**
     * fName and lName are not tbl_ExamHeader columns; they stay null unless a query that joins the
     * examinee fills them.
     */
    private String fName;
    private String lName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTriableId() {
        return triableId;
    }

    public void setTriableId(int triableId) {
        this.triableId = triableId;
    }

    public int getExamDate() {
        return examDate;
    }

    public void setExamDate(int examDate) {
        this.examDate = examDate;
    }

    public int getExamComplete() {
        return examComplete;
    }

    public void setExamComplete(int examComplete) {
        this.examComplete = examComplete;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }
}
