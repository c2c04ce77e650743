/*
 * Shows a quiz result passed in through the intent: question and correct counts, an average time
 * string, an image picked by the correct ratio, and an optional dialog. onCreate reads the extras
 * once into the fields. The top button returns to MainActivity, and the back button is disabled.
 */
package com.valtadex.valtadex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RecordActivity extends AppCompatActivity {

    /**
     * onCreate overwrites these defaults. A missing averageTime extra makes getStringExtra return
     * null, which replaces "00:00:00" and is shown as the text null.
     */
    private int totalCount = 0;
    private int totalCorrect = 0;
    private boolean checkThreeTimes = false;
    private String averageTime = "00:00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        //前の画面から結果を受け取る
        Intent intent =getIntent();
        //成績の表示
        totalCount = intent.getIntExtra ("totalCount", 0);
        totalCorrect = intent.getIntExtra ("totalCorrect", 0);
        checkThreeTimes = intent.getBooleanExtra("checkThreeTimes", false);
        averageTime = intent.getStringExtra("averageTime");
        TextView textView1=findViewById(R.id.clearStatus);
        textView1.setText(String.valueOf(totalCount)+"問中"+String.valueOf(totalCorrect)+"問正解です。");

        TextView textView2=findViewById(R.id.averageTime);
        textView2.setText("平均解答時間："+averageTime);

        //正答率に応じて画像を切り替える
        double check = (double) totalCorrect/totalCount;
        // The cast makes the division floating point, so 7 correct of 10 gives 0.7 and the middle
        // image, where int division would give 0. With totalCount 0, the ratio is NaN if
        // totalCorrect is 0, which fails both tests and selects the last image.
        if(check>=0.8){
            ((ImageView) findViewById(R.id.hiroin)).setImageResource(R.drawable.hiroin_manten);
        }else if(check>=0.6){
            ((ImageView) findViewById(R.id.hiroin)).setImageResource(R.drawable.hiroin_yoko);
        }else{
            ((ImageView) findViewById(R.id.hiroin)).setImageResource(R.drawable.hiroin_zeroten);
        }

        // The OK handler is empty, and AlertDialog closes itself when the button is pressed.
        if(checkThreeTimes){
            AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);
            builder.setMessage("おめでとうございます！アルバムを見てみよう！")
                    .setTitle("お知らせ")
                    .setIcon(R.drawable.popup_ajisai)
                    .setPositiveButton("OK!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            builder.show();
        }

        Button topButton = findViewById(R.id.top);
        topButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CLEAR_TOP brings back the menu that started the quiz and clears the quiz and this
                // screen from the back stack.
                Intent topIntent=new Intent(RecordActivity.this,MainActivity.class);
                topIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(topIntent);
            }
        });
    }

    // 戻るボタンを無効化
    @Override
    public void onBackPressed() {
    }
}
