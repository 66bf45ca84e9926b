/*
 * Runs a screen rather than checking it. The activity class is loaded by name and set up, and
 * pending work is settled. The decor view tree is then walked for visible texts and drawn into a
 * PNG. The only assertion is that some visible text was found.
 */
package di.com.myapplication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: runs a screen (the launcher unless -Dscreen=<activity class> names another) against the
 * stand-in server, prints the texts of its visible views and saves a picture of it under target/
 * (drawn with -Drobolectric.graphicsMode=NATIVE, whose native runtime exists for x86-64 Linux only).
 */
public class StartScreen extends AppTest {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "di.com.myapplication.ui.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.setupActivity(cls);
        settle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The size comes from the laid-out decor view; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named by the simple class name, so
        // repeated runs of one screen overwrite the same file.
        File png = new File("target", cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getPath());
        assertTrue(!texts.isEmpty());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view hidden itself or by an ancestor, or lying wholly off screen, is skipped together
        // with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts are kept in depth-first order, empty ones dropped; buttons and edit fields count
        // too, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
