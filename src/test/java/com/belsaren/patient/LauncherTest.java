/*
 * Checks the app's launch path. The package's launch intent must name LoginActivity. Starting that
 * activity with the intent must leave MyApp.getInstance() the same object as the Robolectric
 * application, and the login screen must not finish at once. Unlike the job tests, this test runs
 * without the backend server.
 */
package com.belsaren.patient;

import android.app.Activity;
import android.content.Intent;

import com.belsaren.patient.activity.LoginActivity;
import com.belsaren.patient.aplication.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherActivityStartsWithMyApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsaren.patient");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // assertSame compares identity, so an equal but different application object fails.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        assertFalse(activity.isFinishing());
    }
}
