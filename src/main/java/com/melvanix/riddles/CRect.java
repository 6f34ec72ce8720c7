/*
 * Draws a rectangle, optionally dashed or dotted, inside a cell sized by CRidDimensions. DrawShape
 * calls drawRect; drawRect1 and drawRect2 share its geometry but use other dash patterns and keep
 * whatever stroke width the paint has. Each method insets the cell by a margin set by m_size,
 * keeps the part chosen by m_place, sets a path effect on the shared m_paint, then draws.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint.Style;

public class CRect extends CShape {

	
	/**
	 * Part of the inset area to keep: 0, 1 and 2 are the left, middle and right columns; 3 and 4
	 * the top and bottom rows; 5 the middle row; any other value keeps the whole area.
	 */
	int m_place = 0;
	
	CRect (int color, Style style, int size, int place){
		super (color, style, size);
		m_place = place;
	}
	
	CRect (int color, Style style, int size, int place, boolean bIsDashed, boolean bIsDotted){
		super (color, style, size, bIsDashed, bIsDotted);
		m_place = place;
	}
	
	
	protected void drawRect (Canvas canvas, CRidDimensions dim){
		
		// Line width scales with the cell: a 100-pixel-wide cell gives a 6-pixel stroke. The
		// dashed and dotted branches below override it.
		m_paint.setStrokeWidth(0.06f*dim.GetWidth());
		
		float fraction = 0.1f;
		
		// The margin on each side is 20% for m_size 1, 30% for 2 and 10% otherwise, so a larger
		// m_size draws a smaller rectangle.
		if (1 == m_size)
			fraction = 0.2f;
		else if (2 == m_size)
			fraction = 0.3f;
		
		float x0 = fraction*dim.GetWidth();
		float x1 = (1 - fraction)*dim.GetWidth();
		float y0 = fraction*dim.GetHeight();
		float y1 = (1 - fraction)*dim.GetHeight();
		
		float wid = x1 - x0;
		float hig = y1 - y0;
		// For a 100x100 cell with fraction 0.1, x0=10, x1=90 and wid=80; place 0 moves x1 to about
		// 36.7, keeping the left third.
		switch (m_place){
		case 0:
			x1 -= 2*wid/3;
			break;
		case 1:
			x0 += wid/3;
			x1 -= wid/3;
			break;
		case 2:
			x0 += 2*wid/3;
			break;
		case 3:
			y1 -= 2*hig/3;
			break;
		case 4:
			y0 += 2*hig/3;
			break;
		case 5:
			y0 += hig/3;
			y1 -= hig/3;
			break;
		default:
				break;
		}
		
		// For an 80-pixel-wide rectangle this gives 24-pixel dashes, 12-pixel gaps and a
		// 14.4-pixel line.
		if (true == m_bIsDashed){
			float dash_width = 0.3f*(x1-x0);
			m_paint.setPathEffect (new DashPathEffect(new float[]{dash_width,0.5f*dash_width}, 0));

			m_paint.setStrokeWidth(0.6f*dash_width);
		}
		else if (true == m_bIsDotted){						

			// The line is as thick as each dash, with gaps at 90% of a dash, so the segments look
			// like square dots.
			if (m_fill == Style.STROKE){
				float dash_width = 0.25f*(x1-x0);						
				
				m_paint.setPathEffect (new DashPathEffect(new float[]{dash_width,0.9f*dash_width}, 0));								
				m_paint.setStrokeWidth(dash_width);
			}
			else{
				
				// Fill is imitated by four nested dotted outlines, each inset by a further 10% of
				// the width and height. With an 80-pixel width the insets are 8, 16, 24 and 32, so
				// the innermost outline is 16 wide.
				float dash_width = 0.25f*(x1-x0);
				int num_of_dots = 4;
				float xx0 = x0;
				float xx1 = x1;
				float yy0 = y0;
				float yy1 = y1;
				float dx = 0.1f*(x1-x0);
				float dy = 0.1f*(y1-y0);
				m_paint.setStrokeWidth(0.4f*dash_width);
				for (int i=1;i<=num_of_dots;i++){
					xx0+=dx;
					xx1-=dx;
					yy0+=dy;
					yy1-=dy;
					float rad = 0.25f*(x1-x0)/2;
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.4f*dash_width,0.4f*rad}, 0));
				    canvas.drawRect(xx0, yy0, xx1, yy1, m_paint);
				}
				
				// The outer border below is then drawn solid, and m_paint stays in STROKE style
				// for later draws.
				m_paint.setStyle(Style.STROKE);
				m_paint.setPathEffect (null);
			}				
			
		}
		
		
		canvas.drawRect(x0, y0, x1, y1, m_paint);			
		
	}
	
	
	protected void drawRect2 (Canvas canvas, CRidDimensions dim){
		
		float fraction = 0.1f;
		
		if (1 == m_size)
			fraction = 0.2f;
		else if (2 == m_size)
			fraction = 0.3f;
		
		float x0 = fraction*dim.GetWidth();
		float x1 = (1 - fraction)*dim.GetWidth();
		float y0 = fraction*dim.GetHeight();
		float y1 = (1 - fraction)*dim.GetHeight();
		
		float wid = x1 - x0;
		float hig = y1 - y0;
		switch (m_place){
		case 0:
			x1 -= 2*wid/3;
			break;
		case 1:
			x0 += wid/3;
			x1 -= wid/3;
			break;
		case 2:
			x0 += 2*wid/3;
			break;
		case 3:
			y1 -= 2*hig/3;
			break;
		case 4:
			y0 += 2*hig/3;
			break;
		case 5:
			y0 += hig/3;
			y1 -= hig/3;
			break;
		default:		
				break;
		}
		
		if (true == m_bIsDashed){
			float dash_width = 0.3f*(x1-x0);
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width,0.25f*dash_width}, 0));			
		}
		else if (true == m_bIsDotted){			
			
			if (m_fill == Style.STROKE){
				float dash_width = 0.25f*(x1-x0);
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.4f*dash_width,0.6f*dash_width}, 0));
			}
			else{
				float dash_width = 0.25f*(x1-x0);
				int num_of_dots = 4;
				float xx0 = x0;
				float xx1 = x1;
				float yy0 = y0;
				float yy1 = y1;
				// Each ring steps inward by 20% of the width and height, twice the step used in
				// drawRect.
				float dx = 0.2f*(x1-x0);
				float dy = 0.2f*(y1-y0);
				for (int i=1;i<=num_of_dots;i++){
					xx0+=dx;
					xx1-=dx;
					yy0+=dy;
					yy1-=dy;
					float rad = 0.25f*(x1-x0)/2;
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.2f*rad,0.4f*rad}, 0));
				    canvas.drawRect(xx0, yy0, xx1, yy1, m_paint);
				}
				
				m_paint.setStyle(Style.STROKE);
				m_paint.setPathEffect (null);
			}				
			
		}
		
		
		canvas.drawRect(x0, y0, x1, y1, m_paint);			
		
	}
	
	protected void drawRect1 (Canvas canvas, CRidDimensions dim){
		
		float fraction = 0.1f;
		
		if (1 == m_size)
			fraction = 0.2f;
		else if (2 == m_size)
			fraction = 0.3f;
		
		float x0 = fraction*dim.GetWidth();
		float x1 = (1 - fraction)*dim.GetWidth();
		float y0 = fraction*dim.GetHeight();
		float y1 = (1 - fraction)*dim.GetHeight();
		
		float wid = x1 - x0;
		float hig = y1 - y0;
		switch (m_place){
		case 0:
			x1 -= 2*wid/3;
			break;
		case 1:
			x0 += wid/3;
			x1 -= wid/3;
			break;
		case 2:
			x0 += 2*wid/3;
			break;
		case 3:
			y1 -= 2*hig/3;
			break;
		case 4:
			y0 += 2*hig/3;
			break;
		case 5:
			y0 += hig/3;
			y1 -= hig/3;
			break;
		default:	
			break;
		}
		
		if (true == m_bIsDashed){
			float dash_width = 0.3f*(x1-x0);
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width,0.25f*dash_width}, 0));			
		}
		else if (true == m_bIsDotted){			
			
			if (m_fill == Style.STROKE){
				float dash_width = 0.25f*(x1-x0);
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.4f*dash_width,0.6f*dash_width}, 0));
			}
			else{
				float dash_width = 0.25f*(x1-x0);
				int num_of_dots = 4;
				float xx0 = x0;
				float xx1 = x1;
				float yy0 = y0;
				float yy1 = y1;
				float dx = 0.25f*(x1-x0);
				float dy = 0.25f*(y1-y0);
				for (int i=1;i<=num_of_dots;i++){
					xx0+=dx;
					xx1-=dx;
					yy0+=dy;
					yy1-=dy;
					float rad = 0.25f*(x1-x0)/2;
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.4f*rad,0.6f*rad}, 0));
				    canvas.drawRect(xx0, yy0, xx1, yy1, m_paint);
				}
				
				m_paint.setStyle(Style.STROKE);
				m_paint.setPathEffect (null);
			}				
			
		}
		
		
		canvas.drawRect(x0, y0, x1, y1, m_paint);			
		
	}

	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim) {		
		drawRect (canvas, dim);		
	}
	
}
