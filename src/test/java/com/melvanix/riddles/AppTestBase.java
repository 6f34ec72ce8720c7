/*
 * Shared base for the Robolectric tests. Each test starts from reset statics and a new
 * CScoreSaverRiddles. It then drives MenuActivity with real clicks, takes the Intent a play button
 * starts and builds MainActivity from it. The helpers read views back: their text, their
 * visibility, and the resource a drawable was created from. The right answer is read from
 * CUiHelper's static id, so a test can tap a right or wrong answer without knowing the riddle.
 */
package com.melvanix.riddles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a person would: the menu, its buttons, the game screen it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * ANSWERS and HELPERS are parallel arrays: index i of one pairs with index i of the other,
	 * which helperOf relies on.
	 */
	static final int[] ANSWERS = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4, R.id.answer_5};
	static final int[] HELPERS = {R.id.answer_helper_1, R.id.answer_helper_2, R.id.answer_helper_3, R.id.answer_helper_4, R.id.answer_helper_5};

	/**
	 * The app keeps its state in statics, which outlive one test in the same sandbox.
	 */
	@Before
	public void resetStatics() {
		// Gives the timer, popup and multiplayer statics the values each test expects at its
		// start: timer off and full, no popup, both player scores and times at zero.
		CUi_TimerBar.m_startTimer = false;
		CUi_TimerBar.isPopupShown = false;
		CUi_TimerBar.m_timerPercent = 1.0f;
		CMultiPlayerMode.score[0] = CMultiPlayerMode.score[1] = 0;
		CMultiPlayerMode.time[0] = CMultiPlayerMode.time[1] = 0;
		CMultiPlayerMode.turns[0] = 1;
		CMultiPlayerMode.turns[1] = 0;
		// With the player cleared, the sound test can check that no player is created while sound
		// is off.
		CUiHelper.m_player = null;
		// Builds the saver over this test's application.
		new CScoreSaverRiddles(RuntimeEnvironment.getApplication());
	}

	/**
	 * Editor on the preferences file named MyPref; callers commit before opening the screen whose
	 * state they seed.
	 */
	static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit();
	}

	static MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/**
	 * Taps a play button of the menu and opens the game screen it asks for.
	 */
	static ActivityController<MainActivity> play(MenuActivity menu, int playButton) {
		// The click only records the started Intent on the shadow; setup() then runs the game
		// activity's create, start and resume.
		tap(menu, playButton);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static MainActivity play(int playButton) {
		return play(menu(), playButton).get();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work posted to the main looper, so the click's effects are in place before the
		// test asserts.
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int image(Activity activity, int id) {
		// Gives the resource id the ImageView's drawable was loaded from, for comparison with
		// R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int correctAnswer() {
		return CUiHelper.m_correctAnswerId;
	}

	static int wrongAnswer() {
		// Returns answer_2 when answer_1 is right, otherwise answer_1.
		return correctAnswer() == R.id.answer_1 ? R.id.answer_2 : R.id.answer_1;
	}

	static int helperOf(int answerId) {
		for (int i = 0; i < ANSWERS.length; i++)
			if (ANSWERS[i] == answerId)
				return HELPERS[i];
		// The id is not one of the five answer views.
		throw new IllegalArgumentException();
	}
}
