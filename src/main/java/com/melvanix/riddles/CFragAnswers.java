/*
 * Fragment that inflates the answers layout, using the rotated variant when the current challenge
 * type asks for it, and clears pending fragment-manager work when destroyed.
 */
package com.melvanix.riddles;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CFragAnswers extends Fragment {
	
	Activity m_activity;
	
	ChallengeType type;
	
	public CFragAnswers()
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		m_activity = getActivity();
		
		// Read from the shared challenge in onCreate, which runs before onCreateView uses it.
		this.type = CUiHelper.m_challenge.type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		int layout = R.layout.frag_answers;
	  	if(type.isLandscapeLayoutRotated()) 
	  		layout = R.layout.frag_answers_rotated;
	  	
	  	View v = inflater.inflate(layout, container, false);
	  	
	  	return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		CFragQuestions.killExecutingHandler(getFragmentManager(), this);
	}
}
