/*
 * Provides a finger-drawing surface backed by an offscreen bitmap, with undo and redo. Touch
 * events build a Path from quadratic segments. On finger-up the path is drawn into the bitmap and
 * recorded as a PathAndPaint holding its color, width, brush style, shader and mode: 0 for paint,
 * 1 for eraser. Undo and Redo move records between two lists, and ResetCanvas rebuilds the bitmap
 * by replaying the kept list in order. onSizeChanged creates the bitmap and its canvas, so it must
 * run before any touch or replay.
 */
package com.alvilio.note.custom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alvilio.note.helpers.PathAndPaint;
import com.alvilio.note.interfaces.OnDrawInterface;

import java.util.ArrayList;

public class DrawingView extends View {

	private Bitmap myBitmap;
	private Paint myPaint;
	private Paint myPaintEraser;
	private Canvas myCanvas;
	private float mX, mY;
	/**
	 * Minimum movement, in pixels on either axis, before finger_move extends the path.
	 */
	private int TOLERANCE;
	/**
	 * 0 draws with myPaint; 1 draws with myPaintEraser, which paints opaque white.
	 */
	private int ERASE = 0;
	private Path myPath;
	private ArrayList<PathAndPaint> pathsAndpaints;
	private ArrayList<PathAndPaint> UndopathsAndpaints;
	public boolean nextBtn;
	OnDrawInterface onDrawInterface;
	Paint ditherPaint;
	Context context;
	private int selectedBrushStyle =1;

	public DrawingView(Context context, OnDrawInterface rotateView) {
		super(context);
		this.onDrawInterface= rotateView;
		this.context =context;
		this.mX=0.0f;
		this.mY=0.0f;
		this.TOLERANCE= 4;
		this.ERASE= 0;
		this.selectedBrushStyle = 1;
		myPath= new Path();
		pathsAndpaints = new ArrayList<PathAndPaint>();
		UndopathsAndpaints= new ArrayList<PathAndPaint>();
		nextBtn= false;
		ditherPaint = new Paint(Paint.DITHER_FLAG);

		InitEraser();
		InitPaint();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int wprev, int hprev) {
		super.onSizeChanged(w, h, wprev, hprev);

		Log.v("DRAW_TEST","w "+w+", h "+h);
		// createBitmap does not accept a zero size
		if(w == 0) w = 500;
		if(h == 0) h = 500;

		// Each size change starts a blank bitmap; recorded strokes are redrawn only by
		// ResetCanvas.
		myBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		myCanvas = new Canvas(myBitmap);

		/**
		 * Default the background color to white
		 */
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(myBitmap!=null){
			canvas.drawBitmap(myBitmap, 0, 0, ditherPaint);
			// A paint stroke in progress is drawn on screen only. An eraser stroke is drawn
			// straight into the bitmap on every frame.
			if(ERASE==0)
			{
				canvas.drawPath(myPath, myPaint);
			}
			else
			{
				myCanvas.drawPath(myPath, myPaintEraser);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
	    float y = event.getY();

	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            finger_down(x,y);
	            invalidate();
	            break;
	        case MotionEvent.ACTION_MOVE:
	        	finger_move(x,y);
	            invalidate();
	            break;
	        case MotionEvent.ACTION_UP:
	        	finger_up(x,y);
	        	invalidate();
	    		break;
	    }

	    // Returning true keeps the MOVE and UP events of the gesture coming to this view.
	    return true;
	}

	private void finger_up(float x, float y) {
		// Closes the path at the lift point, which the tolerance check in finger_move may have
		// skipped.
		myPath.lineTo(x, y);	
		if(ERASE==0)
    	{
    		myCanvas.drawPath(myPath, myPaint);
    		PathAndPaint pathAndpaint = new PathAndPaint(myPath, myPaint.getColor());
    		pathAndpaint.setSize((int) myPaint.getStrokeWidth());
    		if(myPaint.getMaskFilter()!=null)
			{
				// Brush style is recorded only when a mask filter is active.
				pathAndpaint.brushStyle= selectedBrushStyle;
			}
    		if(myPaint.getShader() !=null)
    		{
    			pathAndpaint.pattern = (BitmapShader) myPaint.getShader();
    		}
    		pathAndpaint.mod =0;
    		pathsAndpaints.add(pathAndpaint);
    	}
    	else
    	{
    		myCanvas.drawPath(myPath, myPaintEraser);
    		PathAndPaint pathAndpaint = new PathAndPaint(myPath, myPaintEraser.getColor());
    		pathAndpaint.setSize((int) myPaintEraser.getStrokeWidth());
    		pathAndpaint.mod = 1;
    		pathsAndpaints.add(pathAndpaint);
    	}
		// Any new stroke discards the redo history.
		UndopathsAndpaints.clear();
		// A fresh Path is needed because finger_down resets myPath in place, which would otherwise
		// wipe the stroke just stored in the list.
		myPath = new Path();
	}

	private void finger_move(float x, float y) {
		float dx= Math.abs(x-mX);
		float dy= Math.abs(y-mY);

		if(dx>=TOLERANCE || dy>=TOLERANCE)
	       {
	    	    // Curves toward the midpoint, using the previous point as the control point. For
	    	    // example, with mX=10 and x=16, dx=6 passes the threshold of 4, and the segment
	    	    // ends at x=13. Smaller moves are ignored until one passes the threshold.
	    	    myPath.quadTo(mX, mY, (mX+x)/2, (mY+y)/2);
	    	    mX = x;
	            mY = y;
	        }
	}

	private void finger_down(float x, float y) {
		    myPath.reset();
			myPath.moveTo(x, y);
		    mX = x;
		    mY = y;
		    onDrawInterface.onFingerDown();
	}
	
	public void setOpacity(int opacity)
	{
		myPaint.setAlpha(opacity);
	}
	
	public int getPaintOpacity()
	{
		return myPaint.getAlpha();
	}
	
	public int getColor()
	{
		return myPaint.getColor();
	}
	
	public void setColor(int color)
	{
		myPaint.setColor(color);
	}
	
	public void Erase(boolean erase)
	{
		// Switching mode drops the shader and mask filter; setPatern reapplies the stored brush
		// style.
		myPaint.setShader(null);
		myPaint.setMaskFilter(null);
		if(erase)
		{
			ERASE=1; 
		}
		else
		{
			ERASE=0;
		}
	}
	
	public void ClearAll()
	{
		 myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		 pathsAndpaints = new ArrayList<PathAndPaint>();
		 UndopathsAndpaints= new ArrayList<PathAndPaint>();
		 onDrawInterface.onClear();
		 invalidate();
	}
	
	public Bitmap getBitmap()
	{
		return myBitmap;
	}

	int randomColorCounter=0;
	
	private int index =0;
	
	public void Undo()
	{	
			Erase(false);
			// When there is nothing to undo, no callback fires but the canvas is still rebuilt.
			// onUndo(true) means no strokes remain.
			if(pathsAndpaints.size()>0)
			{
				 UndopathsAndpaints.add(pathsAndpaints.get(pathsAndpaints.size()-1));
				 pathsAndpaints.remove(pathsAndpaints.size()-1);
				 if(pathsAndpaints.size() ==0)
					{
						onDrawInterface.onUndo(true);
					}
					else
					{
						onDrawInterface.onUndo(false);
					}
			}	
	
			ResetCanvas();
	}
	
	public void Redo()
	{
		Erase(false);
		Log.v("DRAW_TEST","UndopathsAndpaints size: "+UndopathsAndpaints.size());
		Log.v("DRAW_TEST","pathsAndpaints size: "+pathsAndpaints.size());
		// onRedo(true) means the redo list is now empty.
		if(UndopathsAndpaints.size()>0)
		{
			 pathsAndpaints.add(UndopathsAndpaints.get(UndopathsAndpaints.size()-1));
			 UndopathsAndpaints.remove(UndopathsAndpaints.size()-1);
			 if(UndopathsAndpaints.size() ==0)
				{
					onDrawInterface.onRedo(true);
				}
				else
				{
					onDrawInterface.onRedo(false);
				}
		}
		
		ResetCanvas();
		
	}

	public void setEreaserStrokeWidth(int size) {
		myPaintEraser.setStrokeWidth(size);
	}
	
	public void setPaintStrokeWidth(int size) {
		myPaint.setStrokeWidth(size);
	}
	
	public int getEreaserStrokeWidth() {
		return (int) myPaintEraser.getStrokeWidth();
	}
	
	public int getPaintStrokeWidth() {
		return (int) myPaint.getStrokeWidth();
	}
	
	public void setNextBtn(boolean nextBtn) {
		this.nextBtn=nextBtn;
	}

	public void setPatern(int pattern) {
		// Returns to paint mode and restores the mask filter of the current brush style; the
		// argument is not read.
		ERASE=0;
		setBrushStyle(selectedBrushStyle);
	}
	public int getPathSize()
	{
		return pathsAndpaints.size();
	}
	
	public int getUndonePathSize()
	{
		return UndopathsAndpaints.size();
	}
	

	
	public void setBrushStyle(int brushType)
	{
		selectedBrushStyle=brushType;
		switch (brushType) {
		case 1:
			//normal Brush Style
			myPaint.setMaskFilter(null);
			break;
		case 2:
			//blurbrush
			myPaint.setMaskFilter(new BlurMaskFilter(myPaint.getStrokeWidth()/3, BlurMaskFilter.Blur.SOLID));
			break;
		case 3:
			//normal blur
			myPaint.setMaskFilter(new BlurMaskFilter(myPaint.getStrokeWidth()/3, BlurMaskFilter.Blur.NORMAL));
			break;
		case 4:
			//Engraved
			myPaint.setMaskFilter(new EmbossMaskFilter(new float[] {1, 1,5}, 0.4f, 15, myPaint.getStrokeWidth()/3*.5f));
			break;
		case 5:
			//emboss
			myPaint.setMaskFilter(new EmbossMaskFilter(new float[] {1, 1,5}, 0.4f, 10, 8.2f));
			break;	
		default:
			break;
		}
	}
	
	private void InitEraser()
	{
		myPaintEraser = new Paint();
	  	myPaintEraser.setStyle(Paint.Style.STROKE);
	  	myPaintEraser.setStrokeJoin(Paint.Join.ROUND);
	  	myPaintEraser.setStrokeCap(Paint.Cap.ROUND);
	  	myPaintEraser.setColor(Color.WHITE);
	}
	
	private void InitPaint()
	{
		myPaint = new Paint();
    	myPaint.setMaskFilter(null);
		myPaint.setAntiAlias(true);
		myPaint.setDither(true);
		myPaint.setColor(0xFF000000);
		myPaint.setStyle(Paint.Style.STROKE);
		myPaint.setStrokeJoin(Paint.Join.ROUND);
		myPaint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	private void ResetCanvas()
	{
		// Reuses the old bitmap's size, so it needs onSizeChanged to have run first.
		myBitmap = Bitmap.createBitmap(myBitmap.getWidth(),myBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		myCanvas = new Canvas(myBitmap);
	 for(PathAndPaint pathAndpaint : pathsAndpaints)
	 {	 
		 if(pathAndpaint.mod ==0)
		 {
			 // The width is set before setBrushStyle so that blur radii match the stroke being
			 // replayed.
			 myPaint.setStrokeWidth(pathAndpaint.getSize());
		 }
		 if(pathAndpaint.brushStyle != 1)
		 {
			setBrushStyle(pathAndpaint.brushStyle);
		 }
		 else
		 {
			 setBrushStyle(1);
		 }
		 
		 if(pathAndpaint.pattern !=null)
		 {
			 myPaint.setShader(pathAndpaint.pattern);
		 }
		 else
		 {
			 myPaint.setShader(null);
		 }
		 
		// Replaying leaves myPaint with the last replayed record's filter and shader, and the
		// color and width of the last paint record.
		if(pathAndpaint.mod ==0)
		{
			myPaint.setColor(pathAndpaint.getPaint());	
			myPaint.setStrokeWidth(pathAndpaint.getSize());
			myCanvas.drawPath(pathAndpaint.getPath(), myPaint);
		}
		else
		{
			myPaintEraser.setStrokeWidth(pathAndpaint.getSize());
			myCanvas.drawPath(pathAndpaint.getPath(), myPaintEraser);
		}
	 }
	 
	 invalidate();
	}

	public void setPaint() {
		Erase(false);
	}
}
