/* Stand-in for MagicIndicator: only what this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** Drawn over CommonNavigator's titles; it is a View. */
public interface IPagerIndicator {

    void onPageSelected(int position);

    void onPositionDataProvide(List<View> titleViews);
}
