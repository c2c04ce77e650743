/*
 * Builds the album screen. It counts how many of nine clear counters in the clear_record table
 * have reached 3, shows that count out of 9, and unlocks grid pictures according to it. Each of
 * the nine slots adds a picture id and a matching flag, in the same order, to two parallel lists
 * that GridAdapter receives with the grid_item layout. An interstitial ad is requested at creation
 * and shown, if loaded, when the top button goes to MainActivity. The explain button opens
 * ExplainAlbumActivity, and the back key is disabled.
 */
package com.valtadex.valtadex;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Picture resource ids in grid order. Index i pairs with index i of clickAbleArray, so both
     * lists must be appended in the same order and stay the same length.
     */
    private ArrayList<Integer> eventPictureList = new ArrayList<>();
    /**
     * False for an unlocked picture and true for its gray placeholder, as set in onCreate.
     */
    private ArrayList<Boolean> clickAbleArray = new ArrayList<>();
    private GridAdapter gridAdapter;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Requested at creation so the ad has time to load before the top button checks isLoaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        RecordHelper recordHelper = new RecordHelper(this);
        //データベース接続
        SQLiteDatabase recordDb = recordHelper.getReadableDatabase();


        //c1の設定
        Cursor c1 = recordDb.query(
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

        // Only the first row of clear_record is read (limit 1). The nine counters are read by
        // index in projection order, english_5 through all_30.
        c1.moveToFirst();


        // A counter counts once its value is at least 3, so clearCount runs from 0 to 9.
        int clearCount = 0;
        if (c1.getInt(0) >= 3) {
            clearCount++;
        }
        if (c1.getInt(1) >= 3) {
            clearCount++;
        }
        if (c1.getInt(2) >= 3) {
            clearCount++;
        }
        if (c1.getInt(3) >= 3) {
            clearCount++;
        }
        if (c1.getInt(4) >= 3) {
            clearCount++;
        }
        if (c1.getInt(5) >= 3) {
            clearCount++;
        }
        if (c1.getInt(6) >= 3) {
            clearCount++;
        }
        if (c1.getInt(7) >= 3) {
            clearCount++;
        }
        if (c1.getInt(8) >= 3) {
            clearCount++;
        }
        c1.close();
        recordDb.close();

        TextView clearStatus = findViewById(R.id.clearStatus);
        clearStatus.setText("解放状況　" + clearCount + "/9");

        // Unlock thresholds do not follow grid order: slots 1 to 9 unlock at counts 1, 8, 7, 2, 9,
        // 6, 3, 4 and 5. For example, a clearCount of 3 unlocks slots 1, 4 and 7 and leaves the
        // other six gray. Each slot appends one picture and one flag.
        if (clearCount >= 1) {
            eventPictureList.add(R.drawable.album1);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray1);
            clickAbleArray.add(true);
        }
        if (clearCount >= 8) {
            eventPictureList.add(R.drawable.album2);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray2);
            clickAbleArray.add(true);
        }
        if (clearCount >= 7) {
            eventPictureList.add(R.drawable.album3);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray3);
            clickAbleArray.add(true);
        }
        if (clearCount >= 2) {
            eventPictureList.add(R.drawable.album4);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray4);
            clickAbleArray.add(true);
        }
        if (clearCount >= 9) {
            eventPictureList.add(R.drawable.album5);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray5);
            clickAbleArray.add(true);
        }
        if (clearCount >= 6) {
            eventPictureList.add(R.drawable.album6);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray6);
            clickAbleArray.add(true);
        }
        if (clearCount >= 3) {
            eventPictureList.add(R.drawable.album7);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray7);
            clickAbleArray.add(true);
        }
        if (clearCount >= 4) {
            eventPictureList.add(R.drawable.album8);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray8);
            clickAbleArray.add(true);
        }
        if (clearCount >= 5) {
            eventPictureList.add(R.drawable.album9);
            clickAbleArray.add(false);
        } else {
            eventPictureList.add(R.drawable.album_gray9);
            clickAbleArray.add(true);
        }


        gridView = findViewById(R.id.gridView);
        // Both lists are complete by this point, and the grid is filled once at creation.
        gridAdapter = new GridAdapter(this, R.layout.grid_item, eventPictureList, clickAbleArray);
        gridView.setAdapter(gridAdapter);

        Button explainButton = findViewById(R.id.explainButton);
        explainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent explainIntent = new Intent(AlbumActivity.this, ExplainAlbumActivity.class);
                startActivity(explainIntent);
            }
        });
        Button topButton = findViewById(R.id.top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent topIntent = new Intent(AlbumActivity.this, MainActivity.class);
                startActivity(topIntent);
                // The ad is shown after startActivity has been called. If the ad has not loaded
                // yet, the click only navigates and logs.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    /**
     * Overrides without calling super, so the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
