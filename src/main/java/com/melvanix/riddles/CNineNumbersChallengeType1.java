package com.melvanix.riddles;

import android.graphics.Color;

import java.util.ArrayList;

//==================================================================================
// CNineNumbersChallengeType1  
//==================================================================================
public abstract class CNineNumbersChallengeType1 extends CNineNumbersChallenge {
	// constructor for this class 
	// create the question according to "1-type" numbers challenge
	public CNineNumbersChallengeType1() {
		// Init later receives the right answer chosen by the build or restore path.
		super( 1 );
		// This overridable call runs before subclass field initializers, so CreateQuestionNumbers
		// and GetQuestionMarkPosition must not rely on subclass instance fields.
		CreateNumberChallengeOfType1();
	}
	
	// DATA MEMBERS
	// ============
	static ArrayList<Integer> m_q = null; // list of numbers in the question 
	/**
	 * These lists are static, so every challenge of any Type1 subclass overwrites the same
	 * question and answer lists.
	 */
	static ArrayList<Integer> m_a = null; // list of numbers in the answer
	
	static ArrayList<Integer> m_color_arr = null; // use this array for storing the possible colors
	
	//*** get next random color ***
	protected int GetColor() {
		// Must match the number of colors added below. Math.random() * 3 truncates to an index of
		// 0..2.
		int numberOfColors = 3;
		
		// set up the colors array (only once during the game...) 
		if ( null == m_color_arr ) m_color_arr = new ArrayList<Integer>();
		
		// set up the colors array (only once...) 
		if ( m_color_arr.size() < numberOfColors ) {
			m_color_arr.add( Color.WHITE ); // white
			m_color_arr.add( Color.CYAN ); // cyan
			m_color_arr.add( Color.GREEN ); // green
		}

		// choose color index at random 
		int color_ind = (int) (Math.random() * numberOfColors);
				
		// get color from the array  
		return m_color_arr.get(color_ind);
	}
	
	//**********************************************
	//**********************************************
	protected void CreateNumberChallengeOfType1() {
		//   create the question according to "1-type" numbers challenge
		//   *** or when restored, pick up the saved challenge from the game
		if ( !isRestored ) {		
			int color = GetColor();
			CreateNumberChallengeOfType1_BuildTheChallenge( color );
		}
		else {
			CreateNumberChallengeOfType1_RestoreTheChallenge();
		}
	}
	
	//******************************************************************
	// Re-Couple with the game where we left it
	//   Pick up the initial variables settings for the challenge object
	//**********************************************************
	protected void CreateNumberChallengeOfType1_RestoreTheChallenge() {
		// Layout of the saved array: 0..8 question numbers, 9..13 answers, 14 right answer number,
		// 15 "?" position, 16 color.
		int[] saved = CScoreSaverRiddles.GetCurrentLevelNumbers();
		
		// we are not restoring anymore, but a starting a new challenge...
		CScoreSaverRiddles.SaveRestoredState(false);
		// Both flags are cleared so the next challenge is built fresh instead of restoring this
		// one again.
		isRestored = false;
		
		Init(	saved[14], saved[15], saved[16], 
				saved[ 0], saved[ 1], saved[ 2], 
				saved[ 3], saved[ 4], saved[ 5], 
				saved[ 6], saved[ 7], saved[ 8], 
				saved[ 9], saved[10], saved[11], saved[12], saved[13] );
	}
	
	// build the challenge 
	protected void CreateNumberChallengeOfType1_BuildTheChallenge( int color ) {
		int numOfAnswers = 5;
		int numOfQuestions = 9;
		
		//****************************************************
		// create the resources when needed
		//****************************************************
		if( null == m_q || null == m_a ) {
			m_q = new ArrayList<Integer>();
			m_a = new ArrayList<Integer>();
		}
		
		//****************************************************
		// set up the question and answer arrays 
		//****************************************************
		if ( m_q.size() < numOfQuestions ) {
			// Padding with zeros lets the set calls below use indices 0..8 and 0..4 without an
			// IndexOutOfBoundsException.
			for(int j = m_q.size(); j < numOfQuestions; ++j )
				m_q.add( 0 );
		}
		
		if ( m_a.size() < numOfAnswers ) {
			for(int j = m_a.size(); j < numOfAnswers; ++j )
				m_a.add( 0 );
		}

		// set up the right answer number
		int rightAnswerNum = (int) (Math.random() * numOfAnswers) + 1;
		
		// choose randomly (from positions #1 to #9) where will the "?" be placed  
		int questionMarkPosition = GetQuestionMarkPosition( numOfQuestions );

		// use some rules for choosing the numbers that fill in the 9 spots,
		// maintaining the numeric rules of the challenge 
		CreateQuestionNumbers();
		
		// must be in actual 1,5 range...
		rightAnswerNum = Math.min( Math.max( rightAnswerNum, 1 ), numOfAnswers );  
		
		// must be in actual 1,9 range...
		questionMarkPosition = Math.min( Math.max( questionMarkPosition, 1 ), numOfQuestions ); 
		// The steps above only clamp: a value already in range, such as 5 or position 9, passes
		// through unchanged.
		int rightAnswerInd      = rightAnswerNum - 1; // index is actual number minus 1
		int questionMarkPositionInd    = questionMarkPosition - 1; // index is actual number minus 1
		
		//*** the correct answer number for the empty slot in the 3X3 table 
		int right_answer = m_q.get(questionMarkPositionInd);
		
		// A decoy equal to the right answer is bumped by one. The slot at rightAnswerInd is
		// overwritten afterwards anyway.
		for( int k = 0; k < numOfAnswers; ++k ) {
			int num = CreateRandAnswer(k, m_q.get(questionMarkPositionInd) );
			
			// Make sure not using the rand numbers when those are actual the correct answer
			if ( right_answer == num ) ++num;
			
			m_a.set(k, num);
		}
			
		// place the correct answer (number-wise - from the 9 generated numbers...) 
		m_a.set( rightAnswerInd, m_q.get(questionMarkPositionInd) );
	
		// Saved before Init, and it must produce the layout that the restore path reads back.
		CScoreSaverRiddles.SaveCurrentLevelNumbers( m_q, m_a, rightAnswerNum, questionMarkPosition, color );
				
		Init(	rightAnswerNum, questionMarkPosition, color, 
				m_q.get(0), m_q.get(1), m_q.get(2), 
				m_q.get(3), m_q.get(4), m_q.get(5), 
				m_q.get(6), m_q.get(7), m_q.get(8), 
				m_a.get(0), m_a.get(1), m_a.get(2), m_a.get(3), m_a.get(4) );
	}
	
	//********************
	// check if already in array of the generated answer numbers or not
	// gets => res - the number to match to the list of already generated answer
	// gets => ind - the position index till which to search (e.g. 0 is empty)
	// returns => true when that number in fact exists and already in the array 
	//********************	
	boolean IsSameAnswerAlready(int res, int ind) {
		// Only the first ind answers are checked. An ind of 0 always yields false, and an ind past
		// the list size is clamped.
		ind = Math.min(ind, m_a.size()); 
		for( int i = 0; i < ind; ++i ) {
			// m_a holds Integer, so comparing with an int unboxes and compares values.
			if ( m_a.get(i) == res ) return true;
		}
		
		return false;
	}
	
	//***** returns random "decoy" answer to the game *****
	//*** the answer lies within 10 of the right answer, in the range [0, min(99, first question number)],
	//    and differs from the right answer and the answers generated so far (up to 10 tries)
	//***********************************************************
	int CreateRandAnswer( int curRandAnswerInd, int rightAnswer ) {
		// Decoys fall in [max(0, right-10), min(99, first cell, right+10)]. For example, right 12
		// and first cell 40 give GetRand(2, 22).
		int q1 = Math.min(99, m_q.get(0) ); // worst case scenario for safety  
		int base1 = Math.max(0, rightAnswer - 10 ); 
		int max_num1 = Math.min(q1, rightAnswer + 10); // upper end boundary for the range of answer numbers that we allow
		
		// make sure all the answer numbers would be as similar as possible
		//   to each other, to make it not easier and not harder to the player at the same time
		int res = GetRand(base1, max_num1);
		
		// At most ten re-draws. If all fail, the last value is returned even if it repeats, and
		// the caller still bumps a value equal to the right answer.
		for(int i = 0; i < 10; ++i ) {
			// answer not good enough
			if ( !(rightAnswer == res || IsSameAnswerAlready( res, curRandAnswerInd )) ) {
				// keep the result intact when actually valid without duplicates 
				break;
			}
			else { // other random answer is needed 
				// 50/50 chance - either get a random answer number a bit higher than previous try 
				//            or a bit lower that previous try
				//  control the drift not to exceed the max/min number boundaries
				
				int rand_num = (int) (Math.random() * 2); // go by percentage 
				// Step down only when there is room below res and either the coin says so or there
				// is no room above. Otherwise draw above res.
				if ( base1 < res - 1 && (rand_num <= 0 || res + 1 >= max_num1) )
					res = GetRand( base1, res - 1 );
				else
					res = GetRand( res + 1, max_num1 );
			}	
		}
		
		// that's the final result as the random answer 
		return res;
	}

	//****************************************************
	//** abstract method to be implemented in derived 
	//   -> get choose randomly at which position in the challenge 
	//      there will a "?"
	//****************************************************	
	abstract int GetQuestionMarkPosition( int numOfQuestions );
	
	//****************************************************
	//** abstract method to be implemented in derived 
	//   -> choose the 9 numbers that will be used in the
	//      challenge such that:
	//        - they will yield a numeric challenge, consistent
	//          with the numeric "rules" of the generated 3X3 table (the numbers)
	//        - they will be setup as "rand numbers", also using the restrictions
	//          of the appropriate numerical topic
	//****************************************************	
	abstract void CreateQuestionNumbers();
}
