/*
 * Base riddle screen logic. Present finds nine question image views and five answer image views in
 * the two fragments. It hands them to the subclass's SetImages to fill, then wires the answer row
 * so that each tap is judged against the correct answer number. Subclasses must set the layout
 * flags, image data and m_correctQuestionNum before Present runs. CUiHelper is told the correct
 * view id and each right or wrong tap. Answer numbers are 1-based, from 1 to 5.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class CChallenge 
{
	/**
	 * Shared by every challenge. CChallengeFromRules.Init passes it to each CCreatedDrawable, so
	 * it must be set before any rule-based challenge is built.
	 */
	public static Context m_context = null;
	static boolean isRestored = false;

	Activity m_activity;
	
	/**
	 * Any value outside 1..5 makes Present throw when it removes index m_correctAnswerNum-1.
	 */
	int m_correctAnswerNum = 1;//1..5
	
	CCreatedDrawable  m_drawnpic = null;
	ImageView corr_answ_view = null;
	ImageView corr_answ_view_q = null;
	/**
	 * 1-based question slot of the riddle's answer spot. Subclasses shift a copy of it for the
	 * one-row and relation layouts before resolving corr_answ_view_q.
	 */
	int m_correctQuestionNum = 0;
	
	/**
	 * Subclasses set m_is6 when the seventh question is absent and m_is4 when the third is.
	 * defineType and SetFromRules both read them.
	 */
	boolean m_is6 = false;
	boolean m_is4 = false;
	
	boolean m_isOneRow = false;
	boolean m_isRelation = false;
	boolean m_isWithoutBorders = false;
	
	ChallengeType type;
	
	ArrayList<Integer> m_questions_imgs = new ArrayList<Integer>();
	ArrayList<Integer> m_answers_imgs = new ArrayList<Integer>();

	/**
	 * Filled only by CChallengeFromRules.Init. Entry n holds question n+1 even when its shape is
	 * null.
	 */
	ArrayList<CCreatedDrawable> m_drawnpicQuestionsList = null;
	ArrayList<CCreatedDrawable> m_drawnpicAnswersList = null;
	
	Fragment m_fragQuestions;
	Fragment m_fragAnswers;
	
	ArrayList<ImageView> answers_views = new ArrayList <ImageView>();
	ArrayList<ImageView> answers_helper_views = new ArrayList <ImageView>();
	ArrayList<Integer> m_available_answer = null;//answer numbers other than the correct one
	
	/**
	 * The no-arg constructor keeps 5, the int constructor resets it to 0, and CChallengesMgr sets
	 * it to the list position plus one.
	 */
	int m_number = 5;
	String m_name = "";

	public CChallenge()
	{
		
	}
	public CChallenge(int correctAnswerNum)
	{
		m_number = 0;
		m_correctAnswerNum = correctAnswerNum;
	}
	/**
	 * Every lookup dereferences getView(), so this must run once both fragments have built their
	 * views.
	 */
	public void Present(final Activity activity)
	{
		m_activity = activity;
		m_fragQuestions = m_activity.getFragmentManager().findFragmentById(R.id.frag_questions);
    	m_fragAnswers = m_activity.getFragmentManager().findFragmentById(R.id.frag_answers);
		
		ImageView question_1 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_1);
		ImageView question_2 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_2);
		ImageView question_3 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_3);
		ImageView question_4 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_4);
		ImageView question_5 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_5);
		ImageView question_6 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_6);
		ImageView question_7 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_7);
		ImageView question_8 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_8);
		ImageView question_9 = (ImageView)m_fragQuestions.getView().findViewById(R.id.question_9);

		ImageView ans_helper_1 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_1);
		ImageView ans_helper_2 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_2);
		ImageView ans_helper_3 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_3);
		ImageView ans_helper_4 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_4);
		ImageView ans_helper_5 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_5);
		// Helper views are kept in the same order as the answers, so index i of both lists refers
		// to answer i+1.
		answers_helper_views.add(ans_helper_1);
		answers_helper_views.add(ans_helper_2);
		answers_helper_views.add(ans_helper_3);
		answers_helper_views.add(ans_helper_4);
		answers_helper_views.add(ans_helper_5);
		
		ImageView ans_1 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_1);
		ImageView ans_2 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_2);
		ImageView ans_3 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_3);
		ImageView ans_4 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_4);
		ImageView ans_5 = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_5);
		answers_views.add(ans_1);
		answers_views.add(ans_2);
		answers_views.add(ans_3);
		answers_views.add(ans_4);
		answers_views.add(ans_5);
		
		// remove(int) takes an index here. Because the list holds 1..5 in order, index n-1 is
		// value n: with correct answer 3 the list becomes [1,2,4,5].
		m_available_answer = new ArrayList<Integer>(Arrays.asList(1,2,3,4,5));
		m_available_answer.remove(m_correctAnswerNum-1); 
		
		// SetImages runs before any listener is attached, so subclasses can fill the views and
		// resolve corr_answ_view_q first.
		SetImages(question_1, question_2, question_3, question_4, question_5, question_6, question_7, question_8, question_9, 
				  ans_1, ans_2, ans_3, ans_4, ans_5);
		
		switch(m_correctAnswerNum)
		{
		case 1:
			corr_answ_view = ans_1;
			break;
		case 2:
			corr_answ_view = ans_2;
			break;
		case 3:
			corr_answ_view = ans_3;
			break;
		case 4:
			corr_answ_view = ans_4;
			break;
		case 5:
			corr_answ_view = ans_5;
			break;
		}
		final LinearLayout correct_popup = (LinearLayout)activity.findViewById(R.id.correct_popup);	
		// Tapping the popup, once it is shown, forwards to CUiHelper.OnCorrectAnswerNow.
		correct_popup.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	CUiHelper.OnCorrectAnswerNow();             	
            } 
        });		
		TableRow tr = (TableRow)m_fragAnswers.getView().findViewById(R.id.answer_row);	
		int childcount = tr.getChildCount();
		// Every ImageView child of the answer row gets a listener. The child whose id matches
		// corr_answ_view is registered with CUiHelper, and clicks are later judged by that
		// registered id.
		for (int i=0; i < childcount; i++){
		  final View v = tr.getChildAt(i);
		  if (v instanceof ImageView)
		  {
			  ImageView img_x = (ImageView) v;
			  if(img_x.getId() == corr_answ_view.getId())
			  {
				  CUiHelper.SetCorrectAnswerId(v.getId());
			  }
			  img_x.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	ImageView corr_answ_helper_view =  null; 
		            	// Maps the tapped answer to the helper view with the same number.
		            	switch(v.getId())
		            	{
		            	case R.id.answer_1:
		            		corr_answ_helper_view = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_1);
		            		break;
		            	case R.id.answer_2:
		            		corr_answ_helper_view = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_2);
		            		break;
		            	case R.id.answer_3:
		            		corr_answ_helper_view = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_3);
		            		break;
		            	case R.id.answer_4:
		            		corr_answ_helper_view = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_4);
		            		break;
		            	case R.id.answer_5:
		            		corr_answ_helper_view = (ImageView)m_fragAnswers.getView().findViewById(R.id.answer_helper_5);
		            		break;
		            	}
		            	if (CUiHelper.IsCorrectAnswerId(v.getId()))
		            	{
		            		// Landscape on extra-large screens marks the tapped view's own
		            		// background, and other landscape screens show the bg3 helper overlay.
		            		// Portrait gives a shadow border with 5dp padding, e.g. 10px on each
		            		// side at density 2.
		            		if (!CUiHelper.IsPortrait() && CUiHelper.IsXLarge() ) 
		            		{
		            			v.setBackgroundResource(R.drawable.bg3_xlarge);
		            		}
		            		else
		            		if (!CUiHelper.IsPortrait())
		            		{
		            			corr_answ_helper_view.setImageResource(R.drawable.bg3);
		            			corr_answ_helper_view.setVisibility(View.VISIBLE);
		            		}
		            		else
		            		{
		            			//shadow
		            			float d = activity.getResources().getDisplayMetrics().density;
			            		v.setBackgroundResource(R.drawable.border_shadow);
			            		v.setPadding((int)(5*d), (int)(5*d), (int)(5*d), (int)(5*d));
		            		}            			
		            		correct_popup.setVisibility(View.VISIBLE);
		            		CUiHelper.OnCorrectAnswer();
		            	}
		            	else
		            	{
		            		// On extra-large landscape the red cross bitmap gets corners of radius
		            		// 20 before it goes into the helper; elsewhere the resource is set
		            		// as-is.
		            		if (!CUiHelper.IsPortrait() && CUiHelper.IsXLarge() )              		
		            		{
		            			Bitmap bitmap = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.bg3_red_cross);
		            			Bitmap roundbmp = CUiHelper.getRoundedCornerBitmap(bitmap, 20);
		            			corr_answ_helper_view.setImageBitmap(roundbmp);
		            		}
		            		else
		            			corr_answ_helper_view.setImageResource(R.drawable.bg3_red_cross);
		            		corr_answ_helper_view.setVisibility(View.VISIBLE);
		            		CUiHelper.OnIncorrectAnswer();
		            	}
		            	
		            } });
		  }
		}
	}
	public void SetNumber(int number)
	{
		m_number = number;
	}
	public int GetCurrentChallengeNumberToPresent()
	{
		return m_number;
	}
	
	protected abstract void SetImages(ImageView question_1, 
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
			);
	
	/**
	 * The result lies in min..max-1: GetRand(1,5) scales random by 4, truncates to 0..3 and adds
	 * 1, giving 1 to 4. When max<=min it always returns min.
	 */
	protected int GetRand(int min_num, int max_num)
	{
		int res = min_num + (int)(Math.random() *  Math.max(0 , max_num - min_num));
		return res;
	}
	/**
	 * Relation is checked first, then one-row, then four slots, then six, so a relation riddle
	 * ignores slot counts. A one-row riddle with neither m_is6 nor m_is4 leaves type unchanged.
	 */
	protected void defineType()
	{
		if (m_isRelation)
			type = ChallengeType.RELATION;
		else if (m_isOneRow)
		{
			if (m_is6) 
				type = ChallengeType.ONEROW;
			else if (m_is4)
				type = ChallengeType.ONEROW_4;
		}
		else if (m_is4)
			type = ChallengeType.FOUR_IN_TWO_ROWS;	
		else if (m_is6)
			type = ChallengeType.SIX_IN_TWO_ROWS;
		else
			type = ChallengeType.USUAL;
		
		
		
	}
};
