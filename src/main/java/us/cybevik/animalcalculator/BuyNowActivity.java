/*
 * Shows a checkout page in a WebView and, 7 seconds after a page finishes loading, checks whether
 * the WebView's current URL contains "success.html". On a match it sets "featurePaid" to true and
 * stores a generated key under "programKey" in the "AppPrefs" preferences, then closes the
 * activity. Back presses are intercepted for the whole activity lifetime, so that success path is
 * the only place this code finishes the screen. The key combines six random digits with the first
 * three characters of the device's ANDROID_ID.
 */
package us.cybevik.animalcalculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

public class BuyNowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_now); // Make sure you have this XML file in res/layout

        // Block Back Button while in checkout
   OnBackPressedCallback callback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
        Toast.makeText(BuyNowActivity.this, "Purchase is required to proceed.", Toast.LENGTH_SHORT).show();
    }
};
// The callback is created enabled and is never disabled, so while this activity is alive a system
// back press only shows the toast.
getOnBackPressedDispatcher().addCallback(this, callback);

        final WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        // Essential Settings for WebView
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allows auto-play if needed

        // Clear cache and disable caching so the page is always loaded fresh
        webView.clearCache(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // onPageFinished fires for every finished load, including redirects, so each load
        // schedules its own delayed check and several checks may run.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Listen for the success redirect to the secondary HTML page
              // 1. Wait 7 seconds, then check whether the success page was reached
new Handler().postDelayed(new Runnable() {
    @Override
    public void run() {
        // Reads the URL at the moment the delayed check runs, not the url passed to
        // onPageFinished, so navigation during the 7 seconds decides the outcome.
        String currentUrl = view.getUrl();

        if (currentUrl != null && currentUrl.contains("success.html")) {

            // 2. Generate the Key Parts
            Random random = new SecureRandom();
            String p1 = String.valueOf(random.nextInt(10));
            String p2 = String.valueOf(random.nextInt(10));
            String p3 = String.valueOf(random.nextInt(10));

            // --- THE MIDDLE 3: Device ID based ---
            String androidId = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);

            // Take first 3 chars. If ID is short, use "ABC" to prevent crash.
            String m1m2m3;
            if (androidId != null && androidId.length() >= 3) {
                // Example: an ID starting "a1b2" gives "A1B"; an ID that is null or shorter than
                // three characters falls back to the fixed text.
                m1m2m3 = androidId.substring(0, 3).toUpperCase();
            } else {
                m1m2m3 = "ABC";
            }

            // These three digits complete nine characters that are split 3-3-3; digits 4,0,7 with
            // "A1B" and 2,5,9 give "407A1B259" and then "407-A1B-259".
            String p5 = String.valueOf(random.nextInt(10));
            String p6 = String.valueOf(random.nextInt(10));
            String p7 = String.valueOf(random.nextInt(10));

            // 3. Assemble the 9-character key string
            String rawKey10 = p1 + p2 + p3 + m1m2m3 + p5 + p6 + p7;

            // 4. Format to Dash Style (e.g., 123-DEV-789)
            String finalKey = rawKey10.substring(0, 3) + "-" +
                              rawKey10.substring(3, 6) + "-" +
                              rawKey10.substring(6, 9);

            // 5. Save to SharedPreferences
            SharedPreferences prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so readers see the flag right after finish().
            prefs.edit()
                    .putBoolean("featurePaid", true)
                    .putString("programKey", finalKey)
                    .apply();

            Log.d("ProgramKey", "Key Generated after delay");

            // 6. Now show the message and finish
            Toast.makeText(BuyNowActivity.this, "Payment Successful! App Unlocked.", Toast.LENGTH_LONG).show();
            // Only the success branch finishes; otherwise nothing happens until another page load
            // schedules a new check.
            finish();
        }
    }
}, 7000); // 7000ms = 7 seconds wait time
            }
        });

        // Load the checkout page
        webView.loadUrl("https://www.store.example/checkout.html");

        Toast.makeText(this, "Tap the Triceratops for dino sound.", Toast.LENGTH_LONG).show();
    }
}
