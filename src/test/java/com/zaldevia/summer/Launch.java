/*
 * Extends AppTest, so start has already run and 精选 page one is loaded; extending it also reruns
 * all of AppTest's tests under this graphics mode. launch waits until the first banner image and
 * row 1's image both have a drawable. It then prints every shown text in view-tree order and
 * writes the whole window as a PNG. NATIVE graphics mode makes Robolectric really draw, so the
 * bitmap holds pixels.
 */
package com.zaldevia.summer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: prints the first screen once its images have loaded, and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        ViewGroup banner = activity.findViewById(R.id.banner);
        await(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null
                && ((ImageView) jx.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_jx)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Walks depth-first, so texts print in the tree's order. A hidden group's children are
        // still visited, but isShown skips their text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
