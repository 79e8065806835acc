/*
 * Draws a horizontal row of dots whose size and spacing scale with screen density. The caller sets
 * the page count and the current page, and each change triggers a redraw. onMeasure sizes the view
 * to fit the dots exactly, and onDraw centres the row in whatever width the view is given.
 */
package io.dorradex.meeting.videoseat.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A row of page dots; the dot at mCurrentPosition is drawn in the selected colour.
 */
public class CircleIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mPageNum;
    private int mSelectColor = Color.WHITE;
    private int mUnSelectColor = Color.GRAY;
    public int mCurrentPosition;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 3 dp and the gap 8 dp; at density 2.0 that is 6 px and 16 px.
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
        // requestLayout is needed because the measured width grows with the page count; invalidate
        // alone would keep the old size.
        requestLayout();
        invalidate();
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void onPageScrolled(int position, float positionOffset) {
        mCurrentPosition = position;
        invalidate();
    }

    public void setSelectDotColor(int color) {
        mSelectColor = color;
        invalidate();
    }

    public void setUnSelectDotColor(int color) {
        mUnSelectColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 3 pages at 6 px radius and 16 px gap, the width is 3 × 12 + 2 × 16 = 68 px plus
        // padding. Math.max keeps zero pages from giving a negative gap.
        int width = (int) (mPageNum * 2 * mRadius + Math.max(0, mPageNum - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageNum <= 0) return;
        float total = mPageNum * 2 * mRadius + (mPageNum - 1) * mGap;
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPageNum; i++) {
            // A position outside 0 to mPageNum − 1 leaves every dot in the unselected colour.
            mPaint.setColor(i == mCurrentPosition ? mSelectColor : mUnSelectColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
