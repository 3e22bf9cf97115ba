/*
 * Keeps the process-wide Application instance and starts crash reporting with an id from string
 * resources. It also records activities so exit() can finish them before ending the process, and
 * holds shared constants plus toast and log helpers used anywhere in the app.
 */
package com.belsaren.patient.aplication;

import android.app.Activity;
import android.app.Application;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.belsaren.patient.R;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Assigned in onCreate, so getInstance and getToast see null before the application has been
     * created.
     */
    public static MyApp app;
    /**
     * Consent flag set by LoginActivity; the stored "isLogin" preference is what survives a restart.
     */
    public static boolean isLogin;
    /**
     * Ends with a space so a token can be appended directly.
     */
    public static String Bearer = "bearer ";
    /**
     * 保存access token的key
     */
    public static String token = "access_token";

    /**
     * addActivity appends without checking for duplicates, and nothing removes an entry except
     * exit().
     */
    private List<Activity> activityList = new ArrayList<>();

    public static MyApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Skips activities that are already finishing, so none is finished twice.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
        // Runs last, after every recorded activity has been asked to finish and the list is
        // cleared.
        Process.killProcess(Process.myPid());
    }

    /**
     * 服务器地址，以"/"结尾
     */
    public String switchNetwork() {
        return getString(R.string.base_url);
    }

    public static void getToast(String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    public static void LogE(String msg) {
        Log.e("MyApp", msg);
    }
}
