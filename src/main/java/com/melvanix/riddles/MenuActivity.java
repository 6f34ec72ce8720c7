/*
 * Acts as the launcher for MainActivity: each play button starts it for a result with a fixed mode
 * code, adding the multiplayer flag once the switch has turned it on. The coin label is refreshed
 * from CScoreSaverRiddles on creation, on each resume and when a result with data comes back. The
 * character and timer shops are panels inside this layout, shown and hidden by their open and
 * close controls, and CCharacters and CTimersShop are set up against this activity.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuActivity extends Activity {
	
	TextView coins_amount;
	Activity m_Activity;
	CScoreSaverRiddles ScoreSaver;
	
	boolean m_isMp;
	boolean m_bIsPortrate;
	
	@Override
    public void onDestroy(){
    	super.onDestroy();
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    }
    
    @Override
    public void onBackPressed(){
    	finish();
    	super.onBackPressed();
    }
    
    @Override 
    public void onStop() {
    super.onStop(); 
    }
    
    @Override
    public void onResume() {
    	// The view is looked up again and the label rebuilt from the saved coin count, so coins
    	// won or spent in another screen show on return.
    	coins_amount = (TextView) findViewById(R.id.coins_amount);
    	coins_amount.setText("Coins: "+CScoreSaverRiddles.GetCoins());
   	 super.onResume();
   	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);             
        setContentView(R.layout.menu_main);
        m_Activity = this;
        // The saver is constructed with the context before any static CScoreSaverRiddles call in
        // this activity.
        ScoreSaver = new CScoreSaverRiddles( getBaseContext() );
        coins_amount = (TextView) findViewById(R.id.coins_amount);
        coins_amount.setText("Coins: "+CScoreSaverRiddles.GetCoins());
        CCharacters.SetUp(m_Activity);
        CTimersShop.SetUp(m_Activity);
        // The codes sent as smode are 24 for sequence, 23 and 22 for riddles, 21 for sum, 20 for
        // multiplication and 19 for mixed. In MainActivity.Init, 23 sets the easy flag and 22 sets
        // none.
        final Button play_game_btn_num_sequence = (Button) findViewById(R.id.play_game_btn_num_sequence);
        play_game_btn_num_sequence.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
                startIntent( 24 );
        }});
        final Button play_game_btn_easy = (Button) findViewById(R.id.play_game_btn);
        play_game_btn_easy.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
            startIntent(23);
        }});
        final Button play_game_btn_hard = (Button) findViewById(R.id.play_game_btn_hard);
        play_game_btn_hard.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	startIntent(22);
        }});
        final Button play_game_btn_numbers = (Button) findViewById(R.id.play_game_btn_numbers);
        play_game_btn_numbers.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	startIntent(21);
        }});
        final Button play_game_btn_numbers_mult = (Button) findViewById(R.id.play_game_btn_numbers_mult);
        play_game_btn_numbers_mult.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	startIntent(20);
        }});
        final Button play_game_btn_numbers_mixed = (Button) findViewById(R.id.play_game_btn_numbers_mixed);
        play_game_btn_numbers_mixed.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	startIntent(19);
        }});
        
		// Only small screens held in portrait get tight margins and no padding on the mode switch
		// row, its button and the mode label; other screens keep the layout's values.
		if( ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
		&&	( getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT ) 
		) {
			final LinearLayout switch_mode_ll = (LinearLayout) findViewById(R.id.switch_mode_ll);
			final LinearLayout  gamemode_text = (LinearLayout) findViewById(R.id.gamemode_text );
			final Button switch_mode = (Button) findViewById(R.id.switch_mode);
			LinearLayout.LayoutParams params_switch_mode_ll = (LinearLayout.LayoutParams) switch_mode_ll.getLayoutParams();
			params_switch_mode_ll.setMargins(0, 3, 0, 0);
			switch_mode_ll.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams params_switch_mode = (LinearLayout.LayoutParams) switch_mode.getLayoutParams();
			params_switch_mode.setMargins(0, 0, 0, 3);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gamemode_text.getLayoutParams();
			params.setMargins(0, 5, 0, 0);
			switch_mode_ll.setLayoutParams(params_switch_mode_ll);
			switch_mode.setLayoutParams(params_switch_mode);
			gamemode_text.setLayoutParams(params);
		}
        final Button switch_mode = (Button) findViewById(R.id.switch_mode);
        switch_mode.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	reverseGameMode();
        }});
        // The shops are overlays in the menu layout, and opening or closing one only changes its
        // visibility.
        final LinearLayout open_btn = (LinearLayout) findViewById(R.id.open_characters_shop);
        open_btn.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	findViewById(R.id.characters_shop).setVisibility(View.VISIBLE);
        }});
        final TextView close_characters_shop = (TextView) findViewById(R.id.close_btn);
        close_characters_shop.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	findViewById(R.id.characters_shop).setVisibility(View.GONE);
        }});
        final LinearLayout open_btn_timer = (LinearLayout) findViewById(R.id.open_timers_shop);
        open_btn_timer.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	findViewById(R.id.timers_shop).setVisibility(View.VISIBLE);
        }});
        final TextView close_timers_shop = (TextView) findViewById(R.id.close_timer_btn);
        close_timers_shop.setOnClickListener( new View.OnClickListener() {  public void onClick(View v) {
        	findViewById(R.id.timers_shop).setVisibility(View.GONE);
        }});
        
    }
	
	void reverseGameMode(){
		ImageView multiplayer_img1 = (ImageView ) findViewById(R.id.play_game_btn_multiplayer_img1);
		ImageView multiplayer_img2 = (ImageView ) findViewById(R.id.play_game_btn_multiplayer_img2);
		TextView  game_mode_text = (TextView) findViewById(R.id.play_game_btn_multiplayer);
		Button  switch_mode = (Button) findViewById(R.id.switch_mode);
		// The labels are built from the value before the flip. When m_isMp is false, the text
		// becomes Multiplayer and the button Switch to single mode; then the flag turns true and
		// both multiplayer images show.
		String text = "Game mode: "; 
		text += m_isMp ? "Single player" : "Multiplayer"; 
		String btn_text = "Switch to "; 
		btn_text += m_isMp ? "multiplayer" : "single mode"; 
		game_mode_text.setText(text);
		switch_mode.setText(btn_text);
		if( m_isMp ){
			m_isMp = false;
			multiplayer_img1.setVisibility(View.GONE);
			multiplayer_img2.setVisibility(View.GONE);
		}else{
			m_isMp = true;
			multiplayer_img1.setVisibility(View.VISIBLE);
			multiplayer_img2.setVisibility(View.VISIBLE);
		}
	}
	
	void startIntent(int mode){
    	CScoreSaverRiddles.SaveRestoredState(false);
    	Intent myIntent = new Intent(this, MainActivity.class);
		myIntent.putExtra("smode", mode);
		// isMp is added only when true. MainActivity reads it with a default of false, so leaving
		// it out means single player.
		if( m_isMp )
			myIntent.putExtra("isMp", m_isMp);
		// Request code 1 is not checked in onActivityResult.
		startActivityForResult(myIntent,1);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
        	coins_amount.setText("Coins: "+CScoreSaverRiddles.GetCoins());
        }
    }
}
