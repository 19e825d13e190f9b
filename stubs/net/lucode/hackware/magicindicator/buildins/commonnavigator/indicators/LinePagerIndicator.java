/* Stand-in for MagicIndicator: only what this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A line at the bottom under the selected title: in MODE_WRAP_CONTENT as wide as its text, else as
 * the whole title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint();
    private List<View> titles;
    private int mode;
    private int position;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Takes one colour only; the library's setColors takes several and blends between them while
     * scrolling.
     */
    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // The line jumps straight to the new title; the library's line slides with the pager's
        // scroll.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextView title = (TextView) titles.get(position);
        float width = mode == MODE_WRAP_CONTENT ? title.getPaint().measureText(title.getText().toString()) : title.getWidth();
        float center = title.getLeft() + title.getWidth() / 2f;
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight(), paint);
    }
}
