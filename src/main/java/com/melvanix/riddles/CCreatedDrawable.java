/*
 * Renders a CShape into an off-screen 200 by 200 ARGB bitmap exposed as a BitmapDrawable, skipping
 * shapes that report IsFromResid. InitCanvas must run before PrepareDrawable, which draws into
 * m_canvas.
 */
package com.melvanix.riddles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class CCreatedDrawable
{
	Context m_context = null;
	Canvas m_canvas = null;
	Bitmap m_bitmap = null;
	Drawable m_drawable = null;
	
	CRidDimensions m_dim = new CRidDimensions();
	CShape m_shape = null;
	
	public CCreatedDrawable(Context context, CShape shape)
	{
		m_context = context;
		m_shape = shape;
		m_dim.SetWidth(200);
		m_dim.SetHeight(200);
	}
	
	protected boolean InitCanvas(boolean bForce)
	{
		// Returns true only when a new bitmap was built, so a caller knows the drawable changed;
		// bForce rebuilds even when all three objects exist.
		boolean doNeedInsert = false;
		if(!m_shape.IsFromResid())
		{
			if(null == m_canvas || null == m_bitmap || null == m_drawable || true == bForce)
			{
				m_bitmap = Bitmap.createBitmap(m_dim.GetWidth(), m_dim.GetHeight(), Bitmap.Config.ARGB_8888);
				m_canvas = new Canvas(m_bitmap);
				m_drawable = new BitmapDrawable(m_context.getResources(), m_bitmap);
				m_drawable.setBounds(0, 0, m_dim.GetWidth(), m_dim.GetHeight());
				doNeedInsert = true;
			}
			else
				doNeedInsert = false;
		}
		
		return doNeedInsert;
	}
	
	public void PrepareDrawable()
	{
		if(!m_shape.IsFromResid())
			m_shape.Draw(m_canvas, m_dim);
	}
	
	public Drawable GetDrawable()
	{
		return m_drawable;
	}
}
