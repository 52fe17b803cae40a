/*
 * Shows the splash layout, calls BannerHelper.prepareAds, then after 2000 ms opens MainActivity
 * and finishes itself. The delayed task sits on the handler field, so clearing that handler's
 * queue on back press or destroy keeps MainActivity from opening after the user has left.
 */
package volume.style.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import ads.BannerHelper;

public final class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    public Handler handler = new Handler();


    @Override
    public void onResume() {

        super.onResume();

    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        BannerHelper.prepareAds(this);

        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {

                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));

                SplashActivity.this.finish();

                // Clears anything else still queued on the handler once the switch to MainActivity
                // has been made.
                handler.removeCallbacksAndMessages(null);

            }
        }, 2000);

    }

}
