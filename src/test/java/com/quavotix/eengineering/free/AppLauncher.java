/*
 * Finds the launcher activity through the package manager's launch intent and drives it through
 * setup and visibility. It then prints the application class, the activity class, the tab titles
 * and any "Analytics" log messages, and renders the decor view to a 1080 by 1920 PNG. Nothing is
 * asserted, so a missing tabs view or a failing cast stops the run with an exception.
 */
package com.quavotix.eengineering.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric hosts the app as a phone does. The application and the
 * launcher activity come from the manifest; the activity goes through its whole start, then what
 * the screen shows is printed and drawn to target/screen.png.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity:    " + launcher.getName());
        System.out.println("Tabs:");
        // The tabs view's first child is the strip with one view per tab; the loop below casts
        // each of them to TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++)
            System.out.println("  " + ((TextView) tabs.getChildAt(i)).getText());

        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Analytics"))
            System.out.println("Log:         " + hit.msg);

        View window = activity.getWindow().getDecorView();
        // Measure and layout at exactly the bitmap's 1080 by 1920 size must come before draw, so
        // the views fill the picture.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture:     " + file.getAbsolutePath());
    }
}
