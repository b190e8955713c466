/*
 * Room entity for one inbox row in INBOX_MESSAGE_ITEMS, with one public field per column named in
 * its ColumnInfo annotation. The generated DAO code uses the getters and setters to bind these
 * values into insert and update statements, and it fills a fresh instance for each cursor row it
 * reads. Every field is a reference type (Long, String, Date, Boolean), so a value that is absent
 * is written and read back as SQL NULL rather than as zero or false.
 */
package app.inbox6;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

@Entity(tableName = "INBOX_MESSAGE_ITEMS")
public final class InboxMessage {

    /**
     * Leave this null on a new message so SQLite assigns the row id on insert. Updates find their
     * row by this value, so it must hold the stored id before update is called.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public Long id;
    /**
     * Starts as an empty string on instances built in code. Rows read from the database get null
     * here when the column is NULL, because the reader overwrites this default.
     */
    @ColumnInfo(name = "MESSAGE_ID")
    public String messageId = "";
    @ColumnInfo(name = "TITLE")
    public String title;
    @ColumnInfo(name = "TYPE")
    public String type;
    @ColumnInfo(name = "SUMMARY")
    public String summary;
    @ColumnInfo(name = "TEXT")
    public String text;
    @ColumnInfo(name = "DATE")
    public Date date;
    @ColumnInfo(name = "EXPIRY_DATE")
    public Date expiryDate;
    @ColumnInfo(name = "ACTION")
    public String action;
    /**
     * Stored as 1 for true, 0 for false and NULL for null. On read, any nonzero stored value
     * becomes true.
     */
    @ColumnInfo(name = "READ")
    public Boolean read;
    @ColumnInfo(name = "DEEPLINK")
    public String deeplink;

    public final String getAction() {
        return this.action;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final Date getExpiryDate() {
        return this.expiryDate;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final Boolean getRead() {
        return this.read;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public final void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setRead(Boolean read) {
        this.read = read;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

}
