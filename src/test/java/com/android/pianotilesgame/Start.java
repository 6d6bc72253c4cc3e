/*
 * Prints the path the app takes from launch. launch builds the launcher's activity, await waits
 * for the intent that activity starts, and launch builds that one too. print then walks the
 * screen's views, followed by those of the latest dialog. SplashTest also uses the static launch
 * and await.
 */
package com.android.pianotilesgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the app as its launcher does, with the stand-in service running, lets the splash run,
 * and prints the screen it reaches and the texts it shows: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.data));
        // The launcher intent is the one the package manifest declares, so the run begins at
        // whichever activity that names.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(await(launch(launcher)));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Dialog:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name, and the activity is built with the
        // intent itself so its extras reach it; a class that is not an activity throws
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that activity opens within ten seconds, or null. */
    static Intent await(Activity activity) throws InterruptedException {
        // Each of up to 100 rounds idles the main looper to run posted work, then sleeps 100 ms so
        // background threads can progress, about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static void print(View view) {
        // Prints only shown text views, buttons included since they extend TextView; children are
        // visited depth first, in layout order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
