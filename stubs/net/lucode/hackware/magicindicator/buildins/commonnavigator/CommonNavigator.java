/* Stand-in for MagicIndicator: only what this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** The adapter's titles in a row, with its indicator drawn over them. */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer);
    }

    /** Has no effect here: a title changes colour only when its page is selected. */
    public void setSkimOver(boolean skimOver) {
    }

    /** The titles share the width equally. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Without adjust mode the titles sit in a plain row, whereas the library's
            // CommonNavigator puts them in a horizontal scroll view.
            titleContainer.addView(title, new LinearLayout.LayoutParams(adjustMode ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, adjustMode ? 1 : 0));
            titles.add(title);
        }
        // A null indicator fails on the next line here, while the library accepts null and draws
        // no line.
        indicator = adapter.getIndicator(getContext());
        indicator.onPositionDataProvide(titles);
        addView((View) indicator);
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
    }
}
