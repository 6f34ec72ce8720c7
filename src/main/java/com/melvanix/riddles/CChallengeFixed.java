package com.melvanix.riddles;

import android.widget.ImageView;

//creating challenge from Fixed number of passed id's drawables
public class CChallengeFixed extends CChallenge
{
	
	/**
	 * Expects exactly the nine question ids and five answer ids that Build appends, in that order.
	 * All nine slots are set, including zero ids.
	 */
	protected void SetFromFixedId(ImageView question_1, 
			ImageView question_2, 
			ImageView question_3,
			ImageView question_4,
			ImageView question_5,
			ImageView question_6,
			ImageView question_7,
			ImageView question_8,
			ImageView question_9,
			ImageView ans_1,
			ImageView ans_2,
			ImageView ans_3,
			ImageView ans_4,
			ImageView ans_5)
	{
		//TODO: random order every time we start to show it?
		
		question_1.setImageResource(m_questions_imgs.get(0));
		question_2.setImageResource(m_questions_imgs.get(1));
		question_3.setImageResource(m_questions_imgs.get(2));
		question_4.setImageResource(m_questions_imgs.get(3));
		question_5.setImageResource(m_questions_imgs.get(4));
		question_6.setImageResource(m_questions_imgs.get(5));
		question_7.setImageResource(m_questions_imgs.get(6));
		question_8.setImageResource(m_questions_imgs.get(7));
		question_9.setImageResource(m_questions_imgs.get(8));
		
		ans_1.setImageResource(m_answers_imgs.get(0));
		ans_2.setImageResource(m_answers_imgs.get(1));
		ans_3.setImageResource(m_answers_imgs.get(2));
		ans_4.setImageResource(m_answers_imgs.get(3));
		ans_5.setImageResource(m_answers_imgs.get(4));
	}
	
	@Override
	protected void SetImages(ImageView question_1, 
			ImageView question_2, 
			ImageView question_3,
			ImageView question_4,
			ImageView question_5,
			ImageView question_6,
			ImageView question_7,
			ImageView question_8,
			ImageView question_9,
			ImageView ans_1,
			ImageView ans_2,
			ImageView ans_3,
			ImageView ans_4,
			ImageView ans_5
			)
	{
		// Images are set first, then the correct question number is remapped to a slot. A copy is
		// shifted, so each SetImages call on the same instance maps it the same way.
		SetFromFixedId(question_1, question_2, question_3, question_4, question_5, question_6, question_7, question_8, question_9, 
				  ans_1, ans_2, ans_3, ans_4, ans_5);
		int correctQuestionNum = m_correctQuestionNum;
		//correction of correct I for OneRow challenge because questions are in 2 rows like that
		//questions
		//[0] [1] [2] - [1]  :  [] = correctI
		//[3] [4] [5] - [2]
		
		//normally it's input should be
		//[0] [1] [2] - [1]
		//[] [3] [4]  - [2]
		
		if (m_isRelation)
		{
			// Only numbers above 2 move. For example, relation 4 becomes 5 in portrait and 11 in
			// landscape, and one-row 3 becomes 9.
			if (correctQuestionNum > 2)
			{
				if (CUiHelper.IsPortrait())
				{
					correctQuestionNum +=1;//fix for relation challenge correct I position of question for portrait
				}
				else
				{
					correctQuestionNum +=7;//fix for relation challenge correct I position of question for landscape
				}
			}
		}
		else if (m_isOneRow)
			if (correctQuestionNum > 2)
				correctQuestionNum +=6;//fix for oneRow challenge correct I position of question
		
		// 10..12 have no parameter views, so they are looked up in the questions fragment. A
		// number outside 1..12 leaves corr_answ_view_q unchanged.
		switch(correctQuestionNum)
		{
		case 1:
			corr_answ_view_q = question_1;
			break;
		case 2:
			corr_answ_view_q = question_2;
			break;
		case 3:
			corr_answ_view_q = question_3;
			break;
		case 4:
			corr_answ_view_q = question_4;
			break;
		case 5:
			corr_answ_view_q = question_5;
			break;
		case 6:
			corr_answ_view_q = question_6;
			break;
		case 7:
			corr_answ_view_q = question_7;
			break;
		case 8:
			corr_answ_view_q = question_8;
			break;
		case 9:
			corr_answ_view_q = question_9;
			break;
		case 10:
			corr_answ_view_q = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_10);
			break;
		case 11:
			corr_answ_view_q = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_11);
			break;
		case 12:
			corr_answ_view_q = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_12);
			break;
		}
	}
	/**
	 * Appends in parameter order, so list index = slot number - 1. Called once per instance from
	 * the constructor.
	 */
	protected void Build(int q1_FixedId, int q2_FixedId, int q3_FixedId, 
			 			  int q4_FixedId, int q5_FixedId, int q6_FixedId, 
			 			  int q7_FixedId, int q8_FixedId, int q9_FixedId, 
			 			  int a1_FixedId, int a2_FixedId, int a3_FixedId,
			 			  int a4_FixedId, int a5_FixedId)
	{
		m_questions_imgs.add(q1_FixedId);
		m_questions_imgs.add(q2_FixedId);
		m_questions_imgs.add(q3_FixedId);
		m_questions_imgs.add(q4_FixedId);
		m_questions_imgs.add(q5_FixedId);
		m_questions_imgs.add(q6_FixedId);
		m_questions_imgs.add(q7_FixedId);
		m_questions_imgs.add(q8_FixedId);
		m_questions_imgs.add(q9_FixedId);
		
		m_answers_imgs.add(a1_FixedId);
		m_answers_imgs.add(a2_FixedId);
		m_answers_imgs.add(a3_FixedId);
		m_answers_imgs.add(a4_FixedId);
		m_answers_imgs.add(a5_FixedId);
	}
	
	/**
	 * The optional flags are read in the order one row, without borders, relation, and a missing
	 * flag is false. A zero id in q7 marks the six-question layout; a zero in q3 marks the
	 * four-question layout.
	 */
	public CChallengeFixed(int correctAnswerNum, int correctQuestionNum, 
						   int q1_FixedId, int q2_FixedId, int q3_FixedId, 
						   int q4_FixedId, int q5_FixedId, int q6_FixedId, 
						   int q7_FixedId, int q8_FixedId, int q9_FixedId, 
						   int a1_FixedId, int a2_FixedId, int a3_FixedId,
						   int a4_FixedId, int a5_FixedId, boolean... layoutFlags)
	{
			super(correctAnswerNum);
			
			m_isOneRow = layoutFlags.length > 0 ? layoutFlags[0] : false;
			
			m_isWithoutBorders = layoutFlags.length > 1 ? layoutFlags[1] : false;
			
			m_isRelation = layoutFlags.length > 2 ? layoutFlags[2] : false;
			
			m_correctQuestionNum = correctQuestionNum;
			
			m_is6 = (q7_FixedId == 0);
			m_is4 = (q3_FixedId == 0);
			
			Build(q1_FixedId, q2_FixedId, q3_FixedId, 
						 			  q4_FixedId, q5_FixedId, q6_FixedId, 
						 			  q7_FixedId, q8_FixedId, q9_FixedId, 
						 			  a1_FixedId, a2_FixedId, a3_FixedId,
						 			  a4_FixedId, a5_FixedId);
		
	}

}
