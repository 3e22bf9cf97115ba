/*
 * Binds VideoBean.DataBean entries into item_info_video rows with a cover image, title, like count
 * and like icon, and description. The like text and the whole row are registered as child clicks.
 * Their handling is left to the listener the owning screen sets on the adapter.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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

public class InfoViedoAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
    private Context context;


    /**
     * Refilled from the holder on every convert, so these fields hold the views of the most
     * recently bound row; itemLayout is filled only by InfoViedoAdapter_ViewBinding.
     */
    @BindView(R.id.playview)
    ImageView playview;
    @BindView(R.id.info_title)
    TextView infoTitle;
    @BindView(R.id.info_description)
    TextView infoDescription;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.item_like)
    TextView itemLike;

    public InfoViedoAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        super(layoutResId, data);
    }

    public InfoViedoAdapter(@Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        this(R.layout.item_info_video, context, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean.DataBean item) {
        playview = holder.getView(R.id.playview);
        infoTitle = holder.getView(R.id.info_title);
        infoDescription = holder.getView(R.id.info_description);
        itemLike = holder.getView(R.id.item_like);
        holder.addOnClickListener(R.id.item_like);
        holder.addOnClickListener(R.id.item_layout);

        // The cover URL joins the switchNetwork() string with the cover file path, so
        // getCover_file() must not return null.
        Glide.with(mContext).load(MyApp.getInstance().switchNetwork() + item.getCover_file().getPath()).into(playview);
        infoTitle.setText(item.getTitle());
        itemLike.setText("" + item.getLike_num());
        // An is_like of 0 gives the grey icon_front look; every other value gives blue icon_after,
        // and both branches reset icon and colour for recycled rows.
        if (item.getIs_like() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_front);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_grey));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_after);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_blue));
        }
        infoDescription.setText(item.getDescription());
    }
}
