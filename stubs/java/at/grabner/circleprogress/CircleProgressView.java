// Stand-in for CircleProgressView of com.github.jakob-grabner:Circle-Progress-View (not served):
// a plain View that keeps the progress value and range it is given and draws its rim and an arc for
// value/maxValue (from 12 o'clock, in its direction) in the colours and widths it is given.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;
    private float maxValue = 100;
    private Direction direction = Direction.CW;
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * The library also reads its own layout attributes here (value, maximum, colours, widths).
     * This stub reads none of them, so only the setters change them.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rim.setStyle(Paint.Style.STROKE);
        rim.setColor(0x5A000000);
        rim.setStrokeWidth(10);
        bar.setStyle(Paint.Style.STROKE);
        bar.setColor(Color.BLACK);
        bar.setStrokeWidth(10);
        fill.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(rim.getStrokeWidth(), bar.getStrokeWidth()) / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, fill);
        canvas.drawOval(oval, rim);
        float sweep = maxValue > 0 ? 360 * Math.min(value, maxValue) / maxValue : 0;
        canvas.drawArc(oval, -90, direction == Direction.CW ? sweep : -sweep, false, bar);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        bar.setStrokeWidth(barWidth);
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        rim.setStrokeWidth(rimWidth);
        invalidate();
    }

    public void setFillCircleColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    /** One colour draws the bar in it; the library's gradient of several is drawn in the first. */
    public void setBarColor(int... colors) {
        if (colors.length > 0) bar.setColor(colors[0]);
        invalidate();
    }

    public void setRimColor(int color) {
        rim.setColor(color);
        invalidate();
    }

    /**
     * This is empty here, as is setOuterContourSize, so no contour is drawn; the library draws
     * contour lines of these sizes.
     */
    public void setInnerContourSize(float size) {
    }

    public void setOuterContourSize(float size) {
    }
}
