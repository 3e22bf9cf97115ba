/*
 * Binds VideoBean.DataBean entries into item_home_video rows: cover image, like count and like
 * icon, title, hospital and doctor names, and description. The first data row below any header
 * shows an extra top view. The like text and the whole row are registered as child clicks. The
 * owner handles those clicks through the BaseQuickAdapter child-click listener, not here.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.VideoBean;

import java.util.List;

public class HomeViedoAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * These fields are refilled from the holder in every convert call, so they point at the views
     * of the row bound last; HomeViedoAdapter_ViewBinding can also fill them from a source view.
     */
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_hospital)
    TextView videoHospital;
    @BindView(R.id.video_doctor)
    TextView videoDoctor;
    @BindView(R.id.video_description)
    TextView videoDescription;
    @BindView(R.id.playview)
    ImageView playview;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.item_like)
    TextView itemLike;
    @BindView(R.id.list_top_view)
    View itemTopView;

    public HomeViedoAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        super(layoutResId, data);
    }

    public HomeViedoAdapter(@Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        this(R.layout.item_home_video, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, VideoBean.DataBean item) {
        playview = holder.getView(R.id.playview);
        videoTitle = holder.getView(R.id.video_title);
        videoHospital = holder.getView(R.id.video_hospital);
        videoDoctor = holder.getView(R.id.video_doctor);
        videoDescription = holder.getView(R.id.video_description);
        itemLike = holder.getView(R.id.item_like);
        itemTopView = holder.getView(R.id.list_top_view);

        // Subtracts the header count from the layout position to get the data index; with one
        // header, the row at layout position 1 gets number 0 and shows the top view.
        int number = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (0 == number) {
            itemTopView.setVisibility(View.VISIBLE);
        } else {
            itemTopView.setVisibility(View.GONE);
        }
        // Registers both views as child-click targets on each bind; the actual handling lives in
        // the listener the owner attaches to this adapter.
        holder.addOnClickListener(R.id.item_like);
        holder.addOnClickListener(R.id.item_layout);

        // The cover URL is the string from MyApp.getInstance().switchNetwork() followed by the
        // cover file's path, so getCover_file() must not return null here.
        Glide.with(mContext).load(MyApp.getInstance().switchNetwork() + item.getCover_file().getPath()).into(playview);
        itemLike.setText("" + item.getLike_num());
        // An is_like of 0 shows icon_front in grey; any other value shows icon_after in blue. Both
        // branches set icon and colour, so a recycled row never keeps the previous state.
        if (item.getIs_like() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_front);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_grey));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_after);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_blue));
        }
        videoTitle.setText(item.getTitle());
        // Hospital and doctor may be null; a missing one clears the name a recycled row showed.
        if (item.getHospital() != null) {
            videoHospital.setText(item.getHospital().getName());

        } else {
            videoHospital.setText("");
        }
        if (item.getDoctor() != null) {
            videoDoctor.setText(item.getDoctor().getName());

        } else {
            videoDoctor.setText("");
        }
        videoDescription.setText(item.getDescription());


    }
}
