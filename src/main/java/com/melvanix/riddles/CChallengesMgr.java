/*
 * Keeps an ordered list of challenges and a cursor into it, which wraps to 0 whenever it reaches
 * the list size. Each returned challenge is stamped with its 1-based position. Subclasses fill the
 * list by overriding CreateChallenges, which the constructor calls.
 */
package com.melvanix.riddles;

import java.util.ArrayList;

public abstract class CChallengesMgr 
{
	protected ArrayList<CChallenge> m_Challenges = null;
	
	int m_CurIndex = 0; 
	
	abstract void OnFinishedAllRiddles();
	
	public CChallengesMgr()
	{
		CreateChallenges();
	}
	int m_GameType = 1;
	public void SetCurrentChallengeIndex(int index)
	{
		m_CurIndex = index;
		if (m_CurIndex >= GetSize() )
		{
			m_CurIndex = 0;			
		}
	}

	public int GetCurrentChallengeIndex()
	{
		if (m_CurIndex >= GetSize() )
		{
			m_CurIndex = 0;			
		}
		return m_CurIndex;
	}

	public CChallenge GetCurrentChallenge()
	{
		if (m_CurIndex >= GetSize() )
		{
			m_CurIndex = 0;			
		}
		
		CChallenge ret = m_Challenges.get(m_CurIndex);
		ret.SetNumber(m_CurIndex+1);
		
		return ret;
	}

	public CChallenge GetNextChallenge()
	{
		// Stepping past the last riddle wraps to the first one and calls OnFinishedAllRiddles
		// before returning it. An empty list throws on get.
		m_CurIndex++;
		if (m_CurIndex >= GetSize() )
		{
			m_CurIndex = 0;//go to top
			OnFinishedAllRiddles();
		}
		
		CChallenge ret = m_Challenges.get(m_CurIndex);
		ret.SetNumber(m_CurIndex+1);
		
		return ret;
	}
		
	protected void CreateChallenges()
	{
		m_Challenges = new ArrayList<CChallenge>();
	}
	public int GetSize()
	{
		return m_Challenges.size();
	}
}
