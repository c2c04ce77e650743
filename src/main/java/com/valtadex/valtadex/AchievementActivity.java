/*
 * Shows the play history as a ten-row table, newest first, and lets the user switch between the
 * newest ten records and the next ten. onCreate fills the table through setOneToTen, and the image
 * button alternates between setOneToTen and setTenToTwenty, tracked by the nowFirst flag. Both
 * loaders open a readable database via RecordHelper, query the record table ordered by id
 * descending, position a cursor and pass it to setRecord. setRecord writes ten consecutive rows
 * into fixed TextViews, mapping each category key through returnCategory. The back key is
 * disabled, so leaving the screen goes through the top button.
 */
package com.valtadex.valtadex;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class AchievementActivity extends AppCompatActivity{

    /**
     * True while the table shows the newest ten records. The toggle listener reads it to choose
     * the other page and flips it after reloading, so it must stay in step with the button image.
     */
    private boolean nowFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);

        // The first page is loaded at creation, matching nowFirst starting as true.
        setOneToTen();

        Button topButton = findViewById(R.id.top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent topIntent = new Intent(AchievementActivity.this, MainActivity.class);
                startActivity(topIntent);
            }
        });

        ImageButton tableNextLastButton = findViewById(R.id.tableNextLastButton);
        tableNextLastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch loads the other page, flips the flag and swaps the icon:
                // returnbutton while the second page is shown, nextbutton while the first is
                // shown.
                if (nowFirst){
                    setTenToTwenty();
                    nowFirst = false;
                    ImageButton tableNextLastButton = findViewById(R.id.tableNextLastButton);
                    tableNextLastButton.setImageResource(R.drawable.returnbutton);
                }else{
                    setOneToTen();
                    nowFirst = true;
                    ImageButton tableNextLastButton = findViewById(R.id.tableNextLastButton);
                    tableNextLastButton.setImageResource(R.drawable.nextbutton);
                }
            }
        });
    }

    /**
     * Overrides without calling super, so the back key does nothing here; the top button, which
     * starts MainActivity, is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Turns the stored category keys english, japanese and all into the labels shown in the table.
     * Any other value is returned unchanged, because category is only reassigned inside a matching
     * case.
     */
    private String returnCategory(String category){


        switch(category){
            case "english":
                category = "四則逆算";
                break;
            case "japanese":
                category = "四則順算";
                break;
            case "all":
                category = "組合せ";
                break;
        }

        return category;

    }

    /**
     * Loads the newest ten records, since it orders by id descending with a limit of 10; ids 1 to
     * 25 give 25 down to 16. The cursor and the database are closed after every load, so each page
     * switch reopens the database.
     */
    private void setOneToTen(){
        RecordHelper recordHelper = new RecordHelper(this);
        //データベース接続
        SQLiteDatabase recordDb = recordHelper.getReadableDatabase();

        //c1の設定
        Cursor c1 = recordDb.query(
                false,
                "record",
                new String[]{"date", "category", "correct_answers", "number_questions", "id"},
                null,
                null,
                null,
                null,
                "id DESC",
                "10"
        );

        // setRecord reads from the cursor's current position, so the cursor has to be on the first
        // row first.
        c1.moveToFirst();

        setRecord(c1);

        c1.close();
        recordDb.close();

    }

    /**
     * Loads the eleventh to twentieth newest records by fetching up to twenty rows in the same
     * order and stepping past the first ten before setRecord. With ids 1 to 25 the table shows 15
     * down to 6.
     */
    private void setTenToTwenty(){
        RecordHelper recordHelper = new RecordHelper(this);
        //データベース接続
        SQLiteDatabase recordDb = recordHelper.getReadableDatabase();

        //c1の設定
        Cursor c1 = recordDb.query(
                false,
                "record",
                new String[]{"date", "category", "correct_answers", "number_questions", "id"},
                null,
                null,
                null,
                null,
                "id DESC",
                "20"
        );

        c1.moveToFirst();

        // Ten moves from row index 0 leave the cursor on index 10, the eleventh newest record.
        for(int i = 0; i < 10; i ++){c1.moveToNext();}

        setRecord(c1);

        c1.close();
        recordDb.close();


    }

    /**
     * Writes ten consecutive cursor rows into the views numbered 1 to 10. It reads columns by
     * index in the projection order both loaders use: 0 date, 1 category, 2 correct_answers, 3
     * number_questions; id at index 4 only drives the ordering. Each block moves the cursor one
     * row forward, so the tenth block reads the ninth row after the starting one.
     */
    private void setRecord(Cursor c1){
        TextView date1 = findViewById(R.id.day1);
        date1.setText(c1.getString(0));

        TextView category1 = findViewById(R.id.category1);
        category1.setText(returnCategory(c1.getString(1)));

        TextView correctNumber1 = findViewById(R.id.correctNumber1);
        // The int is converted with String.valueOf because setText with an int argument is taken
        // as a string resource id.
        correctNumber1.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber1 = findViewById(R.id.totalNumber1);
        totalNumber1.setText(String.valueOf(c1.getInt(3)));

        // Moves to the next older record before the second row; the same step separates every
        // later block.
        c1.moveToNext();

        TextView date2 = findViewById(R.id.day2);
        date2.setText(c1.getString(0));

        TextView category2 = findViewById(R.id.category2);
        category2.setText(returnCategory(c1.getString(1)));

        TextView correctNumber2 = findViewById(R.id.correctNumber2);
        correctNumber2.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber2 = findViewById(R.id.totalNumber2);
        totalNumber2.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date3 = findViewById(R.id.day3);
        date3.setText(c1.getString(0));

        TextView category3 = findViewById(R.id.category3);
        category3.setText(returnCategory(c1.getString(1)));

        TextView correctNumber3 = findViewById(R.id.correctNumber3);
        correctNumber3.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber3 = findViewById(R.id.totalNumber3);
        totalNumber3.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date4 = findViewById(R.id.day4);
        date4.setText(c1.getString(0));

        TextView category4 = findViewById(R.id.category4);
        category4.setText(returnCategory(c1.getString(1)));

        TextView correctNumber4 = findViewById(R.id.correctNumber4);
        correctNumber4.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber4 = findViewById(R.id.totalNumber4);
        totalNumber4.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date5 = findViewById(R.id.day5);
        date5.setText(c1.getString(0));

        TextView category5 = findViewById(R.id.category5);
        category5.setText(returnCategory(c1.getString(1)));

        TextView correctNumber5 = findViewById(R.id.correctNumber5);
        correctNumber5.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber5 = findViewById(R.id.totalNumber5);
        totalNumber5.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date6 = findViewById(R.id.day6);
        date6.setText(c1.getString(0));

        TextView category6 = findViewById(R.id.category6);
        category6.setText(returnCategory(c1.getString(1)));

        TextView correctNumber6 = findViewById(R.id.correctNumber6);
        correctNumber6.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber6 = findViewById(R.id.totalNumber6);
        totalNumber6.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date7 = findViewById(R.id.day7);
        date7.setText(c1.getString(0));

        TextView category7 = findViewById(R.id.category7);
        category7.setText(returnCategory(c1.getString(1)));

        TextView correctNumber7 = findViewById(R.id.correctNumber7);
        correctNumber7.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber7 = findViewById(R.id.totalNumber7);
        totalNumber7.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date8 = findViewById(R.id.day8);
        date8.setText(c1.getString(0));

        TextView category8 = findViewById(R.id.category8);
        category8.setText(returnCategory(c1.getString(1)));

        TextView correctNumber8 = findViewById(R.id.correctNumber8);
        correctNumber8.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber8 = findViewById(R.id.totalNumber8);
        totalNumber8.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date9 = findViewById(R.id.day9);
        date9.setText(c1.getString(0));

        TextView category9 = findViewById(R.id.category9);
        category9.setText(returnCategory(c1.getString(1)));

        TextView correctNumber9 = findViewById(R.id.correctNumber9);
        correctNumber9.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber9 = findViewById(R.id.totalNumber9);
        totalNumber9.setText(String.valueOf(c1.getInt(3)));

        c1.moveToNext();

        TextView date10 = findViewById(R.id.day10);
        date10.setText(c1.getString(0));

        TextView category10 = findViewById(R.id.category10);
        category10.setText(returnCategory(c1.getString(1)));

        TextView correctNumber10 = findViewById(R.id.correctNumber10);
        correctNumber10.setText(String.valueOf(c1.getInt(2)));

        TextView totalNumber10 = findViewById(R.id.totalNumber10);
        totalNumber10.setText(String.valueOf(c1.getInt(3)));

    }

}
