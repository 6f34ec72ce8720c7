package com.melvanix.riddles;

import android.graphics.Paint;

//  create numeric challenge
//
public class CNineNumbersChallenge extends CChallengeFromRules {
	
	// constructor for Nine Numbers Challenge class 
	// gets
	// => rightAnswerNum - which answer from the 5 available is the right one,
	// => questionMarkPosition - the index of the spot (number 1 to 9) that will be the question mark
	// => color (feature no.1) - the color of the numbers on the screen (same in all cells)
	// => q1 to q9 (feature no.2) - the numbers from 1 to 9 that we want to display on the screen
	// => a1 to a5 (feature no.3) - a list of numbers for the answers. 
	//    one of the numbers is the actual numeric answer we search, while the others are "decoys" 
	public CNineNumbersChallenge( int rightAnswerNum, int questionMarkPosition, int color, 
								  int q1, int q2, int q3, 
			                      int q4, int q5, int q6, 
			                      int q7, int q8, int q9, 
			                      int a1, int a2, int a3, int a4, int a5 ) {
		// The right answer number reaches the base class before any shape exists. Init then builds
		// the shapes.
		super(rightAnswerNum);
		
		Init(rightAnswerNum, questionMarkPosition, color, 
			q1, q2, q3, 
			q4, q5, q6, 
			q7, q8, q9, 
			a1, a2, a3, a4, a5);
	}
	
	/**
	 * Leaves the challenge without shapes. A subclass using this constructor must call Init
	 * itself, as the Type1 classes do.
	 */
	protected CNineNumbersChallenge( int rightAnswerNum ) {
		super(rightAnswerNum);
	}
	
	/**
	 * questionMarkPosition is 1-based (1..9). Any other value, such as 0, leaves all nine cells as
	 * numbers. The value passed for the "?" cell is not drawn, so only the answer list carries it.
	 */
	protected void Init( int rightAnswerNum, int questionMarkPosition, int color, 
			             int q1, int q2, int q3, 
			             int q4, int q5, int q6, 
			             int q7, int q8, int q9, 
			             int a1, int a2, int a3, int a4, int a5 ) {
		// *** create all the shapes ***
		CShape obj_q1, obj_q2, obj_q3, obj_q4, obj_q5, obj_q6, obj_q7, obj_q8, obj_q9,
			   obj_a1, obj_a2, obj_a3, obj_a4, obj_a5; // return value objects

		// Now we go over all cells in the two-dimensional matrix and create the graphical objects themselves 
		if(1 != questionMarkPosition) {
			// All numbers use the same color, FILL style and size 1, which CNumber draws at 0.6 of
			// the cell width.
			obj_q1 = new CNumber( q1, color, Paint.Style.FILL, 1 );
		}
		else { // position #1 is the one that needs to be replaced by a "?"
			obj_q1 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(2 != questionMarkPosition) {
			obj_q2 = new CNumber( q2, color, Paint.Style.FILL, 1 );
		}
		else { // position #2 is the one that needs to be replaced by a "?"
			obj_q2 = new CResBasedShape(R.drawable.question_mark);		
		}


		if(3 != questionMarkPosition) {
			obj_q3 = new CNumber( q3, color, Paint.Style.FILL, 1 );
		}
		else { // position no.3 is the one that needs to be replaced by a "?" 
			obj_q3 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(4 != questionMarkPosition) {
			obj_q4 = new CNumber( q4, color, Paint.Style.FILL, 1 );
		}
		else { // position no.4 is the one that needs to be replaced by a "?" 
			obj_q4 = new CResBasedShape(R.drawable.question_mark);		
		}


		if(5 != questionMarkPosition) {
			obj_q5 = new CNumber( q5, color, Paint.Style.FILL, 1 );
		}
		else { // position no.5 is the one that needs to be replaced by a "?" 
			obj_q5 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(6 != questionMarkPosition) {
			obj_q6 = new CNumber( q6, color, Paint.Style.FILL, 1 );
		}
		else { // position no.6 is the one that needs to be replaced by a "?" 
			obj_q6 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(7 != questionMarkPosition) {
			obj_q7 = new CNumber( q7, color, Paint.Style.FILL, 1 );
		}
		else { // position no.7 is the one that needs to be replaced by a "?" 
			obj_q7 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(8 != questionMarkPosition) {
			obj_q8 = new CNumber( q8, color, Paint.Style.FILL, 1 );
		}
		else { // position no.8 is the one that needs to be replaced by a "?" 
			obj_q8 = new CResBasedShape(R.drawable.question_mark);		
		}

		if(9 != questionMarkPosition) {
			obj_q9 = new CNumber( q9, color, Paint.Style.FILL, 1 );
		}
		else { // position no.9 is the one that needs to be replaced by a "?" 
			obj_q9 = new CResBasedShape(R.drawable.question_mark);		
		}

		// ** now the answers ** 
		obj_a1 = new CNumber( a1, color, Paint.Style.FILL, 1 );
		// Answers are always numbers, including the right one, so the "?" image never appears
		// among them.
		obj_a2 = new CNumber( a2, color, Paint.Style.FILL, 1 );
		obj_a3 = new CNumber( a3, color, Paint.Style.FILL, 1 );
		obj_a4 = new CNumber( a4, color, Paint.Style.FILL, 1 );
		obj_a5 = new CNumber( a5, color, Paint.Style.FILL, 1 );

		// initialize the challenge from the created shapes
		Init( rightAnswerNum, questionMarkPosition, 
			  obj_q1, obj_q2, obj_q3, obj_q4, obj_q5, obj_q6, obj_q7, obj_q8, obj_q9, 
			  obj_a1, obj_a2, obj_a3, obj_a4, obj_a5 );
	}
}
