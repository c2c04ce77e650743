/*
 * Plays whole quiz sessions through the UI, starting each from the menu. It checks what they leave
 * behind: the result screen's intent, the newest record row and the per-mode clear counts. Helpers
 * work out the right slot from the shown values, answer right or wrong on purpose, and type chosen
 * times into the timer before moving on. Other tests cover the timer's format, its stop on
 * answering, and its thread ending on stop and returning on resume.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ShowDataBaseTest {

    /**
     * Index n of each array is the n-th of four parallel slots: English entry, Japanese entry,
     * answer button, result mark.
     */
    private static final int[] ENGLISH = {R.id.english1, R.id.english2, R.id.english3, R.id.english4};
    private static final int[] JAPANESE = {R.id.japanese1, R.id.japanese2, R.id.japanese3, R.id.japanese4};
    private static final int[] ANSWER = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
    private static final int[] RESULT = {R.id.result1, R.id.result2, R.id.result3, R.id.result4};

    @Before
    public void giveTheSoundsMediaInfo() {
        // Every data source gets media info of 100 ms with no preparation delay, so any sound
        // player the quiz sets up can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static ActivityController<ShowDataBase> quizFromMenu(int category, int count) {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(category).performClick();
        menu.findViewById(count).performClick();
        // setup() takes the quiz through create, start and resume; the controller is returned so
        // later tests can pause, stop and restart it.
        return Robolectric.buildActivity(ShowDataBase.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    private static ShowDataBase startFromMenu(int category, int count) {
        return quizFromMenu(category, count).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value of a shown number or expression such as "42÷6". */
    private static int value(String shown) {
        String s = shown.replace("\u3000", "");
        String[] operands = s.split("[＋－×÷]");
        if (operands.length == 1) {
            return Integer.parseInt(s);
        }
        int a = Integer.parseInt(operands[0]);
        int b = Integer.parseInt(operands[1]);
        // The operator is the character right after the first operand: in "42÷6" it sits at index
        // 2, giving 42 / 6 = 7 with integer division.
        switch (s.charAt(operands[0].length())) {
            case '＋': return a + b;
            case '－': return a - b;
            case '×': return a * b;
            default: return a / b;
        }
    }

    /** The one slot whose choice answers the question, found from what the screen shows. */
    private static int rightSlot(Activity quiz, String mode) {
        int right = 0;
        for (int slot = 0; slot < 4; slot++) {
            boolean matches;
            // In english mode the question is english1 and the choices are the Japanese entries;
            // japanese mode is the reverse; otherwise a slot is right when its own two entries
            // have equal value.
            switch (mode) {
                case "english":
                    matches = value(text(quiz, JAPANESE[slot])) == value(text(quiz, R.id.english1));
                    break;
                case "japanese":
                    matches = value(text(quiz, ENGLISH[slot])) == value(text(quiz, R.id.japanese1));
                    break;
                default:
                    matches = value(text(quiz, JAPANESE[slot])) == value(text(quiz, ENGLISH[slot]));
            }
            if (matches) {
                // A second matching slot fails here, so the pick is never ambiguous; slots are
                // returned as 1 to 4.
                assertEquals("only one slot is right", 0, right);
                right = slot + 1;
            }
        }
        assertTrue("a slot is right", right > 0);
        return right;
    }

    /**
     * Odd questions take 2.30 s and even ones 1.10 s, so an even count of questions averages 1.70
     * s, shown as 00:01:70.
     */
    private static Intent play(ShowDataBase quiz, String mode, int total, int wrong) {
        return play(quiz, mode, total, wrong, "00:02:30", "00:01:10");
    }

    /**
     * Answers every question, wrongly for the first ones, with the two answer times in turn, then
     * presses Record; returns the intent that opens the result.
     */
    private static Intent play(ShowDataBase quiz, String mode, int total, int wrong, String oddTime, String evenTime) {
        for (int question = 1; question <= total; question++) {
            assertEquals(question + "/" + total + "問", text(quiz, R.id.count));
            int right = rightSlot(quiz, mode);
            // A wrong pick takes the next slot, wrapping 4 to 1 (4 % 4 + 1 = 1), so it always
            // differs from the right one.
            int pick = question <= wrong ? right % 4 + 1 : right;
            quiz.findViewById(ANSWER[pick - 1]).performClick();
            assertEquals("○", text(quiz, RESULT[right - 1]));
            assertEquals(pick == right ? "○" : "×", text(quiz, RESULT[pick - 1]));
            assertEquals(View.INVISIBLE, quiz.findViewById(ANSWER[pick - 1]).getVisibility());
            // The next-question button is dataBase until the last question, where Record takes its
            // place.
            int button = question < total ? R.id.dataBase : R.id.record;
            assertEquals(View.VISIBLE, quiz.findViewById(button).getVisibility());
            ((TextView) quiz.findViewById(R.id.timer)).setText(question % 2 == 1 ? oddTime : evenTime);
            quiz.findViewById(button).performClick();
        }
        return shadowOf(quiz).getNextStartedActivity();
    }

    private static SQLiteDatabase db() {
        return new RecordHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private static int clearCount(String column) {
        try (SQLiteDatabase db = db(); Cursor c = db.query("clear_record", new String[]{column}, null, null, null, null, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void assertNewestRecord(String mode, int correct, int total, String average) {
        // Ordering by id descending with limit 1 picks the last inserted session; the date must be
        // digits in the form dddd/dd/dd.
        try (SQLiteDatabase db = db(); Cursor c = db.query("record", new String[]{"category", "correct_answers", "number_questions",
                "average_answer_time", "date"}, null, null, null, null, "id DESC", "1")) {
            c.moveToFirst();
            assertEquals(mode, c.getString(0));
            assertEquals(correct, c.getInt(1));
            assertEquals(total, c.getInt(2));
            assertEquals(average, c.getString(3));
            assertTrue(c.getString(4).matches("\\d{4}/\\d{2}/\\d{2}"));
        }
    }

    @Test
    public void sessionInEachModeIsSavedAndOpensTheResult() {
        int[] categories = {R.id.englishQuestionButton, R.id.japaneseQuestionButton, R.id.dataBase};
        String[] modes = {"english", "japanese", "all"};
        for (int m = 0; m < modes.length; m++) {
            // dataBase_5 starts 10 questions, yet the clear goes to the mode's _5 column.
            ShowDataBase quiz = startFromMenu(categories[m], R.id.dataBase_5);
            Intent result = play(quiz, modes[m], 10, 2);

            assertEquals(RecordActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(10, result.getIntExtra("totalCount", 0));
            assertEquals(8, result.getIntExtra("totalCorrect", 0));
            assertEquals("00:01:70", result.getStringExtra("averageTime"));
            assertFalse(result.getBooleanExtra("checkThreeTimes", true));
            assertNewestRecord(modes[m], 8, 10, "00:01:70");
            // 8 of 10 is exactly 80 percent and counts as a clear. Each mode writes its own
            // column, and every test starts with a fresh database, so each count is 1.
            assertEquals(1, clearCount(modes[m] + "_5"));
        }
    }

    @Test
    public void averageTimeCarriesSecondsIntoMinutes() {
        // Every answer is wrong, so 0 correct is saved. The times are 59.50 s and 60.50 s, whose
        // mean of 60.00 s carries into the minutes as 01:00:00.
        Intent result = play(startFromMenu(R.id.englishQuestionButton, R.id.dataBase_5), "english", 10, 10, "00:59:50", "01:00:50");
        assertEquals("01:00:00", result.getStringExtra("averageTime"));
        assertNewestRecord("english", 0, 10, "01:00:00");
    }

    @Test
    public void thirdClearOfAModeRaisesTheNoticeOnlyOnce() {
        ContentValues two = new ContentValues();
        two.put("english_10", 2);
        try (SQLiteDatabase db = db()) {
            db.update("clear_record", two, null, null);
        }

        // Starting from 2, this run of 20 questions all answered right is the third clear and sets
        // checkThreeTimes; the fourth reaches 4 but no longer sets it.
        Intent third = play(startFromMenu(R.id.englishQuestionButton, R.id.dataBase_10), "english", 20, 0);
        assertTrue(third.getBooleanExtra("checkThreeTimes", false));
        Intent fourth = play(startFromMenu(R.id.englishQuestionButton, R.id.dataBase_10), "english", 20, 0);
        assertFalse(fourth.getBooleanExtra("checkThreeTimes", true));
        assertEquals(4, clearCount("english_10"));
        assertEquals(0, clearCount("english_5"));
    }

    /** Lets the timer thread run for the given time and shows its updates. */
    private static String timerAfter(ShowDataBase quiz, long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Idling the main looper runs whatever the timer thread posted there during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        return text(quiz, R.id.timer);
    }

    @Test
    public void timerShowsHundredthsAndStopsAtTheAnswer() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        // The zone is 5 h 30 min off UTC and is the default only while the quiz is created. A
        // timer that kept formatting elapsed time in that zone would show 30 minutes and fail the
        // check below. The finally block restores the old zone for other tests even if the start
        // fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        ShowDataBase quiz;
        try {
            quiz = startFromMenu(R.id.dataBase, R.id.dataBase_5);
        } finally {
            TimeZone.setDefault(zone);
        }
        String running = timerAfter(quiz, 1150);
        assertTrue(running, running.matches("00:0[1-9]:\\d\\d"));

        // Any answer stops the timer: once 100 ms let a last update land, another 300 ms must
        // leave the text unchanged.
        quiz.findViewById(ANSWER[0]).performClick();
        String stopped = timerAfter(quiz, 100);
        assertEquals(stopped, timerAfter(quiz, 300));
    }

    /** How many threads run ShowDataBase's timer loop. */
    private static int timerThreads() {
        int running = 0;
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : frames) {
                // Only frames of ShowDataBase itself with a method name ending in run count, and
                // each thread is counted once.
                if (frame.getClassName().equals(ShowDataBase.class.getName()) && frame.getMethodName().endsWith("run")) {
                    running++;
                    break;
                }
            }
        }
        return running;
    }

    /** The timer thread count, once it is the expected one or a second has passed. */
    private static int awaitTimerThreads(int expected) throws InterruptedException {
        // Polls up to 100 times every 10 ms, about a second, since a timer thread ends or starts
        // some time after the lifecycle call.
        for (int wait = 0; wait < 100 && timerThreads() != expected; wait++) {
            Thread.sleep(10);
        }
        return timerThreads();
    }

    @Test
    public void stoppedQuizEndsItsTimerAndRestartsItOnReturn() throws InterruptedException {
        // Counts stay relative, because timers from earlier tests may still be running.
        int before = timerThreads();
        ActivityController<ShowDataBase> quiz = quizFromMenu(R.id.englishQuestionButton, R.id.dataBase_5);
        assertEquals(before + 1, awaitTimerThreads(before + 1));
        for (int visit = 0; visit < 3; visit++) {
            // Each pause and stop must end the timer thread, and each restart and resume must
            // bring back exactly one; three rounds catch leftover or doubled threads.
            quiz.pause().stop();
            assertEquals(before, awaitTimerThreads(before));
            quiz.restart().resume();
            assertEquals(before + 1, awaitTimerThreads(before + 1));
        }
        String running = timerAfter(quiz.get(), 1150);
        assertTrue(running, running.matches("00:0[1-9]:\\d\\d"));
    }

    @Test
    public void sessionBelowEightyPercentIsSavedWithoutAClear() {
        ShowDataBase quiz = startFromMenu(R.id.japaneseQuestionButton, R.id.dataBase_30);
        quiz.findViewById(R.id.top).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        // Top only opens the menu; the same quiz then plays 30 questions with 7 wrong, leaving 23,
        // about 77 percent, so the row is saved but japanese_30 stays 0.
        Intent result = play(quiz, "japanese", 30, 7);
        assertEquals(23, result.getIntExtra("totalCorrect", 0));
        assertNewestRecord("japanese", 23, 30, "00:01:70");
        assertEquals(0, clearCount("japanese_30"));
    }
}
