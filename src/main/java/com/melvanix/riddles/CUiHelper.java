package com.melvanix.riddles;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Game-screen controller. All state is static and shared, like CUi_TimerBar and CScreenUtil:
 * MainActivity hands in the activity, the game and the riddles, and the riddles, the fragments,
 * the timer bar and the multiplayer mode report back here.
 */
public class CUiHelper {

	static Activity            m_activity = null;
	static CRiddlesGame        m_game = null;
	static CChallenge          m_challenge = null;
	static CChallengesMgrFixed m_challenges = null;
	static CTrMp3Player        m_player = null;

	static int     m_correctAnswerId = 0;
	static boolean isRestored = false;
	static boolean m_isTheSameTypeChallenge = false;
	/**
	 * Milliseconds of the running level, written by the timer bar.
	 */
	static long    timeSpent = 0;
	/**
	 * Points of the last right answer, read by CMultiPlayerMode.
	 */
	static int     scores = 0;
	static int     coinsMultiplier = 1;
	static boolean isSoundOn = true;
	static boolean m_isTimerAvailable = true;
	static boolean m_isHintsAvailable = true;

	public static void SetActivity(Activity activity) {
		m_activity = activity;
		CScreenUtil.SetActivity(activity);
	}

	/**
	 * Also takes the chosen timer's level time and coin multiplier, and the saved sound status.
	 */
	public static void SetGame(CRiddlesGame game) {
		m_game = game;
		CUi_TimerBar.m_timeForLevel = CScoreSaverRiddles.GetLevelTime();
		coinsMultiplier = CScoreSaverRiddles.GetCoinsMult();
		isSoundOn = CScoreSaverRiddles.GetSoundStatus();
		// The game was built before the saved multiplier was read here.
		if ( m_isTimerAvailable && CUi_TimerBar.m_startTimer )
			m_game.m_coinsMultiplier = coinsMultiplier;
	}

	public static void SetChallengesMgr(CChallengesMgrFixed challenges) {
		m_challenges = challenges;
	}

	public static void SetCurrentChallenge(CChallenge challenge) {
		challenge.defineType();
		m_isTheSameTypeChallenge = (null != m_challenge) && (m_challenge.type == challenge.type);
		m_challenge = challenge;
	}

	/**
	 * timeSpent is the remaining fraction of the timer bar saved before recreation.
	 */
	public static void SetRestoredState(boolean restored, float timeSpent, boolean popupShown) {
		isRestored = restored;
		if ( restored ) {
			CUi_TimerBar.m_timerPercent = timeSpent;
			CUi_TimerBar.isPopupShown = popupShown;
		}
	}

	static Configuration GetConfiguration() {
		return m_activity.getResources().getConfiguration();
	}

	public static boolean IsPortrait() {
		return GetConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	static boolean IsScreenSize(int size) {
		return (GetConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == size;
	}

	public static boolean IsSmall() {
		return IsScreenSize(Configuration.SCREENLAYOUT_SIZE_SMALL);
	}

	public static boolean IsNormal() {
		return IsScreenSize(Configuration.SCREENLAYOUT_SIZE_NORMAL);
	}

	public static boolean IsXLarge() {
		return IsScreenSize(Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	/**
	 * True for a screen whose shorter side is under 720 px.
	 */
	public static boolean IsLessThanS3() {
		DisplayMetrics metrics = m_activity.getResources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels) < 720;
	}

	public static int GetDensity() {
		return m_activity.getResources().getDisplayMetrics().densityDpi;
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void RescaleScreen() {
		CScreenUtil.RescaleScreen();
	}

	static void ResizeRow(int rowNum, boolean isTopRiddlesRow) {
		if ( IsXLarge() )
			CScreenUtil.ResizeRowXLarge(rowNum, isTopRiddlesRow);
		else
			CScreenUtil.ResizeRow(rowNum, isTopRiddlesRow);
	}

	/**
	 * Called by CScreenUtil once the rows are measured: the question rows of the shown layout,
	 * then the answer side (row 1 is the helper row, row 2 the answers).
	 */
	public static void ResetBackground(Activity activity) {
		int rows = (null != activity.findViewById(R.id.question_row_3)) ? 3 : 2;
		for (int row = 1; row <= rows; row++)
			ResizeRow(row, true);
		ResizeRow(1, false);
		ResizeRow(2, false);
	}

	public static void SetLayoutForContainer() {
		if ( !IsPortrait() ) {
			CScreenUtil.PrepareLandscapeOneRow();
			CScreenUtil.PrepareOneRow();
		}
	}

	public static void SetLayoutForQuestions() {
		if ( IsPortrait() )
			CScreenUtil.PreparePortraitOneRow();
	}

	public static void PresentChallenge(Activity activity, CChallenge challenge) {
		if ( challenge != m_challenge )
			SetCurrentChallenge(challenge);
		activity.findViewById(R.id.correct_popup).setVisibility(View.GONE);
		// Clears the marks an earlier riddle left: helper overlays and answer backgrounds.
		ResizeRow(1, false);
		ResizeRow(2, false);
		TableRow answer_row = (TableRow) activity.findViewById(R.id.answer_row);
		for (int i = 0; i < answer_row.getChildCount(); i++)
			answer_row.getChildAt(i).setPadding(0, 0, 0, 0);

		challenge.Present(activity);

		ShowHeader();
		ResetLives(m_game.m_lives);
		TextView riddle_number = (TextView) activity.findViewById(R.id.riddle_number);
		if ( m_game.GetShouldShowChallengesNumbers() ) {
			riddle_number.setText("Riddle #" + challenge.GetCurrentChallengeNumberToPresent());
			riddle_number.setVisibility(View.VISIBLE);
		}
		else
			riddle_number.setVisibility(View.GONE);

		CUi_TimerBar.SetUpTimerBar();
		if ( CMultiPlayerMode.multiplayerMode )
			CMultiPlayerMode.RestartUiMain();
	}

	static void ShowHeader() {
		((TextView) m_activity.findViewById(R.id.score_text)).setText("Score: " + m_game.GetScore());
		((TextView) m_activity.findViewById(R.id.coins_text)).setText("Coins: " + m_game.GetCoins());
		((Button) m_activity.findViewById(R.id.sound_turn)).setText(isSoundOn ? "Sound: on" : "Sound: off");
	}

	public static void SetCorrectAnswerId(int id) {
		m_correctAnswerId = id;
	}

	public static boolean IsCorrectAnswerId(int id) {
		return m_correctAnswerId == id;
	}

	/**
	 * The right answer was tapped; the correct popup is already shown.
	 */
	public static void OnCorrectAnswer() {
		CUi_TimerBar.ResumeTimerBar(false);
		if ( !CMultiPlayerMode.multiplayerMode ) {
			m_game.OnCorrectAnswer();
			int gameType = m_challenges.m_GameType;
			CScoreSaverRiddles.SaveMaxSolvedRiddle(
					Math.max(CScoreSaverRiddles.GetMaxSolvedRiddle(gameType), m_challenges.GetCurrentChallengeIndex()),
					gameType);
			ShowHeader();
		}
		else {
			scores = m_game.GetWorth();
			CMultiPlayerMode.PreOnCorrectAnswer();
		}
		PlaySound("correct_answer");
	}

	/**
	 * The correct popup was tapped: on to the next riddle.
	 */
	public static void OnCorrectAnswerNow() {
		m_activity.findViewById(R.id.correct_popup).setVisibility(View.GONE);
		if ( CMultiPlayerMode.multiplayerMode )
			CMultiPlayerMode.OnCorrectAnswer();
		((MainActivity) m_activity).OnNextChallenge();
	}

	public static void OnIncorrectAnswer() {
		if ( !CMultiPlayerMode.multiplayerMode ) {
			m_game.OnIncorrectAnswer();
			m_game.OnIncorrectAnswerLives();
		}
		else
			CMultiPlayerMode.OnIncorrectAnswer();
		PlaySound("wrong_answer");
	}

	public static int ResetLives(int lives) {
		((TextView) m_activity.findViewById(R.id.lives_text)).setText("Lives: " + lives);
		return lives;
	}

	public static void OnLivesLost() {
		ShowHeader();
		ShowLivesLostPopup();
	}

	public static void ShowLivesLostPopup() {
		m_activity.findViewById(R.id.nextlevel_popup).setVisibility(View.VISIBLE);
		CUi_TimerBar.isPopupShown = true;
		CUi_TimerBar.ResumeTimerBar(false);
	}

	/**
	 * After a timeout or a multiplayer restart: the current riddle again, at full worth.
	 */
	public static void RestartChallenge() {
		m_game.ResetWorth();
		PresentChallenge(m_activity, m_challenge);
	}

	/**
	 * On leaving the screen, a solved riddle still waiting behind the correct popup moves on.
	 */
	public static void RestartNow() {
		if ( m_activity.findViewById(R.id.correct_popup).getVisibility() == View.VISIBLE )
			OnCorrectAnswerNow();
	}

	public static void PrepareHintPopup() {
		final View hint_popup = m_activity.findViewById(R.id.hint_popup);
		m_activity.findViewById(R.id.hint_take_btn).setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			hint_popup.setVisibility(View.GONE);
			TakeHint();
		}});
		m_activity.findViewById(R.id.hint_close_btn).setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			hint_popup.setVisibility(View.GONE);
		}});
	}

	/**
	 * Pays the price and crosses out one wrong answer that is still offered.
	 */
	static void TakeHint() {
		ArrayList<Integer> available = m_challenge.m_available_answer;
		if ( available.isEmpty() )
			return;
		m_game.m_coins -= m_game.m_minPrice;
		CScoreSaverRiddles.SaveCoins(m_game.m_coins);
		int answer = available.remove((int) (Math.random() * available.size()));
		ImageView helper = m_challenge.answers_helper_views.get(answer - 1);
		helper.setImageResource(R.drawable.bg3_red_cross);
		helper.setVisibility(View.VISIBLE);
		ShowHeader();
		if ( m_game.m_coins < m_game.m_minPrice )
			MakeHintButtonGrey();
	}

	public static void ShowHintPopup() {
		TextView hint_text = (TextView) m_activity.findViewById(R.id.hint_text);
		View hint_take_btn = m_activity.findViewById(R.id.hint_take_btn);
		if ( m_game.m_coins >= m_game.m_minPrice ) {
			hint_text.setText("A hint crosses out one wrong answer for " + m_game.m_minPrice + " coin(s).");
			hint_take_btn.setVisibility(View.VISIBLE);
		}
		else {
			hint_text.setText("Too few coins: a hint costs " + m_game.m_minPrice + " coin(s).");
			hint_take_btn.setVisibility(View.GONE);
		}
		m_activity.findViewById(R.id.hint_popup).setVisibility(View.VISIBLE);
	}

	public static void MakeHintButtonGrey() {
		m_activity.findViewById(R.id.hint_btn).setBackgroundResource(R.drawable.button_style_2_thin_grey);
	}

	public static void SoundSwitch() {
		isSoundOn = !isSoundOn;
		CScoreSaverRiddles.SaveSoundStatus(isSoundOn);
		ShowHeader();
	}

	static void PlaySound(String name) {
		if ( isSoundOn ) {
			if ( null == m_player )
				m_player = new CTrMp3Player();
			m_player.Play(name, m_activity);
		}
	}
}
