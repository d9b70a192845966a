/*
 * Builds the main activity under Robolectric's native graphics mode, so drawing the decor view
 * yields real pixels. It lets posted tasks run and walks the view tree depth first, printing each
 * visible TextView's text. The decor view is then drawn into an ARGB_8888 bitmap and compressed to
 * PNG.
 */
package com.dalvivel.luvlingualanguages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The app's start (README): runs VCMainActivity, prints the texts it shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Lets work posted during setup run before the decor view's size is read. createBitmap
        // throws IllegalArgumentException when the width or height is zero.
        ShadowLooper.idleMainLooper();
        View root = main.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing, FileOutputStream
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden panels is
        // skipped.
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
