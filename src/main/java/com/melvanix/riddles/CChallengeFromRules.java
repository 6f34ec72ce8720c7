/*
 * Fills the question and answer views from CShape objects. Init wraps each shape in a
 * CCreatedDrawable, and at presentation SetImages puts each one into its view, either by resource
 * id or as a freshly prepared canvas drawable. A null third shape selects the four-question layout
 * and a null seventh selects the six-question one; those slots are skipped when filling. After
 * filling, the 1-based correct question number is shifted to the view it occupies in the relation
 * or one-row layout.
 */
package com.melvanix.riddles;

import android.widget.ImageView;

import java.util.ArrayList;

//creating challenge from shapes, either resource based or drawn on a canvas
public class CChallengeFromRules extends CChallenge
{
	/**
	 * Resource-based shapes go in straight by id. Others need InitCanvas before PrepareDrawable,
	 * and only then is GetDrawable read into the view.
	 */
	void Set(ImageView view, CCreatedDrawable drawnpic)
	{
		CShape shape = drawnpic.m_shape;
		if (shape.IsFromResid() )
		{			
			view.setImageResource(((CResBasedShape)shape).GetResId());
		}
		else
		{
			drawnpic.InitCanvas(false);
			drawnpic.PrepareDrawable();
			view.setImageDrawable(drawnpic.GetDrawable());
		}
	}
	
	/**
	 * List entry n always feeds question n+1. Slots 3 and 6 are skipped when the third shape was
	 * null, and slots 7 to 9 when the seventh was, so the wrappers of null shapes never reach Set,
	 * which reads their shape.
	 */
	protected void SetFromRules(ImageView question_1, 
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
		Set(question_1, m_drawnpicQuestionsList.get(0));		
		Set(question_2, m_drawnpicQuestionsList.get(1));
		Set(question_4, m_drawnpicQuestionsList.get(3));
		Set(question_5, m_drawnpicQuestionsList.get(4));
		if (!m_is4)
		{
			Set(question_3, m_drawnpicQuestionsList.get(2));
			Set(question_6, m_drawnpicQuestionsList.get(5));
		}
		if (!m_is6)
		{
			Set(question_7, m_drawnpicQuestionsList.get(6));
			Set(question_8, m_drawnpicQuestionsList.get(7));
			Set(question_9, m_drawnpicQuestionsList.get(8));
		}
		Set(ans_1, m_drawnpicAnswersList.get(0));
		Set(ans_2, m_drawnpicAnswersList.get(1));
		Set(ans_3, m_drawnpicAnswersList.get(2));
		Set(ans_4, m_drawnpicAnswersList.get(3));
		Set(ans_5, m_drawnpicAnswersList.get(4));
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
		// Drawables are prepared first, then the correct question number is remapped exactly as in
		// CChallengeFixed. A copy is shifted, so presenting the riddle again maps it the same way.
		SetFromRules(question_1, question_2, question_3, question_4, question_5, question_6, question_7, question_8, question_9, 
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
			// Only numbers above 2 move. For relation riddles, 3 becomes 4 in portrait and 10 in
			// landscape. One-row adds 6, so 3..6 become 9..12; the sequence riddle's 6 lands on
			// 12.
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
		
		// Numbers 10 to 12 have no parameter view and are looked up in the activity by id. Any
		// number outside 1..12 leaves corr_answ_view_q as it was.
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
			corr_answ_view_q = (ImageView)m_activity.findViewById(R.id.question_10);
			break;
		case 11:
			corr_answ_view_q = (ImageView)m_activity.findViewById(R.id.question_11);
			break;
		case 12:
			corr_answ_view_q = (ImageView)m_activity.findViewById(R.id.question_12);
			break;
		}
	}
	
	/**
	 * Builds both lists anew, so calling it again replaces earlier shapes. It sets
	 * m_correctAnswerNum again, so riddles made through the protected constructor can supply it
	 * here.
	 */
	protected void Init(int correctAnswerNum, int correctQuestionNum, CShape q1_shape, CShape q2_shape, CShape q3_shape, 
						CShape q4_shape, CShape q5_shape, CShape q6_shape, 
						CShape q7_shape, CShape q8_shape, CShape q9_shape, 
						CShape a1_shape, CShape a2_shape, CShape a3_shape,
						CShape a4_shape, CShape a5_shape, boolean... layoutFlags )
	{
		m_drawnpicQuestionsList = new ArrayList<CCreatedDrawable>();
		m_drawnpicAnswersList = new ArrayList<CCreatedDrawable>();
			
		m_correctAnswerNum = correctAnswerNum;
		m_correctQuestionNum = correctQuestionNum;

		// Only the third and seventh shapes are checked: a null one picks the four- or
		// six-question layout.
		m_is6 = (q7_shape == null );
		m_is4 = (q3_shape == null );
		
		// Flags are positional: one-row, without borders, relation. Any missing flag is false.
		m_isOneRow = layoutFlags.length > 0 ? layoutFlags[0] : false;
		m_isWithoutBorders = layoutFlags.length > 1 ? layoutFlags[1] : false;
		m_isRelation = layoutFlags.length > 2 ? layoutFlags[2] : false;
		
		// All nine question wrappers are added, null shapes included, keeping list indices aligned
		// with question slots.
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q1_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q2_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q3_shape));
	
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q4_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q5_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q6_shape));
		
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q7_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q8_shape));
		m_drawnpicQuestionsList.add(new CCreatedDrawable(m_context, q9_shape));
				
		m_drawnpicAnswersList.add(new CCreatedDrawable(m_context, a1_shape));
		m_drawnpicAnswersList.add(new CCreatedDrawable(m_context, a2_shape));
		m_drawnpicAnswersList.add(new CCreatedDrawable(m_context, a3_shape));
				
		m_drawnpicAnswersList.add(new CCreatedDrawable(m_context, a4_shape));
		m_drawnpicAnswersList.add(new CCreatedDrawable(m_context, a5_shape));
	}
	
	public CChallengeFromRules(int correctAnswerNum, int correctQuestionNum, 
							   CShape q1_shape, CShape q2_shape, CShape q3_shape, 
							   CShape q4_shape, CShape q5_shape, CShape q6_shape, 
							   CShape q7_shape, CShape q8_shape, CShape q9_shape, 
							   CShape a1_shape, CShape a2_shape, CShape a3_shape,
							   CShape a4_shape, CShape a5_shape, boolean... layoutFlags
							   )
	{
		super(correctAnswerNum);
                            
		Init(correctAnswerNum, correctQuestionNum, q1_shape, q2_shape, q3_shape, 
							q4_shape, q5_shape, q6_shape, 
							q7_shape, q8_shape, q9_shape, 
							a1_shape, a2_shape, a3_shape,
							a4_shape, a5_shape, layoutFlags );
		
	}
	
	/**
	 * Leaves both shape lists null. Init must run before Present, since SetFromRules reads them.
	 */
	protected CChallengeFromRules(int correctAnswerNum)
	{
		super(correctAnswerNum);
	}
	

}
