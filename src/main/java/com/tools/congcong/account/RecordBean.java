/*
 * Holds the data of one record with defaults set at construction: a fresh random uuid, the expense
 * type id 1, and empty category and date strings, so a new record has no null text fields before
 * its setters run. There are only public fields with plain getters and setters, and no method
 * checks or converts a value.
 */
package com.tools.congcong.account;

import java.io.Serializable;
import java.util.UUID;

/**
 * One bookkeeping record: an amount of a category on a date (yyyy-MM-dd), of a type (an expense
 * is type 1). It travels to AddRecordActivity in the "record" extra, so it is Serializable.
 */
public class RecordBean implements Serializable {

    /**
     * Maps a record type to the int kept in the type field; its single constant is the expense,
     * with id 1.
     */
    public enum RecordType {
        RECORD_TYPE_EXPENSE(1);

        public final int id;

        RecordType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * A new random value is made for each constructed record; Java deserialisation restores fields
     * from the stream without running this initializer, so a record passed through the extra keeps
     * its uuid.
     */
    public String uuid = UUID.randomUUID().toString();
    public int type = RecordType.RECORD_TYPE_EXPENSE.getId();
    public String category = "";
    public double amount;
    public String date = "";
    public long timeStamp;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores only the enum's id, so getType returns the same int whichever overload set it.
     */
    public void setType(RecordType recordType) {
        this.type = recordType.getId();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
