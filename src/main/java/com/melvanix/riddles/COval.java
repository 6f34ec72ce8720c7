package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

//========================================================
//COval is a class inheriting from CShape and implementing 
//the drawShape() function of CShape
//========================================================
public class COval extends CShape {
	// DATA MEMBERS
	// =============
	boolean m_bIsVertical = true; // if true then the oval will be vertical\ellipse, otherwise orizontal\ellipse 
	
	//==============
	//CONSTRUCTION
	//==============
	COval(	int color, Paint.Style fill, int size, boolean bIsVertical ) {
		super( color, fill, size );
		this.m_bIsVertical = bIsVertical;
	}
	
	COval(	int color, Paint.Style fill, int size, boolean bIsVertical, 
			boolean bIsDashed, boolean bIsDotted ) {
		super( color, fill, size, bIsDashed, bIsDotted );
		this.m_bIsVertical = bIsVertical;
	}

	
	//================
	// IMPLEMENTATIONS 
	//================
	
	// PARAMETERS
	//***********
	
	float CalcFactor() {
		// These are fractions of the cell inset from each side, so a larger inset draws a smaller
		// oval. factor1 is always factor + 0.08, and any size other than 1 or 2 is treated as big.
		float factor = 0.1f; // big 
		
		if( 1 == m_size ) factor = 0.2f; // mid size
		else if( 2 == m_size ) factor = 0.3f; // small 
		
		return factor;
	}

	float CalcFactor1() {
		float factor1 = 0.18f; // big
		
		if( 1 == m_size ) factor1 = 0.28f; // mid size
		else if( 2 == m_size ) factor1 = 0.38f; // small
		
		return factor1;
	}

	// return the factor for calculating vertical borders 
	float CalcVerFactor() {
		
		float factor = CalcFactor();
		float factor1 = CalcFactor1();
		
		// The vertical factor insets top and bottom. A big vertical oval gets 0.1 top and bottom
		// and 0.18 left and right, so it covers 0.8 of the height by 0.64 of the width.
		return m_bIsVertical ? factor : factor1;
	}

	// return the factor for calculating horizontal borders 
	float CalcHorFactor() {
		float factor = CalcFactor();
		float factor1 = CalcFactor1();
		
		return m_bIsVertical ? factor1 : factor;
	}
	

	// **** draw regular oval on canvas covering the given area *****
	protected void drawOval( Canvas canvas, CRidDimensions dim ) {
		// note dimensions
		float factor_ver = CalcVerFactor();
		float factor_hor = CalcHorFactor();

		// NOTE: below lines may seem contra-intuitive - pay attention to the hor/ver factor usage 
		float left = factor_hor * dim.GetWidth();
		float right = ( 1.0f - factor_hor ) * dim.GetWidth();
		float top = factor_ver * dim.GetHeight();
		float bottom = ( 1.0f - factor_ver ) * dim.GetHeight();
		
		// draw
		canvas.drawOval( new RectF(left, top, right, bottom), m_paint );
	}

	// **** draw dotted oval on canvas covering the given area *****
	//      one of the ovals is of type EMPTY 
	protected void drawDottedOval(Canvas canvas, CRidDimensions dim) {
		// note dimensions
		float factor_ver = CalcVerFactor();
		float factor_hor = CalcHorFactor();
		
		// create ellipse out of the given height and width of the boundaries
		m_paint.setStrokeWidth( 0.06f * dim.GetWidth() );

		// NOTE: below lines may seem contra-intuitive - pay attention to the hor/ver factor usage
		float left   = factor_hor * dim.GetWidth();
		float right  = ( 1.0f - factor_hor ) * dim.GetWidth();
		float top    = factor_ver * dim.GetHeight();
		float bottom = ( 1.0f - factor_ver ) * dim.GetHeight();
		
		// Dashed wins over dotted when both flags are set. With neither flag set, no path effect
		// is set here.
		if ( true == m_bIsDashed ) {
			final float dash_width = 0.3f * dim.GetWidth();
			m_paint.setPathEffect(new DashPathEffect(new float[] { 0.45f * dash_width, 0.20f * dash_width }, 0.0f));			
		}
		else if ( true == m_bIsDotted ) {
			// Dotted outlines use equal dash and gap lengths, each 0.04 of the cell width.
			if ( Paint.Style.STROKE == m_fill ) {
				final float dash_width = 0.2f * dim.GetWidth();
				m_paint.setPathEffect(new DashPathEffect(new float[] { 0.20f * dash_width, 0.20f * dash_width }, 0.0f));
			}
			else {
				// Stairs-like dots...
				// work on copies so the outer oval keeps the original boundaries
				float l = left;
				float r = right;
				float t = top;
				float b = bottom;
				// Four nested rings are drawn inside the outer oval, each inset by one more step
				// per side, with a thin stroke of 0.02 of the cell width.
				int numOfDots = 4;
				final float dash_width = 0.2f * dim.GetWidth();
				final float step_ver = 0.25f * (b - t) / 2.0f;
				final float step_hor = 0.25f * (r - l) / 2.0f;

				// draw the amount of ovals_type#1 in iteratively different sizes....
				m_paint.setStrokeWidth( 0.10f * dash_width );
				for(int i = 1; i <= numOfDots; ++i ) {
					m_paint.setPathEffect(new DashPathEffect(new float[] { 0.20f * dash_width, 0.45f * dash_width }, 0f));
					r -= step_hor;
					l += step_hor;
					b -= step_ver;
					t += step_ver;
					
					// draw
					canvas.drawOval( new RectF(l, t, r, b), m_paint );
				}
				
				// restore state 
				m_paint.setStyle( Paint.Style.STROKE );
				m_paint.setPathEffect(null);
				m_paint.setStrokeWidth( 0.06f * dim.GetWidth() );
			}
		}
		
		// draw
		canvas.drawOval( new RectF(left, top, right, bottom), m_paint );
	}
	
	//********************
	// **** Set up the drawing routine for the particular object
	//   -> must be implemented in any derived object of CShape
	//********************
	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim) {		
		// Every oval goes through the dotted routine, which also covers ovals with neither flag
		// set.
		drawDottedOval( canvas, dim );
	}
}
