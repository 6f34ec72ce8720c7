/*
 * Sizes and styles the riddle rows, answer rows and button columns of the game screen, based on
 * orientation, screen size class and the current challenge held by CUiHelper. SetActivity must be
 * called first, because every method finds its views through the stored activity. RescaleScreen
 * finds the two fragments and the key rows, then waits for the first layout pass and stores
 * measured sizes in static fields (riddlesY, answersY, landscapeRowWidth). ResizeRow and
 * PrepareLandscapeOneRow then read those fields. All state lives in static fields shared by every
 * call, so the last measurement or flag set stays in effect until it is overwritten.
 */
package com.melvanix.riddles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Util to keep track of screen and view appearance.
 */
public class CScreenUtil{
	/**
	 * Every method dereferences this, so SetActivity must run before any of them.
	 */
	static Activity activity;
	/**
	 * Both fragment fields are assigned only in RescaleScreen, and ResizeRow and ResizeRowXLarge
	 * read them, so RescaleScreen has to run before either resize method.
	 */
	static Fragment m_fragQuestions;
	static Fragment m_fragAnswers;
	static LinearLayout centeredRoot;
	static LinearLayout orientationChanger;
	static RelativeLayout answersLayout;
	static LinearLayout portraitLayout;
	static View questionsLayout;
	static LinearLayout answers;
	static TableRow answersRow;
	static TableRow riddlesRow;
	static ImageView riddlesElement;
	
	/**
	 * The measured pixel sizes below stay 0 until one of the layout listeners in RescaleScreen has
	 * fired.
	 */
	static int fullY = 0;
	static int fullX = 0;
	static int fullMargin = 0;
	static int constantMarginAnswers = 15;
	static int riddlesY = 0;
	static int riddlesElX = 0;
	static int answersY = 0;
	static int answersX = 0;
	static int landscapeRowWidth = 0;
	
	/**
	 * Read only by the XLarge, multi-row branch of PrepareLandscapeOneRow, so a change takes
	 * effect on the next call of that method.
	 */
	static boolean increaseMargin = false;

	public static void SetActivity(Activity newActivity){
		activity = newActivity;
	}
	
	/**
	 * Finds the views, then chooses one of three cases: in portrait, measure rows after layout and
	 * set their heights; in landscape one-row on non-XLarge screens, record the answer row width
	 * after layout; otherwise, only reset the background.
	 */
	public static void RescaleScreen(){
			m_fragQuestions = activity.getFragmentManager().findFragmentById(R.id.frag_questions);
			m_fragAnswers = activity.getFragmentManager().findFragmentById(R.id.frag_answers);
			
			centeredRoot = (LinearLayout) activity.findViewById(R.id.centered_root);
			orientationChanger = (LinearLayout) activity.findViewById(R.id.orientation_changer);
			
			
			answersRow = (TableRow) m_fragAnswers.getView().findViewById(R.id.answer_row);
			
			riddlesRow = (TableRow) m_fragQuestions.getView().findViewById(R.id.question_row_1);
			riddlesElement = (ImageView) m_fragQuestions.getView().findViewById(R.id.question_1);
			
			portraitLayout = (LinearLayout)activity.findViewById(R.id.portrait_layout);
			
			// Widths read before the first layout pass are 0, so portrait sizing is deferred to a
			// global layout listener on the root.
			if(CUiHelper.IsPortrait()){
			
				// Measure the root once it has been laid out
				ViewTreeObserver vto = centeredRoot.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					fullX = centeredRoot.getWidth();
					fullY =  centeredRoot.getHeight();
					
					answersX = answersRow.getWidth();
					// The answer row is a quarter as tall as it is wide, e.g. 800px wide gives
					// answersY 200.
					answersY = answersX / 4;
					
					// A four-element, non-relation challenge gets larger riddle elements: 800 /
					// 2.5 = 320, versus 800 / 3 = 266 with integer division.
					if(CUiHelper.m_challenge.m_is4 && !CUiHelper.m_challenge.m_isRelation){
						riddlesElX = (int) (answersX / 2.5);
					}else{
						riddlesElX = answersX / 3;
					}

					// When the challenge type has not changed, riddlesY is still recomputed for
					// ResizeRow, but the row layout params are left as they are.
					if(!CUiHelper.m_isTheSameTypeChallenge){
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) answersRow.getLayoutParams();
						params.height = answersY; 
						answersRow.setLayoutParams(params);
						
						TableLayout.LayoutParams params2 = (TableLayout.LayoutParams) riddlesRow.getLayoutParams();
						// Non-small screens use riddlesY = riddlesElX. Small screens take what
						// remains of the root height after the answer row and a 30% reserve, e.g.
						// fullY 1000 and answersY 200 give 1000 - 200 - 300 = 500.
						if(!CUiHelper.IsSmall())
							riddlesY = riddlesElX;
						else
							riddlesY = fullY - answersY - (int)(fullY * 0.3);
						params2.height = riddlesY;
						riddlesRow.setLayoutParams(params2);
					}else{
						if(!CUiHelper.IsSmall())
							riddlesY = riddlesElX;
						else
							riddlesY = fullY - answersY - (int)(fullY * 0.3);
					}
					
					// Called only after the measurements are stored, so it runs once the sizes are
					// known.
					CUiHelper.ResetBackground(activity);
					
					// The listener removes itself so the sizes are computed only on the first
					// layout pass, not on every later one. API 16 renamed the removal method,
					// hence the version check.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					    centeredRoot.getViewTreeObserver()
					        .removeOnGlobalLayoutListener(this);
					} else {
					    centeredRoot.getViewTreeObserver()
					        .removeGlobalOnLayoutListener(this);
					}
					
				}
				
				
				});
			}else if(CUiHelper.m_challenge.m_isOneRow && !CUiHelper.IsXLarge()){
				// landscapeRowWidth measured here is what PrepareLandscapeOneRow uses to size the
				// question row (width / 4). The listener also caches the questions fragment's
				// answers and questions layouts.
				ViewTreeObserver vto = answersRow.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						landscapeRowWidth = answersRow.getWidth();
						
						answersLayout = (RelativeLayout) m_fragQuestions.getView().findViewById(R.id.answers_layout);
						questionsLayout = (TableLayout)m_fragQuestions.getView().findViewById(R.id.questions_layout);
						
						CUiHelper.ResetBackground(activity);
					
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						    answersRow.getViewTreeObserver()
						        .removeOnGlobalLayoutListener(this);
						} else {
						    answersRow.getViewTreeObserver()
						        .removeGlobalOnLayoutListener(this);
						}
						
					}
				});
			}else{
				// Nothing is measured in this case, so the background is reset at once.
				CUiHelper.ResetBackground(activity);
			}
	}
	
	/**
	 * Sets only backgrounds and visibility, never sizes. rowNum picks question_row_<rowNum> by
	 * resource name, and isTopRiddlesRow picks between that row and the answer row. Answer row 1
	 * is replaced by the answer_helper row, whose images are hidden. Top row 1 gets corner
	 * drawables at children 0 and 4, and top row 3 at children 0 and 2. The remaining children get
	 * the dark overlay, except in row 1 of a RELATION challenge, where they get no background.
	 */
	public static void ResizeRowXLarge(int rowNum, boolean isTopRiddlesRow){
		int resID = m_fragQuestions.getResources().getIdentifier("question_row_" + rowNum , "id", activity.getPackageName());
		
		//returns row view 
		TableRow tableRow;
		if(isTopRiddlesRow)
			tableRow = (TableRow) m_fragQuestions.getView().findViewById(resID);
		else
			tableRow = (TableRow) m_fragAnswers.getView().findViewById(R.id.answer_row);
		
		if(!isTopRiddlesRow && rowNum == 1){
			tableRow = (TableRow) m_fragAnswers.getView().findViewById(R.id.answer_helper);
		}
		// i counts every child, including ones that are not ImageViews and are skipped, so the
		// corner positions refer to child indexes, not image indexes.
		int c = tableRow.getChildCount();

		for (int i=0;i<c;i++){
			View v = tableRow.getChildAt(i);
		 
			if (v instanceof ImageView){
				ImageView img_x = (ImageView)v;
				
				if(!isTopRiddlesRow && rowNum == 1){
					img_x.setVisibility(View.INVISIBLE);
				}else{
				
					if(!isTopRiddlesRow){
						img_x.setBackgroundResource(R.drawable.underlay_ui);
					}else{
						if(rowNum == 1){
							if(i == 0)
								img_x.setBackgroundResource(R.drawable.ll_underlay_ui_top_left);
							else if(i == 4)
								img_x.setBackgroundResource(R.drawable.ll_underlay_ui_top_right);
							else{
								if(CUiHelper.m_challenge.type == ChallengeType.RELATION)
									img_x.setBackgroundResource(0);
								else
									img_x.setBackgroundResource(R.color.black_overlay_riddles);
							}
						}else if(rowNum == 3){
							if(i == 0)
								img_x.setBackgroundResource(R.drawable.ll_underlay_ui_bottom_left);
							else if(i == 2)
								img_x.setBackgroundResource(R.drawable.ll_underlay_ui_bottom_right);
							else{
								img_x.setBackgroundResource(R.color.black_overlay_riddles);
							}
						}
						else{
							img_x.setBackgroundResource(R.color.black_overlay_riddles);
						}
					}
				}
			}
		}
	}
		
	
	/**
	 * Sets borders on the chosen row's images and, in portrait, their heights from the sizes
	 * RescaleScreen measured. It picks rows the same way as ResizeRowXLarge, with answer row 1
	 * mapped to the hidden answer_helper row.
	 */
	public static void ResizeRow(int rowNum, boolean isTopRiddlesRow){
		
		int resID = m_fragQuestions.getResources().getIdentifier("question_row_" + rowNum , "id", activity.getPackageName());
		
		//returns row view 
		TableRow tableRow;
		if(isTopRiddlesRow)
			tableRow = (TableRow) m_fragQuestions.getView().findViewById(resID);
		else
			tableRow = (TableRow) m_fragAnswers.getView().findViewById(R.id.answer_row);
		
		if(!isTopRiddlesRow && rowNum == 1){
			tableRow = (TableRow) m_fragAnswers.getView().findViewById(R.id.answer_helper);
		}
		
		
		int c = tableRow.getChildCount();
		
		for (int i=0;i<c;i++){
		    View v = tableRow.getChildAt(i);
		 
		    if (v instanceof ImageView){
		    	ImageView img_x = (ImageView)v;
		    	
	    		if(!isTopRiddlesRow && rowNum == 1){
		    		img_x.setVisibility(View.INVISIBLE);
		    	}else{
		    		
		    		// In ONEROW challenges the top rows lose every background. Otherwise borders
		    		// go on odd-indexed children, on child 2 of top row 1, and on every child of
		    		// top row 2.
		    		if(isTopRiddlesRow && CUiHelper.m_challenge.type == ChallengeType.ONEROW){
		    			img_x.setBackground(null);
		    		}else if (i%2!=0 || (isTopRiddlesRow && rowNum==1 && i==2) || (isTopRiddlesRow && rowNum==2)){
				    	img_x.setBackgroundResource(R.drawable.border);
				    }else{
				    	img_x.setBackground(null);
				    }
		    	}
		    		
	    		// Runs after the border choice above, so child 1 of top row 2 ends up with no
	    		// background even though the row-2 rule gave it a border.
	    		if(isTopRiddlesRow && rowNum == 2 && i == 1){
	    			img_x.setBackground(null);
	    		}
	    		
	    		// Heights are set only in portrait. If this runs before RescaleScreen's portrait
	    		// listener has fired, riddlesY is still 0 and an Error is thrown. The children's
	    		// layout params are cast to LinearLayout params.
	    		if(CUiHelper.IsPortrait()){
		    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_x.getLayoutParams();
				
		    		if(isTopRiddlesRow){
		    			if(riddlesY == 0){
		    				throw new Error("riddlesY returns 0, check RescaleScreen()");
		    			}
		    			// This value is always overwritten by the size class: riddlesY 390 gives
		    			// 130 on small, 300 on normal (390 / 1.3) and 354 otherwise (390 / 1.1,
		    			// truncated).
		    			params.height = riddlesY;
		    			
		    			if(CUiHelper.IsSmall()){
		    				params.height = riddlesY / 3;
		    			}else if(CUiHelper.IsNormal()){
		    				params.height = (int) (riddlesY / 1.3);
		    			}else{
		    				params.height = (int) (riddlesY / 1.1);
		    			}
		    		}else
		    			params.height = answersY;
		    		
		    		img_x.setLayoutParams(params);
		    		
		    		// Keeps the correct-answer popup as tall as the answer row. This is repeated
		    		// for each ImageView in answer_helper, whose images are hidden but still
		    		// sized.
		    		if(!isTopRiddlesRow && rowNum == 1){
		    			LinearLayout correct_popup = (LinearLayout) activity.findViewById(R.id.correct_popup);
		    			correct_popup.setLayoutParams(new RelativeLayout.LayoutParams(
		    					RelativeLayout.LayoutParams.MATCH_PARENT, answersY));
		    		}
	    		}
		    }
		}
	}

	/**
	 * Applies only in landscape on non-XLarge screens. It hides the buttons, sets the column split
	 * and margins through SwapButtons, then fades the buttons in over 700 ms.
	 */
	public static void PrepareOneRow() {
		if(!CUiHelper.IsPortrait() && !CUiHelper.IsXLarge()){
			LinearLayout buttons_layout = (LinearLayout) activity.findViewById(R.id.buttons_layout);
			buttons_layout.setVisibility(View.INVISIBLE);
			// Extra side margin in dp, added by SwapButtons: the left margin becomes 15 + 70 =
			// 85dp.
			int margin = 70;
			
				if(CUiHelper.m_challenge.m_isOneRow){
					if(!CUiHelper.IsLessThanS3()){
						SwapButtons(0.5f, margin, false);
					}
				}else{
					if(!CUiHelper.IsLessThanS3()){
						SwapButtons(0.36f, 0, true);
					}
				}
				
				// Runs after the calls above, so on small screens the 0.5 split with no extra
				// margin overrides them.
				if(CUiHelper.IsSmall()){
					SwapButtons(0.5f, 0, false);
				}
			
			
			buttons_layout.setVisibility(View.VISIBLE);
			AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(700);
	        buttons_layout.startAnimation(anim);
		}
    }
	
	/**
	 * Chooses one of four arrangements. One-row on non-XLarge stacks questions over answers with
	 * 75dp side margins. One-row on XLarge stacks them with a fixed 165dp question table.
	 * Multi-row on non-XLarge places them side by side at 0.7 and 0.4 weights. Multi-row on XLarge
	 * places them side by side at 0.4 and 0.6.
	 */
	public static void PrepareLandscapeOneRow() {
    	LinearLayout layout = (LinearLayout) activity.findViewById(R.id.orientation_changer);
		TableLayout questions = (TableLayout) activity.findViewById(R.id.questions_layout);
		answers = (LinearLayout) activity.findViewById(R.id.answers_layout_pack);
		answersLayout = (RelativeLayout) activity.findViewById(R.id.answers_layout);
		LinearLayout questions_bg = (LinearLayout) activity.findViewById(R.id.question_row_bg);
		TableRow question_row = (TableRow) activity.findViewById(R.id.question_row_1);
		LinearLayout question_row_bg_margin = (LinearLayout) activity.findViewById(R.id.question_row_bg_margin);
		LinearLayout ll_answers_layout = (LinearLayout) activity.findViewById(R.id.ll_answers_layout);
		LinearLayout select_answer_text = (LinearLayout) activity.findViewById(R.id.select_answer_text);
		LinearLayout ll_buttons_layout = (LinearLayout) activity.findViewById(R.id.ll_buttons_layout);
		
		float density = activity.getResources().getDisplayMetrics().density;
		int margin = 70;
		TableLayout.LayoutParams params_q;
		TableLayout.LayoutParams params_a;
		
		if(CUiHelper.m_challenge.m_isOneRow){
			if(!CUiHelper.IsXLarge()){
				layout.setOrientation(LinearLayout.VERTICAL);
				
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins((int)(75 * density), (int)(7 * density), (int)(75 * density), (int)(7 * density));
		        questions.setLayoutParams(params);
		        // landscapeRowWidth is whatever was last measured, 0 before any measurement, which
		        // would make this row 0 pixels tall.
		        question_row.setLayoutParams(new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						landscapeRowWidth / 4));
		        
		        if(CUiHelper.m_challenge.m_isRelation){
		        	questions.setBackgroundResource(0);
		        	// For relation challenges a negative top margin of one row height shifts the
		        	// question row up by that amount, e.g. width 800 gives a margin of -200.
		        	int height = (landscapeRowWidth / 4) * -1;
		        	params_q = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.MATCH_PARENT);
		        	params_q.setMargins(0, height, 0, 0);
		        	
		        	question_row.setLayoutParams(params_q);
		        	
		        	LinearLayout.LayoutParams params_qm = (LinearLayout.LayoutParams) question_row_bg_margin.getLayoutParams();
					// The right margin of the background spacer is a sixth of the row width, e.g.
					// 800 gives about 133.
					params_qm.setMargins(0, 0, landscapeRowWidth / 6, 0);
		        	
					question_row.setLayoutParams(params_q);
		        	
		        }
		        
		        params_a = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
		        params_a.setMargins((int)(75 * density), 0, (int)(75 * density), 0);
		        answers.setLayoutParams(params_a);
		        
		        // After layout, landscapeRowWidth is re-measured from the answers pack, and the
		        // answers area is made a seventh of that width tall, e.g. 840 gives 120.
		        ViewTreeObserver vto = answers.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						landscapeRowWidth = answers.getWidth();
						
						answersLayout.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								landscapeRowWidth / 7));
						
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						    answersRow.getViewTreeObserver()
						        .removeOnGlobalLayoutListener(this);
						} else {
						    answersRow.getViewTreeObserver()
						        .removeGlobalOnLayoutListener(this);
						}
					}
				});
				
				if(!CUiHelper.IsLessThanS3() && !CUiHelper.IsXLarge()){
		        	SwapButtons(0.5f, margin, false);
				}
			}else{
				// Both XLarge one-row branches show a 165dp question table with 15dp side margins
				// and 20dp top margin, and pull its row up by 165dp over the shown background. The
				// answers get 285dp side margins. Only the non-relation branch below also makes
				// the table and its row visible.
				if(CUiHelper.m_challenge.m_isRelation){
					layout.setOrientation(LinearLayout.VERTICAL);
					
					LinearLayout.LayoutParams params_bg = (LinearLayout.LayoutParams) questions_bg.getLayoutParams(); 
					params_bg.setMargins(0, 0, 0, 0);
			        questions_bg.setLayoutParams(params_bg);
			        questions_bg.setVisibility(View.VISIBLE);
			        
					TableLayout.LayoutParams params = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							(int) (165 * density));
					params.setMargins((int)(15 * density), (int)(20 * density), (int)(15 * density), 0);
			        questions.setLayoutParams(params);
			        
			        params_q = (TableLayout.LayoutParams) question_row.getLayoutParams(); 
		        	params_q.setMargins(0, (int)(-165 * density), 0, 0);
		        	question_row.setLayoutParams(params_q);
			        
		        	LinearLayout.LayoutParams params_al = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
		        	params_al.setMargins((int)(285 * density), 0, (int)(285 * density), 0);
					ll_answers_layout.setPadding(0, 0, 0, 0);
			        ll_answers_layout.setLayoutParams(params_al);
			        
					LinearLayout.LayoutParams params_sat = (LinearLayout.LayoutParams) select_answer_text.getLayoutParams();
					params_sat.setMargins(0, (int)(50 * density), 0, 0);
					select_answer_text.setLayoutParams(params_sat);
					
					LinearLayout.LayoutParams params_bl = (LinearLayout.LayoutParams) ll_buttons_layout.getLayoutParams();
					params_bl.setMargins(0, (int)(40 * density), 0, 0);
					ll_buttons_layout.setLayoutParams(params_bl);
				}else if(!CUiHelper.m_challenge.m_isRelation){
					layout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params_bg = (LinearLayout.LayoutParams) questions_bg.getLayoutParams(); 
					params_bg.setMargins(0, 0, 0, 0);
			        questions_bg.setLayoutParams(params_bg);
			        
			        questions_bg.setVisibility(View.VISIBLE);
			        
					TableLayout.LayoutParams params = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							(int) (165 * density));
					params.setMargins((int)(15 * density), (int)(20 * density), (int)(15 * density), 0);
			        questions.setLayoutParams(params);
			        
			        questions.setVisibility(View.VISIBLE);
			        
			        params_q = (TableLayout.LayoutParams) question_row.getLayoutParams(); 
		        	params_q.setMargins(0, (int)(-165 * density), 0, 0);
		        	question_row.setLayoutParams(params_q);
			        
		        	question_row.setVisibility(View.VISIBLE);
		        	
		        	LinearLayout.LayoutParams params_al = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
		        	params_al.setMargins((int)(285 * density), 0, (int)(285 * density), 0);
					ll_answers_layout.setPadding(0, 0, 0, 0);
			        ll_answers_layout.setLayoutParams(params_al);
			        
					LinearLayout.LayoutParams params_sat = (LinearLayout.LayoutParams) select_answer_text.getLayoutParams();
					params_sat.setMargins(0, (int)(50 * density), 0, 0);
					select_answer_text.setLayoutParams(params_sat);
					
					LinearLayout.LayoutParams params_bl = (LinearLayout.LayoutParams) ll_buttons_layout.getLayoutParams();
					params_bl.setMargins(0, (int)(40 * density), 0, 0);
					ll_buttons_layout.setLayoutParams(params_bl);
				}
			}
        }else if(!CUiHelper.IsXLarge()){
        	// With zero width, the weights split the horizontal space between questions and
        	// answers in the ratio 7:4. The separate question background is hidden and the table
        	// draws its own instead.
        	layout.setOrientation(LinearLayout.HORIZONTAL);
        	TableLayout.LayoutParams params = new TableLayout.LayoutParams(0,
					TableLayout.LayoutParams.WRAP_CONTENT, 
					0.7f);
			params.setMargins(0, 0, 0, 0);
	        questions.setLayoutParams(params);
	        params_a = new TableLayout.LayoutParams(0,
					TableLayout.LayoutParams.MATCH_PARENT, 0.4f);
	        answers.setLayoutParams(params_a);
	        
	        questions.setBackgroundResource(R.drawable.underlay_ui);
	        questions_bg.setVisibility(View.GONE);
	        
	        // Zero height with weight 1 makes the question row fill the table's height.
	        params_q = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					0, 
					1.0f);
	        params_q.setMargins(0, 0, 0, 0);
	        question_row.setLayoutParams(params_q);
	        
			if(!CUiHelper.IsLessThanS3() && !CUiHelper.IsXLarge()){
	        	SwapButtons(0.36f, 0, true);
			}
        }else{
        	layout.setOrientation(LinearLayout.HORIZONTAL);
	        
	        questions_bg.setVisibility(View.GONE);
	        // When set, increaseMargin moves the questions down by 60dp and the select-answer text
	        // up by the same amount: top margins of 80dp and 90dp instead of 20dp and 150dp.
	        if(increaseMargin){
	        	margin = 60;
	        }else{
	        	margin = 0;
	        }
	        
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 
					0.4f);
			// Horizontal split of 0.4 for questions against 0.6 for the answers below, with dp
			// values scaled by density to pixels.
			params.setMargins((int)(15*density), (int)((20+margin)*density), 0, 0);
	        questions.setLayoutParams(params);
	        
	        params_q = (TableLayout.LayoutParams) question_row.getLayoutParams();
        	params_q.setMargins(0, 0, 0, 0);
        	question_row.setLayoutParams(params_q);
        	
	        LinearLayout.LayoutParams params_al = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
	        params_al.setMargins(0, 0, (int)(15 * density), 0);
			ll_answers_layout.setPadding((int)(40 * density), 0, 0, 0);
	        ll_answers_layout.setLayoutParams(params_al);
	        
			LinearLayout.LayoutParams params_sat = (LinearLayout.LayoutParams) select_answer_text.getLayoutParams();
			params_sat.setMargins(0, (int)((150-margin)*density), 0, 0);
			select_answer_text.setLayoutParams(params_sat);
			
			LinearLayout.LayoutParams params_bl = (LinearLayout.LayoutParams) ll_buttons_layout.getLayoutParams();
			params_bl.setMargins(0, (int)((80)*density), 0, 0);
			ll_buttons_layout.setLayoutParams(params_bl);
        }
		
		// Applied last, so small screens always get the plain 0.5 button split, whichever branch
		// ran above.
		if(CUiHelper.IsSmall()){
			SwapButtons(0.5f, 0, false);
		}
	}

	/**
	 * Chooses one of three portrait styles. Relation and one-row challenges give each question row
	 * its own underlay, with a 10dp gap between the rows. Other challenges put one underlay behind
	 * the whole block and overlap the rows by 2dp. The relation style differs from the one-row
	 * style only in showing the tilde spacer and doubledot3.
	 */
	public static void PreparePortraitOneRow() {
		LinearLayout portrait_layout = (LinearLayout)activity.findViewById(R.id.portrait_layout);
		TableRow tr1 = (TableRow)activity.findViewById(R.id.question_row_1);
		TableRow tr2 = (TableRow)activity.findViewById(R.id.question_row_2);
		
		ImageView tilda_spacer = (ImageView) activity.findViewById(R.id.tilda_spacer);
		ImageView doubledot3 = (ImageView) activity.findViewById(R.id.doubledot3);
		
		float density = activity.getResources().getDisplayMetrics().density;
		
		if(CUiHelper.m_challenge.m_isRelation){
			portrait_layout.setBackgroundResource(0);
			tr1.setBackgroundResource(R.drawable.underlay_ui);
			tr2.setBackgroundResource(R.drawable.underlay_ui);
			TableLayout.LayoutParams params = (TableLayout.LayoutParams) tr2.getLayoutParams();
			params.setMargins(0, (int) (10 * density), 0, 0);
			tr2.setLayoutParams(params);
			
			LinearLayout.LayoutParams params_pl = (LinearLayout.LayoutParams) portrait_layout.getLayoutParams();
			// Small screens get a 4dp bottom margin instead of 20dp, leaving more height for the
			// rows.
			if(CUiHelper.IsSmall()){
				params_pl.setMargins((int) (35 * density), (int) (20 * density), (int) (35 * density), (int) (4 * density));
			}else{
				params_pl.setMargins((int) (35 * density), (int) (20 * density), (int) (35 * density), (int) (20 * density));
			}
			portrait_layout.setLayoutParams(params_pl);
			
			tilda_spacer.setVisibility(View.VISIBLE);
			doubledot3.setVisibility(View.VISIBLE);
		}else if(CUiHelper.m_challenge.m_isOneRow){
			portrait_layout.setBackgroundResource(0);
			tr1.setBackgroundResource(R.drawable.underlay_ui);
			tr2.setBackgroundResource(R.drawable.underlay_ui);
			TableLayout.LayoutParams params = (TableLayout.LayoutParams) tr2.getLayoutParams();
			params.setMargins(0, (int) (10 * density), 0, 0);
			tr2.setLayoutParams(params);
			
			LinearLayout.LayoutParams params_pl = (LinearLayout.LayoutParams) portrait_layout.getLayoutParams();
			if(CUiHelper.IsSmall()){
				params_pl.setMargins((int) (35 * density), (int) (20 * density), (int) (35 * density), (int) (4 * density));
			}else{
				params_pl.setMargins((int) (35 * density), (int) (20 * density), (int) (35 * density), (int) (20 * density));
			}
			portrait_layout.setLayoutParams(params_pl);
			
			tilda_spacer.setVisibility(View.GONE);
			doubledot3.setVisibility(View.GONE);
		}else{
			portrait_layout.setBackgroundResource(R.drawable.underlay_ui);
			tr1.setBackgroundResource(0);
			tr2.setBackgroundResource(0);
			TableLayout.LayoutParams params = (TableLayout.LayoutParams) tr2.getLayoutParams();
			params.setMargins(0, (int) (-2 * density), 0, 0);
			tr2.setLayoutParams(params);
			
			LinearLayout.LayoutParams params_pl = (LinearLayout.LayoutParams) portrait_layout.getLayoutParams();
			params_pl.setMargins((int) (35 * density), (int) (20 * density), (int) (35 * density), (int) (0 * density));
			portrait_layout.setLayoutParams(params_pl);
			
			tilda_spacer.setVisibility(View.GONE);
			doubledot3.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Splits buttons_layout between the left column (weight) and the right column (1 - weight),
	 * e.g. 0.36 gives 0.36 and 0.64. Side margins are 15 + extraMargin and 10 + extraMargin dp, so
	 * density 2 with extra 70 gives 170px and 160px. When centered is true both columns center
	 * their content; otherwise the columns are pushed to the left and right edges.
	 */
	private static void SwapButtons(float weight, int extraMargin, boolean centered) {
		float density = activity.getResources().getDisplayMetrics().density;
		
		LinearLayout buttons_left = (LinearLayout) activity.findViewById(R.id.buttons_left);
		LinearLayout buttons_right = (LinearLayout) activity.findViewById(R.id.buttons_right);
		LinearLayout buttons_layout = (LinearLayout) activity.findViewById(R.id.buttons_layout);
		
		buttons_left.setLayoutParams(new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT, 
				weight));
		buttons_right.setLayoutParams(new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT, 
				1-weight));
		
		LinearLayout.LayoutParams params_bl = (LinearLayout.LayoutParams) buttons_layout.getLayoutParams();
		params_bl.setMargins((int)((15+extraMargin)*density), 
				0, (int)((10+extraMargin)*density), 0);
		buttons_layout.setLayoutParams(params_bl);
		
			if(centered){
				buttons_left.setGravity(Gravity.CENTER);
				buttons_right.setGravity(Gravity.CENTER);
			}else{
				buttons_left.setGravity(Gravity.LEFT);
				buttons_right.setGravity(Gravity.RIGHT);
			}
	}

	/**
	 * Only stores the flag. Nothing changes on screen until PrepareLandscapeOneRow next runs its
	 * XLarge multi-row branch.
	 */
	public static void IncreaseMarginForQuestions(boolean increase) {
		increaseMargin = increase;
	}
}
