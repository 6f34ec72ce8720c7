/*
 * Runs a per-level countdown, shown as a two-part bar in the activity header, with a button that
 * stops and starts it. All state is static and shared. m_timerPercent holds the fraction of time
 * left, and a self-reposting Runnable on timerHandler lowers it from m_timerPercentTemp by the
 * time elapsed since startTime. SetUpTimerBar decides whether the bar is shown, ActivateTimerBar
 * swaps the header views and wires the button, and ToggleTimerBar or ResumeTimerBar start or stop
 * the loop. When the fraction runs out, the loop hands the time-out to the single-player or
 * multiplayer game and restarts the challenge.
 */
package com.melvanix.riddles;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CUi_TimerBar {

    /**
     * Only the latest runnable is kept; each start builds a new one.
     */
    static Runnable      timerRunnable;
    /**
     * Whether the user left the timer running. ActivateTimerBar uses it to choose between
     * restarting and showing the bar paused.
     */
    static boolean       m_startTimer = false;
    /**
     * True after a stop and false after a start. The button passes it to ToggleTimerBar, so each
     * click flips the timer.
     */
    static boolean       m_timerToggler = false;
    /**
     * Wall-clock milliseconds at which the current run began.
     */
    static long          startTime    = 0L;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * loads this class.
     */
    static Handler       timerHandler = new Handler();
    /**
     * A value of 0 or less makes SetUpTimerBar hide the timer.
     */
    static int           m_timeForLevel = 30; // sec
    /**
     * Fraction of level time left, 1 when full. It is kept across pauses, so a resumed run
     * continues from it.
     */
    static float         m_timerPercent = 1.0f;
    /**
     * Fraction left when the current run started. Each tick subtracts the elapsed time from this
     * base, not from the live value.
     */
    static float         m_timerPercentTemp = 1.0f;
    /**
     * While set, ToggleTimerBar does not start the loop and pauses it instead.
     */
    static boolean       isPopupShown = false;

    public static void SetUpTimerBar () {
        // After a restore, the remaining fraction is kept and the lives-lost popup is shown again
        // if it was open. Otherwise the level starts with a full bar.
        if ( CUiHelper.isRestored ) {
            CUiHelper.isRestored = false;
            if ( isPopupShown )
                CUiHelper.ShowLivesLostPopup();
        }
        else
            m_timerPercent = 1.0f;

        if ( m_timeForLevel > 0  &&  CUiHelper.m_isTimerAvailable )
            ActivateTimerBar (true);  
        else
            ActivateTimerBar (false);  
    }
    
    public static void ActivateTimerBar (boolean activate) {

        View       line_usual          = CUiHelper.m_activity.findViewById(R.id.header_line_usual);
        LinearLayout  line_timer_layout_1 = (LinearLayout) CUiHelper.m_activity.findViewById(R.id.header_line_timer);
        RelativeLayout line_timer_layout_2 = (RelativeLayout) CUiHelper.m_activity.findViewById(R.id.header_line_timer_btn);
        Button        line_timer_button = (Button) CUiHelper.m_activity.findViewById(R.id.btn_timer_toggle);

        // The listener is set on every call, replacing any earlier one.
        line_timer_button.setOnClickListener (new Button.OnClickListener() {
            public void onClick(View v) {
                ToggleTimerBar (m_timerToggler);
            }});

        // With activate and m_startTimer the bar is shown and restarted; with activate alone it is
        // shown paused; without activate the usual header returns and the loop stops.
        if ( activate && m_startTimer ) {
            line_usual .setVisibility(View.GONE);
            line_timer_layout_1.setVisibility(View.VISIBLE);
            line_timer_layout_2.setVisibility(View.VISIBLE);
            ToggleTimerBar (true);  
        }    else
        if ( activate && !m_startTimer ) {
            line_usual .setVisibility(View.GONE);
            line_timer_layout_1.setVisibility(View.VISIBLE);
            line_timer_layout_2.setVisibility(View.VISIBLE);
            ToggleTimerBar (false);  
        }    else
        if ( !activate ) {
            line_usual .setVisibility(View.VISIBLE);
            line_timer_layout_1.setVisibility(View.GONE);
            line_timer_layout_2.setVisibility(View.GONE);
            ToggleTimerBar (false);  
        }    
    }
    
    public static void ResumeTimerBar (boolean start) {

        if ( start ) {
            m_timerToggler = false;
            
            startTime    = System.currentTimeMillis();
            // A fraction of 0 or below falls back to a full bar. Unlike ToggleTimerBar, there is
            // no cap at 1.
            m_timerPercentTemp = m_timerPercent > 0 ? m_timerPercent : 1;
            
            timerRunnable = new Runnable() {
                
                public void run() {

                    long millis           = System.currentTimeMillis() - startTime;
                    CUiHelper.timeSpent   = millis;
                    // Example: with 30 s per level and a base of 1, after 15000 ms the fraction is
                    // 1 - 15000/30000 = 0.5.
                    m_timerPercent        = m_timerPercentTemp - ( millis/(m_timeForLevel*1000f) );

                    if ( m_timerPercent > 0.001f ) {
                        ProgressTimerBar (m_timerPercent); 
                        
                        // Reposting with a 1 ms delay keeps the bar updating on nearly every
                        // looper pass until time runs out.
                        timerHandler.postDelayed (this, 1);
                    }
                    else {

                        if ( !CMultiPlayerMode.multiplayerMode) 
                            CUiHelper.m_game.OnTimeOut ();  
                        else
                            CMultiPlayerMode.OnTimeOut ();

                        CUiHelper.RestartChallenge ();
                    }                    
                }
            };
            
            // A loop still running from an earlier start is cancelled, so only one loop ticks.
            timerHandler.removeCallbacksAndMessages (null);
            timerHandler.postDelayed (timerRunnable, 0);
        }
        else
        if ( !start ) {

            // Pausing only stops the loop. m_timerPercent keeps its value, and the bar's look and
            // m_startTimer are left unchanged.
            m_timerToggler = true;
            timerHandler.removeCallbacksAndMessages (null);
        }            
    }
    
    public static void ToggleTimerBar (boolean start) {
        
        View      line_timer_left   = CUiHelper.m_activity.findViewById(R.id.progress_left);
        View      line_timer_right  = CUiHelper.m_activity.findViewById(R.id.progress_right);
        Button    line_timer_button = (Button) CUiHelper.m_activity.findViewById(R.id.btn_timer_toggle);
        
        // Height is 0 before the button has been laid out, so the text size is adapted only after
        // layout.
        int       height = line_timer_button.getHeight ();
        
        if  ( (height > 0) && (CUiHelper.GetDensity() < 530))
            line_timer_button.setTextSize (height/3);       // 42/3 => 14
        
        if ( start && !isPopupShown ) {
            
            m_timerToggler = false;
            
            startTime    = System.currentTimeMillis();
            // The base is capped at 1, and a paused run resumes from its remaining fraction.
            m_timerPercentTemp = m_timerPercent < 1 ? m_timerPercent : 1;
            
            timerRunnable = new Runnable() {
                
                public void run() {

                    long millis           = System.currentTimeMillis() - startTime;
                    CUiHelper.timeSpent   = millis;
                    m_timerPercent        = m_timerPercentTemp - ( millis/(m_timeForLevel*1000f) );

                    if ( m_timerPercent > 0.001f ) {
                        ProgressTimerBar (m_timerPercent); 
                        
                        timerHandler.postDelayed (this, 1);
                    }
                    else {

                        // Resetting to a full bar before the time-out handlers run means the next
                        // start begins from 1.
                        m_timerPercent = 1.0f;

                        if ( !CMultiPlayerMode.multiplayerMode) 
                            CUiHelper.m_game.OnTimeOut ();  
                        else
                            CMultiPlayerMode.OnTimeOut ();

                        CUiHelper.RestartChallenge ();
                    }                    
                }
            };
            
            // A loop still running from an earlier start is cancelled, so only one loop ticks.
            timerHandler.removeCallbacksAndMessages (null);
            timerHandler.postDelayed (timerRunnable, 0);
            // Recorded so that a later ActivateTimerBar(true) restarts the run instead of showing
            // it paused.
            m_startTimer = true;
            
            line_timer_left.setBackgroundColor  (CUiHelper.m_activity.getResources().getColor(R.color.green));
            line_timer_right.setBackgroundColor (CUiHelper.m_activity.getResources().getColor(R.color.white));
            line_timer_button.setBackgroundResource(R.drawable.button_style_timer);
            line_timer_button.setGravity(android.view.Gravity.CENTER);
            line_timer_button.setText("■");
        }
        else
        if ( !start ) {
            
            m_timerToggler = true;
            timerHandler.removeCallbacksAndMessages (null);
            
            if ( CMultiPlayerMode.multiplayerMode ) {
                // In multiplayer, stopping clears both entries of time.
                CMultiPlayerMode.time[0] = 0;
                CMultiPlayerMode.time[1] = 0; 
            }
            
            m_startTimer = false;
            
            line_timer_left.setBackgroundColor  (CUiHelper.m_activity.getResources().getColor(R.color.grey_transparent));
            line_timer_right.setBackgroundColor (CUiHelper.m_activity.getResources().getColor(R.color.grey_transparent));
            line_timer_button.setBackgroundResource(R.drawable.button_style_timer_inactive);
            line_timer_button.setGravity(android.view.Gravity.CENTER);
            line_timer_button.setText("▶");
            // Lower-density screens get a different play glyph.
            if  ( (CUiHelper.GetDensity() < 530))
                line_timer_button.setText("►");
            line_timer_button.setVisibility(View.VISIBLE);
        }
        
        // An open popup always ends with the loop stopped. When start was requested, neither
        // branch above ran, so m_startTimer and the button's look stay as they were.
        if ( isPopupShown )
            ResumeTimerBar (false);        
    }

    private static void ProgressTimerBar (float percent) {

        View       line_timer_left   = CUiHelper.m_activity.findViewById(R.id.progress_left);
        View       line_timer_right  = CUiHelper.m_activity.findViewById(R.id.progress_right);
        
        LinearLayout.LayoutParams lt_left_params  = (LinearLayout.LayoutParams) line_timer_left.getLayoutParams();    
        LinearLayout.LayoutParams lt_right_params = (LinearLayout.LayoutParams) line_timer_right.getLayoutParams();

        // The weights split the row: a percent of 0.75 gives the left view three quarters of the
        // width and the right view one quarter.
        lt_left_params.weight  = percent;    
        lt_right_params.weight = (1f - percent);

        line_timer_left.setLayoutParams(lt_left_params);
        line_timer_right.setLayoutParams(lt_right_params);
        
        // Below 20% the left part turns red, and only ToggleTimerBar's start branch sets it green
        // again.
        if ( percent < 0.2f ) {
            line_timer_left.setBackgroundColor(CUiHelper.m_activity.getResources().getColor(R.color.red));
        }
    }    
    
}
