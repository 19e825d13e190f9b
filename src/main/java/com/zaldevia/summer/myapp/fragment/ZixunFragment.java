/*
 * Hosts three feed tabs in a ViewPager with a tab indicator above it. initData builds a title list
 * and a fragment list in the same order, hands the fragments to the pager adapter and passes the
 * titles to initIndicator. Tab i's title therefore belongs to fragment i. The indicator's titles
 * switch pages on click, and ViewPagerHelper keeps the indicator in step with swipes.
 */
package com.zaldevia.summer.myapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.adapter.MyVpFragAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ZixunFragment extends Fragment {

    MagicIndicator indicator_zixun;
    ViewPager vp_zixun;
    MainActivity activity;
    /**
     * Entry i must match title i in initData, because a title's index is passed directly to
     * setCurrentItem.
     */
    List<Fragment> fragmentlist = new ArrayList<>();
    MyVpFragAdapter myVpFragAdapter;
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zixun_fragment, container, false);
        // The cast requires the host activity to be MainActivity.
        activity = (MainActivity) getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        indicator_zixun = inflate.findViewById(R.id.indicator_zixun);
        vp_zixun = inflate.findViewById(R.id.vp_zixun);
    }

    private void initData() {
        ArrayList<String> titlelist = new ArrayList<>();
        titlelist.add("精选");
        titlelist.add("资讯");
        titlelist.add("攻略");
        // Clearing first keeps the list at three pages if the view, and so initData, is created
        // again for the same fragment instance.
        fragmentlist.clear();
        fragmentlist.add(new JXFragment());
        fragmentlist.add(new ZXFragment());
        fragmentlist.add(new GLFragment());
        // The child fragment manager scopes the three pages to this fragment rather than to the
        // activity.
        myVpFragAdapter = new MyVpFragAdapter(getChildFragmentManager(), fragmentlist);
        vp_zixun.setAdapter(myVpFragAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // switching tabs does not discard their loaded lists.
        vp_zixun.setOffscreenPageLimit(2);

        initIndicator(titlelist);
    }

    private void initIndicator(final ArrayList<String> titlelist) {
        indicator_zixun.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, so the titles, not the fragment list,
                // decide how many tabs appear.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#3385ff"));
                // index comes from the navigator and selects the title at that position, 0 to 2
                // here.
                colorTransitionPagerTitleView.setText(titlelist.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title view, so each title jumps to its
                        // own page.
                        vp_zixun.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text rather than the full tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#3385ff"));
                return indicator;
            }
        });
        indicator_zixun.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(indicator_zixun, vp_zixun);
    }

}
