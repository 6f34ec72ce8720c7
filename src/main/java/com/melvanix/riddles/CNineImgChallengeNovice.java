package com.melvanix.riddles;

//==================================================================================
// CNineImgChallengeNovice is an image challenge of easier level (novice)  
//==================================================================================
public class CNineImgChallengeNovice extends CNineImgChallenge {

	/**
	 * Builds three identical rows. Each row restarts color, shape, fill, outline and size from the
	 * same starting values, so cells 0, 3 and 6 (and likewise the other columns) hold the same
	 * figure.
	 */
	@Override 
	//*** create an image challenge of Novice level ***
	void CreateQuestionImg(int questionMarkPositionInd, int rightAnswerInd) {
		// randomly choose a value for each "semantic index" 
		m_color_ind   = m_color_arr.Rand(); // colors
		m_shape_ind   = m_shape_arr.Rand(); // geometric shapes
		m_fill_ind    = m_fill_arr.Rand();  // fill types
		m_outline_ind = m_outline_arr.Rand(); // pen outline type
		m_size        = RandSize(); // set the sizes pattern
		
		// NextSize is applied before a cell uses the size, so the first cell of each row gets
		// NextSize(m_size), not m_size itself.
		int cur_size = m_size;
		
		// iterate over all challenge cells 
		for(int i = 0; i < m_numOfQuestions; ++i) {
			// restart the "semantic indices" every 3 cells
			if ( 3 == i || 6 == i ) {
				cur_size = m_size; // restart with the basic size cycle 
				
				// go back to the initially chosen 
				// array elements 
				m_color_arr.SetInd( m_color_ind );
				m_shape_arr.SetInd( m_shape_ind );
				m_fill_arr.SetInd( m_fill_ind );
				m_outline_arr.SetInd( m_outline_ind );
			}

			// struct that we complete on every iteration
			// and store in the question list accordingly
			CImageRules rules = new CImageRules();

			// choose the figure indices for the desired figure 
			rules.m_pShapeRulesList.get(0).m_color = m_color_arr.GetAndInc();

			// choose the figure indices for the desired figure 
			cur_size = NextSize( cur_size );
			rules.m_pShapeRulesList.get(0).m_size = cur_size;
			
			// Color and shape step once per cell. Outline and fill are read with Get and are not
			// stepped here.
			rules.m_pShapeRulesList.get(0).m_shape = m_shape_arr.GetAndInc();
			
			// choose the figure indices for the desired figure 
			rules.m_pShapeRulesList.get(0).m_outline_type = m_outline_arr.Get();
			
			// choose the figure indices for the desired figure 
			rules.m_pShapeRulesList.get(0).m_fill_type    = m_fill_arr.Get();
			
			// create the questions table
			m_q.set(i, rules);
			
			// in this position we need to add the question mark (only one ?)
			if ( questionMarkPositionInd == i )
			{
				// this is the correct answer in terms of image rules,
				// and we will re-create it on screen from these rules.
				m_a.set(rightAnswerInd, rules);
				
				// get current semantic index values 
				int a_color_ind   = m_color_arr.GetInd();   // colors
				// The right answer shares its CImageRules object with the question cell. These
				// indices are read after that cell's GetAndInc, so the first decoy starts one
				// color and one shape past the right answer.
				int a_shape_ind   = m_shape_arr.GetInd(); // geometric shapes
				int a_fill_ind    = m_fill_arr.GetInd();  // fill types
				int a_outline_ind = m_outline_arr.GetInd(); // pen outline type
					
				// now fetch the other answers,
				// by incrementing the parameters in the semantic index, 
				// but not to a value that results in right answer
				for (int j = 0; j < m_numOfAnswers; ++j ) {
					// Skipping the right slot keeps the entry stored above, and the other four
					// slots get decoys.
					if ( j != rightAnswerInd ) {
						CImageRules rules_ans = new CImageRules();
						
						// choose the figure indices for the desired figure 						
						rules_ans.m_pShapeRulesList.get(0).m_color = m_color_arr.Get( a_color_ind );						
						a_color_ind = m_color_arr.IncInd( a_color_ind ); // increment color index
						
						// Decoys share the right answer's size, so size alone never tells them
						// apart.
						rules_ans.m_pShapeRulesList.get(0).m_size = cur_size;														
						 
						// choose the figure indices for the desired figure 						
						rules_ans.m_pShapeRulesList.get(0).m_shape = m_shape_arr.Get( a_shape_ind );						
						a_shape_ind = m_shape_arr.IncInd(a_shape_ind); // increment geometric shape index  
						
						// choose the figure indices for the desired figure 						
						rules_ans.m_pShapeRulesList.get(0).m_outline_type = m_outline_arr.Get( a_outline_ind );						
						a_outline_ind = m_outline_arr.IncInd(a_outline_ind); // increment pen type index

						// choose the figure indices for the desired figure 						
						rules_ans.m_pShapeRulesList.get(0).m_fill_type = m_fill_arr.Get( a_fill_ind );						
						a_fill_ind = m_fill_arr.IncInd( a_fill_ind ); // increment fill type index
						
						// create the answers table
						m_a.set(j, rules_ans);
					}
				}
			}
		}
		
	}	
}
