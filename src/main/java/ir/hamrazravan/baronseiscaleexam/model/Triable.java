/*
 * Holds one tbl_triable row as fourteen fields, each with a getter and setter, and inherits
 * GroupInfo's fields so that a joined query can put an examinee and its group in one object.
 * ExamHeaderWithTriableScore_Model extends it in turn, which makes all these fields part of each
 * exported exam.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_triable: one examinee, with the fields of the group it belongs to.
 */
public class Triable extends GroupInfo {

    /**
     * The Id key of tbl_triable; in ExamHeaderWithTriableScore_Model this same field holds the
     * exam header id instead.
     */
    private int id;
    private int personIdentify;
    /**
     * This row's own groupIdentify column, distinct from the inherited groupInfoId, which is the
     * group table's key; nothing here keeps the two equal.
     */
    private int groupIdentify;
    /**
     * fName and lName are separate from ExamHeader's fields of the same names; setting one object
     * does not change the other.
     */
    private String fName;
    private String lName;
    /**
     * An int code, like married, education and sickStatus; what each code means is not defined in
     * this class.
     */
    private int sex;
    private int age;
    private int married;
    private int education;
    private int sickStatus;
    /**
     * An int like its column, with no unit attached here.
     */
    private int sickPeriod;
    private String jobTitle;
    private String operationPlace;
    /**
     * An int, like its INTEGER column; Message keeps its persianDate as text instead.
     */
    private int persianDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPersonIdentify() {
        return personIdentify;
    }

    public void setPersonIdentify(int personIdentify) {
        this.personIdentify = personIdentify;
    }

    public int getGroupIdentify() {
        return groupIdentify;
    }

    public void setGroupIdentify(int groupIdentify) {
        this.groupIdentify = groupIdentify;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMarried() {
        return married;
    }

    public void setMarried(int married) {
        this.married = married;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getSickStatus() {
        return sickStatus;
    }

    public void setSickStatus(int sickStatus) {
        this.sickStatus = sickStatus;
    }

    public int getSickPeriod() {
        return sickPeriod;
    }

    public void setSickPeriod(int sickPeriod) {
        this.sickPeriod = sickPeriod;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getOperationPlace() {
        return operationPlace;
    }

    public void setOperationPlace(String operationPlace) {
        this.operationPlace = operationPlace;
    }

    public int getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(int persianDate) {
        this.persianDate = persianDate;
    }
}
