/*
 * Builds MainActivity through its full lifecycle under Robolectric and runs pending main-thread
 * work. It then prints the mode button text, the provider names from SearchManager's shared list
 * and the visible menu titles, draws the window's decor view into a bitmap and saves it as a PNG.
 */
package com.dorvavo.projecttemplate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.dorvavo.model.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (the manifest's CoreApplication and MainActivity) on Robolectric's host, prints
 * what the main screen shows and writes a picture of it to target/main-screen.png.
 * Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted during setup, so the list, menu and layout are in their settled state
        // before being read.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();

        System.out.println("Mode button: " + activity.btnSearchMode.getText());
        // The adapter count and the printed names come from the same shared list, so they agree.
        System.out.println("Providers (" + activity.recyclerView.getAdapter().getItemCount() + "):");
        for (Search search : SearchManager.getInstance().mSearchList) {
            System.out.println("  " + search.getName());
        }
        Menu menu = activity.toolbar.getMenu();
        System.out.println("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            // Items hidden by the activity, such as Purchase after premium, are left out.
            if (menu.getItem(i).isVisible()) {
                System.out.println("  " + menu.getItem(i).getTitle());
            }
        }

        // Uses the decor view's laid-out size; a zero size would make createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must already
        // exist for the stream to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
