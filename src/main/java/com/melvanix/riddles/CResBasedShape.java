/*
 * Shape that stores a resource id and sets m_bIsFromResid instead of drawing; its DrawShape does
 * nothing.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CResBasedShape extends CShape {
	
	int m_resId = 0;
	
	CResBasedShape(int resId){
		
		// Defaults: red, fill-and-stroke, size 1.
		super (Color.RED,  Paint.Style.FILL_AND_STROKE, 1);
		
		m_resId = resId;
		
		m_bIsFromResid = true;
	}
	
	CResBasedShape(int resId, int color, Paint.Style style, int size){
		
		super (color, style, size);
		
		m_resId = resId;

		m_bIsFromResid = true;
	}
	
	public int GetResId (){
		return m_resId;
	}
	
	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim) {		
	}
	
}
