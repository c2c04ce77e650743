/*
 * Checks the album screen and its explanation screen against clear counts written straight into
 * the clear_record table. The @Before step fills all nine mode columns. Each test then builds its
 * screen, reads the text, drawables and backgrounds it made from those counts, and ends by
 * clicking a navigation button to see which activity it started.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    private static final String[] COLUMNS = {"english_5", "english_10", "english_30", "japanese_5", "japanese_10",
            "japanese_30", "all_5", "all_10", "all_30"};
    /** Clear counts by column: three modes at 3 or more, one at 2. */
    private static final int[] COUNTS = {3, 0, 0, 0, 4, 0, 5, 0, 2};

    /**
     * Passing null as the where clause updates every row of clear_record, so every row the
     * helper's database holds gets these nine counts.
     */
    @Before
    public void setClearCounts() {
        ContentValues counts = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            counts.put(COLUMNS[i], COUNTS[i]);
        }
        try (SQLiteDatabase db = new RecordHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.update("clear_record", counts, null, null);
        }
    }

    /**
     * getNextStartedActivity takes the oldest queued intent, so a click that starts nothing ends
     * in a NullPointerException here.
     */
    private static String nextScreen(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void albumUnlocksOnePictureForEachModeClearedThreeTimes() {
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        // Three columns reach 3 or more (english_5 at 3, japanese_10 at 4, all_5 at 5). all_30 at
        // 2 does not count, so the status reads 3 of 9.
        assertEquals("解放状況　3/9", ((TextView) album.findViewById(R.id.clearStatus)).getText().toString());

        int[] colour = {R.drawable.album1, R.drawable.album2, R.drawable.album3, R.drawable.album4, R.drawable.album5,
                R.drawable.album6, R.drawable.album7, R.drawable.album8, R.drawable.album9};
        int[] gray = {R.drawable.album_gray1, R.drawable.album_gray2, R.drawable.album_gray3, R.drawable.album_gray4,
                R.drawable.album_gray5, R.drawable.album_gray6, R.drawable.album_gray7, R.drawable.album_gray8,
                R.drawable.album_gray9};
        // Coloured cells are at 0, 3 and 6, not at 0, 4 and 6 where the columns at 3 or more sit,
        // so cells do not follow the column order.
        boolean[] unlocked = {true, false, false, true, false, false, true, false, false};
        GridView grid = album.findViewById(R.id.gridView);
        ListAdapter cells = grid.getAdapter();
        assertEquals(9, cells.getCount());
        for (int i = 0; i < 9; i++) {
            ImageView cell = (ImageView) cells.getView(i, null, grid);
            assertEquals(unlocked[i] ? colour[i] : gray[i], shadowOf(cell.getDrawable()).getCreatedFromResId());
            // A cell is enabled exactly when it still shows its gray picture.
            assertEquals(!unlocked[i], cells.isEnabled(i));
        }

        assertEquals(ExplainAlbumActivity.class.getName(), nextScreen(album, R.id.explainButton));
        assertEquals(MainActivity.class.getName(), nextScreen(album, R.id.top));
    }

    @Test
    public void explanationShowsEachModesClearCountGrayFromThree() {
        ExplainAlbumActivity explain = Robolectric.setupActivity(ExplainAlbumActivity.class);
        // Views pair by index with COLUMNS, so the japaneseClearRecord views must show the
        // english_ counts and the englishClearRecord views the japanese_ ones.
        int[] views = {R.id.japaneseClearRecord5, R.id.japaneseClearRecord10, R.id.japaneseClearRecord30,
                R.id.englishClearRecord5, R.id.englishClearRecord10, R.id.englishClearRecord30,
                R.id.allClearRecord5, R.id.allClearRecord10, R.id.allClearRecord30};
        for (int i = 0; i < views.length; i++) {
            TextView cell = explain.findViewById(views[i]);
            assertEquals(COLUMNS[i], String.valueOf(COUNTS[i]), cell.getText().toString());
            // Only a count of 3 or more gets a gray ColorDrawable; below that the view has no
            // background at all.
            if (COUNTS[i] >= 3) {
                assertEquals(COLUMNS[i], Color.GRAY, ((ColorDrawable) cell.getBackground()).getColor());
            } else {
                assertNull(COLUMNS[i], cell.getBackground());
            }
        }

        assertEquals(AlbumActivity.class.getName(), nextScreen(explain, R.id.album));
    }
}
