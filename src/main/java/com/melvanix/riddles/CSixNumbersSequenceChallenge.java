/*
 * Builds a sequence challenge from plain integers: the public constructor turns five question
 * numbers and five answer choices into CNumber shapes of one colour and hands them, with the right
 * answer number, to the parent's Init.
 */
package com.melvanix.riddles;

import android.graphics.Paint;

public class CSixNumbersSequenceChallenge extends CChallengeSequenceFromRules {
	
	public CSixNumbersSequenceChallenge(int rightAnswerNum, int color, int q1, int q2, int q3, 
			int q4, int q5, int a1, int a2, int a3, int a4, int a5)
	{
		super(rightAnswerNum);
		Init(rightAnswerNum, color, q1, q2, q3, q4, q5, a1, a2, a3, a4, a5);
	}
	
	/**
	 * Lets subclasses call the parent constructor without building shapes, so they can call Init
	 * themselves with their own values.
	 */
	protected CSixNumbersSequenceChallenge(int rightAnswerNum)
	{
		super(rightAnswerNum);
	}
	
	protected void Init(int rightAnswerNum, int color, int q1, int q2, int q3, 
			int q4, int q5, int a1, int a2, int a3, int a4, int a5)
	{
		CShape obj_q1 = new CNumber(q1, color, Paint.Style.FILL, 1);
		CShape obj_q2 = new CNumber(q2, color, Paint.Style.FILL, 1);
		CShape obj_q3 = new CNumber(q3, color, Paint.Style.FILL, 1);
		CShape obj_q4 = new CNumber(q4, color, Paint.Style.FILL, 1);
		CShape obj_q5 = new CNumber(q5, color, Paint.Style.FILL, 1);
		CNumber obj_a1 = new CNumber(a1, color, Paint.Style.FILL, 1);
		CNumber obj_a2 = new CNumber(a2, color, Paint.Style.FILL, 1);
		CNumber obj_a3 = new CNumber(a3, color, Paint.Style.FILL, 1);
		CNumber obj_a4 = new CNumber(a4, color, Paint.Style.FILL, 1);
		CNumber obj_a5 = new CNumber(a5, color, Paint.Style.FILL, 1);
		// The parent receives the question shapes q1 to q5 first, then the answers a1 to a5, in
		// that order.
		super.Init(rightAnswerNum,obj_q1,obj_q2,obj_q3,obj_q4,obj_q5,obj_a1,obj_a2,obj_a3,obj_a4,obj_a5);
	}
}
