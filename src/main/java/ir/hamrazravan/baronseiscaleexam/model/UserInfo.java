/*
 * Holds six of tbl_userinfo's columns for the app's user, each with a getter and setter; the
 * table's Id and activationCode columns have no field here either.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_userinfo: the app's user. The version columns are not part of it.
 */
public class UserInfo {

    private String phonenumber;
    /**
     * A byte array from the BLOB salt column; the getter returns the array itself, so a caller
     * that changes its contents changes this object's salt.
     */
    private byte[] salt;
    private String simID;
    private String telNumber;
    /**
     * TEXT in the table, so it is kept as a String with any leading zeros preserved.
     */
    private String IMEI;
    /**
     * Kept as the String from the password column, returned exactly as stored.
     */
    private String password;

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public byte[] getSalt() {
        return salt;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public String getSimID() {
        return simID;
    }

    public void setSimID(String simID) {
        this.simID = simID;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
