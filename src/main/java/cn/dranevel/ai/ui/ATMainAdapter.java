/*
 * Supplies the main pager with its fragments and the tab strip with each page's title and icons.
 * Fragments come from the given list, while the titles and both icon sets come from three-entry
 * arrays indexed by position. The list must therefore hold at most three fragments, in the order
 * home, draw, me.
 */
package cn.dranevel.ai.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dranevel.ai.R;

import java.util.List;

public class ATMainAdapter extends FragmentPagerAdapter implements ATMainTabStrip.IconTabProvider {

    public List<Fragment> mList;
    ATMainAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    /**
     * These three arrays are parallel: index 0 is home, 1 is draw and 2 is me, matching the
     * activity's TOOL_INDEX, DRAW_INDEX and ME_INDEX.
     */
    private final String[] mTabTitles = { "首页", "绘画","我的"};
    private final int[] mSelectedIcons = {R.mipmap.at_tab_home_ic_p,R.mipmap.at_tab_draw_ic_p,R.mipmap.at_tab_me_ic_p};
    private final int[] mDefaultIcons = {R.mipmap.at_tab_home_ic,R.mipmap.at_tab_draw_ic,R.mipmap.at_tab_me_ic};


    @Override
    public int getCount() {
        // The page count follows the list, not the arrays, so a fourth fragment would make
        // getPageTitle throw at position 3.
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }



    @Override
    public int getPageIconSelectedResId(int position) {
        return mSelectedIcons[position];
    }

    @Override
    public int getPageIconResId(int position) {
        return mDefaultIcons[position];
    }


}
