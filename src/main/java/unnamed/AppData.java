/*
 * A process-wide singleton, created lazily by the synchronized getInstance. It holds the SQLite
 * helper for bookkeeping records, the two category lists and an AccountActivity reference. init
 * builds the store from the application context and adds the fixed categories, four for expenses
 * and two for income. It does this only on its first call, because recordStore doubles as the
 * initialised flag. RecordStore keeps a single record table: each row has an autoincrement id and
 * a unique uuid. Records are updated and deleted by uuid, and read back as distinct dates or as
 * one date's records in timestamp order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tools.congcong.account.AccountActivity;
import com.tools.congcong.account.R;
import com.tools.congcong.account.RecordBean;

import java.util.LinkedList;

/**
 * Shared state of the bookkeeping screens: the record store, the category lists and the running
 * AccountActivity. The category lists exist from the start and are filled by init, so holders of
 * the lists see them filled.
 */
public class AppData {
    public static AppData instance;

    public RecordStore recordStore;
    public AccountActivity activity;
    /**
     * Created along with the object, so a list obtained before init is the same list that init
     * fills.
     */
    public LinkedList<CategoryItem> expenseCategories = new LinkedList<>();
    public LinkedList<CategoryItem> incomeCategories = new LinkedList<>();

    /**
     * Synchronized, so two threads calling it first cannot each create an instance.
     */
    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }

    /**
     * Opens the store and fills the category lists, once; later calls do nothing.
     */
    public void init(Context context) {
        // recordStore is null only before the first init, so a later call cannot add the
        // categories a second time.
        if (recordStore != null) {
            return;
        }
        // Built on the application context, so the long-lived helper does not hold the caller's
        // Activity.
        recordStore = new RecordStore(context.getApplicationContext());
        expenseCategories.add(new CategoryItem("General", R.drawable.book_category_general));
        expenseCategories.add(new CategoryItem("Food", R.drawable.book_category_food));
        expenseCategories.add(new CategoryItem("Transport", R.drawable.book_category_transport));
        expenseCategories.add(new CategoryItem("Shopping", R.drawable.book_category_shopping));
        incomeCategories.add(new CategoryItem("General", R.drawable.book_category_general));
        incomeCategories.add(new CategoryItem("Salary", R.drawable.book_category_salary));
    }

    /**
     * The records, in an SQLite table of the app's private database.
     */
    public static class RecordStore extends SQLiteOpenHelper {
        public static final String DB_NAME = "account.db";
        public static final String TABLE = "record";

        public RecordStore(Context context) {
            // Schema version 1; the null factory gives the default cursors.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // uuid is UNIQUE and NOT NULL, so SQLite refuses a second row with the same uuid.
            // Edits and deletes find their row by this column.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT NOT NULL UNIQUE, "
                    + "type INTEGER NOT NULL, category TEXT, amount REAL NOT NULL, date TEXT NOT NULL, time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 of the table exists.
        }

        /**
         * Maps each RecordBean field to its column. The id column is left out so that SQLite
         * assigns it.
         */
        public final ContentValues toValues(RecordBean record) {
            ContentValues values = new ContentValues();
            values.put("uuid", record.getUuid());
            values.put("type", record.getType());
            values.put("category", record.getCategory());
            values.put("amount", record.getAmount());
            values.put("date", record.getDate());
            values.put("time", record.getTimeStamp());
            return values;
        }

        public void addRecord(RecordBean record) {
            // If the uuid is already in the table, insert refuses the row and no rows change.
            getWritableDatabase().insert(TABLE, null, toValues(record));
        }

        public void editRecord(RecordBean record) {
            // Rewrites every column of the row with the same uuid, date and time included; if no
            // row matches, nothing changes.
            getWritableDatabase().update(TABLE, toValues(record), "uuid = ?", new String[]{record.getUuid()});
        }

        public void removeRecord(String uuid) {
            // An unknown uuid deletes nothing.
            getWritableDatabase().delete(TABLE, "uuid = ?", new String[]{uuid});
        }

        /**
         * Every date that has records, oldest first.
         */
        public LinkedList<String> getDates() {
            LinkedList<String> dates = new LinkedList<>();
            // distinct is true, so each date appears once. The sort compares the text, which puts
            // the oldest first only for a date format that sorts as text, such as zero-padded
            // year-month-day.
            Cursor cursor = getReadableDatabase().query(true, TABLE, new String[]{"date"}, null, null, null, null, "date ASC", null);
            try {
                while (cursor.moveToNext()) {
                    dates.add(cursor.getString(0));
                }
            } finally {
                // Closed in finally, so the cursor is released even when reading a row throws.
                cursor.close();
            }
            return dates;
        }

        /**
         * The records of one date, in the order they were made.
         */
        public LinkedList<RecordBean> getRecords(String date) {
            LinkedList<RecordBean> records = new LinkedList<>();
            // The column order here matches the indexes 0 to 5 read below; rows come in ascending
            // time order.
            Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"uuid", "type", "category", "amount", "date", "time"},
                    "date = ?", new String[]{date}, null, null, "time ASC");
            try {
                while (cursor.moveToNext()) {
                    RecordBean record = new RecordBean();
                    record.setUuid(cursor.getString(0));
                    record.setType(cursor.getInt(1));
                    record.setCategory(cursor.getString(2));
                    record.setAmount(cursor.getDouble(3));
                    record.setDate(cursor.getString(4));
                    record.setTimeStamp(cursor.getLong(5));
                    records.add(record);
                }
            } finally {
                cursor.close();
            }
            // Empty when the date has no records.
            return records;
        }
    }
}
