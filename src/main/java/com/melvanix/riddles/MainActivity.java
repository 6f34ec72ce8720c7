/*
 * Runs one riddle session. onCreate reads the mode code and multiplayer flag from the launching
 * intent, plus any saved bundle, and then calls Init. Init builds the score saver, challenge
 * manager and game, picks the starting riddle and hands them to the static CUiHelper before wiring
 * the buttons. Much state lives in statics shared with CChallenge, CUi_TimerBar and
 * CMultiPlayerMode, and the lifecycle callbacks write to these directly. The menu button returns
 * score and coins to the caller, and a skip stores the new riddle index so the next launch resumes
 * there.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MainActivity extends Activity {
	
    CScoreSaverRiddles m_ScoreSaver = null;
    CChallengesMgrFixed m_challenges = null;
    CRiddlesGame m_game = null;
    CShare m_share = null;
    /**
     * Anonymous listeners use this field to pass the activity to CShare, since inside them this is
     * the listener.
     */
    Activity m_activity = this;
    
    /**
     * These are filled only when onCreate gets a saved bundle, and Init hands them to CUiHelper so
     * the timer and popup state come back after recreation; on a fresh start they stay false and
     * zero.
     */
    boolean m_isRestored;
    float save_timeSpent;
    boolean save_isPopupShown;
	
	final int SUM_MODE = 21;
	final int MULTIPLICATION_MODE = 20;
	final int MIXED_MODE = 19;
	boolean m_isMp;
	
	
	boolean save_isFirstPlayerTurn = true;
	int save_turnNumber = 1;
	
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Mode codes come from MenuActivity's buttons. A missing extra gives 0, which Init handles
        // like 22, with every flag false.
        int mode = getIntent().getIntExtra("smode",0);
        m_isMp = getIntent().getBooleanExtra("isMp", false);
        if( null != savedInstanceState ){
        	// The static flag is set on both branches, so a fresh launch clears a value left by an
        	// earlier recreated instance.
        	CChallenge.isRestored = true;
        	m_isRestored = true;
        	save_timeSpent = savedInstanceState.getFloat("timeSpent");
        	save_isPopupShown = savedInstanceState.getBoolean("isPopupShown");
        	// Turn data is read for a multiplayer screen, which is when it was saved, even after
        	// the process and its static flag are gone. Otherwise turn 1 and the first player's
        	// turn apply.
        	if( m_isMp ){
        		save_turnNumber = savedInstanceState.getInt("TurnNumber");
        		save_isFirstPlayerTurn = savedInstanceState.getBoolean("isFirstPlayerTurn");
        	}
        }else{
        	CChallenge.isRestored = false;
        	m_isRestored = false;
        }
        Init(mode, true);
    }
    
    @Override
    public void onDestroy(){
    	CUi_TimerBar.ResumeTimerBar(false);
    	super.onDestroy();
    }
    
    @Override
    public void onPause(){
    	CUi_TimerBar.ResumeTimerBar(false);
    	CUiHelper.RestartNow();
    	super.onPause();
    }
    
    @Override
    public void onBackPressed(){
    	CUi_TimerBar.ResumeTimerBar(false);
    	CUiHelper.RestartNow();
    	// Back clears the multiplayer UI and tells the game it finished, but sets no result, so
    	// the caller gets no data intent.
    	CMultiPlayerMode.RemoveMM();
    	CRiddlesGame.OnFinish();
        finish();
    	super.onBackPressed();
    }
    
    @Override
    public void onStop(){
    	CUi_TimerBar.ResumeTimerBar(false);
    	 super.onStop();
    }
    
    @Override
    public void onResume(){
    	// The bar restarts only when the mode has a timer and it had been started; dismissing the
    	// next-level popup uses the same test.
    	if( CUiHelper.m_isTimerAvailable && CUi_TimerBar.m_startTimer){
    		CUi_TimerBar.ToggleTimerBar(true);
    	}
    	 super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    	outState.putBoolean("isPopupShown", CUi_TimerBar.isPopupShown);
    	outState.putFloat("timeSpent",CUi_TimerBar.m_timerPercent );
    	// Turn data is written only while the static multiplayer flag is set, and onCreate reads
    	// it only for a multiplayer intent.
    	if( CMultiPlayerMode.multiplayerMode ){
    		outState.putBoolean("isFirstPlayerTurn", CMultiPlayerMode.isFirstPlayerTurn);
    		outState.putInt("TurnNumber", CMultiPlayerMode.turns_counter);
    	}
    }
		
	void Init(int mode, boolean bRestoreLast)
	{
		// For example, mode 19 sets the numbers and mult flags, 24 sets numbers and sequence, and
		// 22 or 0 leaves all four false.
		boolean bIsEasy = (23==mode);
		boolean bIsNumbers = (SUM_MODE==mode) || (24==mode);
		boolean bIsMult = (MULTIPLICATION_MODE==mode);
		boolean bIsSequence = (24==mode);
		if( MIXED_MODE == mode ){
			bIsNumbers = bIsMult = true;	
		}
    	m_ScoreSaver = new CScoreSaverRiddles( getBaseContext() );
    	m_share = new CShare(this);
    	CChallenge.m_context = getBaseContext();
		m_challenges = new CChallengesMgrFixed(bIsEasy, bIsNumbers, bIsMult, bRestoreLast, bIsSequence);
		m_game = new CRiddlesGame( m_challenges.m_GameType );
		m_game.m_mode = mode;
		int savedInd = CScoreSaverRiddles.GetRiddleIndex( m_challenges.m_GameType );
		// Example: with 50 riddles and a stored max of 39, 39 < 49, so play resumes at the larger
		// of the max solved and the saved index, and 49 is stored. On the next launch 49 < 49
		// fails and the saved index is used unchanged.
		int cur_riddle_index = savedInd;
		/// check if there are new riddles
				if(  CScoreSaverRiddles.GetMaxRiddle(	m_challenges.m_GameType	) < (m_challenges.GetSize()-1)){
					cur_riddle_index = Math.max(	CScoreSaverRiddles.GetMaxSolvedRiddle(	m_challenges.m_GameType),	savedInd		);
					CScoreSaverRiddles.SaveMaxRiddle( m_challenges.GetSize() - 1, m_challenges.m_GameType );
				}
				m_challenges.SetCurrentChallengeIndex(cur_riddle_index);
		CUiHelper.SetGame(m_game);
		CUiHelper.SetActivity(this);
		CUiHelper.SetChallengesMgr(m_challenges);
		CUiHelper.SetRestoredState(m_isRestored, save_timeSpent, save_isPopupShown);
		CUiHelper.SetCurrentChallenge(m_challenges.GetCurrentChallenge());
		// requestWindowFeature must run before setContentView or Android throws, and the view
		// lookups in SetCharacter, PreparePopups and ButtonsSetter need the layout already
		// inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);		
		CUiHelper.m_isTheSameTypeChallenge = false;
		CUiHelper.SetLayoutForContainer();
		CUiHelper.SetLayoutForQuestions();
		CUiHelper.RescaleScreen();
		CUiHelper.PresentChallenge(this, 
				m_challenges.GetCurrentChallenge() );
		MarginRemover();
		SetCharacter(CScoreSaverRiddles.GetCurrentCharacter());
		PreparePopups();
		ButtonsSetter(this);
		// The static multiplayer flag is overwritten here from the intent, whose flag onCreate has
		// already used to decide whether to read turn data.
		if( m_isMp ){
			CMultiPlayerMode.multiplayerMode = true;
			CMultiPlayerMode.isFirstPlayerTurn = save_isFirstPlayerTurn;
			CMultiPlayerMode.turns_counter = save_turnNumber;
			CMultiPlayerMode.SetupUiMain();
		}else{
			CMultiPlayerMode.multiplayerMode = false;
			CMultiPlayerMode.RemoveMM();
		}
	}

	private void SetCharacter(int character) {
		final ImageView main_character = (ImageView) findViewById(R.id.main_character);
		// character drawables are laid out consecutively from the first one, dog
		main_character.setImageResource(R.drawable.dog + character);
	}
	
	@SuppressWarnings("deprecation")
	public void MarginRemover(){
		Display display = getWindowManager().getDefaultDisplay();
		int height;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
		    Point size = new Point();
		    display.getSize(size);
		    height = size.y;
		} else {
		    height = display.getHeight();
		}
		if( CUiHelper.IsPortrait() && (height < 550) ){
		}
	}
	
	public void ButtonsSetter(final Activity a){
		final Button menu_btn = (Button) findViewById(R.id.menu_btn);
		menu_btn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			CUi_TimerBar.ResumeTimerBar(false);
			// Score and coins go out as strings in two bundles merged into one intent.
			// MenuActivity only checks that data is present and rereads coins from
			// CScoreSaverRiddles.
			Bundle conData = new Bundle();
			conData.putString("scores", ""+m_game.GetScore());
			Intent intent = new Intent();
			intent.putExtras(conData);
			Bundle conData1 = new Bundle();
			conData1.putString("coins", ""+m_game.GetCoins());
			intent.putExtras(conData1);
			setResult(RESULT_OK, intent);
			finish();
		}});
		View hint_btn = findViewById(R.id.hint_btn);
		// With hints on, the popup is prepared now and the button is greyed when coins are below
		// m_minPrice. With hints off, the button is removed from the layout.
		if( CUiHelper.m_isHintsAvailable ){
			CUiHelper.PrepareHintPopup();
			hint_btn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
				CUiHelper.ShowHintPopup();
			}});
			if( m_game.m_coins < m_game.m_minPrice ){
				CUiHelper.MakeHintButtonGrey();
			}
		}else{
			hint_btn.setVisibility(View.GONE);
		}
		final Button skip_btn = (Button) findViewById(R.id.skip_btn);
		skip_btn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			// Only single player advances here; in multiplayer a skip counts as a wrong answer,
			// and CMultiPlayerMode handles the turn.
			if( ! CMultiPlayerMode.multiplayerMode ){
				OnNextChallenge();
			} else {
				CMultiPlayerMode.OnIncorrectAnswer();
			}
		}});
		final Button confirm_btn = (Button) findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener( new View.OnClickListener() { public void onClick(View v) {
				Bitmap screenshot = CShare.takeScreenshot( m_activity );
				CShare.shareIt(screenshot);
		}});
		final Button rules_btn = (Button) findViewById(R.id.rules_btn);
		rules_btn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			// The rules button stores true and tapping the rules panel stores false; both close
			// the rules and, when there is a timer, pass false to the bar.
			CScoreSaverRiddles.SaveRulesStatus(true);
			CMultiPlayerMode.ShowRules(false);
			if( CUiHelper.m_isTimerAvailable ){
				CUi_TimerBar.ResumeTimerBar(false);
			}
		}});
		final LinearLayout rules_layout = (LinearLayout) findViewById(R.id.rules_layout);
		rules_layout.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			CScoreSaverRiddles.SaveRulesStatus(false);
			CMultiPlayerMode.ShowRules(false);
			if( CUiHelper.m_isTimerAvailable ){
				CUi_TimerBar.ResumeTimerBar(false);
			}
		}});
		final Button sound_turn = (Button) findViewById(R.id.sound_turn);
		sound_turn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			CUiHelper.SoundSwitch();
		}});
	}
	
	void PreparePopups(){
		final LinearLayout nl = (LinearLayout) findViewById(R.id.nextlevel_popup);
		// Tapping the popup hides it and clears the static flag that onSaveInstanceState saves,
		// then restarts the timer under the same test as onResume.
		nl.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
			v.setVisibility(View.GONE);
			CUi_TimerBar.isPopupShown = false;
			if( CUiHelper.m_isTimerAvailable && CUi_TimerBar.m_startTimer){
				CUi_TimerBar.ToggleTimerBar(true);
			}
		}});
	}
	
	void OnNextChallenge(){
        // The game advances before the manager moves on. The new index is saved under this game
        // type, and Init reads it back through GetRiddleIndex on the next launch.
        m_game.OnNextChallenge();
        CChallenge challenge = m_challenges.GetNextChallenge();
    	CUiHelper.PresentChallenge(this,
    			challenge);
    	CScoreSaverRiddles.SaveRiddleIndex(
				m_challenges.GetCurrentChallengeIndex(),
				m_challenges.m_GameType );
    	CUiHelper.SetCurrentChallenge(challenge);
		CUiHelper.RescaleScreen();
		CUiHelper.PresentChallenge(this,
    			m_challenges.GetCurrentChallenge());
		MarginRemover();
	}
      
}
