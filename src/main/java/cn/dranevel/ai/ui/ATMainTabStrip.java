/*
 * Renders a horizontal row of equal-width text tabs, one per page of a ViewPager's adapter, each
 * with an icon above its title, and keeps the highlighted tab in step with the pager. setViewPager
 * must be called once the pager has an adapter; it registers the inner page listener and builds
 * the tabs. The adapter must also implement IconTabProvider and return a non-null title for every
 * position, because tab building casts the adapter and requires the title. A tab click moves the
 * pager, the pager's onPageSelected recolours every tab, and each page event is then forwarded to
 * the single delegate listener.
 */
package cn.dranevel.ai.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import cn.dranevel.ai.R;

import java.util.Objects;

public class ATMainTabStrip extends HorizontalScrollView {

    /**
     * Implemented by the pager's adapter to supply, per position, the top icon drawn for an
     * unselected tab and the one drawn for the selected tab.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);

        int getPageIconSelectedResId(int position);
    }

    private final int indicatorColor = 0xFF3875F6;
    private final int tabTextColor = 0xFF999999;

    private final PageListener pageListener = new PageListener();
    /**
     * Receives each page event after the strip has handled it; while it is null, events are not
     * forwarded.
     */
    public OnPageChangeListener delegatePageListener;

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    /**
     * One instance is shared by every tab: width 0 with weight 1 splits the container's width
     * evenly, so four tabs on a 1080 px strip each get 270 px.
     */
    private final LinearLayout.LayoutParams expandedTabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

    /**
     * Starts as 3 in dp and is converted to pixels in the constructor, giving 6 px at density 2.0.
     */
    private int tabPaddingTopBottom = 3;

    public ATMainTabStrip(Context context) {
        this(context, null);
    }

    public ATMainTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATMainTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to at least the scroll view's width, so the weighted tabs
        // fill it instead of collapsing to zero width.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams tabsContainerLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(tabsContainerLp);
        tabsContainer.setBackgroundResource(R.drawable.at_main_tab_bg);
        addView(tabsContainer);

        tabPaddingTopBottom = (int) TypedValue.applyDimension (
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingTopBottom, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        // Tabs are built from the adapter, so it must already be set before this call.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier delegate, because only one listener is kept.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    private void notifyDataSetChanged() {
        // Clearing first keeps a rebuild from duplicating tabs, and keeps child index i equal to
        // page position i, which onPageSelected relies on.
        tabsContainer.removeAllViews();

        int tabCount = Objects.requireNonNull(pager.getAdapter()).getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i);
        }
    }

    private void addTextTab(int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(expandedTabLayoutParams);
        tab.setPadding(0, tabPaddingTopBottom, 0, tabPaddingTopBottom);
        // Jumps without smooth scrolling; the pager then calls onPageSelected, which recolours the
        // tabs.
        tab.setOnClickListener(v -> pager.setCurrentItem(position, false));
        TextView tv = new TextView(getContext());
        String title = Objects.requireNonNull(Objects.requireNonNull(pager.getAdapter())
                .getPageTitle(position)).toString();
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The initial highlight follows the pager's current item, so tabs built after the pager
        // has moved start in the right state.
        if (position == pager.getCurrentItem()) {
            tv.setTextColor(indicatorColor);
            tv.setCompoundDrawablesWithIntrinsicBounds(0,
                    ((IconTabProvider) pager.getAdapter()).getPageIconSelectedResId(position), 0, 0);
        } else {
            tv.setTextColor(tabTextColor);
            tv.setCompoundDrawablesWithIntrinsicBounds(0,
                    ((IconTabProvider) pager.getAdapter()).getPageIconResId(position), 0, 0);
        }

        tv.setFocusable(true);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tab.addView(tv);
        tabsContainer.addView(tab);
    }

    private class PageListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // update tv color
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
                TextView tv = (TextView) tab.getChildAt(0);
                IconTabProvider ip = (IconTabProvider) pager.getAdapter();
                // Every tab is repainted, not just the old and new ones, so no earlier selection
                // stays highlighted.
                if (i == position) {
                    tv.setTextColor(indicatorColor);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, ip.getPageIconSelectedResId(i), 0, 0);
                } else {
                    tv.setTextColor(tabTextColor);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, ip.getPageIconResId(i), 0, 0);
                }
            }

            // The delegate sees the selection only after the tabs have been recoloured.
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
