/*
 * Runs a timed, multiple-choice arithmetic quiz, one question at a time, in one of three modes
 * passed in the starting Intent. initializeView draws four random problems, shuffles them onto
 * four rows and stores the row of the right answer in correct. responseAnswer marks the chosen
 * row, counts hits and swaps the answer buttons for the next or record button. A background
 * thread, started in onStart and interrupted in onStop, posts elapsed-time updates through handler
 * while the shared flag stopRun is false, and each answer time is kept as text for averaging. The
 * record button writes a row to the record table, may raise a clear counter in clear_record when
 * at least 80% were right, and opens RecordActivity with the totals.
 */
package com.valtadex.valtadex;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The activity is its own Runnable: run is the body of the timer thread that onStart creates, so
 * it shares every field below with the UI thread.
 */
public class ShowDataBase extends Activity implements Runnable{
    /**
     * 1-based row (1 to 4) that holds the right answer for the current question; initializeView
     * sets it and responseAnswer compares the pressed button's row with it.
     */
    private int correct = 0;
    /**
     * 1-based number of the question now on screen; it starts one past the "nextCount" extra and
     * grows by one on each press of the next button.
     */
    private int totalCount = 0;
    /**
     * Running count of right answers, seeded from the "totalCorrect" extra and raised only in
     * responseAnswer.
     */
    private int totalCorrect = 0;
    /**
     * Number of questions in the session; once totalCount reaches it, the record button replaces
     * the next button.
     */
    private int totalQuestionNumber;
    /**
     * Quiz mode, one of "english", "japanese" or "all"; it picks the layout in onCreate and how
     * initializeView fills the rows.
     */
    private String questionValiation;
    /**
     * Both players are recreated by each initializeView call and released by stopMediaPlayer
     * before the next call or before leaving.
     */
    private MediaPlayer m_correctMediaPlayer;
    private MediaPlayer m_inCorrectMediaPlayer;
    private TextView timer;
    /**
     * Created while the activity is being constructed on the main thread, so Runnables posted to
     * it from the timer thread run on the UI thread, where views may be changed.
     */
    private final Handler handler = new Handler();
    /**
     * Read by the timer thread and written by the UI thread: true freezes the displayed time after
     * an answer, false lets the timer thread keep posting updates.
     */
    private boolean stopRun = false;
    private Thread timerThread;
    /**
     * startTime is reset when a question starts; diffTime is the elapsed milliseconds the timer
     * view shows.
     */
    private long startTime, endTime, diffTime;
    /**
     * One "mm:ss:SS" text per answered question, taken from the timer view when the next or record
     * button is pressed; getAverageTime parses these.
     */
    private List<String> averageAnswerTime = new ArrayList<>();
    /**
     * Formats elapsed milliseconds as minutes, seconds and milliseconds; onCreate sets it to UTC
     * before first use.
     */
    private SimpleDateFormat dataFormat = new SimpleDateFormat("mm:ss:SSS", Locale.JAPAN);
    /**
     * Loaded in onCreate and shown only if already loaded when the record button is pressed.
     */
    private InterstitialAd mInterstitialAd;
    private int totalMistakes;
    private String wordIdOfQuestion;

    /**
     * Reads the session state from the Intent, sets the layout for the mode, starts loading the
     * ad, draws the first question and wires every button; findViewById calls here depend on the
     * layout being set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer formats elapsed milliseconds as a time of day, so it must be UTC: a zone offset
        // by half an hour would add 30 minutes.
        dataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Intent i = getIntent();
        // A missing extra gives a 5-question session.
        totalQuestionNumber = i.getIntExtra("totalQuestionNumber", 5);
        totalCount = i.getIntExtra("nextCount", 0);
        // The extra is the count of questions already asked, so adding one gives the number of the
        // question about to be shown; with no extra, 0 becomes question 1.
        totalCount += 1;
        totalCorrect = i.getIntExtra("totalCorrect", 0);
        questionValiation = i.getStringExtra("questionValiation");

        // The content view must be set before initializeView and the findViewById calls below,
        // since they look up views in this layout.
        switch (questionValiation) {
            case "english":
                setContentView(R.layout.activity_english_question);
                ((ImageView)findViewById(R.id.category)).setImageResource(R.drawable.title_button_waei);
                break;
            case "japanese":
                setContentView(R.layout.activity_japanese_question);
                ((ImageView)findViewById(R.id.category)).setImageResource(R.drawable.title_button_eiwa);
                break;
            case "all":
                setContentView(R.layout.show_database);
                ((ImageView)findViewById(R.id.category)).setImageResource(R.drawable.title_button_kumiawase);
                break;
        }

        /*AdMob*/
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Loading starts now so the ad has the whole quiz to become ready; the record listener
        // checks isLoaded before showing it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Viewの初期化
        initializeView();

        // Each answer button passes its own 1-based row to responseAnswer, which compares it with
        // correct.
        Button detaBaseButton1 = findViewById(R.id.answer1);
        detaBaseButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseAnswer(1);
            }
        });

        Button detaBaseButton2 = findViewById(R.id.answer2);
        detaBaseButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseAnswer(2);
            }
        });

        Button detaBaseButton3 = findViewById(R.id.answer3);
        detaBaseButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseAnswer(3);
            }
        });

        Button detaBaseButton4 = findViewById(R.id.answer4);
        detaBaseButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseAnswer(4);
            }
        });

        // The order matters: the answer time is read from the timer view before anything resets
        // it, and the old players are released before initializeView overwrites the fields with
        // new ones.
        Button nextButton = findViewById(R.id.dataBase);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //次へボタンを押したときに今の解答時間を記録
                averageAnswerTime.add(String.valueOf(timer.getText()));
                //終了済みのメディアプレイヤーを開放
                stopMediaPlayer();
                //問題数更新
                totalCount++;
                //Viewの初期化
                initializeView();
                // Clearing stopRun lets the timer thread's inner loop run again, and the new
                // startTime makes the display count from zero for the new question.
                stopRun =false;
                startTime = System.currentTimeMillis();
            }
        });

        Button recordButton = findViewById(R.id.record);
        // The database is opened once here and captured by the record listener, which both reads
        // and writes through it.
        RecordHelper recordHelper = new RecordHelper(this);
        //SQLiteDatabaseをインスタンス
        final SQLiteDatabase recordDb = recordHelper.getReadableDatabase();
        // Ends the session: saves the last answer time, inserts a result row, may update the clear
        // counters, then opens RecordActivity and shows the ad if ready.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //記録ボタンを押したときに今の解答時間を記録
                averageAnswerTime.add(String.valueOf(timer.getText()));

                //日付の取得
                DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                // The day is stored as "yyyy/MM/dd" text in the record row.
                Date date = new Date(System.currentTimeMillis());
                String recordDay = df.format(date);

                // One record row per finished session: date, mode, right answers, questions asked
                // and the average answer time as "mm:ss:SS".
                ContentValues cv = new ContentValues();
                cv.put("date", recordDay);
                cv.put("category", questionValiation);
                cv.put("correct_answers", getTotalCorrect());
                cv.put("number_questions", getTotalCount());
                cv.put("average_answer_time", getAverageTime());
                recordDb.insert("record", null, cv);
                // The cast avoids integer division; 8 right out of 10 gives 0.8 and passes, 7 out
                // of 10 gives 0.7 and leaves the clear counters alone.
                double check = (double) getTotalCorrect() / getTotalCount();
                // Stays false unless a clear counter below reaches exactly 3 in this session.
                boolean checkThreeTimes = false;

                if(check >= 0.8){
                    // Reads only the first row of clear_record (limit "1"); the column order in
                    // the array makes indexes 0 to 8 map to english_5 through all_30, which the
                    // switch below relies on.
                    Cursor recordCursor = recordDb.query(
                            false,"clear_record",
                            new String[]{"english_5", "english_10", "english_30", "japanese_5", "japanese_10", "japanese_30", "all_5", "all_10", "all_30",},
                            null,
                            null,
                            null,
                            null,
                            null,
                            "1");
                    // The cursor must sit on that row before getInt can read it.
                    recordCursor.moveToFirst();
                    ContentValues cr = new ContentValues();
                    // The mode picks a group of three columns (0 to 2, 3 to 5 or 6 to 8) and the
                    // question count 10, 20 or 30 picks one within it; any other count matches no
                    // case, so nothing is updated.
                    switch (questionValiation){
                        case "english":
                            switch (getTotalCount()){
                                case 10:
                                    cr.put("english_5", recordCursor.getInt(0) + 1);
                                    // A null where clause updates every row of clear_record with
                                    // the new count.
                                    recordDb.update("clear_record", cr, null, null);
                                    // Passes the new count, so the flag is true only on the third
                                    // clear: a stored 2 becomes 3 and gives true, while 3 becoming
                                    // 4 gives false.
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(0) + 1);
                                    break;
                                case 20:
                                    cr.put("english_10", recordCursor.getInt(1) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(1) + 1);
                                    break;
                                case 30:
                                    cr.put("english_30", recordCursor.getInt(2) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(2) + 1);
                                    break;
                            }
                            break;
                        case "japanese":
                            switch (getTotalCount()){
                                case 10:
                                    cr.put("japanese_5", recordCursor.getInt(3) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(3) + 1);
                                    break;
                                case 20:
                                    cr.put("japanese_10", recordCursor.getInt(4) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(4) + 1);
                                    break;
                                case 30:
                                    cr.put("japanese_30", recordCursor.getInt(5) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(5) + 1);
                                    break;
                            }
                            break;
                        case "all":
                            switch (getTotalCount()){
                                case 10:
                                    cr.put("all_5", recordCursor.getInt(6) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(6) + 1);
                                    break;
                                case 20:
                                    cr.put("all_10", recordCursor.getInt(7) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(7) + 1);
                                    break;
                                case 30:
                                    cr.put("all_30", recordCursor.getInt(8) + 1);
                                    recordDb.update("clear_record", cr, null, null);
                                    checkThreeTimes = checkIfThreeTimes(recordCursor.getInt(8) + 1);
                                    break;
                            }
                            break;
                    }
                    // Closed after all reads, since each case reads the cursor again after its
                    // update.
                    recordCursor.close();
                }

                //クリア状況(get~で情報取得)
                Intent startRecord = new Intent(ShowDataBase.this, RecordActivity.class);
                // RecordActivity receives the totals, the three-clears flag and the average time
                // computed a second time from the same list.
                startRecord.putExtra("totalCount", getTotalCount());
                startRecord.putExtra("totalCorrect", getTotalCorrect());
                startRecord.putExtra("totalQuestionNumber", getTotalQuestionNumber());
                startRecord.putExtra("checkThreeTimes", checkThreeTimes);
                startRecord.putExtra("averageTime", getAverageTime());
                // The players are released before leaving so they don't keep playing or hold
                // resources.
                stopMediaPlayer();
                startActivity(startRecord);
                // The ad is shown only if it finished loading; otherwise the attempt is just
                // logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Opens MainActivity without calling finish, so this activity stays on the back stack.
        ImageButton topButton = findViewById(R.id.top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent top = new Intent(ShowDataBase.this, MainActivity.class);
                startActivity(top);
            }
        });
    }

    //アプリ実行時はBackKeyによる画面遷移を無効にする
    @Override
    public void onBackPressed() {
        //なにもしない（何も行わないだけでBackkeyは無効化できる）
    }

    /**
     * Stops, resets and releases both players; the null checks cover a MediaPlayer.create call
     * that returned null.
     */
    private void stopMediaPlayer(){
        //開放処理
        if(m_correctMediaPlayer != null){
            m_correctMediaPlayer.stop();
            m_correctMediaPlayer.reset();
            m_correctMediaPlayer.release();
        }

       //開放処理
        if(m_inCorrectMediaPlayer != null){
            m_inCorrectMediaPlayer.stop();
            m_inCorrectMediaPlayer.reset();
            m_inCorrectMediaPlayer.release();
        }
    }

    private int getCorrect(){
        return correct;
    }

    private int getTotalCount(){
        return totalCount;
    }

    private int getTotalCorrect(){
        return totalCorrect;
    }

    private int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    /**
     * Used in "all" mode: writes an expression into row line's japanese view and a number into its
     * english view; a line outside 1 to 4 changes nothing.
     */
    private void setView(String japanese, String english, int line){
        switch (line){
            case 1:
                //Viewのセット
                TextView japanese1S = findViewById(R.id.japanese1);
                japanese1S.setText(Html.fromHtml(japanese));
                TextView english1S = findViewById(R.id.english1);
                english1S.setText(Html.fromHtml(english));
                break;

            case 2:
                //Viewのセット
                TextView japanese2S = findViewById(R.id.japanese2);
                japanese2S.setText(Html.fromHtml(japanese));
                TextView english2S = findViewById(R.id.english2);
                english2S.setText(Html.fromHtml(english));
                break;

            case 3:
                //Viewのセット
                TextView japanese3S= findViewById(R.id.japanese3);
                japanese3S.setText(Html.fromHtml(japanese));
                TextView english3S = findViewById(R.id.english3);
                english3S.setText(Html.fromHtml(english));
                break;

            case 4:
                //Viewのセット
                TextView japanese4S = findViewById(R.id.japanese4);
                japanese4S.setText(Html.fromHtml(japanese));
                TextView english4S = findViewById(R.id.english4);
                english4S.setText(Html.fromHtml(english));
                break;
        }
    }

    /**
     * Used in "english" mode: writes one expression choice into row line's japanese view.
     */
    private void setEnglishView(String japanese, int line){
        switch (line){
            case 1:
                //Viewのセット
                TextView japanese1S = findViewById(R.id.japanese1);
                japanese1S.setText(Html.fromHtml(japanese));
                break;

            case 2:
                //Viewのセット
                TextView japanese2S = findViewById(R.id.japanese2);
                japanese2S.setText(Html.fromHtml(japanese));
                break;

            case 3:
                //Viewのセット
                TextView japanese3S = findViewById(R.id.japanese3);
                japanese3S.setText(Html.fromHtml(japanese));
                break;

            case 4:
                //Viewのセット
                TextView japanese4S = findViewById(R.id.japanese4);
                japanese4S.setText(Html.fromHtml(japanese));
                break;

        }
    }

    /**
     * Used in "japanese" mode: writes one numeric choice into row line's english view.
     */
    private void setJapaneseView(String english, int line){
        switch (line){
            case 1:
                //Viewのセット
                TextView english1S = findViewById(R.id.english1);
                english1S.setText(Html.fromHtml(english));
                break;

            case 2:
                //Viewのセット
                TextView english2S = findViewById(R.id.english2);
                english2S.setText(Html.fromHtml(english));
                break;

            case 3:
                //Viewのセット
                TextView english3S = findViewById(R.id.english3);
                english3S.setText(Html.fromHtml(english));
                break;

            case 4:
                //Viewのセット
                TextView english4S = findViewById(R.id.english4);
                english4S.setText(Html.fromHtml(english));
                break;

        }
    }

    /*result…正解かどうか*/
    private void setResult(int rO, int rX, boolean result){
        // Puts a blue ○ on row rO, the right answer, and, when result is false, a red × on row rX,
        // the wrong choice; responseAnswer passes 0 as rX on a right answer, which matches no
        // case.
        switch (rO){
            case 1:
                //Viewのセット
                TextView result1 = findViewById(R.id.result1);
                result1.setText("○");
                result1.setTextColor(Color.BLUE);
                break;
            case 2:
                //Viewのセット
                TextView result2 = findViewById(R.id.result2);
                result2.setText("○");
                result2.setTextColor(Color.BLUE);
                break;

            case 3:
                //Viewのセット
                TextView result3= findViewById(R.id.result3);
                result3.setText("○");
                result3.setTextColor(Color.BLUE);
                break;

            case 4:
                //Viewのセット
                TextView result4 = findViewById(R.id.result4);
                result4.setText("○");
                result4.setTextColor(Color.BLUE);
                break;

        }

        // On a wrong answer rX differs from rO, so the × never covers the ○.
        if(result!= true){
            switch (rX){
                case 1:
                    //Viewのセット
                    TextView result1 = findViewById(R.id.result1);
                    result1.setText("×");
                    result1.setTextColor(Color.RED);
                    break;

                case 2:
                    //Viewのセット
                    TextView result2 = findViewById(R.id.result2);
                    result2.setText("×");
                    result2.setTextColor(Color.RED);
                    break;

                case 3:
                    //Viewのセット
                    TextView result3 = findViewById(R.id.result3);
                    result3.setText("×");
                    result3.setTextColor(Color.RED);
                    break;

                case 4:
                    //Viewのセット
                    TextView result4 = findViewById(R.id.result4);
                    result4.setText("×");
                    result4.setTextColor(Color.RED);
                    break;

            }
        }
    }

    /**
     * Hides all four answer buttons so a question can be answered only once, then shows either
     * next or record.
     */
    private void toggleDisplayOfButtons(){
        //解答ボタン非表示
        Button dataBaseButton1;
        dataBaseButton1 = findViewById(R.id.answer1);
        dataBaseButton1.setVisibility(View.INVISIBLE);

        Button dataBaseButton2;
        dataBaseButton2 = findViewById(R.id.answer2);
        dataBaseButton2.setVisibility(View.INVISIBLE);

        Button dataBaseButton3;
        dataBaseButton3 = findViewById(R.id.answer3);
        dataBaseButton3.setVisibility(View.INVISIBLE);

        Button dataBaseButton4;
        dataBaseButton4 = findViewById(R.id.answer4);
        dataBaseButton4.setVisibility(View.INVISIBLE);


        // With 5 questions, questions 1 to 4 show the next button and question 5 shows the record
        // button.
        if (totalCount < totalQuestionNumber) {
            //Next表示
            Button nextButton;
            nextButton = findViewById(R.id.dataBase);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            //Record表示
            Button recordButton;
            recordButton = findViewById(R.id.record);
            recordButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a press on answer row choice: freezes the timer, marks the result, updates the
     * picture and sound, then switches buttons.
     */
    private void responseAnswer(int choice){
        //正誤判定の前にtimer停止
        stopCountAddAnswerTime();

        // A hit raises totalCorrect; a miss leaves it unchanged and shows both the right row and
        // the chosen row.
        if(getCorrect() == choice) {
           totalCorrect++;
            setResult(choice, 0, true);
            ImageView hiroin = findViewById(R.id.hiroin);
            hiroin.setImageResource(R.drawable.hiroin_ok);
            // This player was created by the latest initializeView call.
            m_correctMediaPlayer.start();


        } else {
            setResult(getCorrect(), choice, false);
            ImageView hiroin = findViewById(R.id.hiroin);
            hiroin.setImageResource(R.drawable.hiroin_ng);
            m_inCorrectMediaPlayer.start();


        }

        // Runs after the right or wrong branch, so the answer buttons are hidden in both cases.
        toggleDisplayOfButtons();
    }

    /**
     * True only for exactly 3; any other count, higher or lower, gives false.
     */
    private boolean checkIfThreeTimes(int checkThreeTimesNumber){
        if (checkThreeTimesNumber == 3) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Resets the screen for a new question: buttons and result marks are cleared, a picture is
     * loaded, four distinct problems are drawn, shuffled onto rows, the counter text is set and
     * new sound players are created.
     */
    private void initializeView(){
        Button nextButton;
        nextButton = findViewById(R.id.dataBase);
        nextButton.setVisibility(View.INVISIBLE);

        Button recordButton;
        recordButton = findViewById(R.id.record);
        recordButton.setVisibility(View.INVISIBLE);

        Button dataBaseButton1;
        dataBaseButton1 = findViewById(R.id.answer1);
        dataBaseButton1.setVisibility(View.VISIBLE);

        Button dataBaseButton2;
        dataBaseButton2 = findViewById(R.id.answer2);
        dataBaseButton2.setVisibility(View.VISIBLE);

        Button dataBaseButton3;
        dataBaseButton3 = findViewById(R.id.answer3);
        dataBaseButton3.setVisibility(View.VISIBLE);

        Button dataBaseButton4;
        dataBaseButton4 = findViewById(R.id.answer4);
        dataBaseButton4.setVisibility(View.VISIBLE);

        TextView result1 = findViewById(R.id.result1);
        result1.setText("");

        TextView result2 = findViewById(R.id.result2);
        result2.setText("");

        TextView result3 = findViewById(R.id.result3);
        result3.setText("");

        TextView result4 = findViewById(R.id.result4);
        result4.setText("");

        ImageView iv = findViewById(R.id.hiroin);
        GlideDrawableImageViewTarget gifImage = new GlideDrawableImageViewTarget(iv);

        //たまに変身する
        double rareHiroin = Math.random() * 100 + 1;

        // The random value lies in [1, 101), so the cast gives 1 to 100 with equal chance and the
        // rare animation loads about once in 100 questions.
        if ((int)rareHiroin == 100) {
            Glide.with(this).load(R.raw.rare_hiroin_annimation).into(gifImage);
        } else {
            Glide.with(this).load(R.raw.hiroin_animation).into(gifImage);
        }

        /*表示する回答項目の決定*/
        //回答項目決定：4つに分散

        int a1;
        // For each of the four candidates, a and b are the operands, c is the numeric answer and d
        // is the expression text; candidate 1 is always the right one.
        int b1;
        int c1 = 0;
        String d1 = "";

        int a2;
        int b2;
        int c2 = 0;
        String d2 = "";

        int a3;
        int b3;
        int c3 = 0;
        String d3 = "";

        int a4;
        int b4;
        int c4 = 0;
        String d4 = "";

        //回答パターンを1,2,3,4の数字で設定（答えが重複しなくなるまで繰り返す）
        do {
            // One operation (1 add, 2 subtract, 3 multiply, 4 divide) is used for all four
            // candidates, and the loop redraws everything until the four answers differ, so
            // exactly one row can match.
            int num= (int)(Math.random() * 4 + 1);

            //回答問題の設定
            a1 = (int)(Math.random() * 100 + 1);
            // Each operand is an integer from 1 to 100.
            b1 = (int)(Math.random() * 100 + 1);
            a2 = (int)(Math.random() * 100 + 1);
            b2 = (int)(Math.random() * 100 + 1);
            a3 = (int)(Math.random() * 100 + 1);
            b3 = (int)(Math.random() * 100 + 1);
            a4 = (int)(Math.random() * 100 + 1);
            b4 = (int)(Math.random() * 100 + 1);

            switch (num){
                case 1:
                    c1 = a1 + b1;
                    d1 = String.valueOf(a1) + "＋" + String.valueOf(b1);
                    c2 = a2 + b2;
                    d2 = String.valueOf(a2) + "＋" + String.valueOf(b2);
                    c3 = a3 + b3;
                    d3 = String.valueOf(a3) + "＋" + String.valueOf(b3);
                    c4 = a4 + b4;
                    d4 = String.valueOf(a4) + "＋" + String.valueOf(b4);
                    break;

                case 2:
                    // Differences may be zero or negative, for example 3 - 10 gives -7.
                    c1 = a1 - b1;
                    d1 = String.valueOf(a1) + "－" + String.valueOf(b1);
                    c2 = a2 - b2;
                    d2 = String.valueOf(a2) + "－" + String.valueOf(b2);
                    c3 = a3 - b3;
                    d3 = String.valueOf(a3) + "－" + String.valueOf(b3);
                    c4 = a4 - b4;
                    d4 = String.valueOf(a4) + "－" + String.valueOf(b4);
                    break;

                case 3:
                    // Products range from 1 to 10000.
                    c1 = a1 * b1;
                    d1 = String.valueOf(a1) + "×" + String.valueOf(b1);
                    c2 = a2 * b2;
                    d2 = String.valueOf(a2) + "×" + String.valueOf(b2);
                    c3 = a3 * b3;
                    d3 = String.valueOf(a3) + "×" + String.valueOf(b3);
                    c4 = a4 * b4;
                    d4 = String.valueOf(a4) + "×" + String.valueOf(b4);
                    break;

                case 4:
                    //積をaで割る問題にし、答えはb
                    c1 = a1 * b1;
                    d1 = String.valueOf(c1) + "÷" + String.valueOf(a1);
                    c1 = b1;
                    c2 = a2 * b2;
                    d2 = String.valueOf(c2) + "÷" + String.valueOf(a2);
                    c2 = b2;
                    c3 = a3 * b3;
                    d3 = String.valueOf(c3) + "÷" + String.valueOf(a3);
                    c3 = b3;
                    c4 = a4 * b4;
                    d4 = String.valueOf(c4) + "÷" + String.valueOf(a4);
                    c4 = b4;
                    break;

            }
        } while(c1 == c2 || c1 == c3 || c1 == c4 || c2 == c3 || c2 == c4 || c3 == c4);

        // Holds candidates 1 to 4; after the shuffle, entry li says which candidate goes on row li
        // + 1.
        List<Integer> list = new ArrayList<>();

        //選択肢リストを作る
        for(int listNum = 1 ; listNum < 5 ; listNum++){
            list.add(listNum);
        }

        //選択肢リストをシャッフル
        Collections.shuffle(list);

        // Row counter; every case raises it once, so it always equals li + 1 when a row is filled.
        int i = 1;

        // "english" asks a number and offers expressions, "japanese" asks an expression and offers
        // numbers, and "all" shows expression and number pairs on each row.
        switch (questionValiation){
            case "english":
                //問題文の設定
                TextView english1S = findViewById(R.id.english1);
                // The question is candidate 1's answer, so the row showing d1 is the right choice;
                // for example c1 = 42 makes the row with "42÷6" correct.
                english1S.setText(Html.fromHtml("　"+c1));

                for (int li = 0; li < 4; li++){
                    switch (list.get(li)){
                        case 1:
                            // Wherever candidate 1 lands, that row number becomes the right
                            // answer.
                            correct = i;
                            setEnglishView(d1 , i);
                            i++;
                            break;
                        case 2:
                            setEnglishView(d2 , i);
                            i++;
                            break;
                        case 3:
                            setEnglishView(d3 , i);
                            i++;
                            break;
                        case 4:
                            setEnglishView(d4 , i);
                            i++;
                            break;
                    }
                }
                break;

            case "japanese":
                //問題文の設定
                TextView japanese1S = findViewById(R.id.japanese1);
                // The question is candidate 1's expression, so the row showing c1 is the right
                // choice.
                japanese1S.setText(Html.fromHtml("　"+d1));
                for (int li = 0; li < 4; li++){
                    switch (list.get(li)){
                        case 1:
                            correct = i;
                            setJapaneseView(String.valueOf(c1), i);
                            i++;
                            break;
                        case 2:
                            setJapaneseView(String.valueOf(c2), i);
                            i++;
                            break;
                        case 3:
                            setJapaneseView(String.valueOf(c3), i);
                            i++;
                            break;
                        case 4:
                            setJapaneseView(String.valueOf(c4), i);
                            i++;
                            break;
                    }
                }
                break;

            case "all":
                // Only candidate 1 keeps its own answer; the others are paired as d2 with c3, d3
                // with c4 and d4 with c2, and since all answers differ, each of those pairs is
                // wrong, leaving one true row.
                for (int li = 0; li < 4; li++){
                    switch (list.get(li)){
                        case 1:
                            correct = i;
                            setView(d1, String.valueOf(c1), i);
                            i++;
                            break;
                        case 2:
                            setView(d2, String.valueOf(c3), i);
                            i++;
                            break;
                        case 3:
                            setView(d3, String.valueOf(c4), i);
                            i++;
                            break;
                        case 4:
                            setView(d4, String.valueOf(c2), i);
                            i++;
                            break;
                    }
                }
                break;
        }
        TextView countV = findViewById(R.id.count);
        // For example, question 3 of 5 reads "3/5問".
        String questionNumber = String.valueOf(totalCount) + "/" + String.valueOf(totalQuestionNumber) + "問";

        //下線を表示
        Spannable t = Spannable.Factory.getInstance().newSpannable(questionNumber);
        UnderlineSpan us = new UnderlineSpan();
        // The underline spans the whole counter text.
        t.setSpan(us, 0, questionNumber.length(),t.getSpanFlags(us));
        countV.setText(t, TextView.BufferType.SPANNABLE);


        // New players are made for each question; the next button's stopMediaPlayer call releases
        // the previous pair before this runs again.
        m_correctMediaPlayer = MediaPlayer.create(this, R.raw.correct1);
        m_inCorrectMediaPlayer = MediaPlayer.create(this, R.raw.incorrect1);
    }

    /**
     * Finds the timer view that run's posted updates write to, then starts a fresh timer thread
     * and resets startTime, so each return to the foreground counts from zero.
     */
    @Override
    protected void onStart(){
        super.onStart();
        timer = findViewById(R.id.timer);
        //stopRunをfalseに
        stopRun =false;
        // While stopRun is true the thread only sleeps, so pausing the timer means setting stopRun.
        // onStop ends the thread, and the next onStart starts a new one.
        timerThread = new Thread(this);
        timerThread.start();

        // The running timer reads startTime on every update, so setting it here restarts the
        // display.
        startTime = System.currentTimeMillis();

    }

    /**
     * Interrupting the sleeping timer thread makes run return, so no updates are posted while the
     * activity is not visible.
     */
    @Override
    protected void onStop(){
        super.onStop();
        timerThread.interrupt();
    }

    /**
     * The outer loop idles in 10 ms sleeps while stopRun is true; the inner loop posts one display
     * update about every 10 ms while it is false.
     */
    @Override
    public void run(){
        final int sleepTime = 10;
        while (true){
            try{
                Thread.sleep(sleepTime);
            }catch(InterruptedException e){
                // onStop interrupts the thread to end it.
                return;
            }

            // Rechecked after each post, so setting stopRun stops updates within about one sleep.
            while (!stopRun){

                try {
                    Thread.sleep(sleepTime);
                }catch(InterruptedException e){
                    return;
                }

                // The elapsed time is computed inside the posted Runnable, on the UI thread, where
                // the timer view may be changed.
                handler.post(new Runnable(){
                    public void run(){
                        endTime = System.currentTimeMillis();
                        diffTime = endTime - startTime;
                        // "mm:ss:SSS" formats the elapsed milliseconds as minutes, seconds and
                        // milliseconds. Cutting the last digit leaves hundredths, the two digits
                        // getAverageTime reads. For example, 5 s and 540 ms shows as "00:05:54".
                        timer.setText(dataFormat.format(diffTime).substring(0, 8));
                    }
                });
            }
        }
    }

    /**
     * Only sets the flag; the timer view keeps its last text, which the next and record buttons
     * read as the answer time.
     */
    private void stopCountAddAnswerTime(){
        stopRun = true;
    }

    /**
     * Converts each stored answer time to hundredths of a second, averages them over totalCount
     * and formats the result back as "mm:ss:SS".
     */
    private String getAverageTime(){
        // Holds the running total in hundredths of a second.
        int averageTimeInt = 0;

        // The list gains one entry per press of next or record, one for each answered question.
        for(int i  = 0 ; i < averageAnswerTime.size(); i++){
            // Each "mm:ss:SS" text becomes hundredths of a second. For example, "01:02:34" becomes
            // 1 * 6000 + 2 * 100 + 34 = 6234.
            String[] time = averageAnswerTime.get(i).split(":");
            averageTimeInt += Integer.parseInt(time[0]) * 6000 + Integer.parseInt(time[1]) * 100 + Integer.parseInt(time[2]);
        }

        // This is integer division, so any remainder is dropped. For example, 5950 + 6050 = 12000,
        // and 12000 / 2 = 6000.
        averageTimeInt = averageTimeInt / getTotalCount();
        // The value is split back into minutes, seconds and hundredths. For example, 6000 becomes
        // "01:00:00".
        return String.format("%02d:%02d:%02d", averageTimeInt / 6000, averageTimeInt / 100 % 60, averageTimeInt % 100);
    }
}
