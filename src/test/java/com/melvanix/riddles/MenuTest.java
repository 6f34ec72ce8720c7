/*
 * Checks the menu: the saved coins and chosen shop pictures at start, and the single/multiplayer
 * switch with the extras it puts on the game Intent. It also covers the character and timer shops,
 * whose cells are tapped by an id offset from the first cell. Buying spends saved coins and closes
 * the shop; with too few coins both stay as they were. The timer choice is then checked on the
 * game screen, where it sets the level time and raises the coins of a right answer.
 */
package com.melvanix.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * The menu, the mode switch and the two shops.
 */
public class MenuTest extends AppTestBase {

	/**
	 * One play button for each of the six riddle sets.
	 */
	static final int[] PLAY_BUTTONS = {R.id.play_game_btn, R.id.play_game_btn_hard, R.id.play_game_btn_numbers,
			R.id.play_game_btn_numbers_mult, R.id.play_game_btn_numbers_mixed, R.id.play_game_btn_num_sequence};

	@Test
	public void menuShowsSavedCoinsPlayButtonsAndChosenShopPictures() {
		// Seeds 42 coins, character 3 and timer 4. The menu pictures are expected at offsets 3 and
		// 4 from the first drawable of each kind, so those drawable ids must be consecutive.
		prefs().putInt("coins", 42).putInt("CurrentCharacter", 3).putInt("CurrentTimer", 4).commit();
		MenuActivity menu = menu();
		assertEquals("Coins: 42", text(menu, R.id.coins_amount));
		for (int id : PLAY_BUTTONS)
			assertTrue(shown(menu, id));
		assertEquals(R.drawable.character_ava_1 + 3, image(menu, R.id.menu_character));
		assertEquals(R.drawable.timer_42 + 4, image(menu, R.id.menu_timer));
	}

	@Test
	public void modeSwitchFlipsLabelsPicturesAndTheMultiplayerExtra() {
		MenuActivity menu = menu();
		tap(menu, R.id.switch_mode);
		assertEquals("Game mode: Multiplayer", text(menu, R.id.play_game_btn_multiplayer));
		assertEquals("Switch to single mode", text(menu, R.id.switch_mode));
		assertTrue(shown(menu, R.id.play_game_btn_multiplayer_img1));
		assertTrue(shown(menu, R.id.play_game_btn_multiplayer_img2));
		tap(menu, R.id.play_game_btn_hard);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// In multiplayer the hard button's Intent carries smode 22 and isMp true; in single mode
		// isMp is left off.
		assertEquals(22, intent.getIntExtra("smode", 0));
		assertTrue(intent.getBooleanExtra("isMp", false));

		tap(menu, R.id.switch_mode);
		assertEquals("Game mode: Single player", text(menu, R.id.play_game_btn_multiplayer));
		assertFalse(shown(menu, R.id.play_game_btn_multiplayer_img1));
		tap(menu, R.id.play_game_btn_hard);
		assertFalse(shadowOf(menu).getNextStartedActivity().hasExtra("isMp"));
	}

	static void tapCell(MenuActivity menu, int firstId, int cell) {
		// Cell n is the view with id firstId + n + 1; for example, cell 9 of the character shop is
		// chars_char_part001 + 10.
		tap(menu, firstId + cell + 1);
	}

	@Test
	public void characterShopBuysWithEnoughCoinsRefusesWithTooFewAndSelects() {
		prefs().putInt("coins", 100).commit();
		MenuActivity menu = menu();
		tap(menu, R.id.open_characters_shop);
		assertTrue(shown(menu, R.id.characters_shop));
		View cell = menu.findViewById(R.id.chars_char_part001 + 10);
		assertEquals("Buy", ((TextView) cell.findViewWithTag("char_btn")).getText().toString());
		assertEquals("300 coins", ((TextView) cell.findViewWithTag("char_price")).getText().toString());

		// With 100 coins, buying cell 9 at 300 fails: the coins stay at 100 and the shop stays
		// open.
		tapCell(menu, R.id.chars_char_part001, 9);
		assertEquals(100, CScoreSaverRiddles.GetCoins());
		assertTrue(shown(menu, R.id.characters_shop));

		// Buying cell 2 costs 20: coins fall to 80, the shop closes, character 2 is chosen, and
		// the saved opened list shows 0 at entry 2.
		tapCell(menu, R.id.chars_char_part001, 2);
		assertEquals(80, CScoreSaverRiddles.GetCoins());
		assertEquals("Coins: 80", text(menu, R.id.coins_amount));
		assertFalse(shown(menu, R.id.characters_shop));
		assertEquals(2, CScoreSaverRiddles.GetCurrentCharacter());
		assertEquals(R.drawable.character_ava_1 + 2, image(menu, R.id.menu_character));
		assertEquals("1, 1, 0, 2, 2, 2, 2, 2, 2, 2", CScoreSaverRiddles.GetOpenedCharacters());

		tap(menu, R.id.open_characters_shop);
		// Choosing owned cell 1 costs nothing and selects it, and the game screen then shows the
		// cat picture.
		tapCell(menu, R.id.chars_char_part001, 1);
		assertEquals(1, CScoreSaverRiddles.GetCurrentCharacter());
		assertEquals(80, CScoreSaverRiddles.GetCoins());
		assertEquals(R.drawable.cat, image(play(menu, R.id.play_game_btn).get(), R.id.main_character));

		tap(menu, R.id.open_characters_shop);
		tap(menu, R.id.close_btn);
		assertFalse(shown(menu, R.id.characters_shop));
	}

	@Test
	public void timerShopChoiceSetsLevelTimeAndCoinMultiplier() {
		prefs().putInt("coins", 100).commit();
		MenuActivity menu = menu();
		tap(menu, R.id.open_timers_shop);
		assertTrue(shown(menu, R.id.timers_shop));
		// Timer cell 3 costs 60, so coins fall to 40, the level time becomes 25 and the coin
		// multiplier 3.
		tapCell(menu, R.id.timer_42, 3);
		assertEquals(40, CScoreSaverRiddles.GetCoins());
		assertEquals(25, CScoreSaverRiddles.GetLevelTime());
		assertEquals(3, CScoreSaverRiddles.GetCoinsMult());
		assertEquals(R.drawable.timer_42 + 3, image(menu, R.id.menu_timer));
		assertFalse(shown(menu, R.id.timers_shop));

		MainActivity game = play(menu, R.id.play_game_btn_hard).get();
		assertEquals(25, CUi_TimerBar.m_timeForLevel);
		tap(game, R.id.btn_timer_toggle);
		assertTrue(shown(game, R.id.header_line_timer));
		tap(game, R.id.menu_btn);

		// The timer turned on in the previous screen stays on in CUi_TimerBar's static, so SetGame
		// applies the multiplier. The right answer adds 6 coins, against 1 in the hard-set test
		// without it.
		game = play(menu, R.id.play_game_btn_hard).get();
		tap(game, correctAnswer());
		assertEquals(40 + 6, CScoreSaverRiddles.GetCoins());
	}
}
