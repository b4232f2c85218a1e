/*
 * Shows a splash screen: both images play a bounce-zoom animation while a delayed Handler post
 * waits, then the home screen opens and the splash finishes. The posted runnable is cleared in
 * onDestroy, so a splash left early never launches home.
 */
package com.dalrarix.refistration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.R;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_utils.JsSystemHelper;

public class SplashScreenActivity extends AppCompatActivity {

    @BindView(R.id.img_Splash)
    ImageView imgSplash;
    @BindView(R.id.img_Splash_logo)
    ImageView imgSplashLogo;

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so its
     * posted runnables run there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        JsSystemHelper.generateHashKey(this);
        startAnimation();

        // Runs on the main thread after 2500 ms (2.5 s). It is not tied to the animation's length.
        // Leaving the screen before then cancels it (see onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntentToDashScreeen();
            }
        }, 2500);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setIntentToDashScreeen() {
        startActivity(new Intent(this, HomeScreenActivity.class));
        // Finishing here keeps back from returning to the splash.
        finish();
    }

    private void startAnimation() {
        Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_zoom_in);
        imgSplash.setAnimation(bounce);
        imgSplash.setVisibility(View.VISIBLE);

        // Both images share one Animation instance, so they animate in step.
        imgSplashLogo.setAnimation(bounce);
        imgSplashLogo.setVisibility(View.VISIBLE);
    }
}
