/*
 * Draws a triangle inset within the bounds given by CRidDimensions, in plain, dashed or dotted
 * styles taken from the shape's flags. Each draw method gets an inset factor from m_size through
 * CalcFactor and sets a path effect on m_paint to match the dash and dot flags. For dotted filled
 * shapes it first draws several nested dotted triangles, then the final one. drawOneTriangle turns
 * a factor into vertices and paints the fill and the edge. DrawShape uses only drawTriangle; the
 * numbered and nested variants differ in how the inner triangles are spaced.
 */
package com.melvanix.riddles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint.Style;

public class CTriangle extends CShape {

    CTriangle(int color, Style style, int size) {
        super(color, style, size);
    }
    
    CTriangle(int color, Style style, int size, boolean bIsDashed, boolean bIsDotted) {
        super(color, style, size, bIsDashed, bIsDotted);
    }
    
    /**
     * Returns the inset fraction: size 1 gives 0.2, size 2 gives 0.3, and any other size gives
     * 0.1. A larger factor pulls the corners further in, so size 0 draws the largest triangle and
     * size 2 the smallest.
     */
    float CalcFactor () {
        float  factor = 0.1f;
        if    ( 1 == m_size ) 
            factor = 0.2f;
        else if ( 2 == m_size ) 
            factor = 0.3f;
        return  factor;
    }

    protected void drawTriangle1(Canvas canvas, CRidDimensions dim) {

        float  factor = CalcFactor ();
        
        m_paint.setPathEffect(null);
        if ( true == m_bIsDashed )  { 
            // Dash length is 30% of the width, split 70/30 into drawn and gap: at width 100 that
            // is a 21 px dash and a 9 px gap.
            float  dash_width = 0.3f   * dim.GetWidth();    
            m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.7f, dash_width*0.3f}, 0));
        }
        else
        if ( true == m_bIsDotted )  { 
            if ( m_fill == Style.STROKE ) {
                // Dotted outline: at width 100, dash_width is 25, which gives 6.25 px dots and 15
                // px gaps.
                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.25f, dash_width*0.6f}, 0));
            }   else    {
                int    numOfDots  = 4;
                float  dash_width = 0.25f  * dim.GetWidth();    
                // Here the inner triangles step outward. diff is a quarter of factor, so with
                // factor 0.2 the loop draws at 0.15, 0.1, 0.05 and 0, and the last one fills the
                // full bounds.
                float  diff   = 0.25f  * factor; 
                float  _factor = factor - diff;
        
                for  ( int i = 1; i <= numOfDots; i++ ) { 
                    // The rings use m_paint's current style. It is switched to STROKE only after
                    // the loop, so the final call at factor draws an edge rather than a fill.
                    m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.45f, dash_width*0.6f}, 0));
                    drawOneTriangle (canvas, dim, _factor, false);
                    _factor -= diff;
                }    
                m_paint.setStyle(Style.STROKE);
                m_paint.setPathEffect(null);
            }
        }    
        drawOneTriangle (canvas, dim, factor, true);         
    }
    
    protected void drawTriangle2(Canvas canvas, CRidDimensions dim) {

        float  factor = CalcFactor ();
        
        m_paint.setPathEffect(null);
        if ( true == m_bIsDashed )  { 
            float  dash_width = 0.3f   * dim.GetWidth();    
            m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.7f, dash_width*0.3f}, 0));
        }
        else
        if ( true == m_bIsDotted )  { 
            if ( m_fill == Style.STROKE ) {
                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.25f, dash_width*0.6f}, 0));
            }   else    {
                int    numOfDots = 4;
                float  dash_width = 0.25f  * dim.GetWidth();    
                // Here the inner triangles step inward toward the centre. With factor 0.1, diff is
                // 0.1 and the loop draws at 0.2, 0.3, 0.4 and 0.5, where all three corners meet at
                // the middle.
                float  diff   = 0.25f  * ( 0.5f - factor); 
                float  _factor = factor + diff;
        
                for  ( int i = 1; i <= numOfDots; i++ ) { 
                    // Compared with drawTriangle, the dots here are longer (0.45 of dash_width),
                    // and the paint keeps its own style for the rings.
                    m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.45f, dash_width*0.6f}, 0));
                    drawOneTriangle (canvas, dim, _factor, false);
                    _factor += diff;
                }    
                m_paint.setStyle(Style.STROKE);
                m_paint.setPathEffect(null);
            }
        }    
        drawOneTriangle (canvas, dim, factor, true);         
    }    
    
    
    protected void drawTriangle_Nested_LineInDotted(Canvas canvas, CRidDimensions dim) {

        float  factor = CalcFactor ();
        
        m_paint.setPathEffect(null);
        if ( true == m_bIsDashed )  { 
            float  dash_width = 0.3f   * dim.GetWidth();    
            m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.7f, dash_width*0.3f}, 0));
        }
        else
        if ( true == m_bIsDotted )  { 
            if ( m_fill == Style.STROKE ) {
                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.25f, dash_width*0.6f}, 0));
            }   else    {

                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.25f, dash_width*0.6f}, 0));
        
                // Halving the factor makes this dotted triangle larger than the final one. With
                // factor 0.2 it spans 10% to 90% of the width, while the solid edge spans 20% to
                // 80%.
                drawOneTriangle (canvas, dim, factor/2, false);

                m_paint.setStyle(Style.STROKE);
                m_paint.setPathEffect(null);
            }
        }
        drawOneTriangle (canvas, dim, factor, true);         
    }    
    
    protected void  drawTriangle(Canvas canvas, CRidDimensions dim) {

        float  factor = CalcFactor ();
                
        // The path effect is cleared first because m_paint keeps it between draws; without this, a
        // plain triangle would reuse the last dash pattern.
        m_paint.setPathEffect(null);
        
        if ( true == m_bIsDashed )  { 
            float  dash_width = 0.3f   * dim.GetWidth();    
            m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.7f, dash_width*0.3f}, 0));
        }
        else
        if ( true == m_bIsDotted )  { 
            if ( m_fill == Style.STROKE ) {
                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.25f, dash_width*0.6f}, 0));
            }   else    {
                // filled dotted triangle: several dotted outlines nested inside
                int    numOfDots = 4;
                float  dash_width = 0.25f  * dim.GetWidth();    
                m_paint.setPathEffect(new DashPathEffect(new float[]{dash_width*0.2f, dash_width*0.4f}, 0));
                // diff is a quarter of the gap between factor and 0.5, the factor at which the
                // triangle shrinks to the centre point, so the fourth ring ends exactly there.
                float  diff   = 0.25f  * ( 0.5f - factor); 
                float  _factor = factor + diff;
                // Setting STROKE before the loop makes the rings dotted outlines instead of dotted
                // fills.
                m_paint.setStyle(Style.STROKE);
        
                for  ( int i = 1; i <= numOfDots; i++ ) { 
                    drawOneTriangle (canvas, dim, _factor, false);
                    _factor += diff;
                }    
                // m_paint stays in STROKE after this, so the closing call draws the outer triangle
                // as a solid edge over the rings instead of filling it.
                m_paint.setStyle(Style.STROKE);
                m_paint.setPathEffect(null);
            }
        }    
        // bIsOutline is true here, but drawOneTriangle adds its separate outline pass only when
        // the shape is not a dashed or dotted stroke.
        drawOneTriangle (canvas, dim, factor, true);
    }

    /**
     * Tests the fill setting m_fill, not m_paint's current style, so a dotted filled triangle
     * returns false even after its paint has been switched to STROKE.
     */
    boolean  IsDashedOrDottedOutline () {
        return ( (m_bIsDashed || m_bIsDotted) && Style.STROKE == m_fill );
    }

    protected void  drawOneTriangle(Canvas canvas, CRidDimensions dim, float factor, boolean bIsOutline) {

        // Four x,y pairs: bottom-left, apex, bottom-right, then bottom-left again so the path
        // closes. At 100×100 with factor 0.2 they are (20,80), (50,20), (80,80) and (20,80).
        float[]  verts = new float[8];

        verts[0] = dim.GetWidth() * factor;
        verts[1] = (1.0f-factor)  * dim.GetHeight ();

        verts[2] = dim.GetWidth() / 2;
        verts[3] = dim.GetHeight()* factor;

        verts[4] = (1.0f-factor)  * dim.GetWidth();
        verts[5] = (1.0f-factor)  * dim.GetHeight ();

        verts[6] = dim.GetWidth() * factor;
        verts[7] = verts[1];
        
        // The extra edge is drawn with m_paintOutline before the fill, copying colour and dash so
        // it matches. Dashed or dotted strokes skip it so their gaps stay open.
        if ( bIsOutline && !IsDashedOrDottedOutline() ) {
            m_path.moveTo(verts[2], verts[3]);
            m_path.lineTo(verts[4], verts[5]);
            m_path.lineTo(verts[6], verts[7]);
            m_path.lineTo(verts[2], verts[3]);
            m_paintOutline.setColor(m_paint.getColor());
            m_paintOutline.setPathEffect(m_paint.getPathEffect());
            canvas.drawPath(m_path, m_paintOutline);
            m_path.reset();
        }

        // vertCount counts floats, not points, so 8 covers the four pairs.
        canvas.drawVertices (Canvas.VertexMode.TRIANGLES,  // mode
                            8,                              // vertCount
                            verts,                          // verts
                            0,                              // vertOffset
                            null,                // texs
                            0,                              // texOffset
                            null,              // colors
                            0,                              // colorOffset
                            null,                           // indices
                            0,                              // indexOffset
                            0,                              // indexCount
                            m_paint);      // paint
 
        // The edge is then drawn with m_paint itself, so its style and path effect decide whether
        // this is a solid, dashed or dotted line or a filled shape.
        m_path.moveTo(verts[0], verts[1]);
        m_path.lineTo(verts[2], verts[3]);
        m_path.lineTo(verts[4], verts[5]);
        m_path.lineTo(verts[6], verts[7]);
        canvas.drawPath(m_path, m_paint);
        // Resetting m_path keeps later moveTo and lineTo calls from adding to this triangle.
        m_path.reset();
    }

    @Override
    protected void DrawShape(Canvas canvas, CRidDimensions dim) {
        drawTriangle (canvas, dim);        
    }    
}
