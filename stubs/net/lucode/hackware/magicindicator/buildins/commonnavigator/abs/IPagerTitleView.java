/* Stand-in for MagicIndicator: only what this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of CommonNavigator; it is a View. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
