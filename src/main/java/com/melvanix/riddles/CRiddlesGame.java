/*
 * Tracks score, coins and lives for a game mode, loading them from CScoreSaverRiddles and saving
 * them after changes. The worth of a challenge starts at 10 and drops by 2 per wrong answer.
 */
package com.melvanix.riddles;

class CRiddlesGame{
	
	int m_score;
	int m_worth;
	int m_coins;
	int m_lives;
	int m_minPrice;
	int m_mode;
	float m_coinsMultiplier;
	/**
	 * Static, so each new game overwrites it, and OnFinish resets the mode created last.
	 */
	static int m_gameType = 1;
	
	public CRiddlesGame (int mode){		
		m_score = CScoreSaverRiddles.GetScore(mode);
		m_worth = 10;
		m_coins = CScoreSaverRiddles.GetCoins();
		m_lives = CScoreSaverRiddles.GetLives();
		m_minPrice = 1;
		m_mode = 0;
		m_gameType = mode;
		m_coinsMultiplier =  (CUiHelper.m_isTimerAvailable && CUi_TimerBar.m_startTimer) ?
							 CUiHelper.coinsMultiplier :
							 0.5f;
							  					
	}
	
	int GetScore (){
		return m_score;
	}
	
	int GetCoins (){
		return m_coins;
	}
	
	boolean GetShouldShowChallengesNumbers (){
		return (2 == m_gameType);
	}
	
	void OnCorrectAnswer(){
		
		m_score+=m_worth;			
		// Coins are truncated after adding: worth 10 at multiplier 0.5 adds 1, but worth 6 adds
		// 0.6, which is lost.
		m_coins = (int) (m_coins + 0.2f*m_worth*m_coinsMultiplier);	
		CScoreSaverRiddles.SaveScore (m_score, m_gameType);
		CScoreSaverRiddles.SaveCoins(m_coins);		 
		ResetWorth();
	}
		
	void ResetWorth (){
		m_worth = 10;
	}
	
	void OnNextChallenge (){
		ResetWorth();
	}
	
	void OnIncorrectAnswer (){
		m_worth = Math.max (0, m_worth-2);
	}
	
	void OnIncorrectAnswerLives (){
		m_lives--;
		
		// At zero lives, the score is wiped and lives become whatever ResetLives(5) returns.
		if (m_lives > 0){
			CUiHelper.ResetLives(m_lives);
		}
		else{
			m_score = 0;
			CUiHelper.OnLivesLost();
			m_lives = CUiHelper.ResetLives(5);
			CScoreSaverRiddles.SaveScore (m_score, m_gameType);
		}
		
		CScoreSaverRiddles.SaveLives(m_lives);
	}
	
	void OnTimeOut (){
		OnIncorrectAnswerLives ();
	}
	
	int GetWorth (){
		return m_worth;
	}
	
	static void OnFinish (){
		CScoreSaverRiddles.SaveScore (0, m_gameType);
		CScoreSaverRiddles.SaveLives(5);
	}
}
