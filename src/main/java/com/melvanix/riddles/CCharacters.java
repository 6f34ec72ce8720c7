/*
 * Drives the character shop. It loads each character's status from a saved comma-separated string
 * and each price from an XML asset into two static arrays. It then binds up to ten cells of the
 * shop layout to them, and restyles cells and the menu avatar as the player selects or buys. All
 * state is static and tied to the activity given to SetUp, which must run first. Index i means the
 * same character in statuses, prices and chars_layout_list, while selectedCharacterNumber is
 * one-based.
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

class CCharacters {
	
	static final int availableAmountOfCharacters = 10;
	
	static final int SELECTED = 0;
	static final int SELECT = 1;
	static final int BUY = 2;
	
	static int selectedCharacterNumber;
	
	static int statuses[] = new int[availableAmountOfCharacters];
	static int prices[] = new int[availableAmountOfCharacters];
	
	/**
	 * Cells in character order, so position i is the cell for statuses[i] and prices[i].
	 */
	static ArrayList<LinearLayout> chars_layout_list;
	
	static Activity m_activity = null;
	
	static int cellNumber = 0;
	
	public static void SetUp(Activity activity)
	{		
		chars_layout_list = new ArrayList<LinearLayout>();
		
		selectedCharacterNumber = CScoreSaverRiddles.GetCurrentCharacter() + 1;
		
		m_activity = activity;
		
		// Order matters: statuses are loaded here and prices in GetPrices, and SetUpCells reads both
		// when it draws each cell.
		SetUpMainIcon();
		
		GetPrices();
		
		SetUpCells();
	}
	
	public static void SetUpMainIcon()
	{
		selectedCharacterNumber = CScoreSaverRiddles.GetCurrentCharacter() + 1;
		
		// The loaded array replaces the old one, and the saved current character is forced to
		// SELECTED whatever the string held.
		statuses = GetCharactersStatus();
		statuses[selectedCharacterNumber - 1] = SELECTED;
		
		ImageView menu_pic = (ImageView) m_activity.findViewById(R.id.menu_character);
		// The avatar is picked by offsetting the first avatar id by the zero-based index, so the
		// avatar drawables must have consecutive resource ids.
		menu_pic.setImageResource(R.drawable.character_ava_1 + (selectedCharacterNumber - 1));
	}
	
	public static void SetUpCells()
	{
        LinearLayout chars_container = (LinearLayout) m_activity.findViewById(R.id.chars_container);
        
        cellNumber = 0;
        
        int totalCounter = 0;
        
        // Every child of the container is cast to LinearLayout as a row. Within a row only
        // LinearLayout children count as cells, numbered from 1 across all rows, so two rows of
        // six cells give 1 to 12 and hide cells 11 and 12.
        int rowsInContainer = chars_container.getChildCount();
        for (int i = 0; i < rowsInContainer; i++) {
            View v = chars_container.getChildAt(i);
            
            LinearLayout chars_row = (LinearLayout) v;
            
            int childrenInARow = chars_row.getChildCount();
    		for (int j = 0; j < childrenInARow; j++) {
    			View v_child = chars_row.getChildAt(j);
    			
    			if (v_child instanceof LinearLayout)
    			{
    				totalCounter++;
    				
    				cellNumber = totalCounter;
    				
		            LinearLayout char_layout = (LinearLayout) v_child;
		            if (cellNumber > availableAmountOfCharacters)
		            {
		            	char_layout.setVisibility(View.GONE);
		            } else
		            {	        
		            	// Gives each cell a distinct id so checkClick can map a clicked view back
		            	// to its list position.
		            	char_layout.setId(R.id.chars_char_part001 + cellNumber );
		            	chars_layout_list.add(char_layout);	        	
		            	
		            	// The cell must already be in chars_layout_list, because redrawUi looks it
		            	// up by index cellNumber - 1.
		            	redrawUi(cellNumber - 1, statuses[cellNumber - 1]);
		            	
		            	char_layout.setOnClickListener(new View.OnClickListener() {
							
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
	
	private static void checkClick(View v)
	{
		int btnNumber = 0;
		
		// Cells were added in character order, so the matching position is the character index;
		// with no match, index 0 is used.
		for (int i = 0; i < chars_layout_list.size(); i++)
		{
			if( v.getId() == chars_layout_list.get(i).getId())
			{
				btnNumber = i;
				break;
			}
				
		}
		
		doAction(btnNumber);
	}
	
	private static void closeShop()
	{
		LinearLayout characters_shop = (LinearLayout) m_activity.findViewById(R.id.characters_shop);
		characters_shop.setVisibility(View.GONE);
	}
	
	private static void doAction(int btnNumber)
	{
		// The shop closes after any click except a purchase the player cannot afford.
		boolean closeShop = true;
		
		switch(statuses[btnNumber])
		{
		case CCharacters.SELECTED:			
			break;
			
		case CCharacters.SELECT:
			SelectCharacter(btnNumber);
			break;
			
		case CCharacters.BUY:
			closeShop = BuyCharacter(btnNumber);
			break;
		}
		
		if(closeShop) closeShop();
	}
	
	private static void redrawUi(int newElement, int status) {
		LinearLayout element = chars_layout_list.get(newElement);
		
		Button b = (Button) element.findViewWithTag("char_btn");
		TextView price = (TextView) element.findViewWithTag("char_price");
		ImageView img = (ImageView) element.findViewWithTag("char_pic");
		
		if (newElement < availableAmountOfCharacters)
    		img.setImageResource(R.drawable.character_ava_1 + (newElement));
		
		switch(status)
		{
		case CCharacters.SELECTED:
			b.setText("Selected");
			b.setBackgroundResource(R.drawable.button_style_3_thin);
			b.setTextColor(m_activity.getResources().getColor(R.color.white));
			price.setText("");
			
			// Drawing a SELECTED cell also records it as the current character, one-based.
			selectedCharacterNumber = newElement + 1;
			
			break;
			
		case CCharacters.SELECT:
			b.setText("Select");
			b.setBackgroundResource(R.drawable.button_style_2_thin_grey);
			b.setTextColor(m_activity.getResources().getColor(R.color.darkgrey));
			price.setText("");
			
			break;
			
		case CCharacters.BUY:
			b.setText("Buy");
			// Coins equal to the price count as affordable and get the other button style.
			if (CScoreSaverRiddles.GetCoins() >= prices[newElement])
			{
				b.setBackgroundResource(R.drawable.button_style_1_thin);
			}
			else
			{
				b.setBackgroundResource(R.drawable.button_style_3_thin);
			}
			b.setTextColor(m_activity.getResources().getColor(R.color.white));
			price.setText(prices[newElement] + " coins");
			
			break;
		}
	}
		
	private static void UpdateUi(int newElement, int status) {
		LinearLayout element = chars_layout_list.get(newElement);
		
		Button b = (Button) element.findViewWithTag("char_btn");
		TextView price = (TextView) element.findViewWithTag("char_price");
		
		ImageView menu_pic = (ImageView) m_activity.findViewById(R.id.menu_character);
	
		// Only SELECTED and SELECT change the cell; any other status leaves it as it is.
		switch(status)
		{
		case CCharacters.SELECTED:
			b.setText("Selected");
			b.setBackgroundResource(R.drawable.button_style_3_thin);
			b.setTextColor(m_activity.getResources().getColor(R.color.white));
			price.setText("");
			
			if (newElement < availableAmountOfCharacters)
				menu_pic.setImageResource(R.drawable.character_ava_1 + (newElement));
			
			// Restyles the previously selected cell before selectedCharacterNumber is overwritten;
			// the recursion stops there because the SELECT branch calls nothing further.
			UpdateUi((selectedCharacterNumber - 1), CCharacters.SELECT);
			selectedCharacterNumber = newElement + 1;
			
			// Persists the zero-based index, the form SetUp reads back.
			CScoreSaverRiddles.SaveCurrentCharacter(selectedCharacterNumber - 1);
			
			break;
			
		case CCharacters.SELECT:
			b.setText("Select");
			b.setBackgroundResource(R.drawable.button_style_2_thin_grey);
			b.setTextColor(m_activity.getResources().getColor(R.color.darkgrey));
			price.setText("");
			
			break;
		}
	}
	
	void OpenShop()
	{
		
	}
	
	private static boolean BuyCharacter(int element)
	{
		// Returns false when coins were short, which keeps the shop open.
		boolean closeShop = false;
		if (UnlockCharacter(element))
		{
			SelectCharacter(element);
			closeShop = true;
		}
		return closeShop;
	}
	
	private static void SelectCharacter(int element)	
	{
		// Both status writes must come before UpdateUi changes selectedCharacterNumber. With
		// character 3 current and index 5 clicked, statuses[5] becomes SELECTED, statuses[2]
		// becomes SELECT, and selectedCharacterNumber ends as 6.
		statuses[element] = CCharacters.SELECTED;
		statuses[selectedCharacterNumber - 1] = CCharacters.SELECT;
		UpdateUi(element, CCharacters.SELECTED);
		
		SaveCharacters();
	}
	
	private static boolean UnlockCharacter(int element)
	{
		boolean purchased = false;
		
		int characterPrice = prices[element];
		int coins = CScoreSaverRiddles.GetCoins();
		
		// Coins equal to the price are enough: 50 coins buy a 50-coin character and leave 0. The
		// status is not changed here; SelectCharacter marks it SELECTED and saves it.
		if(characterPrice <= coins)
		{
			// all are ok, purchase and save
			CScoreSaverRiddles.SaveCoins(coins - characterPrice);
			
			TextView coins_amount = (TextView) m_activity.findViewById(R.id.coins_amount);
			coins_amount.setText("Coins: " + CScoreSaverRiddles.GetCoins());
			
			purchased = true;
		}
		return purchased;
	}

	private static int [] GetCharactersStatus()
	{
		int [] status = new int [availableAmountOfCharacters];
		
		String charactersString = CScoreSaverRiddles.GetOpenedCharacters();
		// Tokens fill the array from index 0. Entries without a token keep 0, the SELECTED value,
		// and more than ten tokens or a non-numeric token throws.
		String [] tokens = charactersString.split(", ");
		
		for(int i = 0; i < tokens.length; i++)
		{
			status[i] = Integer.parseInt(tokens[i]);
		}
		return status;
	}
	
	private static void SaveCharacters()
	{
		String valueToSave = "";
		for(int i = 0; i < statuses.length; i++)
		{
			 // Joins with the same separator GetCharactersStatus splits on, so statuses 1, 0 and 2
			 // are saved as 1, 0, 2.
			 valueToSave += (i != 0)?(", " + statuses[i]):("" + statuses[i]);
		}
			
		CScoreSaverRiddles.SaveOpenedCharacters(valueToSave);
	}
	
	private static void GetPrices()
	{
		try {
			InputStream in_s = m_activity.getApplicationContext().getAssets().open("characters.xml");
			
			CXmlParser parser = new CXmlParser();
			List<CXmlParser.Entry> entries = parser.parse(in_s);

			for(CXmlParser.Entry entry : entries)
			{
				// Entry numbers are one-based. Numbers above ten are skipped, and characters with
				// no entry keep price 0 or the price from an earlier load.
				if(Integer.parseInt(entry.number) - 1 < availableAmountOfCharacters)				
					prices[Integer.parseInt(entry.number) - 1] = Integer.parseInt(entry.price);
			}
		
		} catch (IOException e) {
			// On an unreadable or malformed asset the error is only printed and prices keep their
			// current values.
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

}
