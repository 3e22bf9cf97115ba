/*
 * Opens a screen that shows the invitation-code layout: openActivity builds an explicit intent and
 * starts it from the given Context, and onCreate inflates the layout and binds views before
 * calling initView.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.belsaren.patient.R;

public class MyInvitationCodeActivity extends BaseActivity {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyInvitationCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitationcode);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

    }

}
