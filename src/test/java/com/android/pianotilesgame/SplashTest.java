/*
 * Runs the SplahsSram splash against StubServer and checks that it reads the config into
 * SplahsSram's static fields and then starts MainActivity. Because those fields are static, setUp
 * clears them before each run. A test that swaps StubServer.config gets the original path back in
 * tearDown.
 */
package com.android.pianotilesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.pianotiles.ozunapianogame.R;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Keeps the config path in use before any test, so tearDown can restore it.
     */
    private final Path config = StubServer.config;

    @Before
    public void setUp() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.data));
        SplahsSram.keyOne = SplahsSram.activeAds = SplahsSram.bannerAdId = SplahsSram.interstitialAdId = "";
    }

    @After
    public void tearDown() {
        StubServer.config = config;
    }

    private Intent runSplash() throws Exception {
        ActivityController<SplahsSram> splash = Robolectric.buildActivity(SplahsSram.class).create();
        // The animations are checked after create alone, so they must be set up in onCreate.
        assertNotNull(splash.get().findViewById(R.id.image).getAnimation());
        assertNotNull(splash.get().findViewById(R.id.welcomeText).getAnimation());
        // Start.await returns the intent the splash starts next, or null if none comes.
        return Start.await(splash.start().resume().visible().get());
    }

    @Test
    public void fetchesConfigAndOpensMainScreen() throws Exception {
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("client-one", SplahsSram.keyOne);
        assertEquals("client-four", SplahsSram.keyFour);
        assertEquals("admob", SplahsSram.activeAds);
        assertEquals("stub-ad-banner", SplahsSram.bannerAdId);
        assertEquals("stub-ad-inter", SplahsSram.interstitialAdId);
    }

    @Test
    public void configWithoutThisPackageLeavesAdIdsEmpty() throws Exception {
        StubServer.config = Files.createTempFile("config", ".json");
        // The only data entry names another package, so no ad fields apply, while the key fields
        // are still read.
        Files.write(StubServer.config, ("{\"key1\": \"k1\", \"key2\": \"k2\", \"key3\": \"k3\", \"key4\": \"k4\", \"data\": "
                + "[{\"package_name\": \"com.example.other\", \"active_ads\": \"fb\", \"fb_inter\": \"i\", \"fb_banner\": \"b\"}]}").getBytes());
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k1", SplahsSram.keyOne);
        assertEquals("", SplahsSram.activeAds);
        assertEquals("", SplahsSram.bannerAdId);
    }
}
