/*
 * Runs the timer shop screen, with seven timers that are each selected (SELECTED), owned (SELECT)
 * or buyable (BUY). SetUp loads the saved states, then reads prices, coin multipliers and level
 * times from the timers.xml asset, then binds and draws the first seven cells of the layout. A
 * click goes through checkClick and doAction to SelectTimer or BuyTimer. These update the shared
 * statics, redraw the affected cells and the menu icon, and save the choice, coins and states
 * through CScoreSaverRiddles. SetUp must run first, since it sets activity and the cell list.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

class CTimersShop {
	static final int availableAmountOfTimers = 7;
	/**
	 * Per-timer arrays indexed 0..6; statuses holds SELECTED, SELECT or BUY, and the other three
	 * arrays are filled by GetPrices.
	 */
	static int[] statuses = new int[availableAmountOfTimers];
	static int[] prices = new int[availableAmountOfTimers];
	static int[] coinsMult = new int[availableAmountOfTimers];
	static int[] time = new int[availableAmountOfTimers];
	static ArrayList<LinearLayout> timers_layout_list;
	/**
	 * The 1-based number of the selected timer; the saver stores it 0-based.
	 */
	static int selectedTimerNumber;
	static Activity activity ;
	static int cellNumber;
	static final int SELECTED = 0;
	static final int SELECT = 1;
	static final int BUY = 2;
	
	public static void SetUp(Activity menuActivity){
		timers_layout_list = new ArrayList<LinearLayout>();
		selectedTimerNumber = CScoreSaverRiddles.GetCurrentTimer() + 1;
		activity = menuActivity;
		SetUpMainIcon();
		// Statuses and prices must be loaded before SetUpCells, because it draws each cell from them.
		GetPrices();
		SetUpCells();
	}
	
	public static void SetUpMainIcon() {
		selectedTimerNumber = CScoreSaverRiddles.GetCurrentTimer() + 1;
		statuses = GetTimersStatus();
		// The saved current timer is forced to SELECTED whatever the stored string says; the icon
		// picks its drawable by offset from timer_42, which relies on consecutive drawable ids.
		statuses[selectedTimerNumber-1] = SELECTED;
		ImageView menu_pic = (ImageView) activity.findViewById(R.id.menu_timer);	
		
		menu_pic.setImageResource(R.drawable.timer_42+(selectedTimerNumber-1));
	}
	
	public static void SetUpCells(){
		LinearLayout timers_container = (LinearLayout) activity.findViewById(R.id.timers_container);
		
		// for every children view in LinearLayout offers
		cellNumber = 0;	
	    int totalCounter=0;
		// Cells are numbered across rows, counting only LinearLayout children, and cells past the
		// seventh are hidden; each kept cell gets id timer_42 plus its number and is added in
		// order, so its list index is cellNumber - 1.
		for (int i = 0, rowsInContainer = timers_container.getChildCount(); i < rowsInContainer; i++) {
			View v = timers_container.getChildAt(i);		
			final LinearLayout timers_row = (LinearLayout) v;
			int childrenInARow = timers_row.getChildCount();
			for (int j = 0; j < childrenInARow; j++){
				View v_child = timers_row.getChildAt(j);
				if (v_child instanceof LinearLayout){
					cellNumber = ++totalCounter;
					LinearLayout timer_layout = (LinearLayout) v_child;
					if(cellNumber > availableAmountOfTimers) {
						timer_layout.setVisibility(View.GONE);
					}
					else {
						timer_layout.setId(R.id.timer_42 + cellNumber);
						timers_layout_list.add(timer_layout);
						redrawUi(cellNumber-1, statuses[cellNumber-1]);	
						timer_layout.setOnClickListener(new View.OnClickListener() {								
							@Override
							public void onClick(View v) {
								checkClick(v);
							}											
						});						
					}						
				}
			}								
		}		
	}

	private static void checkClick(View v){
		int btnNumber = 0;
		// Maps the clicked view back to its list index by id; a view not found in the list falls
		// through as index 0.
		for(int i=0; i < timers_layout_list.size(); i++){
			if(v.getId() == timers_layout_list.get(i).getId()){
				btnNumber = i;
				break;
			}						
		}
		doAction(btnNumber);
	}
	
	private static void closeShop(){
		activity.findViewById(R.id.timers_shop).setVisibility(View.GONE);	
	}
	
	/**
	 * A SELECTED cell does nothing but still closes the shop, and a failed purchase leaves the
	 * shop open.
	 */
	private static void doAction(int btnNumber){
		boolean closeShop = true;
		switch (statuses[btnNumber]){
		case SELECT:			
			SelectTimer(btnNumber);
			break;

		case BUY:
			closeShop = BuyTimer(btnNumber);		
			break;
		}						
		if (closeShop) {
			closeShop();	
		}
	}
	
	/**
	 * Does the full draw of one cell while the list is built; a SELECTED status also records this
	 * cell as the selected timer, and a Buy button gets a different style when the player cannot
	 * afford it.
	 */
	private static void redrawUi(int newElement ,int status){
		LinearLayout element = timers_layout_list.get(newElement);
		Button b = (Button) element.findViewWithTag("timer_btn");
		TextView price = (TextView) element.findViewWithTag("timer_price");
		ImageView img = (ImageView) element.findViewWithTag("timer_pic");
		TextView params = (TextView) element.findViewWithTag("timer_params");
		
		if (newElement < availableAmountOfTimers) {
			img.setImageResource(R.drawable.timer_42+newElement);	
		}
		params.setText("Coins: " + "x" +coinsMult[newElement] + "\n" + "Level: " + time[newElement] + "s");
		
		switch (status){
			case SELECTED:
				b.setText("Selected");
				b.setBackgroundResource(R.drawable.button_style_3_thin);
				b.setTextColor(activity.getResources().getColor(R.color.white));		
				price.setText("");
				selectedTimerNumber = newElement+1;	
				break;
			
			case SELECT:
				b.setText("Select");
				b.setBackgroundResource(R.drawable.button_style_2_thin_grey);
				b.setTextColor(activity.getResources().getColor(R.color.darkgrey));
				price.setText("");
				break;
			
			case BUY:
				b.setText("Buy");				
				if (CScoreSaverRiddles.GetCoins() >= prices[newElement]){
					b.setBackgroundResource(R.drawable.button_style_1_thin);
				}
				else {
					b.setBackgroundResource(R.drawable.button_style_3_thin);
				}
				b.setTextColor(activity.getResources().getColor(R.color.white));
				price.setText(prices[newElement] + " coins");
				break;			
		}
	}
	
	private static void UpdateUi(int newElement ,int status) {
		LinearLayout element = timers_layout_list.get(newElement);
		Button b = (Button) element.findViewWithTag("timer_btn");
		TextView price = (TextView) element.findViewWithTag("timer_price");
		ImageView menu_pic = (ImageView) activity.findViewById(R.id.menu_timer);
		
		switch (status){
			case SELECTED:
				b.setText("Selected");
				b.setBackgroundResource(R.drawable.button_style_3_thin);
				b.setTextColor(activity.getResources().getColor(R.color.white));		
				price.setText("");

				if (newElement < availableAmountOfTimers) {
					menu_pic.setImageResource(R.drawable.timer_42+newElement);	
				}											
				// The old selection must be demoted before selectedTimerNumber moves to the new
				// one; after that, the new timer's index, coin multiplier and level time are
				// saved.
				UpdateUi(selectedTimerNumber - 1, SELECT);				
				selectedTimerNumber = newElement+1;	
				CScoreSaverRiddles.SaveCurrentTimer(selectedTimerNumber-1);
				CScoreSaverRiddles.SaveCoinsMult(coinsMult[selectedTimerNumber-1]);
				CScoreSaverRiddles.SaveLevelTime(time[selectedTimerNumber-1]);
				break;
			
			case SELECT:
				b.setText("Select");
				b.setBackgroundResource(R.drawable.button_style_2_thin_grey);
				b.setTextColor(activity.getResources().getColor(R.color.darkgrey));
				price.setText("");
				break;						
		}
	}
	
	/**
	 * UnlockTimer checks and takes the coins; only a successful purchase selects the timer and
	 * returns true.
	 */
	private static boolean BuyTimer(int element){
		boolean unlocked = UnlockTimer(element);
		if (unlocked) {
			SelectTimer(element);	
			return true;		
		}
		return false;
	}
	
	private static void SelectTimer(int element){
		statuses[element] = SELECTED;
		// selectedTimerNumber still points at the old timer at this point, and UpdateUi moves it
		// to the new one.
		statuses[selectedTimerNumber-1] = SELECT;
		UpdateUi(element, SELECTED);
		SaveTimers();
	}
	
	void OpenShop() {	
		
	}
	
	private static boolean UnlockTimer(int element){
		int price = prices[element];
		int coins = CScoreSaverRiddles.GetCoins();
		// A price equal to the balance is allowed: with 300 coins and a price of 300 the balance
		// becomes 0, and the on-screen count is refreshed.
		if (price <= coins) {
			CScoreSaverRiddles.SaveCoins(coins - price);		
			TextView coins_amount = (TextView) activity.findViewById(R.id.coins_amount);
			coins_amount.setText("Coins: " + CScoreSaverRiddles.GetCoins());	
			return true;			
		}	
		return false;
	}
	
	private static int[] GetTimersStatus() {
		// Parses the saved ", "-separated list; any position the string does not reach stays 0,
		// which is the SELECTED value.
		int[] status = new int[availableAmountOfTimers];
		String[] timers = CScoreSaverRiddles.GetOpenedTimers().split(", ");
		for(int i=0; i < timers.length; i++) {
			status[i] = Integer.parseInt(timers[i]);
		}
		return status;
	}
	
	private static void SaveTimers() {
		String valueToSave = "";
		for(int i=0; i< statuses.length; i++){
			// Writes the ", "-separated form that GetTimersStatus reads.
			valueToSave += (i==0 ? ""+statuses[i] : ", "+statuses[i]);
		}
		CScoreSaverRiddles.SaveOpenedTimers(valueToSave);
	}
	
	private static void GetPrices() {
			try {
				InputStream in_s = activity.getApplicationContext().getAssets().open("timers.xml");
				CXmlParser parser = new CXmlParser();		
				List<CXmlParser.Entry> entries = parser.parse(in_s);
				for(CXmlParser.Entry entry : entries) {
					// Entry numbers are 1-based, and an entry numbered 8 or more is skipped; on an
					// IO or parse error the stack trace is printed and values not yet read keep
					// their previous contents.
					if(Integer.parseInt(entry.number)-1 < availableAmountOfTimers)	{
						prices[Integer.parseInt(entry.number)-1] = Integer.parseInt(entry.price);	
						coinsMult[Integer.parseInt(entry.number)-1] = Integer.parseInt(entry.coinsMult);
						time[Integer.parseInt(entry.number)-1] = Integer.parseInt(entry.levelTime);
					}
				}				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}					
	}	
}
