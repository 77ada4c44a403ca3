// Stand-in for com.nex3z.flowlayout.FlowLayout: no registry reachable from this build serves that
// library, and the app's ViewBinding classes name it. This is a small working flow layout with the
// members the app uses (a ViewGroup filled with removeAllViews/addView).
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right and starts a new row when the next child would pass the right
 * padding. Honours padding, child margins and visibility GONE. The optional layout attributes
 * flChildSpacing (gap between children in a row) and flRowSpacing (gap between rows), given as
 * dimensions, are read by name, since this stand-in has no styleable of its own.
 */
public class FlowLayout extends ViewGroup {

    private int mChildSpacing;
    private int mRowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only flChildSpacing and flRowSpacing are read in this stub. The library's other attributes,
     * such as flMaxRows or flRtl, have no effect here, so rows are unlimited and always run left
     * to right.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            mChildSpacing = readDimension(attrs, "flChildSpacing");
            mRowSpacing = readDimension(attrs, "flRowSpacing");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // Room for a row; unlimited when the parent does not bound the width.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        int rows = 0;
        int childState = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            childState = combineMeasuredStates(childState, child.getMeasuredState());
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int needed = rowWidth == 0 ? w : rowWidth + mChildSpacing + w;
            if (rowWidth > 0 && needed > maxRowWidth) {
                // wrap
                widest = Math.max(widest, rowWidth);
                totalHeight += rowHeight;
                rows++;
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, h);
            }
        }
        if (rowWidth > 0) {
            widest = Math.max(widest, rowWidth);
            totalHeight += rowHeight;
            rows++;
        }
        if (rows > 1) {
            totalHeight += mRowSpacing * (rows - 1);
        }

        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(widest + paddingH, widthSize)
                : widest + paddingH;
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(totalHeight + paddingV, heightSize)
                : totalHeight + paddingV;

        measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
        measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
                resolveSizeAndState(measuredHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int w = cw + lp.leftMargin + lp.rightMargin;
            int h = ch + lp.topMargin + lp.bottomMargin;

            if (x > left && x + w > right) {
                // wrap
                x = left;
                y += rowHeight + mRowSpacing;
                rowHeight = 0;
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + cw, childTop + ch);
            x += w + mChildSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Pixel size of the attribute with this local name (any namespace): a dimension such as
     * "8.0dip" or a @dimen reference. 0 when absent or unreadable.
     */
    private int readDimension(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            try {
                int resId = attrs.getAttributeResourceValue(i, 0);
                if (resId != 0) {
                    return getResources().getDimensionPixelSize(resId);
                }
                return parseDimension(attrs.getAttributeValue(i));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    private int parseDimension(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        int unit;
        String number;
        if (v.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = v.substring(0, v.length() - 3);
        } else if (v.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = v.substring(0, v.length() - 2);
        } else if (v.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = v.substring(0, v.length() - 2);
        } else if (v.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            number = v.substring(0, v.length() - 2);
        } else {
            // A value that is not a dimension, such as "auto", gives a spacing of 0 in this stub.
            // The library instead takes flChildSpacing="auto" to spread a row's children evenly
            // across its width.
            return 0;
        }
        float size = TypedValue.applyDimension(unit, Float.parseFloat(number.trim()),
                getResources().getDisplayMetrics());
        return Math.round(size);
    }
}
