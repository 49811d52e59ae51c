/*
 * Holds one tbl_message row as ten fields, one per column, each with a getter and setter. Every
 * value except id and messagetype is a String, because all the other columns are TEXT.
 */
package ir.hamrazravan.baronseiscaleexam.model;

/**
 * A row of tbl_message: one message received by the app.
 */
public class Message {

    /**
     * The Id primary key of tbl_message.
     */
    private int id;
    private String message;
    private String siteurl;
    /**
     * An int code from the INTEGER messagetype column; its values get no meaning in this class.
     */
    private int messagetype;
    /**
     * Text here, while Triable keeps its persianDate as an int; the two are separate columns in
     * separate tables.
     */
    private String persianDate;
    /**
     * A String from a TEXT column, not a boolean, so checking it means comparing text.
     */
    private String was_read;
    /**
     * imageurl and imagepath are two separate TEXT columns; nothing here keeps them consistent
     * with each other.
     */
    private String imageurl;
    private String imagepath;
    private String datetime;
    /**
     * The tbl_message column for this value is named title; the field and its accessors use their
     * own spelling, so code that maps columns by name must pair the two explicitly.
     */
    private String tittle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public String getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }

    public String getWas_read() {
        return was_read;
    }

    public void setWas_read(String was_read) {
        this.was_read = was_read;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
