/*
 * Keeps static two-player game state (turns, score, time and level per player, and whose turn it
 * is) and mirrors it into the multiplayer views of the activity held in CUiHelper.m_activity.
 * Answer callbacks drive play: PreOnCorrectAnswer credits points and time and lights a star, then
 * OnCorrectAnswer declares a winner, passes the turn or just redraws. A wrong answer or timeout
 * passes the turn at once through ChangeTurn, which banks time, flips the player and redraws
 * header and background. Restart zeroes every array and redraws.
 */
package com.melvanix.riddles;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

//class for user interface that will take care about stats during the multiplayer game
public class CMultiPlayerMode {
	/**
	 * Decides whether RestartUiMain shows the multiplayer header and whether SetBackground uses
	 * the second-player background; RemoveMM clears it.
	 */
	public static boolean multiplayerMode = true;
	
	/**
	 * turns_counter starts at 1 and grows by one per correct answer, so with 3 the turn passes
	 * after the third correct answer, when the counter reaches 4.
	 */
	public static int turnLimit = 3;
	/**
	 * Win checks use a strict greater-than, so a limit of 99 needs 100 points to win, and 1 needs
	 * 2 in debug.
	 */
	public static int scoreLimit = (CDebug.d ? 1 : 99);
	
	//2 player mode
	public static int[] turns = {1,0}; //number of turns of each player
	/**
	 * Values 1 to 4 map to 0 to 3 lit stars in SetStars.
	 */
	public static int turns_counter = 1; //store number of turns of current player
	/**
	 * Index 0 is the first player and index 1 the second in this and the next two arrays.
	 */
	public static int[] score = {0,0};
	/**
	 * Milliseconds; the header and finish popup divide by 1000.0 to show seconds.
	 */
	public static long[] time = {0,0};
	public static int[] curr_level = {0,0};
	public static boolean isFirstPlayerTurn = true; //flag used in 2playerMode
	
	public static void SetupUiMain(){
		RestartUiMain();
		SetBackground();
		ShowRules(true);
	}
	
	public static void ShowRules(boolean show){
		LinearLayout rules_popup = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.rules_layout);
		
		// The popup appears only when asked for and the saved rules status is false; every other
		// case hides it.
		if ((show && !CScoreSaverRiddles.GetRulesStatus())){
			rules_popup.setVisibility(LinearLayout.VISIBLE);
			if (CUiHelper.m_isTimerAvailable) 
				CUi_TimerBar.ResumeTimerBar(false);
		}
		else rules_popup.setVisibility(LinearLayout.GONE);
	}
	
	/**
	 * Switches back to the single-player header and hint button and hides the restart button.
	 */
	public static void RemoveMM(){
		multiplayerMode = false;
		
		Button restart = (Button)CUiHelper.m_activity.findViewById(R.id.restart_btn);
		
		// hint_btn is an ImageView on extra-large landscape screens and a Button otherwise, so it
		// is held as a View.
		View hint = CUiHelper.m_activity.findViewById(R.id.hint_btn);
		
		restart.setVisibility(Button.GONE);
		hint.setVisibility(ImageView.VISIBLE);
		
		LinearLayout header = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.header);
		LinearLayout header_mp = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.header_mp);
		
		header.setVisibility(LinearLayout.VISIBLE);
		header_mp.setVisibility(LinearLayout.GONE);
	}
	
	//restart game (show first turn with 0 points, 0 seconds in a turn)
	static void Restart(){
		// The first player starts with one turn already counted, matching the initial value of
		// turns.
		turns[0] = 1;
		turns[1] = 0;
		turns_counter = 1;
		score[0] = 0;
		score[1] = 0;
		time[0] = 0;
		time[1] = 0;
		curr_level[0] = 0;
		curr_level[1] = 0;
		isFirstPlayerTurn = true;
		
		//set background for multiplayer_mode if needed
		SetBackground();
		RestartUiMain();
		CUiHelper.RestartChallenge();
	}
	
	static void Save(){
	}
	
	private static void SetBackground(){
		RelativeLayout root = (RelativeLayout)CUiHelper.m_activity.findViewById(R.id.root);
		
		// The alternate background is used only for the second player, and only in multiplayer
		// mode.
		if (!isFirstPlayerTurn && multiplayerMode){
			root.setBackgroundResource(R.drawable.main_header_selector_mm);
		}
		else{
			root.setBackgroundResource(R.drawable.main_header_selector);
		}
	}
	
	/**
	 * Redraws the header for the current player only; the click listeners are set again on each
	 * call, replacing earlier ones.
	 */
	public static void RestartUiMain(){
		//*temp - now only support for 2 player mode*
		int player_number = 0;
		
		LinearLayout header = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.header);
		LinearLayout header_mp = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.header_mp);
		
		ImageView character_mp = (ImageView)CUiHelper.m_activity.findViewById(R.id.character_mp);
		TextView player_num_mp = (TextView)CUiHelper.m_activity.findViewById(R.id.player_num_mp);
		TextView score_mp = (TextView)CUiHelper.m_activity.findViewById(R.id.score_mp);
		TextView time_mp = (TextView)CUiHelper.m_activity.findViewById(R.id.time_mp);
		
		if (multiplayerMode){
			header.setVisibility(LinearLayout.GONE);
			header_mp.setVisibility(LinearLayout.VISIBLE);
			
			Button restart = (Button)CUiHelper.m_activity.findViewById(R.id.restart_btn);
			
			View hint = CUiHelper.m_activity.findViewById(R.id.hint_btn);
			
			restart.setVisibility(Button.VISIBLE);
			hint.setVisibility(ImageView.GONE);
			
			//init touch events
			restart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Restart();
				}
			});
			
			final LinearLayout popup = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.finish_popup);
			Button play_again = (Button)CUiHelper.m_activity.findViewById(R.id.finish_play_again);
			
			play_again.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					popup.setVisibility(LinearLayout.GONE);
					
					//call restart in multiplayer class
					Restart();
				}
			});
			
			player_number = (isFirstPlayerTurn == true ? 0 : 1);
			
			if (isFirstPlayerTurn) character_mp.setImageResource(R.drawable.dog);
			else character_mp.setImageResource(R.drawable.cat);
			
			player_num_mp.setText("#" + (player_number + 1));
			score_mp.setText(score[player_number] + "");
			
			// For example 12345 ms becomes 12.345 and is shown as "12.35s"; String.format uses the
			// default locale, so the separator may be a comma.
			double seconds = time[player_number] / 1000.0;
			
			time_mp.setText(String.format("%.2f",seconds) + "s");
			
			SetStars();
		}
		else{
			header.setVisibility(LinearLayout.VISIBLE);
			header_mp.setVisibility(LinearLayout.GONE);
		}
	}
	
	private static void SetStars(){
		ImageView star1 = (ImageView)CUiHelper.m_activity.findViewById(R.id.star_1_mp);
		ImageView star2 = (ImageView)CUiHelper.m_activity.findViewById(R.id.star_2_mp);
		ImageView star3 = (ImageView)CUiHelper.m_activity.findViewById(R.id.star_3_mp);
		
		// A counter outside 1 to 4 leaves the stars as they were.
		switch (turns_counter){
			case 1:{
				star1.setImageResource(R.drawable.star_off);
				star2.setImageResource(R.drawable.star_off);
				star3.setImageResource(R.drawable.star_off);
				break;
			}
			case 2:{
				star1.setImageResource(R.drawable.star);
				star2.setImageResource(R.drawable.star_off);
				star3.setImageResource(R.drawable.star_off);
				break;
			}
			case 3:{
				star1.setImageResource(R.drawable.star);
				star2.setImageResource(R.drawable.star);
				star3.setImageResource(R.drawable.star_off);
				break;
			}
			case 4:{
				star1.setImageResource(R.drawable.star);
				star2.setImageResource(R.drawable.star);
				star3.setImageResource(R.drawable.star);
				break;
			}
		}
		
	}
	
	/**
	 * A wrong answer ends the turn without any points and resets the timer bar.
	 */
	public static void OnIncorrectAnswer(){
		ChangeTurn();
		
		CUi_TimerBar.SetUpTimerBar();
	}
	
	public static void OnTimeOut(){
		//call on incorrect answer
		OnIncorrectAnswer();
	}
	
	/**
	 * Must run before OnCorrectAnswer, which only reads the updated counter and scores; e.g. score
	 * 10 plus CUiHelper.scores of 5 gives 15, and turns_counter goes from 3 to 4.
	 */
	public static void PreOnCorrectAnswer(){
		//add score and time
		//update levels
		//update turns
		int player_number = (isFirstPlayerTurn == true ? 0 : 1);
		
		turns_counter += 1;
		
		//update score and time
		score[player_number] += CUiHelper.scores;
		
		if (CUi_TimerBar.m_startTimer){
			time[player_number] += CUiHelper.timeSpent;
		}
		
		// Cleared so that the later ChangeTurn does not add the same time a second time.
		CUiHelper.timeSpent = 0;
		
		//update level
		curr_level[player_number] = 0;
		
		//update turns
		turns[player_number]++;
		
		//update ui
		RestartUiMain();
	}
	
	public static void OnCorrectAnswer(){
		// The win check comes first, so reaching the score limit ends the game even in the middle
		// of a turn.
		if (score[0] > scoreLimit || score[1] > scoreLimit){
			PlayerWins();
		}
		else{
			// With turnLimit 3, the counter is 4 after the third correct answer, so the turn
			// passes.
			if (turns_counter > turnLimit){
				//change turn
				ChangeTurn();
			}
			else{
				//did not finish this turn
				RestartUiMain();
			}
		}
	}
	
	private static void PlayerWins(){
		// Gives 0 or 1 for the higher score and -1 on a tie, in which case player_to_show is 0 and
		// is not shown.
		int winner = (score[0] > score[1] ? 0 : (score[0] < score[1] ? 1 : -1));
		int player_to_show = winner + 1;
		
		LinearLayout popup = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.finish_popup);
		TextView tv = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_num);
		ImageView character = (ImageView)CUiHelper.m_activity.findViewById(R.id.finish_character);
		
		LinearLayout player_1 = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.finish_player_1);
		LinearLayout player_2 = (LinearLayout)CUiHelper.m_activity.findViewById(R.id.finish_player_2);
		TextView finish_points_1 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_points_1);
		TextView finish_points_2 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_points_2);
		TextView finish_seconds_1 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_seconds_1);
		TextView finish_seconds_2 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_seconds_2);
		TextView finish_turns_1 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_turns_1);
		TextView finish_turns_2 = (TextView)CUiHelper.m_activity.findViewById(R.id.finish_turns_2);
		
		popup.setVisibility(LinearLayout.VISIBLE);
		// The timer bar gets the same ResumeTimerBar(false) call that ShowRules makes while its
		// popup is open.
		if (CUiHelper.m_isTimerAvailable) CUi_TimerBar.ResumeTimerBar(false);
		
		//SOUND
		if (CUiHelper.isSoundOn){
			CTrMp3Player mp3_player = new CTrMp3Player();
			mp3_player.Play("multiplayer_win2", CUiHelper.m_activity);
		}
		
		// On a tie this picks the cat, but that branch clears the image instead.
		int char_to_show = (winner == 0 ? R.drawable.dog : R.drawable.cat);
		
		
		if (winner != -1){
			character.setImageResource(char_to_show);
			tv.setText("Player #" + player_to_show + " wins!");
		}
		else{
			character.setImageDrawable(null);
			tv.setText("Tie!");
		}
		
		//set appropriate background
		if (winner == 0){
			player_1.setBackgroundColor(CUiHelper.m_activity.getResources().getColor(R.color.green_light_bg));
			player_2.setBackgroundColor(CUiHelper.m_activity.getResources().getColor(R.color.white));
		}
		else if (winner == 1){
			player_1.setBackgroundColor(CUiHelper.m_activity.getResources().getColor(R.color.white));
			player_2.setBackgroundColor(CUiHelper.m_activity.getResources().getColor(R.color.green_light_bg));
		}
		
		//update text
		finish_points_1.setText(score[0] + " points");
		finish_points_2.setText(score[1] + " points");
		
		double seconds1 = time[0] / 1000.0;
		double seconds2 = time[1] / 1000.0;
		
		finish_seconds_1.setText(String.format("%.2f",seconds1) + " seconds");
		finish_seconds_2.setText(String.format("%.2f",seconds2) + " seconds");
		finish_turns_1.setText(turns[0] + " turns");
		finish_turns_2.setText(turns[1] + " turns");
			
	}
	
	/**
	 * Adds any running time to the player who is finishing, counts their turn and resets the star
	 * counter before handing over.
	 */
	static void ChangeTurn(){
		turns_counter = 1;
		int player_number = (isFirstPlayerTurn == true ? 0 : 1);
		
		if (CUi_TimerBar.m_startTimer){
			time[player_number] += CUiHelper.timeSpent;
		}
		
		CUiHelper.timeSpent = 0;
		
		//update level
		curr_level[player_number] = 0;
		
		//update turns
		turns[player_number]++;
		
		// The finish popup is shown here, but the turn still flips and the header still redraws
		// afterwards.
		if (score[0] > scoreLimit || score[1] > scoreLimit){
			PlayerWins();
		}
		
		//change current player turn
		if (isFirstPlayerTurn) isFirstPlayerTurn = false; else isFirstPlayerTurn = true;
		
		RestartUiMain();
		
		//change background
		SetBackground();
		
	}
}
