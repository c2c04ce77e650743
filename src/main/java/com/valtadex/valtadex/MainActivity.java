/*
 * Runs the menu screen. Most buttons start another screen directly, but the three category buttons
 * swap the menu for a row of question-count buttons. A category click calls changeButtonOnOff to
 * hide six menu buttons and show dataBase_5, dataBase_10 and dataBase_30. It then gives those
 * three views new click listeners that call nextActivity with a count and a category string. The
 * count buttons are shared by all three categories, so the category clicked last decides where
 * they lead.
 */
package com.valtadex.valtadex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The count-button listeners are set only when a category listener runs, so before any
        // category is clicked, this code gives dataBase_5, dataBase_10 and dataBase_30 no
        // listener.
        PushButton detaBaseButton= findViewById(R.id.dataBase);
        // These lookups return the same views that the English and Japanese blocks below look up
        // again under other names; the anonymous listeners capture them, which requires them to be
        // final or effectively final.
        final PushButton detaBaseButton_5=findViewById(R.id.dataBase_5);
        final PushButton detaBaseButton_10=findViewById(R.id.dataBase_10);
        final PushButton detaBaseButton_30=findViewById(R.id.dataBase_30);

        // Each setOnClickListener call below replaces the count button's previous listener. For
        // example, after this click, pressing dataBase_10 starts ShowDataBase with
        // totalQuestionNumber 20 and questionValiation all.
        detaBaseButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                //画面上のボタンの表示を変更
                changeButtonOnOff();
                //ボタンの押下処理追加
                detaBaseButton_5.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(10, ShowDataBase.class, "all");
                    }
                });
                detaBaseButton_10.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(20, ShowDataBase.class, "all");
                    }
                });
                detaBaseButton_30.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(30, ShowDataBase.class, "all");
                    }
                });
            }
        });

        // Same pattern as the block above, with the category string english, applied to the same
        // three count-button views.
        PushButton englishQuestionButton= findViewById(R.id.englishQuestionButton);
        final PushButton detaBaseButton_english_5=findViewById(R.id.dataBase_5);
        final PushButton detaBaseButton_english_10=findViewById(R.id.dataBase_10);
        final PushButton detaBaseButton_english_30=findViewById(R.id.dataBase_30);

        englishQuestionButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                //画面上のボタンの表示を変更
                changeButtonOnOff();
                //ボタンの押下処理追加
                detaBaseButton_english_5.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(10, ShowDataBase.class, "english");
                    }
                });
                detaBaseButton_english_10.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(20, ShowDataBase.class, "english");
                    }
                });
                detaBaseButton_english_30.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(30, ShowDataBase.class, "english");
                    }
                });
            }
        });

        // Same pattern again, with the category string japanese.
        PushButton japaneseQuestionButton= findViewById(R.id.japaneseQuestionButton);
        final PushButton detaBaseButton_japanese_5=findViewById(R.id.dataBase_5);
        final PushButton detaBaseButton_japanese_10=findViewById(R.id.dataBase_10);
        final PushButton detaBaseButton_japanese_30=findViewById(R.id.dataBase_30);
        japaneseQuestionButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                //画面上のボタンの表示を変更
                changeButtonOnOff();
                //ボタンの押下処理追加
                detaBaseButton_japanese_5.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(10, ShowDataBase.class, "japanese");
                    }
                });
                detaBaseButton_japanese_10.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(20, ShowDataBase.class, "japanese");
                    }
                });
                detaBaseButton_japanese_30.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        nextActivity(30, ShowDataBase.class, "japanese");
                    }
                });
            }
        });

        // The album, mistakes and record buttons start their screens without calling
        // changeButtonOnOff, so the menu keeps its layout.
        PushButton albumButton= findViewById(R.id.albumList);
        albumButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
                startActivity(intent);
            }
        });

        PushButton mistakesButton= findViewById(R.id.mistakes);
        mistakesButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent(MainActivity.this, BestRecordActivity.class);
                startActivity(intent);
            }
        });

        PushButton recordButton= findViewById(R.id.record);
        recordButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent(MainActivity.this, AchievementActivity.class);
                startActivity(intent);
            }
        });

        // Looked up as a plain Button, and changeButtonOnOff never hides it, so it stays visible
        // and clickable while the count buttons show.
        Button privacyPolicyButton = findViewById(R.id.privacy);
        privacyPolicyButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    // 問題数と問題集を指定して次の画面に遷移
    private void nextActivity(int questionNumber, Class nextActivity, String questionValiation){
        // 指定された画面に飛ばす
        Intent dbIntent=new Intent(this,nextActivity);
        // ボタンに対応したデータベースの問題数を設定
        dbIntent.putExtra("totalQuestionNumber", questionNumber);
        // 対象の問題集を決める
        dbIntent.putExtra("questionValiation", questionValiation);
        // Both extras travel under plain string keys, so the compiler cannot check that the
        // started screen reads them under the same names and types.
        startActivity(dbIntent);
    }

    // メニューボタンを隠し、問題数選択ボタンを表示する
    private void changeButtonOnOff(){
        // INVISIBLE views keep their layout space but take no clicks. After this call the category
        // buttons cannot be pressed again, and nothing in this class makes them visible again.
        PushButton mainButton1= findViewById(R.id.englishQuestionButton);
        mainButton1.setVisibility(View.INVISIBLE);
        PushButton mainButton2= findViewById(R.id.record);
        mainButton2.setVisibility(View.INVISIBLE);
        PushButton mainButton3= findViewById(R.id.japaneseQuestionButton);
        mainButton3.setVisibility(View.INVISIBLE);
        PushButton mainButton4= findViewById(R.id.albumList);
        mainButton4.setVisibility(View.INVISIBLE);
        PushButton mainButton5= findViewById(R.id.dataBase);
        mainButton5.setVisibility(View.INVISIBLE);
        PushButton mainButton6= findViewById(R.id.mistakes);
        mainButton6.setVisibility(View.INVISIBLE);

        // Shows the three count buttons, which the calling category listener wires up as soon as
        // this method returns.
        PushButton questionNumberButton5= findViewById(R.id.dataBase_5);
        questionNumberButton5.setVisibility(View.VISIBLE);
        PushButton questionNumberButton10= findViewById(R.id.dataBase_10);
        questionNumberButton10.setVisibility(View.VISIBLE);
        PushButton questionNumberButton30= findViewById(R.id.dataBase_30);
        questionNumberButton30.setVisibility(View.VISIBLE);
    }

    // 戻るボタンを無効化
    @Override
    public void onBackPressed() {
    }
}
