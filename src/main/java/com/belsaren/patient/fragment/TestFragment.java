/*
 * Shows the fragment_test layout, inflating it and binding its single text view on the first
 * onCreateView only. Taps on that text view reach onClick, which recognises the id but takes no
 * action. The type argument is read in onCreate and only logged.
 */
package com.belsaren.patient.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;

public class TestFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Later onCreateView calls return this same root without binding again, so test_tv keeps
     * pointing at its view.
     */
    private View root_view;
    private String type;
    @BindView(R.id.test_tv)
    TextView test_tv;

    /**
     * type travels in the arguments Bundle, so it survives the system re-creating the fragment.
     */
    public static TestFragment openFragment(String type) {
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //分离数据
        if (getArguments() != null) {
            type = getArguments().getString("type");
            MyApp.LogE("=======type=" + type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_test, container, false);
            ButterKnife.bind(this, root_view);
            initView();
            initData();
        }
        return root_view;
    }

    private void initData() {



    }

    private void initView() {

    }

    /**
     * The binding class calls this method directly for test_tv clicks.
     */
    @OnClick(R.id.test_tv)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_tv:
                break;
        }
    }

}
