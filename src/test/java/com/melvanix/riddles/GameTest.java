/*
 * Plays each of the six riddle sets from the menu and checks the game screen: which riddle classes
 * are presented and how many question cells are drawn. It also checks what right and wrong
 * answers, skip, a hint, the timer bar, sound, sharing, the menu button, back and rotation do to
 * the views and to the values saved in CScoreSaverRiddles. Saved state is seeded through prefs()
 * before a screen opens. Several tests reopen a set from the same menu to check that progress
 * carries over.
 */
package com.melvanix.riddles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The six riddle sets and playing them on the game screen.
 */
public class GameTest extends AppTestBase {

	/**
	 * The question cells that show a picture or a drawn shape, and checks that all five answers do.
	 */
	static int shownCells(Activity game) {
		// Each answer view must hold a drawable before any cells are counted.
		for (int id : ANSWERS)
			assertNotNull(((ImageView) game.findViewById(id)).getDrawable());
		int cells = 0;
		// Cells are looked up by the names question_1 to question_12; an id the resources lack
		// gives null and is skipped. Only cells that are shown and hold a drawable count: 9 for
		// the nine-cell sets, 6 for sequences.
		for (int i = 1; i <= 12; i++) {
			ImageView cell = (ImageView) game.findViewById(game.getResources().getIdentifier("question_" + i, "id", game.getPackageName()));
			if (cell != null && cell.isShown() && cell.getDrawable() != null)
				cells++;
		}
		return cells;
	}

	/**
	 * Starts the set again at its last riddle and goes past it.
	 */
	static MainActivity finishSet(MenuActivity menu, int playButton, MainActivity game) {
		// Saving size - 1 under "letter" plus the game type reopens the set at its last fixed
		// riddle, so the skip then goes past the end of the list.
		prefs().putInt("letter" + game.m_challenges.m_GameType, game.m_challenges.GetSize() - 1).commit();
		game = play(menu, playButton).get();
		tap(game, R.id.skip_btn);
		return game;
	}

	@Test
	public void easyRiddlesGiveTheFixedListThenGeneratedPictureRiddles() {
		MenuActivity menu = menu();
		MainActivity game = play(menu, R.id.play_game_btn).get();
		// The easy button opens game type 1 on its fixed first riddle.
		assertEquals(1, game.m_challenges.m_GameType);
		assertEquals(R.drawable.level_2_7, image(game, R.id.question_1));
		assertEquals(9, shownCells(game));

		game = finishSet(menu, R.id.play_game_btn, game);
		// Past the fixed list, the riddle is an easy nine-picture challenge.
		assertTrue(CUiHelper.m_challenge instanceof CNineImgChallengeEasy);
		assertEquals(9, shownCells(game));
		// Opening the set again from the same menu keeps giving that kind of riddle.
		play(menu, R.id.play_game_btn);
		assertTrue(CUiHelper.m_challenge instanceof CNineImgChallengeEasy);
	}

	@Test
	public void hardRiddlesShowTheFixedListWithRiddleNumbers() {
		MainActivity game = play(R.id.play_game_btn_hard);
		// The hard set is game type 2 and numbers its riddles from 1.
		assertEquals(2, game.m_challenges.m_GameType);
		assertEquals(R.drawable.arrow_filled_3, image(game, R.id.question_1));
		assertEquals("Riddle #1", text(game, R.id.riddle_number));
		assertEquals(9, shownCells(game));
	}

	static CChallenge numbersSet(int playButton, int gameType) {
		// Opens a number set and checks its game type and nine cells, then returns the presented
		// challenge so the caller can check its class.
		MainActivity game = play(playButton);
		assertEquals(gameType, game.m_challenges.m_GameType);
		assertEquals(9, shownCells(game));
		return CUiHelper.m_challenge;
	}

	@Test
	public void numberRiddlesWithSums() {
		assertTrue(numbersSet(R.id.play_game_btn_numbers, 3) instanceof CNineNumbersChallengeType1_PlusMinus);
	}

	@Test
	public void numberRiddlesWithProducts() {
		assertTrue(numbersSet(R.id.play_game_btn_numbers_mult, 4) instanceof CNineNumbersChallengeType1_Multiplication);
	}

	@Test
	public void numberRiddlesMixed() {
		assertTrue(numbersSet(R.id.play_game_btn_numbers_mixed, 5) instanceof CNineNumbersChallengeType1);
	}

	@Test
	public void numberSequencesGiveTheFixedOnesThenGeneratedOnes() {
		MenuActivity menu = menu();
		MainActivity game = play(menu, R.id.play_game_btn_num_sequence).get();
		assertEquals(6, game.m_challenges.m_GameType);
		// An exact class match, unlike the instanceof checks, so a subclass would fail here.
		assertEquals(CSixNumbersSequenceChallenge.class, CUiHelper.m_challenge.getClass());
		assertEquals(6, shownCells(game));

		game = finishSet(menu, R.id.play_game_btn_num_sequence, game);
		assertTrue(CUiHelper.m_challenge instanceof CSixNumbersSequenceChallenge_6nums);
		assertEquals(6, shownCells(game));
		// Skipping presents the riddle twice; the "?" cell keeps its number.
		assertEquals(6, CUiHelper.m_challenge.m_correctQuestionNum);
	}

	@Test
	public void rightAnswerScoresShowsThePopupAndMovesOnWhereTheSetResumes() {
		MenuActivity menu = menu();
		MainActivity game = play(menu, R.id.play_game_btn_hard).get();
		// On the hard set the tapped answer gets the border_shadow background and the correct
		// popup shows. Score 10 and one coin are both on screen and saved.
		int right = correctAnswer();
		tap(game, right);
		assertEquals(R.drawable.border_shadow, shadowOf(game.findViewById(right).getBackground()).getCreatedFromResId());
		assertTrue(shown(game, R.id.correct_popup));
		assertEquals("Score: 10", text(game, R.id.score_text));
		assertEquals("Coins: 1", text(game, R.id.coins_text));
		assertEquals(10, CScoreSaverRiddles.GetScore(2));
		assertEquals(1, CScoreSaverRiddles.GetCoins());

		// Tapping the popup moves on: the saved riddle index becomes 1, and a new screen opened
		// from the same menu resumes at riddle 2.
		tap(game, R.id.correct_popup);
		assertFalse(shown(game, R.id.correct_popup));
		assertEquals("Riddle #2", text(game, R.id.riddle_number));
		assertEquals(1, CScoreSaverRiddles.GetRiddleIndex(2));
		assertEquals("Riddle #2", text(play(menu, R.id.play_game_btn_hard).get(), R.id.riddle_number));
	}

	@Test
	public void wrongAnswersCrossOutLowerTheWorthAndTakeLivesUntilTheLivesLostPopup() {
		// Seeds two lives and a saved hard-set score of 30.
		prefs().putInt("lives", 2).putInt("score2", 30).commit();
		MainActivity game = play(R.id.play_game_btn_hard);
		int wrong = wrongAnswer();
		// The first wrong tap shows a red cross over that answer, lowers the worth from 10 to 8
		// and leaves 1 life, with no popup yet.
		tap(game, wrong);
		assertTrue(shown(game, helperOf(wrong)));
		assertEquals(R.drawable.bg3_red_cross, image(game, helperOf(wrong)));
		assertEquals(8, game.m_game.GetWorth());
		assertEquals("Lives: 1", text(game, R.id.lives_text));
		assertEquals(1, CScoreSaverRiddles.GetLives());
		assertFalse(shown(game, R.id.nextlevel_popup));

		// The second wrong tap uses the last life. Score and saved score drop from 30 to 0, lives
		// go back to 5, and the lives-lost popup stays until it is tapped.
		tap(game, wrong);
		assertEquals("Score: 0", text(game, R.id.score_text));
		assertEquals("Lives: 5", text(game, R.id.lives_text));
		assertEquals(0, CScoreSaverRiddles.GetScore(2));
		assertEquals(5, CScoreSaverRiddles.GetLives());
		assertTrue(shown(game, R.id.nextlevel_popup));
		tap(game, R.id.nextlevel_popup);
		assertFalse(shown(game, R.id.nextlevel_popup));
	}

	@Test
	public void skipShowsTheNextRiddle() {
		// Skipping moves the index from 0 to 1.
		MainActivity game = play(R.id.play_game_btn_hard);
		tap(game, R.id.skip_btn);
		assertEquals("Riddle #2", text(game, R.id.riddle_number));
		assertEquals(1, game.m_challenges.GetCurrentChallengeIndex());
	}

	@Test
	public void hintCostsACoinAndCrossesOutAWrongAnswerButNotWithTooFewCoins() {
		// One coin pays for exactly one hint, leaving 0.
		prefs().putInt("coins", 1).commit();
		MenuActivity menu = menu();
		MainActivity game = play(menu, R.id.play_game_btn_hard).get();
		tap(game, R.id.hint_btn);
		assertTrue(shown(game, R.id.hint_popup));
		tap(game, R.id.hint_take_btn);
		assertFalse(shown(game, R.id.hint_popup));
		assertEquals(0, CScoreSaverRiddles.GetCoins());
		assertEquals("Coins: 0", text(game, R.id.coins_text));
		// Exactly one helper overlay may show, never the one over the right answer.
		int crossed = 0;
		for (int id : ANSWERS)
			if (shown(game, helperOf(id))) {
				crossed++;
				assertTrue(id != correctAnswer());
				assertEquals(R.drawable.bg3_red_cross, image(game, helperOf(id)));
			}
		assertEquals(1, crossed);
		// With no coins left, the hint button turns grey.
		assertEquals(R.drawable.button_style_2_thin_grey, shadowOf(game.findViewById(R.id.hint_btn).getBackground()).getCreatedFromResId());

		// A new screen keeps the grey button, and its popup offers no take button, so the coins
		// stay at 0.
		game = play(menu, R.id.play_game_btn_hard).get();
		assertEquals(R.drawable.button_style_2_thin_grey, shadowOf(game.findViewById(R.id.hint_btn).getBackground()).getCreatedFromResId());
		tap(game, R.id.hint_btn);
		assertTrue(text(game, R.id.hint_text).startsWith("Too few coins"));
		assertFalse(shown(game, R.id.hint_take_btn));
		assertEquals(0, CScoreSaverRiddles.GetCoins());
	}

	/**
	 * The weight of the left part of the timer bar, which falls below 1 as time runs.
	 */
	static float leftWeight(Activity game) {
		return ((LinearLayout.LayoutParams) game.findViewById(R.id.progress_left).getLayoutParams()).weight;
	}

	@Test
	public void timerBarRunsStopsAndAtZeroCostsALifeAndRestartsTheRiddle() throws Exception {
		MainActivity game = play(R.id.play_game_btn_hard);
		assertTrue(shown(game, R.id.header_line_timer));
		// The default level time is 35, and the timer starts off.
		assertEquals(35, CUi_TimerBar.m_timeForLevel);
		assertFalse(CUi_TimerBar.m_startTimer);

		// Toggling starts a loop. The skip must take that runnable off the handler, so the old
		// loop does not run beside the new one.
		tap(game, R.id.btn_timer_toggle);
		assertTrue(CUi_TimerBar.m_startTimer);
		Runnable firstLoop = CUi_TimerBar.timerRunnable;
		tap(game, R.id.skip_btn);
		assertFalse(CUi_TimerBar.timerHandler.hasCallbacks(firstLoop));
		// The sleep lets real time pass, and idling the looper then runs a tick that shrinks the
		// bar.
		Thread.sleep(50);
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(leftWeight(game) < 1f);
		tap(game, R.id.btn_timer_toggle);
		assertFalse(CUi_TimerBar.m_startTimer);

		// The wrong tap crosses out an answer and lowers the worth. With the bar set nearly empty
		// and the timer turned back on, the bar reaches zero within the sleep.
		tap(game, wrongAnswer());
		CUi_TimerBar.m_timerPercent = 0.002f;
		tap(game, R.id.btn_timer_toggle);
		Thread.sleep(150);
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		// From 5 lives, the wrong tap left 4 and the timeout leaves 3. The riddle restarts at
		// worth 10 with no crosses, the bar refilled and the timer still on.
		assertEquals("Lives: 3", text(game, R.id.lives_text));
		assertEquals(10, game.m_game.GetWorth());
		for (int id : ANSWERS)
			assertFalse(shown(game, helperOf(id)));
		assertTrue(CUi_TimerBar.m_timerPercent > 0.9f);
		assertTrue(CUi_TimerBar.m_startTimer);
	}

	@Test
	public void soundSwitchIsSavedAndSoundsPlayOnlyWhenOn() {
		MainActivity game = play(R.id.play_game_btn_hard);
		assertEquals("Sound: on", text(game, R.id.sound_turn));
		// Turning sound off is saved, and a wrong tap then creates no player.
		tap(game, R.id.sound_turn);
		assertEquals("Sound: off", text(game, R.id.sound_turn));
		assertFalse(CScoreSaverRiddles.GetSoundStatus());
		tap(game, wrongAnswer());
		assertNull(CUiHelper.m_player);

		// With sound back on, a wrong tap creates the player.
		tap(game, R.id.sound_turn);
		assertTrue(CScoreSaverRiddles.GetSoundStatus());
		tap(game, wrongAnswer());
		assertNotNull(CUiHelper.m_player);
		// A play may leave the player's own copy of the sound file open here, but not the
		// descriptor it was handed as well.
		int open = new File("/proc/self/fd").list().length;
		// Ten plays must add fewer than 15 entries to /proc/self/fd.
		for (int i = 0; i < 10; i++)
			CUiHelper.PlaySound("wrong_answer");
		assertTrue(new File("/proc/self/fd").list().length - open < 15);
	}

	@Test
	public void shareSendsAPictureOfTheScreen() {
		ActivityController<MainActivity> controller = play(menu(), R.id.play_game_btn_hard);
		// The portrait share is only drained from the shadow; the checks are on the share made
		// after recreating in landscape.
		tap(controller.get(), R.id.confirm_btn);
		shadowOf(controller.get()).getNextStartedActivity();
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		MainActivity game = controller.get();
		tap(game, R.id.confirm_btn);
		// A chooser wraps an ACTION_SEND of a PNG with text. The attached file, decoded from the
		// stream URI, must be wider than tall, which shows it was taken in landscape.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		Bitmap shot = BitmapFactory.decodeFile(picture.getPath());
		assertTrue(shot.getWidth() > shot.getHeight());

		// CShare.shareIt also sends a chooser around a plain ACTION_SEND with no component set.
		CShare.shareIt(120);
		Intent score = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, score.getAction());
		assertNull(score.getComponent());
	}

	@Test
	public void menuButtonReturnsScoreAndCoinsAndBackClearsTheSet() {
		MenuActivity menu = menu();
		tap(menu, R.id.play_game_btn_hard);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Built directly rather than through play(), so the same Intent can be handed back to the
		// menu with the result.
		MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		tap(game, correctAnswer());
		// The menu button finishes with RESULT_OK, carrying score and coins as strings; passing
		// that result to the menu updates its coin label.
		tap(game, R.id.menu_btn);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent result = shadowOf(game).getResultIntent();
		assertEquals("10", result.getStringExtra("scores"));
		assertEquals("1", result.getStringExtra("coins"));
		shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, result);
		assertEquals("Coins: 1", text(menu, R.id.coins_amount));

		game = play(menu, R.id.play_game_btn_hard).get();
		// After a wrong answer, back finishes the screen with the saved score at 0 and lives back
		// to 5.
		tap(game, wrongAnswer());
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertEquals(0, CScoreSaverRiddles.GetScore(2));
		assertEquals(5, CScoreSaverRiddles.GetLives());
	}

	@Test
	public void rotationKeepsTimerPopupNumbersAndTheMultiplayerTurn() {
		// One life, so the first wrong tap brings up the lives-lost popup before rotating.
		prefs().putInt("lives", 1).commit();
		ActivityController<MainActivity> controller = play(menu(), R.id.play_game_btn_numbers);
		int[] numbers = CScoreSaverRiddles.GetCurrentLevelNumbers();
		// Sets the bar to half, then turns the timer on.
		CUi_TimerBar.m_timerPercent = 0.5f;
		tap(controller.get(), R.id.btn_timer_toggle);
		tap(controller.get(), wrongAnswer());
		assertTrue(shown(controller.get(), R.id.nextlevel_popup));

		// After recreating in landscape, the popup still shows, the bar stays within 0.05 of half,
		// and the saved level numbers are unchanged.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		assertFalse(CUiHelper.IsPortrait());
		assertTrue(shown(controller.get(), R.id.nextlevel_popup));
		assertEquals(0.5f, CUi_TimerBar.m_timerPercent, 0.05f);
		assertArrayEquals(numbers, CScoreSaverRiddles.GetCurrentLevelNumbers());

		// A new menu switched to multiplayer; after a skip it is player 2's turn, and that turn
		// survives rotating back to portrait.
		MenuActivity menu = menu();
		tap(menu, R.id.switch_mode);
		controller = play(menu, R.id.play_game_btn_hard);
		tap(controller.get(), R.id.skip_btn);
		assertEquals("#2", text(controller.get(), R.id.player_num_mp));
		RuntimeEnvironment.setQualifiers("port");
		controller.recreate();
		assertTrue(CUiHelper.IsPortrait());
		assertEquals("#2", text(controller.get(), R.id.player_num_mp));
	}
}
