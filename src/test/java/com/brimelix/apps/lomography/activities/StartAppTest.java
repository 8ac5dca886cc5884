/*
 * Robolectric tests that drive the real launch path: the launcher intent is resolved through the
 * package manager, Splash is built with it, and each intent Splash starts is fed into the next
 * activity build. Splash hands off after a delay and off the main thread, so
 * waitForStartedActivity polls the activity's shadow while idling the main looper. collectTexts
 * and screenshot read the decor view tree, which NATIVE graphics mode draws for real. The language
 * test depends on MyApplication having stored the language it applied in default preferences
 * before any activity starts.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brimelix.apps.lomography.Utility.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: MyApplication, the launcher Splash, then MainActivity 1.5 s
 * later. Prints the texts on screen and writes target/screens/main.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void splashOpensTheMenuAfterADelay() throws Exception {
        // getApplication gives an instance of the manifest's application class, so this checks
        // that MyApplication is the one declared.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brimelix.apps.lomography.camera.filters");
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        screenshot(splash, "splash");
        // The 3000 ms limit leaves room over Splash's 1.5 s delay.
        Intent next = waitForStartedActivity(splash, 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Gives finish() up to 20 × 50 ms = 1 s, because it comes after the start that was just
        // seen.
        for (int i = 0; i < 20 && !splash.isFinishing(); i++) {
            Thread.sleep(50); // the splash thread finishes right after starting the menu
        }
        assertTrue(splash.isFinishing());

        // Built from the intent Splash sent, so any extras it adds reach MainActivity as they
        // would in the app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("On screen: " + texts);
        screenshot(main, "main");
        // isShown needs the view and every ancestor to be visible and attached, so a hidden menu
        // entry fails here.
        for (View entry : new View[]{main.binding.cameraLayout, main.binding.galleryLayout,
                main.binding.settingsLayout, main.binding.premiumLayout}) {
            assertTrue(entry.isShown());
        }
    }

    @Test
    public void marketingLinkOpensTheUrlOrGoesOn() throws Exception {
        Intent link = new Intent().putExtra("type", "marketing").putExtra("actionUrl", "https://example.com/offer");
        Activity splash = Robolectric.buildActivity(Splash.class, link).setup().get();
        // Read without waiting, so Splash must start the browser intent during setup rather than
        // after the menu's delay.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
        assertTrue(splash.isFinishing());

        // Without actionUrl the marketing type falls back to the normal delayed menu.
        Activity plain = Robolectric.buildActivity(Splash.class, new Intent().putExtra("type", "marketing")).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity(plain, 3000).getComponent().getClassName());
    }

    @Test
    public void savedLanguageIsAppliedToAppAndScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // MyApplication.attachBaseContext saved the language it applied
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("Language.Helper.Selected.Language", null));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("Language.Helper.Selected.Language", "fr").commit();
        // The new activity comes up in "fr" even though the application started in "en", so the
        // language is applied to each screen as well as to the application.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("fr", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Returns the first started intent, checking every 50 ms and idling the main looper each time
     * so the splash's posted work can run; 3000 ms gives about 60 tries. getNextStartedActivity
     * consumes the intent it returns, and assertNotNull fails the test if nothing arrived by the
     * deadline.
     */
    private static Intent waitForStartedActivity(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Depth-first in child order. A hidden view returns before its children are visited, so a
     * whole hidden subtree is left out, and so is any TextView with empty text.
     */
    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sides are clamped to at least 1 because createBitmap throws on a zero size, which a
        // decor view that has not been laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the mkdirs result is ignored because an existing
        // folder is fine.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
