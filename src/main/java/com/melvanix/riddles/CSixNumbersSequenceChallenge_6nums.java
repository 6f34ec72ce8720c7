/*
 * Builds a six-term number-sequence riddle: the first five terms are shown and the player picks
 * the sixth from five choices. The constructor stores the hardness level and runs
 * Create6NumbersSequenceChallenge_sum. That method sizes the shared static lists and has
 * BuildQuestion fill the six terms. It then makes distinct nearby wrong answers, puts the real
 * sixth term in a random slot, saves the level and passes the first five terms and the answers to
 * Init. Level 1 interleaves two arithmetic runs; any other level uses one run.
 */
package com.melvanix.riddles;

import android.graphics.Color;

import java.util.ArrayList;

public class CSixNumbersSequenceChallenge_6nums extends CSixNumbersSequenceChallenge {
		
	/**
	 * Static, so every instance shares these lists, and each new challenge overwrites them in
	 * place; m_q holds the six terms and m_a the five answer choices.
	 */
	static ArrayList<Integer> m_q = null;
	static ArrayList<Integer> m_a = null;
	static ArrayList<Integer> m_color_arr = null;	
	int m_hardnessLevel = 0;
	
	// the hardness level selects the sequence pattern built in BuildQuestion
	public CSixNumbersSequenceChallenge_6nums(int hardnessLevel) {
		super(1);
    	m_hardnessLevel = hardnessLevel;
		Create6NumbersSequenceChallenge_sum();		
	}
		
	/**
	 * Returns a value from min_num to max_num - 1, because Math.random() is below 1; when max_num
	 * is not above min_num it returns min_num, so GetRand(0, 2) gives 0 or 1.
	 */
	protected int GetRand(int min_num, int max_num) {
		int res = min_num + (int)(Math.random() * Math.max(0, max_num - min_num));
		return res;
	}
	
	boolean IsSameAnswerAlready(int res, int ind) {
		int max_ind = Math.min(ind, m_a.size());
		for (int i = 0; i < max_ind; i++) {
			if (m_a.get(i) == res) {
				return true;				
			}
		}
		return false;
	}
	
	/**
	 * The sign comes from a coin flip (nonzero means negative) and the size is 1 to 10, so the
	 * step is -10..-1 or 1..10 and never 0.
	 */
	int CalcDelta() {
		int max_delta = 10;
		int delta = (GetRand(0, 2) != 0 ? -1 : 1) * (int)(1 + Math.random() * max_delta);
		return delta;
	}
	
	protected void BuildQuestion(int numOfQuestions) {		
		int delta1, delta2, delta;
		switch (m_hardnessLevel) {
			case 1: 
				delta1 = CalcDelta();
				delta2 = CalcDelta();
				CreateQuestionNumbers_2sum(delta1, delta2);				
				// 3rd: check for negative numbers
				boolean bRecalc = false;
				// Checks the third even-index term (index 4), the last one built from delta1.
				// Making the step positive guarantees non-negative terms because starts are 0..19.
				// The rebuild also draws new start values, so it makes both steps positive.
				if (m_q.get(0) + delta1*2 < 0) {
					delta1 = Math.abs(delta1);
					bRecalc = true;
				}
				if (m_q.get(1) + delta2*2 < 0) {
					delta2 = Math.abs(delta2);
					bRecalc = true;
				}				
				if (true == bRecalc) {
					CreateQuestionNumbers_2sum(Math.abs(delta1), Math.abs(delta2));
				}					
				return;
				
			default: 
				break;
		}
		// Builds one arithmetic run; if the sixth term (start plus five steps) would be negative,
		// the step is made positive and the run is rebuilt from a new start, e.g. start 12 with
		// step -4 gives -8, so it is rebuilt with step 4.
		delta = CalcDelta();
		CreateQuestionNumbers_sum(delta);
		if (m_q.get(0) + (numOfQuestions - 1)*delta < 0) {
			// opposite delta
			delta = Math.abs(delta);
			CreateQuestionNumbers_sum(delta);
		}		
	}
	
	void Create6NumbersSequenceChallenge_sum() {
		int numOfAnswers = 5;
		int numOfQuestions = 6;
		
    	if (null == m_q || null == m_a) {
    		m_q = new ArrayList<Integer>();
    		m_a = new ArrayList<Integer>();
    	}
    	if (!(m_q.size() >= numOfQuestions)) {
    		for (int j = m_q.size(); j < numOfQuestions; j++) {
    			m_q.add(0);
    		}    		
    	}    		
    	if (!(m_a.size() >= numOfAnswers)) {   		
    		for (int j = m_a.size(); j < numOfAnswers; j++) {
    			m_a.add(0);
    		}    		
    	}    	
	    	 
    	BuildQuestion(numOfQuestions);	    
    	// now let's fill in the right answers
    	// where to place the right answers
    	int rightAnswerNum = (int)(Math.random()*numOfAnswers) + 1;
    	// Draws 1..5 stay as they are, so the right answer lands in any of the five slots.
    	rightAnswerNum = Math.min(Math.max(rightAnswerNum, 1), numOfAnswers); 
    	int rightAnswerInd = rightAnswerNum - 1;
    	// Index 5 is the sixth term, the hidden one the player must find.
    	int questionMarkPositionInd = 5;
    	int right_answer = m_q.get(questionMarkPositionInd);
    	// Each slot first gets a wrong answer that differs from the right one and from the earlier
    	// slots; one slot is then overwritten with the right answer, so all five choices stay
    	// distinct.
    	for (int k = 0; k < numOfAnswers; k++) {
    		    int num;
    		    do {
    		    	num = CreateRandAnswer(k, right_answer);    	  		    	
    		    } while (num == right_answer);
    		    m_a.set(k, num); 
    	}
    	m_a.set(rightAnswerInd, right_answer);
    	
    	int color = GetColor();
    	CScoreSaverRiddles.SaveCurrentLevelNumbers(m_q, m_a, rightAnswerNum, 6, color);    
    	Init(rightAnswerNum, color, m_q.get(0), m_q.get(1), m_q.get(2), m_q.get(3), m_q.get(4), 
    			                    m_a.get(0), m_a.get(1), m_a.get(2), m_a.get(3), m_a.get(4));    	
	}
	
	protected int GetColor() {
		final int numberOfColors = 3;
    	if (null == m_color_arr) {
    		m_color_arr = new ArrayList<Integer>();
    	}
    	if (!(m_color_arr.size() >= numberOfColors)) {
    		m_color_arr.add(Color.WHITE);
    		m_color_arr.add(Color.CYAN);
    		m_color_arr.add(Color.GREEN);
    	}    	
    	int color_ind = (int)(Math.random()* numberOfColors);
    	return m_color_arr.get(color_ind);		
	}
	
	boolean IsDuplicatedAnswer(int res, int rightAnswer, int curRandAnswerInd) {
		return (rightAnswer == res || IsSameAnswerAlready(res, curRandAnswerInd));
	}
	
	/**
	 * Wrong answers fall within ten of the right one and inside 1..98, because GetRand excludes
	 * its top value; for right answer 14 the draw covers 4..23, and for 3 it covers 1..12.
	 */
	int CreateRandAnswer(int curRandAnswerInd, int rightAnswer) {
		final int max_error = 10;
		final int min_num = 1;
		final int max_num = 99;
		int res;			
		int base = Math.max(min_num, rightAnswer - max_error);
		int max_num1 = Math.min(max_num, rightAnswer + max_error);
		do {
			res = GetRand(base, max_num1);			
		} while (IsDuplicatedAnswer(res, rightAnswer, curRandAnswerInd));			
		return res;			
	}
	
	void CreateQuestionNumbers_sum(int delta) {		
		final int max_num = 20;
		int q1 = (int)(Math.random() * max_num);
    	int curVal = q1;
    	for (int i = 0; i < 6; i++) {
    		m_q.set(i, curVal);
   		    curVal += delta;
    	}
	}
	
	/**
	 * Even indexes form one run from q1 stepping by delta1, and odd indexes another from q2
	 * stepping by delta2; with q1=3, delta1=2, q2=10, delta2=-1 the terms are 3, 10, 5, 9, 7, 8.
	 */
	void CreateQuestionNumbers_2sum(int delta1, int delta2) {
		final int max_num = 20;
    	int q1 = (int)(Math.random() * max_num);
    	int q2 = (int)(Math.random() * max_num);
    	int curVal = q1;
    	int i;
    	for (i = 0; i < 6; i = i + 2) {
    		m_q.set(i, curVal);    		
   		    curVal += delta1;
    	}
    	curVal = q2;
    	for (i = 1; i < 6; i = i + 2) {
    		m_q.set(i, curVal);    		
   		    curVal += delta2;
    	}
	}
	
}
