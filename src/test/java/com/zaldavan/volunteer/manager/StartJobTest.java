/*
 * Checks that, with no stored login, the splash screen finishes after its delay and starts the
 * login screen with an empty user name field.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash screen leads to the login screen, or with a stored login to the home screen.
 */
public class StartJobTest extends JobTestBase {

    @Test
    public void withoutStoredLoginTheSplashOpensTheLoginScreen() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Advancing the main looper by SPLASH_TIME runs the splash's delayed step without waiting
        // in real time.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_TIME, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        UserLoginAty login = launchStarted(UserLoginAty.class);
        assertEquals("", text(login, R.id.login_et_username));
    }
}
