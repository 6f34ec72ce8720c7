/*
 * Mutable width and height holder, both 0 until set, read by shapes to scale drawing.
 */
package com.melvanix.riddles;

public class CRidDimensions {

	
	int m_width = 0;
	int m_height = 0;
	
	public void SetWidth (int w){
		m_width = w;
	}
	
	public int GetWidth (){
		return m_width;
	}
	
	public void SetHeight (int h){
		m_height = h;
	}
	
	public int GetHeight (){
		return m_height;
	}
	
	
}
