/*
 * Creates and seeds the SQLite database RecordDB at version 1 through SQLiteOpenHelper. On first
 * open the framework calls onCreate, which builds a record table with twenty placeholder rows. It
 * also builds a clear_record table holding one row of zero flags, with one column per category and
 * question count. The inserts go through the private execSQL wrapper, which logs and swallows SQL
 * errors, while the two create table statements call the database directly. onUpgrade does
 * nothing, so onCreate is the only place this schema is built.
 */
package com.valtadex.valtadex;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The constructor does not open the file; onCreate runs on the first getReadableDatabase or
 * getWritableDatabase call that finds no stored version.
 */
public class RecordHelper extends SQLiteOpenHelper {

    //成績とクリア状況を記録するデータベース

    public RecordHelper(Context context) {
        // RecordDB is the file name, null selects the default cursor factory and 1 is the schema
        // version. The framework compares this version with the one stored in the file to choose
        // between onCreate and onUpgrade, and a stored version above 1 makes the default
        // onDowngrade throw.
        super(context, "RecordDB", null, 1);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction. If either direct create table call throws,
     * everything rolls back, the version stays unset, and onCreate runs again on the next open. A
     * failed insert is only logged by the wrapper, so the transaction commits with that row
     * missing. The record rows get ids 1 to 20; id integer PRIMARY KEY aliases SQLite's rowid, so
     * reusing an id would fail that insert. average_answer_time has TEXT affinity, so each
     * inserted 0 is stored as the text '0'.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //データベース作成時にのみ呼ばれる

        db.execSQL(
                "create table record(" +
                        "id integer PRIMARY KEY, " +
                        "date text not null, " +
                        "category text, " +
                        "correct_answers integer, " +
                        "number_questions integer, " +
                        "average_answer_time text" +
                        ");" );

        //1回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "1, '-', '-', 0, 0, 0" +
                        ");" );
        //2回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "2, '-', '-', 0, 0, 0" +
                        ");" );
        //3回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "3, '-', '-', 0, 0, 0" +
                        ");" );
        //4回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "4, '-', '-', 0, 0, 0" +
                        ");" );
        //5回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "5, '-', '-', 0, 0, 0" +
                        ");" );
        //6回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "6, '-', '-', 0, 0, 0" +
                        ");" );
        //7回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "7, '-', '-', 0, 0, 0" +
                        ");" );
        //8回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "8, '-', '-', 0, 0, 0" +
                        ");" );
        //9回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "9, '-', '-', 0, 0, 0" +
                        ");" );
        //10回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "10, '-', '-', 0, 0, 0" +
                        ");" );
        // 11回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "11, '-', '-', 0, 0, 0" +
                        ");" );
        //12回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "12, '-', '-', 0, 0, 0" +
                        ");" );
        //13回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "13, '-', '-', 0, 0, 0" +
                        ");" );
        //14回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "14, '-', '-', 0, 0, 0" +
                        ");" );
        //15回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "15, '-', '-', 0, 0, 0" +
                        ");" );
        //16回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "16, '-', '-', 0, 0, 0" +
                        ");" );
        //17回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "17, '-', '-', 0, 0, 0" +
                        ");" );
        //18回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "18, '-', '-', 0, 0, 0" +
                        ");" );
        //19回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "19, '-', '-', 0, 0, 0" +
                        ");" );
        //20回目
        execSQL(db,
                "insert into record (" +
                        " id, " +
                        "date, " +
                        "category, " +
                        "correct_answers, " +
                        "number_questions, " +
                        "average_answer_time) " +
                        "values(" +
                        "20, '-', '-', 0, 0, 0" +
                        ");" );

        // カテゴリと問題数ごとのクリア状況

        db.execSQL(
                "create table clear_record(" +
                        "english_5 integer, " +
                        "english_10 integer, " +
                        "english_30 integer," +
                        "japanese_5 integer, " +
                        "japanese_10 integer, " +
                        "japanese_30 integer," +
                        "all_5 integer, " +
                        "all_10 integer, " +
                        "all_30 integer" +
                        ");" );
        // The value count must match the nine columns: the three concatenated pieces supply 4, 2
        // and 3 zeros. A mismatch raises an SQLite error that the wrapper only logs, which leaves
        // clear_record empty. The column names pair the category strings used in MainActivity
        // (english, japanese, all) with the counts 5, 10 and 30. The table has no key, so running
        // this insert again would add a second row rather than replace the first.
        execSQL(db,
                "insert into clear_record (" +
                        "english_5, " +
                        "english_10, " +
                        "english_30," +
                        "japanese_5, " +
                        "japanese_10, " +
                        "japanese_30," +
                        "all_5, " +
                        "all_10, " +
                        "all_30" +
                        ") " +
                        "values(" +
                        "0, 0, 0, 0" +
                        ", 0, 0, " +
                        "0, 0, 0" +
                        ");" );
    }

    /**
     * Runs when the stored version is lower than the one passed to the constructor. Because it is
     * empty, existing tables stay unchanged: raising that number alone neither adds columns nor
     * reseeds rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Wraps db.execSQL so that an android.database.SQLException, including its subclass
     * SQLiteException, is logged under the tag ERROR instead of propagating. The failed statement
     * is skipped and onCreate continues with the next one. Only the insert statements go through
     * this method.
     */
    private void execSQL(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            // e.toString gives the exception class and message but not the stack trace.
            Log.e("ERROR", e.toString());
        }
    }
}
