/*
 * Holds one tbl_tblGroupInfo row. Triable extends it, so every examinee object also carries its
 * group's fields.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_tblGroupInfo: a group that examinees are registered in.
 */
public class GroupInfo {

    /**
     * The GroupInfoID primary key; groupInfoNo below is a separate numbered column, not the key.
     */
    private int groupInfoId;
    private int groupInfoNo;
    private String groupInfoName;
    /**
     * The GroupInfoStatus column; the table's DeleteStatus column has no field here, so this class
     * neither reads nor writes it.
     */
    private int groupInfoStatus;

    public int getGroupInfoId() {
        return groupInfoId;
    }

    public void setGroupInfoId(int groupInfoId) {
        this.groupInfoId = groupInfoId;
    }

    public int getGroupInfoNo() {
        return groupInfoNo;
    }

    public void setGroupInfoNo(int groupInfoNo) {
        this.groupInfoNo = groupInfoNo;
    }

    public String getGroupInfoName() {
        return groupInfoName;
    }

    public void setGroupInfoName(String groupInfoName) {
        this.groupInfoName = groupInfoName;
    }

    public int getGroupInfoStatus() {
        return groupInfoStatus;
    }

    public void setGroupInfoStatus(int groupInfoStatus) {
        this.groupInfoStatus = groupInfoStatus;
    }
}
