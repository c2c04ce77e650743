/*
 * Opens the result screen directly with the extras the quiz sends, then checks its score text,
 * average time, character picture and the notice on a third clear. Each result call builds a
 * separate activity, so pictures for different scores can be compared in one test.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /** Opens the result with the extras that the quiz's Record button sends. */
    private static RecordActivity result(int total, int correct, boolean thirdClear) {
        // Both question totals carry the same number, and the average time is fixed at 00:01:70
        // for every case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("totalCount", total)
                .putExtra("totalCorrect", correct)
                .putExtra("totalQuestionNumber", total)
                .putExtra("checkThreeTimes", thirdClear)
                .putExtra("averageTime", "00:01:70");
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
    }

    private static int picture(RecordActivity record) {
        return shadowOf(((ImageView) record.findViewById(R.id.hiroin)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheScoreTheAverageAndThePictureForTheShareCorrect() {
        RecordActivity record = result(10, 8, false);
        assertEquals("10問中8問正解です。", ((TextView) record.findViewById(R.id.clearStatus)).getText().toString());
        assertEquals("平均解答時間：00:01:70", ((TextView) record.findViewById(R.id.averageTime)).getText().toString());
        assertEquals(R.drawable.hiroin_manten, picture(record));
        // Robolectric clears the latest dialog between tests, so null means this screen showed
        // none without checkThreeTimes.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 6 of 10 already gives the middle picture and 5 of 10 the lowest one.
        assertEquals(R.drawable.hiroin_yoko, picture(result(10, 6, false)));
        assertEquals(R.drawable.hiroin_zeroten, picture(result(10, 5, false)));
    }

    @Test
    public void thirdClearShowsTheNoticeAndTopOpensTheMenu() {
        RecordActivity record = result(20, 20, true);
        // With checkThreeTimes true the dialog is already showing once setup ends, before any
        // click.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("おめでとうございます！アルバムを見てみよう！", shadowOf(notice).getMessage().toString());

        record.findViewById(R.id.top).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }
}
