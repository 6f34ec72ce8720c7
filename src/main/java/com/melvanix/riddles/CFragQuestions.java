/*
 * Fragment that inflates the riddle layout for the current challenge type, read from
 * CUiHelper.m_challenge when created. On destroy, both this fragment and CFragAnswers call
 * killExecutingHandler, which uses reflection to detach the FragmentManager from its activity and
 * drop queued work.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class CFragQuestions extends Fragment {
	
	Activity m_activity;
	
	ChallengeType type;
	
	public CFragQuestions()
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		m_activity = getActivity();
		
		this.type = CUiHelper.m_challenge.type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		int layout = defineLayout(type);		
	  	View v = inflater.inflate(layout, container, false);
	  	
	  	return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	 }
	
	@Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override 
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroyView() { /** Called when the view previously created by onCreateView has been detached from the fragment */
        super.onDestroyView();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		killExecutingHandler(getFragmentManager(), this);
	}
	
	public int defineLayout(ChallengeType type)
	{
		// Only ONEROW and RELATION have their own layouts; every other type, including ONEROW_4
		// and the two-row types, uses the usual one.
		int layout = R.layout.frag_riddles_usual;
	  	
		switch (type) {
			case USUAL:
				layout = R.layout.frag_riddles_usual;
				break;
	
			case ONEROW:
				layout = R.layout.frag_riddles_onerow;
				break;
	
			case ONEROW_4:
				layout = R.layout.frag_riddles_usual;
				break;
	
			case RELATION:
				layout = R.layout.frag_riddles_relation;
				break;
	
			case SIX_IN_TWO_ROWS:
				layout = R.layout.frag_riddles_usual;
				break;
	
			case FOUR_IN_TWO_ROWS:
				layout = R.layout.frag_riddles_usual;
				break;
	
			default:
				layout = R.layout.frag_riddles_usual;
				break;
		}
		return layout;
	}

	/**
	 * Fields are looked up by name on the runtime class of fm and on Activity itself, so they must
	 * be declared exactly there. Any Throwable, such as a missing field or a null activity in the
	 * handler lookup, is swallowed and the remaining steps are skipped.
	 */
	public static void killExecutingHandler(FragmentManager fm, Fragment frag) { 
		 try {
			 //Clear the manager's activity reference.
	    	 Field mActivityField = fm.getClass().getDeclaredField("mActivity");
	    	 mActivityField.setAccessible(true);
	    	 mActivityField.set(fm, null);
	    	 
	    	 //Remove any pending "runnable" before Activity becomes null. 
	    	 Field mPendingActionsField = fm.getClass().getDeclaredField("mPendingActions");  
	         mPendingActionsField.setAccessible(true);
	         mPendingActionsField.set(fm, null);
	         
	         //Drop what is still queued on the fragment's activity's message handler.
	         Field f = Activity.class.getDeclaredField("mHandler");  
	         f.setAccessible(true);
	         // A null token makes removeCallbacksAndMessages remove every callback and message on
	         // that handler, not only ones posted by this fragment.
	         Handler handler = (Handler)f.get(frag.getActivity());
	         handler.removeCallbacksAndMessages(null);

	     } catch (Throwable t) {     
	     }
	} 
}
