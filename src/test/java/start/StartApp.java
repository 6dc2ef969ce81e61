/*
 * Launches the splash activity, advances the main looper's clock 1500 ms so it starts its next
 * screen, and builds that screen from the started intent. The screen's window is drawn into a
 * bitmap, saved as target/start-screen.png, and the opened screen's name is printed. Native
 * graphics mode makes the drawing produce real pixels.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenneren.ccpcatalog.Flash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: launches Flash_Activity, lets its looper run
 * past the splash delay, reports the screen it opens and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity flash = Robolectric.buildActivity(Flash_Activity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(flash).getNextStartedActivity();
        // The screen class comes from the intent's component name, so whichever screen the splash
        // chose is the one built.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // Idling lets posted layout work finish, so the decor view has its size before it is
        // drawn.
        shadowOf(getMainLooper()).idle();
        View root = opened.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the file to open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + flash.getClass().getSimpleName() + ", which opened "
                + screen.getSimpleName() + "; picture: target/start-screen.png");
    }
}
