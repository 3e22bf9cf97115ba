/*
 * Hosts the app's two bottom tabs, home and my, as fragments in one container. initView builds the
 * tab bar and adds the home fragment; the tab listener then either reloads and reveals an existing
 * fragment or creates the my fragment on its first selection. hideOthersFragment is where
 * visibility changes, using the static fragment manager and list filled by initView, so initView
 * must run before any tab callback. Exiting needs a second back press within two seconds, and a
 * new intent to this running activity posts a refreshHome event.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.fragment.HomeFragment;
import com.belsaren.patient.fragment.MyFragment;
import com.belsaren.patient.view.TabNavigationZhong;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity implements TabNavigationZhong.OnItemListener {


    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tabNavigation)
    TabNavigationZhong tabNavigation;
    private MyFragment myFragment;
    private HomeFragment homeFragment;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    private String[] titles = {"首页", "我的"};
    private int[] selectedImage = {R.mipmap.icon_tab_shouy_sele, R.mipmap.icon_tab_my_sele};
    private int[] unSelectedImage = {R.mipmap.icon_tab_shouy_nor, R.mipmap.icon_tab_my_nor};

    /**
     * Static, so these are shared by all instances and replaced each time initView runs.
     */
    private static FragmentManager fm;
    public static FragmentTransaction transaction;
    public static List<Fragment> fragments;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventBus.getDefault().post(new MessageEvent("refreshHome"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the fragments anew, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragments = new ArrayList<Fragment>();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        tabNavigation.setTabLayout(titles, selectedImage, unSelectedImage, screenWidth, this);
        tabNavigation.setColorLing(0);
        tabNavigation.setOnItemListener(this);
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        hideOthersFragment(homeFragment, true);

    }

    /**
     * Adds f to the container only when show is true, which callers pass on a fragment's first
     * display. It then shows f, hides every other fragment in the list, and commits allowing state
     * loss so the switch is not rejected after state was saved.
     */
    public void hideOthersFragment(Fragment f, boolean show) {
        transaction = fm.beginTransaction();

        if (show) {
            transaction.add(R.id.framelayout, f);
        }
        for (Fragment fragment : fragments) {
            if (f.equals(fragment)) {
                transaction.show(fragment);
                QMUIStatusBarHelper.translucent(this);
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            } else {
                transaction.hide(fragment);
                QMUIStatusBarHelper.translucent(this);
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onItemListenter(int position) {
        switch (position) {
            case 0:
                homeFragment.getUserData();
                if (homeFragment != null) {
                    hideOthersFragment(homeFragment, false);
                }
                break;
            case 1:
                // The my fragment is built only on its first selection; later selections call its
                // initData to reload before showing it.
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragments.add(myFragment);
                    hideOthersFragment(myFragment, true);
                } else {
                    myFragment.initData();
                    hideOthersFragment(myFragment, false);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10000 and 11500 ms differ by 1500, so the app exits; a press at
        // 13000 ms instead differs by 3000, so the hint shows again and the timer restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            MyApp.getToast("再按一次退出程序");
        } else {
            MyApp.getInstance().exit();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
