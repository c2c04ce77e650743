/*
 * Fills the record table with sessions, then opens the best-time and history screens and checks
 * the text each derives from those rows. The best-time test mixes runs above and below 80 percent
 * correct to show which ones count. The history test saves twelve sessions to cover the ten-row
 * page, the toggle to the remaining rows and back, and each screen's return to the menu.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

    /** Saves a session as the quiz's Record button does. */
    private static void save(String date, String mode, int correct, int total, String averageTime) {
        ContentValues cv = new ContentValues();
        cv.put("date", date);
        cv.put("category", mode);
        cv.put("correct_answers", correct);
        cv.put("number_questions", total);
        cv.put("average_answer_time", averageTime);
        try (SQLiteDatabase db = new RecordHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.insert("record", null, cv);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bestTimesAreTheFastestRunsOfEightyPercentOrMore() {
        // The 7/10 run is the fastest japanese one but falls below 80 percent, so the best
        // japanese time shown is the 10/10 run at 00:02:50.
        save("2026/12/01", "japanese", 8, 10, "00:03:00");
        save("2026/12/02", "japanese", 10, 10, "00:02:50");
        save("2026/12/03", "japanese", 7, 10, "00:01:00");
        // 16 of 20 is exactly 80 percent and still counts. 23 of 30 is under it, so the all slot
        // for 30 stays empty, while 8 of 10 at 00:05:10 fills the all slot for 10.
        save("2026/12/04", "english", 16, 20, "00:04:00");
        save("2026/12/05", "all", 23, 30, "00:01:00");
        save("2026/12/06", "all", 8, 10, "00:05:10");

        BestRecordActivity best = Robolectric.setupActivity(BestRecordActivity.class);
        // Slots run japanese, english, all, each for 10, 20 and 30 questions; a slot with no
        // qualifying run shows --:--:--.
        String[] shown = {"00:02:50", "--:--:--", "--:--:--", "--:--:--", "00:04:00", "--:--:--",
                "00:05:10", "--:--:--", "--:--:--"};
        int[] records = {R.id.record1, R.id.record2, R.id.record3, R.id.record4, R.id.record5, R.id.record6,
                R.id.record7, R.id.record8, R.id.record9};
        for (int i = 0; i < records.length; i++) {
            assertEquals("record" + (i + 1), shown[i], text(best, records[i]));
        }

        best.findViewById(R.id.top).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(best).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyShowsTheTenNewestSessionsAndTogglesToTheNextTen() {
        String[] modes = {"english", "japanese", "all"};
        // Day d gets mode modes[d % 3] and d correct out of 30, so day 12 is english, day 11 all
        // and day 10 japanese.
        for (int day = 1; day <= 12; day++) {
            save(String.format("2026/12/%02d", day), modes[day % 3], day, 30, "00:01:00");
        }
        int[] days = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7, R.id.day8,
                R.id.day9, R.id.day10};
        int[] categories = {R.id.category1, R.id.category2, R.id.category3, R.id.category4, R.id.category5,
                R.id.category6, R.id.category7, R.id.category8, R.id.category9, R.id.category10};
        int[] correct = {R.id.correctNumber1, R.id.correctNumber2, R.id.correctNumber3, R.id.correctNumber4,
                R.id.correctNumber5, R.id.correctNumber6, R.id.correctNumber7, R.id.correctNumber8,
                R.id.correctNumber9, R.id.correctNumber10};

        AchievementActivity history = Robolectric.setupActivity(AchievementActivity.class);
        // Rows come newest first: row one holds day 12 and row ten holds day 3.
        assertEquals("2026/12/12", text(history, days[0]));
        assertEquals("四則逆算", text(history, categories[0]));
        assertEquals("12", text(history, correct[0]));
        assertEquals("30", text(history, R.id.totalNumber1));
        assertEquals("四則順算", text(history, categories[2]));
        assertEquals("組合せ", text(history, categories[1]));
        assertEquals("2026/12/03", text(history, days[9]));

        ImageButton toggle = history.findViewById(R.id.tableNextLastButton);
        toggle.performClick();
        assertEquals("2026/12/02", text(history, days[0]));
        assertEquals("2026/12/01", text(history, days[1]));
        // The second page holds only the two oldest sessions, days 2 and 1. Its unused rows show -
        // for the date and 0 for the total, and the toggle's picture turns to the return button.
        assertEquals("-", text(history, days[2]));
        assertEquals("0", text(history, R.id.totalNumber10));
        assertEquals(R.drawable.returnbutton, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // A second click goes back to the first page, so the toggle switches between just these
        // two pages.
        toggle.performClick();
        assertEquals("2026/12/12", text(history, days[0]));
        assertEquals(R.drawable.nextbutton, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        history.findViewById(R.id.top).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
