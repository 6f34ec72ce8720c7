/*
 * Draws a square centred in its cell, inset by a margin that grows with m_size, as a solid, dashed
 * or dotted shape according to the flags given to the base constructor.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class CSquare extends CShape {
	CSquare(int color, Paint.Style fill, int size) {
		super(color, fill, size);		
	}
	
	CSquare(int color, Paint.Style fill, int size, boolean bIsDashed, boolean bIsDotted) {
		super(color, fill, size, bIsDashed, bIsDotted);		
	}	
	
	protected void drawSquare(Canvas canvas, CRidDimensions dim) {
		// Margin per side as a fraction of width and height: 0.1 by default, 0.2 for size 1, 0.3
		// for size 2, so a larger size gives a smaller square.
		float factor = 0.1f;
		if (1 == m_size) {
			factor = 0.2f;
		} 
		else if (2 == m_size) {
			factor = 0.3f;
		}
		float left, right, top, bottom;
		left = factor*dim.GetWidth();
		right = (1-factor)*dim.GetWidth();
		top = factor*dim.GetHeight();
		bottom = (1-factor)*dim.GetHeight();		
		
		if (true == m_bIsDashed) {
			float dash_width = 0.3f*(right - left);
			m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.8f, dash_width*0.25f}, 0));
		}
		else {
			if (true == m_bIsDotted) {
				if (m_fill == Paint.Style.STROKE) {
					float dash_width = 0.25f*(right - left);
					m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.4f, dash_width*0.6f}, 0));
				}
				else {
					// nest dotted squares inside the main square
					float dash_width = 0.25f*(right - left);
					int numOfDots = 4;
					// Each of the four nested squares sits a quarter of the remaining gap further
					// in; with factor 0.1 the insets are 0.2, 0.3, 0.4 and 0.5, and the last one
					// shrinks to a point.
					float step = 0.25f * (0.5f - factor);
					
					for (float addOffset=factor+step, div = 1; div <= numOfDots; addOffset += step, div+=1.0f) {
						float l = addOffset*dim.GetWidth();
						float r = (1-addOffset)*dim.GetWidth();
						float t = addOffset*dim.GetHeight();
						float b = (1-addOffset)*dim.GetHeight();		
						
						dash_width = 0.25f*(right - left);
						m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.4f, dash_width*0.6f}, 0));						
						canvas.drawRect(l, t, r, b, m_paint);
					}	
					// The main square is then drawn as a plain outline around the nested ones, and
					// this style change stays on m_paint.
					m_paint.setStyle(Paint.Style.STROKE);
					m_paint.setPathEffect(null);
				}
			}
		}
		canvas.drawRect(left, top, right, bottom, m_paint);	
	}
	
	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim) {		
		drawSquare(canvas, dim);					
	}

}
