/*
 * Shows the nine clear counters from the first clear_record row in a grid of TextViews and shades
 * a cell gray once its counter reaches 3. That is the same threshold AlbumActivity uses to count a
 * column toward unlocking pictures. The album button goes back to AlbumActivity, and the back key
 * is disabled.
 */
package com.valtadex.valtadex;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ExplainAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_album);

        RecordHelper recordHelper = new RecordHelper(this);
        //データベース接続
        SQLiteDatabase recordDb = recordHelper.getReadableDatabase();

        //c2の設定
        Cursor c2 = recordDb.query(
                false,
                "clear_record",
                new String[]{"english_5", "english_10", "english_30", "japanese_5", "japanese_10", "japanese_30", "all_5", "all_10", "all_30"},
                null,
                null,
                null,
                null,
                null,
                "1"
        );

        // Only the first row is read, and columns are taken by index in projection order:
        // english_5, english_10, english_30, japanese_5, japanese_10, japanese_30, all_5, all_10,
        // all_30.
        c2.moveToFirst();

        // Column 0 (english_5) is written to the view with id japaneseClearRecord5, and column 3
        // (japanese_5) below goes to englishClearRecord5. The local names follow the column, not
        // the view id.
        TextView englishClearRecord5 = findViewById(R.id.japaneseClearRecord5);
        englishClearRecord5.setText(String.valueOf(c2.getInt(0)));
        // A counter of 3 or more, for example 4, turns the cell gray; a value of 2 keeps the
        // layout background.
        if (c2.getInt(0) >= 3) {
            englishClearRecord5.setBackgroundColor(Color.GRAY);
        }
        TextView japaneseClearRecord5 = findViewById(R.id.englishClearRecord5);
        japaneseClearRecord5.setText(String.valueOf(c2.getInt(3)));
        if (c2.getInt(3) >= 3) {
            japaneseClearRecord5.setBackgroundColor(Color.GRAY);
        }
        TextView allClearRecord5 = findViewById(R.id.allClearRecord5);
        allClearRecord5.setText(String.valueOf(c2.getInt(6)));
        if (c2.getInt(6) >= 3) {
            allClearRecord5.setBackgroundColor(Color.GRAY);
        }
        // The 10 row uses columns 1, 4 and 7 and the 30 row uses columns 2, 5 and 8, with the same
        // column-to-view pairing as the 5 row.
        TextView englishClearRecord10 = findViewById(R.id.japaneseClearRecord10);
        englishClearRecord10.setText(String.valueOf(c2.getInt(1)));
        if (c2.getInt(1) >= 3) {
            englishClearRecord10.setBackgroundColor(Color.GRAY);
        }
        TextView japaneseClearRecord10 = findViewById(R.id.englishClearRecord10);
        japaneseClearRecord10.setText(String.valueOf(c2.getInt(4)));
        if (c2.getInt(4) >= 3) {
            japaneseClearRecord10.setBackgroundColor(Color.GRAY);
        }
        TextView allClearRecord10 = findViewById(R.id.allClearRecord10);
        allClearRecord10.setText(String.valueOf(c2.getInt(7)));
        if (c2.getInt(7) >= 3) {
            allClearRecord10.setBackgroundColor(Color.GRAY);
        }

        TextView englishClearRecord30 = findViewById(R.id.japaneseClearRecord30);
        englishClearRecord30.setText(String.valueOf(c2.getInt(2)));
        if (c2.getInt(2) >= 3) {
            englishClearRecord30.setBackgroundColor(Color.GRAY);
        }
        TextView japaneseClearRecord30 = findViewById(R.id.englishClearRecord30);
        japaneseClearRecord30.setText(String.valueOf(c2.getInt(5)));
        if (c2.getInt(5) >= 3) {
            japaneseClearRecord30.setBackgroundColor(Color.GRAY);
        }
        TextView allClearRecord30 = findViewById(R.id.allClearRecord30);
        allClearRecord30.setText(String.valueOf(c2.getInt(8)));
        if (c2.getInt(8) >= 3) {
            allClearRecord30.setBackgroundColor(Color.GRAY);
        }
        // All values have been copied into the views, so the cursor and database can be closed
        // before the listener is set.
        c2.close();
        recordDb.close();

        Button albumButton = findViewById(R.id.album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent albumIntent = new Intent(ExplainAlbumActivity.this, AlbumActivity.class);
                startActivity(albumIntent);
            }
        });

    }

    /**
     * Overrides without calling super, so the back key has no effect; the album button is the way
     * out.
     */
    @Override
    public void onBackPressed() {
    }

}
