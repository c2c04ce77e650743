/*
 * Shows the fastest average answer time for each of nine combinations of category and question
 * count from the record table. Each query keeps only runs with at least 80 percent correct answers
 * (8 of 10, 16 of 20, 24 of 30), sorts by average_answer_time ascending and takes one row, so that
 * row holds the best time. The results fill record1 to record9: japanese for 10, 20 and 30
 * questions, then english, then all. One readable database serves all nine queries and is closed
 * after the last one; each cursor is closed before the next opens.
 */
package com.valtadex.valtadex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BestRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_record);


        //全てのベストレコードを表示するクラス

        RecordHelper recordHelper = new RecordHelper(this);
        //データベース接続
        SQLiteDatabase recordDb = recordHelper.getReadableDatabase();

        //c1の設定
        Cursor c1 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'japanese' and number_questions = 10 and correct_answers >= 8",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        // moveToFirst returns false on an empty result, so reading depends on the getCount check
        // that follows.
        c1.moveToFirst();

        //0の時ここに入ってしまうのでエラー吐き出される
        if (c1.getCount() != 0) {
            // With no qualifying run the view keeps its layout text. The stored
            // average_answer_time is shown exactly as getString returns it, with no formatting.
            TextView record1 = findViewById(R.id.record1);
            record1.setText(c1.getString(0));
        }

        c1.close();

        //c2の設定
        Cursor c2 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'japanese' and number_questions = 20 and correct_answers >= 16",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c2.moveToFirst();

        // Same pattern as the first query, with 16 of 20 as the threshold. The remaining blocks
        // differ only in category, question count, threshold and target view.
        if (c2.getCount() != 0) {

            TextView record2 = findViewById(R.id.record2);
            record2.setText(c2.getString(0));
        }

        c2.close();

        //c3の設定
        Cursor c3 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'japanese' and number_questions = 30 and correct_answers >= 24",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c3.moveToFirst();

        if (c3.getCount() != 0) {
            TextView record3 = findViewById(R.id.record3);
            record3.setText(c3.getString(0));
        }

        c3.close();

        //c4の設定
        Cursor c4 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'english' and number_questions = 10 and correct_answers >= 8",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        // From here the category is english, filling record4 to record6 with the same thresholds.
        c4.moveToFirst();

        if (c4.getCount() != 0) {
            TextView record4 = findViewById(R.id.record4);
            record4.setText(c4.getString(0));
        }

        c4.close();

        //c5の設定
        Cursor c5 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'english' and number_questions = 20 and correct_answers >= 16",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c5.moveToFirst();

        if (c5.getCount() != 0) {
            TextView record5 = findViewById(R.id.record5);
            record5.setText(c5.getString(0));
        }

        c5.close();

        //c6の設定
        Cursor c6 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'english' and number_questions = 30 and correct_answers >= 24",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c6.moveToFirst();

        if (c6.getCount() != 0) {
            TextView record6 = findViewById(R.id.record6);
            record6.setText(c6.getString(0));
        }

        c6.close();

        //c7の設定
        Cursor c7 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'all' and number_questions = 10 and correct_answers >= 8",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        // The all category fills record7 to record9.
        c7.moveToFirst();

        if (c7.getCount() != 0) {
            TextView record7 = findViewById(R.id.record7);
            record7.setText(c7.getString(0));
        }

        c7.close();

        //c8の設定
        Cursor c8 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'all' and number_questions = 20 and correct_answers >= 16",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c8.moveToFirst();

        if (c8.getCount() != 0) {
            TextView record8 = findViewById(R.id.record8);
            record8.setText(c8.getString(0));
        }

        c8.close();

        //c9の設定
        Cursor c9 = recordDb.query(
                true,
                "record",
                new String[]{"average_answer_time"},
                "category = 'all' and number_questions = 30 and correct_answers >= 24",
                null,
                null,
                null,
                "average_answer_time ASC",
                "1"
        );

        c9.moveToFirst();

        if (c9.getCount() != 0) {
            TextView record9 = findViewById(R.id.record9);
            record9.setText(c9.getString(0));
        }

        c9.close();


        // Closed only after all nine queries, since every cursor above comes from this connection.
        recordDb.close();

        Button topButton = findViewById(R.id.top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent topIntent = new Intent(BestRecordActivity.this, MainActivity.class);
                startActivity(topIntent);
            }
        });




    }

    /**
     * Overrides without calling super, so the back key does nothing; the top button leads to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
    }

}
