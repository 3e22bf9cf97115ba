/*
 * Starts an activity that runs only the base-class setup and ButterKnife binding; it sets no
 * layout and holds no fields of its own.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

public class TestActivity extends BaseActivity {


    public static void openActivity(Context context){
        context.startActivity(new Intent(context,TestActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
