package com.mic.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the address selector library's AddressSelector: a row of tabs (one per level) over a list of the
// current level's choices. Tapping a choice names it on the current tab and moves to the next tab.
public class AddressSelector extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }

    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private final LinearLayout tabRow;
    private final ArrayAdapter<String> adapter;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<CityInterface> cities = new ArrayList<>();
    private int tabIndex;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CityInterface city = cities.get(position);
            int tabPosition = tabIndex;
            tabs.get(tabPosition).setText(city.getCityName());
            for (int i = tabPosition + 1; i < tabs.size(); i++) {
                tabs.get(i).setText("请选择");
            }
            if (tabIndex < tabs.size() - 1) {
                tabIndex++;
            }
            showTabs();
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(this, city, tabPosition, position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setTabAmount(3);
    }

    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        tabs.clear();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setText("请选择");
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (tab.getIndex() == tabIndex) {
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabReselected(this, tab);
                    }
                    return;
                }
                tabIndex = tab.getIndex();
                showTabs();
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(this, tab);
                }
            });
            tabs.add(tab);
            tabRow.addView(tab);
        }
        tabIndex = 0;
        showTabs();
    }

    // The list shows a copy, so the caller may change its own list afterwards.
    public void setCities(List<? extends CityInterface> list) {
        cities.clear();
        adapter.clear();
        if (list != null) {
            cities.addAll(list);
            for (CityInterface city : list) {
                adapter.add(city.getCityName());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    // Tabs past the current one stay hidden until reached; the current tab is drawn in red.
    private void showTabs() {
        for (Tab tab : tabs) {
            tab.setVisibility(tab.getIndex() <= tabIndex ? VISIBLE : GONE);
            tab.setTextColor(tab.getIndex() == tabIndex ? Color.RED : Color.DKGRAY);
        }
    }
}
