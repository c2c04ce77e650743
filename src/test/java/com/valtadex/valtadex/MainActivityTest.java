/*
 * Drives the main menu. Choosing a category hides the six menu buttons and shows three
 * question-count buttons, each of which starts the quiz with a question total and a mode string in
 * its extras. The remaining menu buttons each open their own screen. Every check on a started
 * screen reads the oldest intent the menu has queued.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] MENU = {R.id.dataBase, R.id.englishQuestionButton, R.id.japaneseQuestionButton,
            R.id.albumList, R.id.mistakes, R.id.record};
    private static final int[] COUNTS = {R.id.dataBase_5, R.id.dataBase_10, R.id.dataBase_30};

    @Test
    public void categoryShowsTheCountButtonsThatStartTheQuizInThatMode() {
        int[] categories = {R.id.dataBase, R.id.englishQuestionButton, R.id.japaneseQuestionButton};
        String[] modes = {"all", "english", "japanese"};
        int[] questions = {10, 20, 30};
        for (int c = 0; c < categories.length; c++) {
            // A new menu for each category, because a category click leaves the menu buttons
            // hidden.
            MainActivity menu = Robolectric.setupActivity(MainActivity.class);
            for (int count : COUNTS) {
                assertEquals(View.INVISIBLE, menu.findViewById(count).getVisibility());
            }
            menu.findViewById(categories[c]).performClick();
            for (int button : MENU) {
                assertEquals(View.INVISIBLE, menu.findViewById(button).getVisibility());
            }
            // Privacy is the one menu view left visible.
            assertEquals(View.VISIBLE, menu.findViewById(R.id.privacy).getVisibility());
            for (int n = 0; n < COUNTS.length; n++) {
                // The count buttons start 10, 20 and 30 questions; the dataBase category starts
                // mode all.
                assertEquals(View.VISIBLE, menu.findViewById(COUNTS[n]).getVisibility());
                menu.findViewById(COUNTS[n]).performClick();
                Intent quiz = shadowOf(menu).getNextStartedActivity();
                assertEquals(ShowDataBase.class.getName(), quiz.getComponent().getClassName());
                assertEquals(questions[n], quiz.getIntExtra("totalQuestionNumber", 0));
                assertEquals(modes[c], quiz.getStringExtra("questionValiation"));
            }
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // mistakes opens the best-time screen and record opens the history screen.
        int[] buttons = {R.id.albumList, R.id.mistakes, R.id.record, R.id.privacy};
        Class<?>[] screens = {AlbumActivity.class, BestRecordActivity.class, AchievementActivity.class,
                PrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
