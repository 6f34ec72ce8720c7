/*
 * Base class for the riddle's drawable shapes: each holds a fill paint, a solid outline paint and
 * a path, and subclasses draw through DrawShape. Draw sets up both paints from the stored color
 * and fill style, scales the stroke width to the riddle dimensions and adds a dash or dot pattern,
 * and only then calls DrawShape, so shapes should be drawn through Draw.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public abstract class CShape 
{
	Paint m_paint					= null;
	Paint m_paintOutline			= null;
	Path m_path						= null;
	boolean m_bIsFromResid 			= false;
	
	boolean m_bIsDashed			= false;
	boolean m_bIsDotted			= false;
	
	int m_color						= Color.WHITE;
	Paint.Style m_fill				= Paint.Style.FILL_AND_STROKE;
	int m_size						= 1;
	
	CShape(int color, Paint.Style fill, int size)
	{
		Init(color, fill, size);
	}
	
	/**
	 * The flags are set after Init, which leaves them false; when both are true, Draw uses the
	 * dash pattern.
	 */
	CShape(int color, Paint.Style fill, int size, boolean bIsDashed, boolean bIsDotted)
	{
		Init(color, fill, size);
		m_bIsDashed = bIsDashed;
		m_bIsDotted = bIsDotted;
	}

	void Init(int color, Paint.Style fill, int size)
	{
		m_paint = new Paint();
		m_paintOutline = new Paint();
		m_path = new Path();
		m_color = color;
		m_fill = fill;
		m_size = size;
	}
	
	boolean IsFromResid()
	{
		return m_bIsFromResid;
	}
	
	public void Draw(Canvas canvas, CRidDimensions dim)
	{
		m_paint.setColor(m_color);
		m_paint.setStyle(m_fill);
		// Stroke width is 6% of the dimension width: a width of 200 gives 12, so dashes are 36 on
		// and 24 off, and dots are 12 on and 36 off.
		float r = 0.06f;
		float width = r * dim.GetWidth();
      m_paint.setStrokeWidth(width);
      m_paint.setAntiAlias(true);
      if (true == m_bIsDashed)
      {
			float[] intervals = new float[] {3*width, 2*width};
			DashPathEffect dashPath = new DashPathEffect(intervals, 0);
			m_paint.setPathEffect(dashPath);
      }
      else
      {
	      if (true == m_bIsDotted)
	      {
				float[] intervals = new float[] {width, 3*width};
				DashPathEffect dashPath = new DashPathEffect(intervals, 0);
				m_paint.setPathEffect(dashPath);
	      }
	      else
				m_paint.setPathEffect(null);
      }
      

      
      m_paintOutline.setColor(m_color);
      m_paintOutline.setStyle(Paint.Style.STROKE);
      m_paintOutline.setPathEffect(null);
      m_paintOutline.setStrokeWidth(width);
      m_paintOutline.setAntiAlias(true);
      
      DrawShape(canvas, dim);
	}
	
	protected abstract void DrawShape(Canvas canvas, CRidDimensions dim);
}
