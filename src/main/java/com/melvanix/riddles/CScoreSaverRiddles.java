/*
 * Stores and reads the riddle game's progress and settings through small getters and setters over
 * one private SharedPreferences file named "MyPref". A CScoreSaverRiddles must be constructed
 * first, because its constructor fills the static context that every static method uses to open
 * the file; before that, each call fails on a null context. Every method reopens the file into the
 * shared static pref, and every setter writes through the shared static editor and commits at
 * once, so a getter called right after its setter reads the new value. Several keys are built by
 * appending parameters to a prefix, giving one stored value per game type, riddle length or font.
 */
package com.melvanix.riddles;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

public class CScoreSaverRiddles {
	
	/**
	 * Process-wide context set by the latest constructor call; a newer instance replaces it for
	 * all static methods.
	 */
	static Context context;
	
	@SuppressWarnings("unused")
	static SharedPreferences pref;
	    /**
	     * Shared by every setter; each setter replaces it with a fresh editor before writing, so
	     * no pending edits carry over between calls.
	     */
	    static SharedPreferences.Editor editor;
	
	// shared pref mode
	static int PRIVATE_MODE = Context.MODE_PRIVATE;
 
    /**
     * Only stores the context into the static field; creating a second instance just swaps the
     * context every method uses.
     */
    public CScoreSaverRiddles(Context context){
        this.context = context;
    }
	
    public static void SaveLevelChangeVal(int val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("LevelChangeVal", val);
	    // commit() writes synchronously on the calling thread and returns after the file is
	    // updated, and each setter here does this for its single key.
	    editor.commit();
	}

	
	public static int GetLevelChangeVal(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("LevelChangeVal", 0);
	}
	
	public static void SaveCoins(int val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("coins", val);
	    editor.commit();
	}

	
	public static int GetCoins(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("coins", 0);
	}
	
	
    public static void SaveTimeSpent(float val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putFloat("TimeSpent", val);
	    editor.commit();
	}
	
	public static float GetTimeSpent(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  // Returns 1 rather than 0 when no time has been saved yet.
		  return pref.getFloat("TimeSpent", 1);
	}
	
	public static void SaveRestoredState(boolean val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putBoolean("IsRestored", val);
	    editor.commit();
	}
	
	
	public static boolean GetRestoredState(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getBoolean("IsRestored", false);
		}
	
	 /**
	  * Flattens the question numbers, then the answer numbers, then rAind, qInd and color into one
	  * string separated by comma and space. For example qArr [2, 4, 6], aArr [8, 9], rAind 1, qInd
	  * 3 and color 5 are stored as "2, 4, 6, 8, 9, 1, 3, 5".
	  */
	 public static void SaveCurrentLevelNumbers(ArrayList<Integer> qArr, ArrayList<Integer> aArr, int rAind, int qInd, int color){
			pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		    editor = pref.edit();
		    	
		    String res = "";
		    for (int i=0; i<qArr.size(); i++)
		    	res = res+((i==0)?"":", ")+String.valueOf(qArr.get(i));
		    for (int i=0; i<aArr.size(); i++)
		    	res +=", "+String.valueOf(aArr.get(i));
		    
		    // These three are always the last values, after all list entries, so their positions
		    // depend on the sizes of both lists.
		    res += ", "+rAind;
		    res += ", "+qInd;
		    res += ", "+color;
		    
			editor.putString("CurrentLevelNumbers", res);
		    editor.commit();
		}
		
		/**
		 * Reverses SaveCurrentLevelNumbers by splitting the stored string on ", " and parsing each
		 * piece into a fixed array. It expects that value to have been saved, since the empty
		 * default splits into one empty piece that Integer.parseInt cannot parse.
		 */
		public static int[] GetCurrentLevelNumbers(){
			  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
			  String[] pre_result = pref.getString("CurrentLevelNumbers", "").split(", ");
			  // The stored string may hold at most 17 values, and slots past them stay 0; with "2,
			  // 4, 6, 8, 9, 1, 3, 5" indices 0 to 7 are filled and 8 to 16 read as 0.
			  int[] result = new int[17];
			  for (int i=0; i<pre_result.length; i++)
				  result[i] = Integer.parseInt(pre_result[i]);
			  
			  return result;
		}

	 
		public static void SaveLetterScore(int val, int char_per_riddle, int fontInd){
			pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		    editor = pref.edit();
			// The key joins both numbers as text with no separator, so char_per_riddle 5 and
			// fontInd 2 give "letter_score52".
			editor.putInt("letter_score"+char_per_riddle+fontInd, val);
		    editor.commit();
		}
	 
	public static void SaveScore(int val, int gameType){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("score"+gameType, val);
	    editor.commit();
	}
	
	public static void SaveBestScore(int val, int letters_per_riddle, int fontInd){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("bestscore"+letters_per_riddle+fontInd, val);
	    editor.commit();
    }
	
	public static void SaveIsAutogenerated(int gameType, int val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("IsAutogenerated"+gameType, val);
	    editor.commit();
    }
	
	public static void SaveLastRiddleParams(int letters_per_riddle, int param, int val){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		// The key appends both numbers, so letters_per_riddle 4 and param 0 write
		// "LastRiddleParams40"; GetLastRiddleParams rebuilds the same key to read it back.
		editor.putInt("LastRiddleParams"+letters_per_riddle+param, val);
	    editor.commit();
    }
	
	public static void SaveStrikeCounter(int level){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("strikecounter", level);
	    editor.commit();
	}
	
	public static void SaveLives(int level){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("lives", level);
	    editor.commit();
	}
	
	public static void SaveMaxStrikeCounter(int level, int char_per_riddle, int fontInd){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("maxstrikecounter"+char_per_riddle+fontInd, level);
	    editor.commit();
	}
	
	public static void SaveGamePoints(int points){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("gamepoints", points);
	    editor.commit();
	}
	
	/**
	 * Stored under "max_letter" plus the game type, a different key from the "letter" key
	 * SaveRiddleIndex uses, so the two values are kept apart.
	 */
	public static void SaveMaxSolvedRiddle(int riddleIndex, int gameType){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("max_letter"+gameType, riddleIndex);
	    editor.commit();
	}
	
	public static void SaveRiddleIndex(int riddleIndex, int gameType){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("letter"+gameType, riddleIndex);
	    editor.commit();
	}
	
	public static void SaveMaxRiddle(int ind, int gameType){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("MaxRiddleInd"+gameType, ind);
	    editor.commit();
	}
	
	public static void SaveWord(int WordNumber){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("word", WordNumber);
	    editor.commit();
	}

	public static void SaveLevel(int LevelNumber){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putInt("level", LevelNumber);
	    editor.commit();
	}

	public static void SaveAudioAutoplay(boolean bAudioOn){
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
	    editor = pref.edit();
		editor.putBoolean("AudioAutoplayOn", bAudioOn);
	    editor.commit();
	}
	
	public static void SaveRulesStatus(boolean status) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putBoolean("areRulesRead", status);
		editor.commit();
	}
	
	public static void SaveOpenedCharacters(String statuses) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putString("openedCharacters", statuses);
		editor.commit();
	}
	
	public static void SaveOpenedTimers(String statuses) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putString("openedTimers", statuses);
		editor.commit();
	}
	
	public static void SaveCurrentCharacter(int index) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putInt("CurrentCharacter", index);
		editor.commit();
	}
	
	public static void SaveCurrentTimer(int index) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putInt("CurrentTimer", index);
		editor.commit();
	}
	
	public static void SaveCoinsMult(int mult) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putInt("TimerCoinsMult", mult);
		editor.commit();
	}
	
	public static void SaveLevelTime(int val) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putInt("TimerLevelTime", val);
		editor.commit();
	}
	
	public static void SaveSoundStatus(boolean isEnabled) {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		editor = pref.edit();
		editor.putBoolean("isSoundEnabled", isEnabled);
		editor.commit();
	}

	public static boolean GetAudioAutoplay(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getBoolean("AudioAutoplayOn", false);
	}
	
	public static int GetScore(int gameType){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  // Reads the same key SaveScore writes, so gameType 3 reads "score3".
		  return pref.getInt("score"+gameType, 0);
	}
	
	public static int GetBestScore(int letters_per_riddle, int fontInd){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("bestscore"+letters_per_riddle+fontInd, 0);
	}
	
	public static int GetLastRiddleParams(int letters_per_riddle, int param){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("LastRiddleParams"+letters_per_riddle+param, 0);
	}
	
	public static int GetIsAutogenerated(int gameType){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("IsAutogenerated"+gameType, 0);
	}
	
	public static int GetStrikeCounter(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("strikecounter", 0);
		}
	
	public static int GetLives(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  // Returns 5 when no lives value has been saved.
		  return pref.getInt("lives", 5);
	}
	
	public static int GetMaxStrikeCounter(int char_per_riddle, int fontInd){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("maxstrikecounter"+char_per_riddle+fontInd, 0);
		}
	
	public static int GetGamePoints(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("gamepoints", 0);
	}

	public static int GetRiddleIndex(int gameType){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("letter"+gameType, 0);
	}
	
	public static int GetMaxRiddle(int gameType){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("MaxRiddleInd"+gameType, 0);
	}
	
	public static int GetMaxSolvedRiddle(int gameType){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("max_letter"+gameType, 0);
	}
	
	public static int GetWord(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getInt("word", 0);
	}
	
	public static int GetLevel(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  // Level numbering starts at 1 when nothing has been saved.
		  return pref.getInt("level", 1);
	}
	

	/**
	 * Reads the level with the same default of 1 as GetLevel, adds one and commits, so the first
	 * call on a fresh file stores 2.
	 */
	public static void IncLevel(){
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  int level = pref.getInt("level", 1);
		  level++;
		  editor = pref.edit();
		  editor.putInt("level", level);
		  editor.commit();
		}

	public static boolean GetRulesStatus() {
		  pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		  return pref.getBoolean("areRulesRead", false);
	}
	
	/**
	 * When nothing has been saved, returns a default of ten comma-separated statuses, "1, 1"
	 * followed by eight ", 2", in the format SaveOpenedCharacters stores; a saved string is
	 * returned as it is.
	 */
	public static String GetOpenedCharacters() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		int amount = 10;
		String statuses = "1, 1";
		for (int i=2; i<amount; i++) statuses += ", 2"; //all others are closed
		return pref.getString("openedCharacters", statuses);
	}
	
	/**
	 * Same scheme with seven statuses: "1, 0" followed by five ", 2".
	 */
	public static String GetOpenedTimers() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		int amount = 7;
		String statuses = "1, 0";
		for (int i=2; i<amount; i++) statuses += ", 2"; //all others are closed
		// Logs the default string under tag SMTH on every call, even when a saved value is
		// returned.
		Log.d("SMTH", statuses);
		return pref.getString("openedTimers", statuses);
	}

	public static int GetCoinsMult() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		// Defaults to 1 rather than 0 when no multiplier has been saved.
		return pref.getInt("TimerCoinsMult", 1);
	}
	
	public static int GetLevelTime() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		// Defaults to 35 when no level time has been saved.
		return pref.getInt("TimerLevelTime", 35);
	}
	
	public static int GetCurrentCharacter() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		return pref.getInt("CurrentCharacter", 0);
	}

	public static int GetCurrentTimer() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		// Defaults to 1, unlike GetCurrentCharacter, which defaults to 0.
		return pref.getInt("CurrentTimer", 1);
	}
	
	public static boolean GetSoundStatus() {
		pref = context.getSharedPreferences("MyPref", PRIVATE_MODE);
		// Sound counts as enabled until false is saved.
		return pref.getBoolean("isSoundEnabled", true);
	}
}
