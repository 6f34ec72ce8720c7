/*
 * Builds a five-item sequence riddle. The sixth question slot holds a question-mark image, the
 * last three are absent, and the correct question number is fixed at questionMarkPos.
 */
package com.melvanix.riddles;

public class CChallengeSequenceFromRules extends CChallengeFromRules
{
	static int questionMarkPos = 6;

	public CChallengeSequenceFromRules(int correctAnswerNum, 
							   CShape q1_shape, CShape q2_shape, CShape q3_shape, 
							   CShape q4_shape, CShape q5_shape,
							   CShape a1_shape, CShape a2_shape, CShape a3_shape,
							   CShape a4_shape, CShape a5_shape
							   )
	{
		// The null seventh shape makes this a six-slot layout, and the flags select one-row with
		// borders, so position 6 is remapped to question_12.
		super(correctAnswerNum, questionMarkPos,
							   q1_shape, q2_shape, q3_shape, 
							   q4_shape, q5_shape, new CResBasedShape(R.drawable.question_mark), 
							   null, null, null, //no last 3 questions passed 
							   a1_shape, a2_shape, a3_shape,
							   a4_shape, a5_shape, true, false
							   );
	}
	protected CChallengeSequenceFromRules(int correctAnswerNum)
	{
		super(correctAnswerNum);//somebody will call Init by hands
	}	
	protected void Init(int correctAnswerNum,
						   CShape q1_shape, CShape q2_shape, CShape q3_shape, 
						   CShape q4_shape, CShape q5_shape,
						   CShape a1_shape, CShape a2_shape, CShape a3_shape,
						   CShape a4_shape, CShape a5_shape
						   )
	{
		// Same setup as the public constructor, except that the last flag marks the layout as
		// without borders.
		super.Init(correctAnswerNum, questionMarkPos,
				   q1_shape, q2_shape, q3_shape, 
				   q4_shape, q5_shape, new CResBasedShape(R.drawable.question_mark), 
				   null, null, null, //no last 3 questions passed 
				   a1_shape, a2_shape, a3_shape,
				   a4_shape, a5_shape, true, true
				   );
	}
}
