/*
 * Draws a circle centred on the canvas, with a radius that is a fraction of the canvas width
 * chosen by m_size; it can be dashed or dotted through a DashPathEffect on the inherited m_paint.
 * DrawShape, the rendering override, uses drawDottedCircle, and the numbered variants differ in
 * how the rings of a filled dotted circle are spaced. The draw methods change m_paint's path
 * effect, style and in some cases stroke width, and those changes stay on the paint after the
 * call.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class CCircle extends CShape {
	
	CCircle(int color, Paint.Style fill, int size, boolean bIsDashed, boolean bIsDotted)
	{
		super(color, fill, size, bIsDashed, bIsDotted);
	}

	CCircle(int color, Paint.Style fill, int size)
	{
		super(color, fill, size);
	}
	
	/**
	 * Size 1 gives 0.30, size 2 gives 0.40, and any other size 0.2 of the width.
	 */
	float CalcFactor()
	{
		float factor = 0.2f;
		if(1 == m_size)
			factor = 0.30f;
		else if(2 == m_size)
			factor = 0.40f;
		
		return factor;
	}
	
	/**
	 * Radius in pixels: on a 200-wide canvas, size 1 gives 0.30 * 200 = 60.
	 */
	float CalcRadius(CRidDimensions dim)
	{
		float factor = CalcFactor();		
		return factor*dim.GetWidth(); 
	}
	
	protected void drawCircle(Canvas canvas, CRidDimensions dim) {
		// Stroke is 6% of the width, 12 pixels on a 200-wide canvas.
		m_paint.setStrokeWidth(0.06f*dim.GetWidth());
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, CalcRadius(dim), m_paint);
	}
	
	protected void drawDottedCircle(Canvas canvas, CRidDimensions dim) {
		float factor = CalcFactor();
		float radius = CalcRadius(dim);
		
		if(true == m_bIsDashed)
		{
			// The dash pattern scales with the radius: for radius 40, dash_width is 24, giving
			// 19.2 on and 6 off.
			float dash_width = 0.6f*radius;
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width, 0.25f*dash_width}, 0f));
		}
		else if(true == m_bIsDotted)
		{
			if(m_fill == Paint.Style.STROKE)
			{
				float dash_width = 0.5f*radius;
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*dash_width, 0.55f*dash_width}, 0f));
			}
			else
			{
				// Filled dotted case: four concentric dotted circles, each step shrinking the
				// scale by a quarter of factor, so factor 0.2 gives radii of 0.2, 0.15, 0.1 and
				// 0.05 of the width. The paint then becomes an undashed stroke for the outline
				// below.
				float size = 0.5f*radius;
				int amount = 4;
				float scale = factor;
				float minus = 0.25f*scale;
				for(int i=1; i<=amount; i++, scale = scale - minus)
				{									
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.45f*size, 0.6f*size}, 0f));
					canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*scale, m_paint);
				}

				m_paint.setStyle(Paint.Style.STROKE);
				m_paint.setPathEffect (null);	
			}
		}
		m_paint.setStrokeWidth(0.06f*dim.GetWidth());
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*factor, m_paint);
	}
	
	protected void drawDottedCircle3(Canvas canvas, CRidDimensions dim) {
		float factor = CalcFactor();
		float radius = CalcRadius(dim);
		
		if(true == m_bIsDashed)
		{
			float dash_width = 0.6f*radius;
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width, 0.25f*dash_width}, 0f));
		}
		else if(true == m_bIsDotted)
		{
			if(m_fill == Paint.Style.STROKE)
			{
				float dash_width = 0.5f*radius;
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*dash_width, 0.55f*dash_width}, 0f));
			}
			else
			{
				int amount = 4;
				float size = 0.5f*radius;
				float scale = factor;
				float minus = 0.25f*scale;
				// Starts one step above factor, so factor 0.2 gives rings at 0.25, 0.2, 0.15 and
				// 0.1 of the width; unlike drawDottedCircle, the stroke width is not set before
				// the outline.
				scale = scale + minus;
				for(int i=1; i<=amount; i++, scale = scale - minus)
				{
					m_paint.setPathEffect (new DashPathEffect(new float[]{(0.35f)*size, (0.55f)*size}, 0f));
					canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*scale, m_paint);
				}

				m_paint.setStyle(Paint.Style.STROKE);
				m_paint.setPathEffect (null);	
			}
		}
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*factor, m_paint);
	}
	
	protected void drawDottedCircle2(Canvas canvas, CRidDimensions dim) {
		float factor = CalcFactor();
		float radius = CalcRadius(dim);
		
		if(true == m_bIsDashed)
		{
			float dash_width = 0.6f*radius;
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width, 0.25f*dash_width}, 0f));
		}
		else if(true == m_bIsDotted)
		{
			if(m_fill == Paint.Style.STROKE)
			{
				float dash_width = 0.5f*radius;
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*dash_width, 0.55f*dash_width}, 0f));
			}
			else
			{
				int amount = 4;
				float size = 0.5f*radius;
				float scale = factor;
				// The step is a quarter of the gap between factor and half the width: factor 0.2
				// gives step 0.075 and rings at 0.275, 0.2, 0.125 and 0.05.
				float minus = 0.25f*(0.5f - scale);
				scale = scale + minus;
				for(int i=1; i<=amount; i++, scale = scale - minus)
				{
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*size, 0.55f*size}, 0f));
					canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*scale, m_paint);
				}

				m_paint.setStyle(Paint.Style.STROKE);
				m_paint.setPathEffect (null);	
			}
		}
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*factor, m_paint);
	}
	
	protected void drawDottedCircle1(Canvas canvas, CRidDimensions dim) {
		float factor = CalcFactor();
		float radius = CalcRadius(dim);
		
		if(true == m_bIsDashed)
		{
			float dash_width = 0.6f*radius;
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width, 0.25f*dash_width}, 0f));
		}
		else if(true == m_bIsDotted)
		{
			if(m_fill == Paint.Style.STROKE)
			{
				float dash_width = 0.5f*radius;
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*dash_width, 0.55f*dash_width}, 0f));
			}
			else
			{
				int amount = 4;
				float size = 0.5f*radius;
				float scale = factor;
				float minus = 0.25f*(0.5f - scale);
				scale = scale + minus;
				// Rings grow outward instead: factor 0.2 gives 0.275, 0.35, 0.425 and 0.5, the
				// last reaching the left and right edges.
				for(int i=1; i<=amount; i++, scale = scale + minus)
				{
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*size, 0.55f*size}, 0f));
					canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*scale, m_paint);
				}

				m_paint.setStyle(Paint.Style.STROKE);
				m_paint.setPathEffect (null);	
			}
		}
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*factor, m_paint);
	}
	
	protected void drawDottedCircleOnCircle(Canvas canvas, CRidDimensions dim) {		
		float factor = CalcFactor();
		float radius = CalcRadius(dim);
		
		if(true == m_bIsDashed)
		{
			float dash_width = 0.6f*radius;
			m_paint.setPathEffect (new DashPathEffect(new float[]{0.8f*dash_width, 0.25f*dash_width}, 0f));
		}
		else if(true == m_bIsDotted)
		{
			if(m_fill == Paint.Style.STROKE)
			{
				float dash_width = 0.5f*radius;
				m_paint.setPathEffect (new DashPathEffect(new float[]{0.35f*dash_width, 0.55f*dash_width}, 0f));
			}
			else
			{
				int amount = 4;

				float scale = factor;
				float minus = 0.25f*(0.5f - scale);
				scale = scale + minus;
				for(int i=1; i<=amount; i++, scale = scale + minus)
				{
					// Each scale insets a rectangle by that fraction on every side, e.g. scale
					// 0.275 on a 200 by 200 canvas gives left and top 55, right and bottom 145.
					float l = scale*dim.GetWidth();
					float r = (1.f - scale)*dim.GetWidth();
					float t = scale*dim.GetHeight();
					float b = (1.f - scale)*dim.GetHeight();
					
					float size = 0.5f*radius;
					m_paint.setPathEffect (new DashPathEffect(new float[]{0.4f*size, 0.6f*size}, 0f));
	
					canvas.drawRect(l, t, r, b, m_paint);
					canvas.drawCircle((r+l)/2, (b+t)/2, (r+l)/2, m_paint);
				}

				m_paint.setStyle(Paint.Style.STROKE);
				m_paint.setPathEffect (null);	
			}
		}
		canvas.drawCircle(dim.GetWidth()/2, dim.GetHeight()/2, dim.GetWidth()*factor, m_paint);
	}
	
	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim)
	{
		drawDottedCircle(canvas, dim);
	}
}
