package com.melvanix.riddles;

//==================================================================================
// CNineNumbersChallengeType1_Multiplication  
//==================================================================================
public class CNineNumbersChallengeType1_Multiplication extends CNineNumbersChallengeType1 {
	//****** return 7 if the argument is 4, otherwise the argument itself ******
	protected int Subst4By7( int num ) {
		if ( 4 == num )
			return 7;

		return num;
	}
	
	//****** return position at which "?" will be randomly placed in the challenge ******
	// numOfQuestions - number of positions in the challenge to choose from
	@Override
	int GetQuestionMarkPosition( int numOfQuestions ) {		
		// With this class's GetRand the upper bound is exclusive, so the "?" lands on positions
		// 2..8.
		int ret_val = GetRand(2, numOfQuestions);
		
		return ret_val;
	}
	
	@Override
	protected int GetRand(int min_num, int max_num) {
		// The result lies in [min_num, max_num - 1]. An empty range yields min_num.
		int res = min_num + (int) (Math.random() * Math.max( 0, max_num - min_num)); 
		
		// still getting "0" as result of a multiplication
		//   and we do not want that anymore... 
		// increase by one and that should do...
		if ( 0 == res ) {
			// change in 50% chances.
			int rand_num = (int) (Math.random() * 2); 
			
			// Half of the zero results are redrawn in [min_num + 1, max_num], and the other half
			// stay 0.
			if ( rand_num > 0 )
				res = min_num + 1 + (int) (Math.random() * Math.max( 0, max_num - min_num));
		}
		
		return res;
	}
	
	
	
	// "intelligent random" - 
	//   get rand number in the range of 1-8, substituting 4 by 7
	//*********************
	protected int RandIn1to8Subst4By7() {
		// GetRand(1, 9) gives 1..8, and 4 is replaced by 7.
		return Subst4By7( GetRand(1, 9) );
	}

	@Override
	void CreateQuestionNumbers() {
		// q5 is 1..9, q6 5..9, q8 7..9 and q9 0..5. For example, 2, 5, 7, 3 give a first cell of
		// 210. The largest first cell, 9*9*9*5 = 3645, has four digits.
		int q5 = GetRand(1, 10),
		    q6 = GetRand(5, 10),
		    q8 = GetRand(7, 10),
		    q9 = GetRand(0, 5);
		
		// set up the actual multiplications 
		m_q.set(0, q5 * q8 * q6 * q9); // 3X3 table - first row
		m_q.set(1, q5 * q8);
		m_q.set(2, q6 * q9);
		m_q.set(3, q5 * q6); // 3X3 table - second row
		m_q.set(4, q5);
		m_q.set(5, q6);
		m_q.set(6, q8 * q9); // 3X3 table - third row
		m_q.set(7, q8);
		m_q.set(8, q9);
	}
}
