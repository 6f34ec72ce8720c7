package com.melvanix.riddles;

//==================================================================================
// CNineNumbersChallengeType1_PlusMinus  
//==================================================================================
public class CNineNumbersChallengeType1_PlusMinus extends CNineNumbersChallengeType1 {
	//*** implementation of abstract method from base class to 
	//    choose the numbers for the challenge based on sums
	@Override
	void CreateQuestionNumbers() {
		int max_num = 10;
		// Each base number is 0..9, so the first cell, the sum of all four, is 0..36. For example,
		// 2, 5, 7, 3 give 17.
		int q5 = (int) (Math.random() * max_num),
		    q6 = (int) (Math.random() * max_num),
		    q8 = (int) (Math.random() * max_num),
		    q9 = (int) (Math.random() * max_num);
		
		// set up the actual sums of elements 
		m_q.set(0, q5 + q8 + q6 + q9); // 3X3 table - first row
		m_q.set(1, q5 + q8);
		m_q.set(2, q6 + q9);
		m_q.set(3, q5 + q6); // 3X3 table - second row
		m_q.set(4, q5);
		m_q.set(5, q6);
		m_q.set(6, q8 + q9); // 3X3 table - third row
		m_q.set(7, q8);
		m_q.set(8, q9);
	}

	//****** return position at which "?" will be randomly placed in the challenge ******
	@Override
	int GetQuestionMarkPosition( int numOfQuestions ) {
		
		// Returns 1..9.
		int ret_val = (int) (Math.random() * numOfQuestions) + 1;
		
		return ret_val; // Get rand in the proper range
		
	}
}
