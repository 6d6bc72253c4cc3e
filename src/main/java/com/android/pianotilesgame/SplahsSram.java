/*
 * Shows an animated splash screen while downloading a JSON config, then opens MainActivity after
 * about three seconds. ConfigTask reads this package's ad type, ad unit ids and four keys into
 * public static fields that other screens, such as ListSongs, read later. The download and the
 * timer run on separate threads and neither waits for the other, so the fields keep their initial
 * values until the download's parse sets them.
 */
package com.android.pianotilesgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplahsSram extends Activity {

    /**
     * Set in onCreate before ConfigTask starts, which compares each config entry against it.
     */
    static String packageName;
    public static String interstitialAdId = "";
    public static String bannerAdId = "";
    public static String activeAds = "";
    static String dataUrl = "";
    /**
     * ListSongs picks one of these four at random as its client id.
     */
    public static String keyOne = "";
    public static String keyTwo = "";
    public static String keyThree = "";
    public static String keyFour = "";

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface once the window is attached.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_sram);

        // Both statics are set before ConfigTask.execute, since doInBackground reads them.
        packageName = getApplicationContext().getPackageName();
        dataUrl = getResources().getString(R.string.data);

        new ConfigTask().execute();

        // Blocks the main thread for one second before the animation is set up.
        SystemClock.sleep(1000);

        ImageView iv = (ImageView) findViewById(R.id.image);

        TextView welcomeTextView = (TextView) findViewById(R.id.welcomeText);

        // The same animation object runs on both the image and the text.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splashtransition);
        iv.startAnimation(animation);
        welcomeTextView.startAnimation(animation);

        final Intent i = new Intent(this, MainActivity.class);
        // Sleeps three seconds on its own thread, then opens MainActivity and finishes this
        // screen; the finally block makes both happen even if the sleep is interrupted.
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    startActivity(i);
                    finish();
                }
            }
        };

        timer.start();

    }

    /**
     * Downloads the config on a background thread and copies the values for this app into the
     * static fields; onPostExecute adds nothing beyond the default.
     */
    private class ConfigTask extends AsyncTask<Void, Void, Void> {

        String responseBody = "";

        @Override
        protected Void doInBackground(Void... aVoid) {

            try {
                URL url = new URL(dataUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = "";

                while (line != null){
                    line = reader.readLine();
                    if (line != null) responseBody = responseBody + line;
                }
                reader.close();
                con.disconnect();

                try {
                    JSONObject json = new JSONObject(responseBody);
                    // Expects top-level key1 to key4 and a data array of per-app entries; a
                    // missing field throws and stops the parse, leaving any fields already set.
                    JSONArray jsonArray = json.getJSONArray("data");
                    keyOne = json.getString("key1");
                    keyTwo = json.getString("key2");
                    keyThree = json.getString("key3");
                    keyFour = json.getString("key4");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry whose package_name equals this app's sets the ad fields; if
                        // several match, the last one wins.
                        if (packageName.equals(jsonArray.getJSONObject(i).getString("package_name"))) {
                            activeAds = jsonArray.getJSONObject(i).getString("active_ads");

                            // "fb" picks the fb_inter and fb_banner ids, any other value the
                            // ad_inter and ad_banner ids.
                            if (activeAds.equals("fb")) {
                                interstitialAdId = jsonArray.getJSONObject(i).getString("fb_inter");
                                bannerAdId = jsonArray.getJSONObject(i).getString("fb_banner");

                            } else {
                                interstitialAdId = jsonArray.getJSONObject(i).getString("ad_inter");
                                bannerAdId = jsonArray.getJSONObject(i).getString("ad_banner");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e){
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
        }
    }

}
