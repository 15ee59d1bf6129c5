/*
 * Hosts a WebView that loads a fixed web page, registers a back-press callback, and shows the
 * device's Android ID in a short toast. The lifecycle overrides pass pause and resume on to the
 * WebView and tear it down on destroy. They rely on webView being set in onCreate and cleared in
 * onDestroy.
 */
package us.cybevik.animalcalculator;

import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BuyActivity extends AppCompatActivity
{
    /**
     * Set in onCreate and nulled in onDestroy, so the null checks below make later lifecycle calls
     * do nothing after teardown.
     */
    public WebView webView;
    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_buy);

        // Register back-press handling
        getOnBackPressedDispatcher().addCallback(this, new WebPageBackCallback(this, true));

        // setContentView must run first, or findViewById cannot find this view in the inflated
        // layout.
        webView = findViewById(R.id.webtest);
        webView.setWebViewClient(new CustomWebViewClient(this ));

        // Android ID of this device
        String device_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        webView.loadUrl("https://www.vendor.example/AnimalCalculator.html");
        Toast toast = Toast.makeText(this,"Android I.D.: " + device_id ,Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override public final void onDestroy()
    {
        if( webView != null ) {
            // The view is detached from its parent before destroy(), so the hierarchy no longer
            // holds a destroyed WebView.
            ViewGroup viewGroup = (ViewGroup)webView.getParent();
            if( viewGroup != null ) {
                viewGroup.removeView( webView );
            }
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override public final void onPause()
    {
        super.onPause();
        if( webView != null ) {
            // Lets the WebView pause its own processing while the activity is in the background,
            // and onResume reverses this.
            webView.onPause();
        }
    }

    @Override public final void onResume()
    {
        super.onResume();
        if( webView != null ) {
            webView.onResume();
        }
    }
}
