package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.Paint;

// ====================================================================
// class for any number that is drawn on canvas
// ====================================================================
public class CNumber extends CShape {
	// Data Members
	//=============
	protected int m_number = 0; // number to display on screen 
	
	//================
	// Construction
	//================
	CNumber(	int number, int color, 
				Paint.Style fill, int size ) {
		super( color, fill, size );
		m_number = number;
	}
	
	// ***** draw number in the middle of the canvas *****
	protected void drawNumber(Canvas canvas, CRidDimensions dim) {
		// set up paint attributes
		m_paint.setStrokeWidth( 0.01f * dim.GetWidth() );
		
		// initial font size parameters
		float factor = 0.7f; 
		
		// Size 0, or any value other than 1 or 2, keeps 0.7 of the cell width.
		if ( 1 == m_size ) {
			factor = 0.6f;
		}
		else if ( 2 == m_size ) {
			factor = 0.5f;
		}
		
		// set up text size - proper for the cell's size
		m_paint.setTextSize( factor * dim.GetWidth() );
		
		// calculate the boundary factors
		float boundX = 0.5f * dim.GetWidth(); // from left
		float boundY = 0.5f * dim.GetHeight(); // from top

		// calculate the distance between the desired start of the text and 
		//   the left side boundary
		float factorTxt = 0.3f * m_paint.getTextSize();
		// The x offset grows with the digit count to center the text. With width 100 and size 0
		// (text 70), it is 21 for one digit, 42 for two, about 60 for three (text 66.5) and about
		// 59 for four (text 49).
		float factorX = factorTxt;
		// factorY keeps 0.3 of the unshrunk size even when three- and four-digit numbers are drawn
		// smaller.
		float factorY = factorTxt;
		
		// The paint is kept between draws, so the size is saved here and restored after drawing.
		float saveTextSz = m_paint.getTextSize();
		
		// Negative numbers take the single-digit branch.
		if ( m_number >= 10 ) {
			if ( m_number >= 100 ) {
				if ( m_number >= 1000 ) {
					m_paint.setTextSize( 0.70f * saveTextSz );
					factorTxt = 0.3f  * m_paint.getTextSize();
					factorX = 4.0f * factorTxt;
				}
				else {
					m_paint.setTextSize( 0.95f * saveTextSz );
					factorTxt = 0.3f  * m_paint.getTextSize();
					factorX = 3.0f * factorTxt;
				}
			}
			else {
				factorX *= 2.0f;
			}
		}
		
		// draw the text 
		canvas.drawText( "" + this.m_number, boundX - factorX, boundY + factorY, m_paint);
		
		// restore text size
		m_paint.setTextSize( saveTextSz );
	}

	//*****************************
	//*** implement the abstract drawing method 
	//*****************************
	@Override
	protected void DrawShape(Canvas canvas, CRidDimensions dim) {
		drawNumber( canvas, dim );		
	}
}
