/*
 * Holds shapes; GetShapebyInd returns null for an index at or past the list's end.
 */
package com.melvanix.riddles;

import java.util.ArrayList;

public class CRulesMgr {

	ArrayList<CShape> m_shapes = null;
	
	CRulesMgr (){		
		m_shapes = new ArrayList<CShape>();
		
	}
	
	CShape GetShapebyInd (int ind){
		return (m_shapes != null && ind < m_shapes.size() ? m_shapes.get(ind) : null);
	}
	
}
