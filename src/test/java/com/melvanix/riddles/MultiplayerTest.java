/*
 * Plays the hard set with two players after tapping the menu's mode switch. The game screen shows
 * the rules the first time, then the multiplayer header, with the restart button in place of the
 * hint button. The turn passes on a third right answer, a wrong answer or a skip, and the header
 * background follows the player. Restart and play-again reset the scores, and scores set directly
 * on CMultiPlayerMode decide the finish popup.
 */
package com.melvanix.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/**
 * Two players, switched on in the menu.
 */
public class MultiplayerTest extends AppTestBase {

	static MainActivity playTwo(int playButton) {
		MenuActivity menu = menu();
		tap(menu, R.id.switch_mode);
		return play(menu, playButton).get();
	}

	/**
	 * A right tap, then a tap on the correct popup to move to the next riddle.
	 */
	static void solve(MainActivity game) {
		tap(game, correctAnswer());
		tap(game, R.id.correct_popup);
	}

	static int background(MainActivity game) {
		// The resource the root view's background was created from, which changes with the player
		// on turn.
		return shadowOf(game.findViewById(R.id.root).getBackground()).getCreatedFromResId();
	}

	@Test
	public void playersTakeTurnsAndPastNinetyNinePointsTheWinnerIsNamed() {
		MainActivity game = playTwo(R.id.play_game_btn_hard);
		// The rules show at first, and closing them saves that they were seen, so the last game
		// opened in this test skips them.
		assertTrue(shown(game, R.id.rules_layout));
		tap(game, R.id.rules_btn);
		assertFalse(shown(game, R.id.rules_layout));
		assertTrue(CScoreSaverRiddles.GetRulesStatus());
		assertTrue(shown(game, R.id.header_mp));
		assertFalse(shown(game, R.id.header));
		assertTrue(shown(game, R.id.restart_btn));
		assertFalse(shown(game, R.id.hint_btn));
		assertEquals("#1", text(game, R.id.player_num_mp));
		assertEquals(R.drawable.dog, image(game, R.id.character_mp));

		// Two right answers keep player 1 on turn with 20 points and the second star; the third
		// passes the turn to player 2.
		solve(game);
		solve(game);
		assertEquals("#1", text(game, R.id.player_num_mp));
		assertEquals("20", text(game, R.id.score_mp));
		assertEquals(R.drawable.star, image(game, R.id.star_2_mp));
		solve(game);
		assertEquals("#2", text(game, R.id.player_num_mp));
		assertEquals(R.drawable.cat, image(game, R.id.character_mp));
		assertEquals(R.drawable.main_header_selector_mm, background(game));

		// A wrong answer passes the turn back to player 1, and a skip passes it on again.
		tap(game, wrongAnswer());
		assertEquals("#1", text(game, R.id.player_num_mp));
		assertEquals(R.drawable.main_header_selector, background(game));
		tap(game, R.id.skip_btn);
		assertEquals("#2", text(game, R.id.player_num_mp));

		// Restart returns to player 1 with the score at 0.
		tap(game, R.id.restart_btn);
		assertEquals("#1", text(game, R.id.player_num_mp));
		assertEquals("0", text(game, R.id.score_mp));

		// Player 1 at 95 plus a right answer worth 10 reaches 105, so the finish popup names
		// player 1.
		CMultiPlayerMode.score[0] = 95;
		solve(game);
		assertTrue(shown(game, R.id.finish_popup));
		assertEquals("Player #1 wins!", text(game, R.id.finish_num));
		assertEquals("105 points", text(game, R.id.finish_points_1));
		assertEquals("0 points", text(game, R.id.finish_points_2));
		tap(game, R.id.finish_play_again);
		assertFalse(shown(game, R.id.finish_popup));
		assertEquals("0", text(game, R.id.score_mp));

		// With both players at 100, a skip ends the game as a tie.
		CMultiPlayerMode.score[0] = CMultiPlayerMode.score[1] = 100;
		tap(game, R.id.skip_btn);
		assertEquals("Tie!", text(game, R.id.finish_num));

		assertFalse(shown(playTwo(R.id.play_game_btn_hard), R.id.rules_layout));
	}
}
