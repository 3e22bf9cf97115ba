/*
 * Builds a custom tab bar. setTabLayout creates one vertical cell per title, each holding an icon
 * over a label, and gives every cell an equal share of the given width. The textViews and
 * imageViews lists keep the cells in index order. setColorLing and setColorDark use these lists to
 * swap label colours and icons from the selected and unselected arrays that setTabLayout stored.
 * Clicking a cell highlights it and then reports its index to the OnItemListener. Before
 * setTabLayout runs, both lists are empty, so the colour methods change nothing.
 */
package com.belsaren.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.patient.R;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * <pre>
 *     description : TAB自定义
 * </pre>
 */
public class TabNavigationZhong extends LinearLayout {
    /**
     * Entry i here, entry i in imageViews and the cell tagged i all belong to the same tab.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    public OnItemListener onItemListener;
    private LinearLayout linearView;
    private Context context;
    private int image_width;//宽度
    private int image_height;//高度
    private float text_size;//字体大小
    private int[] unSelectedImage;//未选中
    private int[] selectedImage;//选中

    public TabNavigationZhong(Context context) {
        super(context);
    }

    public TabNavigationZhong(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor reads the TabNavigation attributes and sets the orientation. The other
     * two leave the image sizes and text size at 0. The defaults here are 20 for both image sizes
     * and 0 for text size.
     */
    public TabNavigationZhong(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);//默认横向
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabNavigation);
        image_height = typedArray.getInteger(R.styleable.TabNavigation_image_height, 20);
        image_width = typedArray.getInteger(R.styleable.TabNavigation_image_width, 20);
        text_size = typedArray.getDimension(R.styleable.TabNavigation_text_size, 0);
        // Recycling returns the array to the framework, so it must not be read after this.
        typedArray.recycle();
    }

    /**
     * 按标题数量等分宽度创建各个TAB
     */
    public void setTabLayout(String[] title, int[] selectedImage, int[] unSelectedImage, int Width, Context context) {
        this.selectedImage = selectedImage;
        this.context = context;
        this.unSelectedImage = unSelectedImage;
        // A null or empty title array returns after the image arrays and context are stored, which
        // leaves any earlier tabs on screen.
        if (title == null || title.length == 0)
            return;
        // Integer division: 1080 across 4 titles gives 270 each, while 1000 across 3 gives 333
        // each and leaves 1px unused.
        final int tabWidth = Width / title.length;
        //再次调用重置
        this.removeAllViews();
        textViews.clear();
        imageViews.clear();
        for (int i = 0; i < title.length; i++) {
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity=Gravity.CENTER;
            linearLayout.setLayoutParams(layoutParams);
            ImageView imageView = new ImageView(this.context);
            // unSelectedImage needs at least title.length entries because it is indexed by the tab
            // position.
            imageView.setImageDrawable(this.context.getResources().getDrawable(unSelectedImage[i]));
            LinearLayout.LayoutParams llb = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llb.topMargin = 5;
            llb.bottomMargin = 6;
            imageView.setLayoutParams(llb);
            linearLayout.addView(imageView);
            TextView textView = new TextView(this.context);
            LinearLayout.LayoutParams layoutParamText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParamText.topMargin = 6;
            textView.setText(title[i]);
            textView.setTextColor(this.context.getResources().getColor(R.color.my_grey));
            textView.setLayoutParams(layoutParamText);
            // The label size is fixed at 10 sp, since the one-argument setTextSize uses sp units.
            textView.setTextSize(10);
            linearLayout.addView(textView);
            textViews.add(textView);
            // The index stored in the tag is what the click handler reads back and unboxes to find
            // its position.
            linearLayout.setTag(i);
            addView(linearLayout);
            imageViews.add(imageView);
            if (i == 0) {
                // Each rebuild replaces the first tab kept from the last one.
                linearView = linearLayout;
            }
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Highlighting runs before the listener is called, so the listener already
                    // sees the new selection.
                    setColorLing(position);
                    if (onItemListener != null) {
                        onItemListener.onItemListenter(position);
                    }
                }
            });
        }
    }

    /**
     * 设置颜色
     */
    public void setColorLing(int index) {
        // Every tab is reset first, so the loop only has to recolour the matching one. An index
        // outside 0..size-1 leaves every tab unselected.
        setColorDark();
        for (int i = 0; i < textViews.size(); i++) {
            if (index == i) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.my_blue));
                // selectedImage is indexed the same way as the tabs, so it also needs one entry
                // per title.
                imageViews.get(i).setImageDrawable(context.getResources().getDrawable(selectedImage[i]));
            }
        }
    }

    /**
     * 颜色重置
     */
    public void setColorDark() {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(getResources().getColor(R.color.my_grey));
            imageViews.get(i).setImageDrawable(context.getResources().getDrawable(unSelectedImage[i]));
        }
    }

    /**
     * Called only from the cell click handler, so calling setColorLing directly selects a tab
     * without notifying this listener.
     */
    public interface OnItemListener {
        void onItemListenter(int index);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
