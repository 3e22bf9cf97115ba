/*
 * Shows one video found by the id passed in the intent. The screen first loads the video details,
 * which fill the header, the like counter and an HTML description in a WebView. A second request
 * then gets a play URL for the player. A like button toggles the like state on the server and
 * reports the new count through an EventBus event. A share sheet sends a tokenised link through
 * WeChat. The loading dialog opened in initData spans both network requests.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jpay.weixin.OnResponseListener;
import com.jpay.weixin.WXShare;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PlayAuthBean;
import com.belsaren.patient.bean.VideoDetailBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoDetailsActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.weview)
    WebView weview;
    @BindView(R.id.item_like)
    TextView itemLike;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_context)
    TextView videoContext;
    /**
     * The tip dialog is shown only while a like request runs; page loading uses the base class's
     * showLoadingDialog instead.
     */
    private QMUITipDialog qmuiTipDialog;

    /**
     * Stays null until the details request succeeds, and is then updated in place after each
     * successful like or unlike.
     */
    private VideoDetailBean videoDetailBean;

    /**
     * The string form of the intent id, used to build the share token.
     */
    private String videId;

    /**
     * Comes from the opener and is echoed back unchanged in the homeVideo event.
     */
    private Integer position;

    /**
     * The extra keys written here must match the keys read in initData.
     */
    public static void openActivity(Context context, Integer id,Integer postions) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("video_id",id);
        intent.putExtra("postion",postions);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because it creates qmuiTipDialog, which likeVideoData shows.
        initData();
    }




    private void initData() {
        // On success this dialog is not closed here; it stays up until playAuch's request
        // finishes. A failure in this request closes it directly.
        showLoadingDialog(VideoDetailsActivity.this,"正在加载");
        // A missing extra gives 0, so the request is then sent for id 0.
        Integer id = getIntent().getIntExtra("video_id",0);
        position = getIntent().getIntExtra("postion",0);
        videId = String.valueOf(id);
        Call<ObjcetBean<VideoDetailBean>> call = Service.getApiManager("POST").getvideoDetail(id);
        call.enqueue(new CBImpl<ObjcetBean<VideoDetailBean>>() {
            @Override
            protected void success(ObjcetBean<VideoDetailBean> bean) {
                if (bean.getCode()==200){
                    videoDetailBean = bean.getData();
                    // Prepending the empty string passes text to setText; an int argument would be
                    // read as a string resource id.
                    itemLike.setText(""+bean.getData().getLike_num());
                    // An is_like of 0 means not liked and shows the grey icon; any other value
                    // shows the blue icon.
                    if (bean.getData().getIs_like()==0){
                        Drawable nav_up= getResources().getDrawable(R.mipmap.icon_front);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_grey));
                    }else {
                        Drawable nav_up=getResources().getDrawable(R.mipmap.icon_after);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_blue));

                    }
                    titleTv.setText(bean.getData().getTitle());
                    videoTitle.setText(bean.getData().getTitle());
                    String htmlData = getHtmlData(bean.getData().getDescription());
                    weview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    weview.getSettings().setLoadWithOverviewMode(true);
                    // The server base URL is used as the page base, so relative links and images
                    // in the description resolve against it.
                    weview.loadDataWithBaseURL(MyApp.getInstance().switchNetwork(), htmlData, "text/html", "utf-8", null);
                    // The play-auth request is chained here, and its callback closes the loading
                    // dialog.
                    playAuch(bean.getData().getOut_video_id());
                }else {
                    MyApp.getToast(bean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Wraps the description in a page whose viewport fits the device width and whose images shrink
     * to at most the screen width. The body is inserted as it is, without escaping.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head><body>" + bodyHTML + "</body></html>";
    }

    private void initView() {
        // Shows the header title and the share icon.
        titleTv.setVisibility(View.VISIBLE);
        rightIg.setVisibility(View.VISIBLE);
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
    }


    /**
     * One handler serves the close, share and like views, and chooses the action by view id.
     */
    @OnClick({R.id.close_iv, R.id.right_ig,R.id.item_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.right_ig:
                shareArticle();
                break;
            case R.id.item_like:
                // videoDetailBean is only set once details have loaded; until then a tap does
                // nothing. The request sends 1 to like and 2 to unlike, based on the current state.
                if (videoDetailBean == null) {
                    break;
                }
                if(videoDetailBean.getIs_like()==0){
                    likeVideoData(videoDetailBean.getVideo_id(),1);
                }else {
                    likeVideoData(videoDetailBean.getVideo_id(),2);
                }
                break;
        }
    }


    /**
     * Sends likeType 1 to like or 2 to unlike. For example, with like_num 7 and is_like 0, a tap
     * sends 1, and a success response sets is_like to 1 and shows 8.
     */
    private void likeVideoData(Integer video_id, int likeType) {
        qmuiTipDialog.show();
        Call<ObjcetBean> call = Service.getApiManager("POST").likeVideo(String.valueOf(video_id),likeType);
        call.enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                if (bean.getCode()==200){
                    // The local state is flipped only when the server answers 200, based on the
                    // state at the moment the response arrives.
                    if (videoDetailBean.getIs_like()==0) {
                        Integer num = videoDetailBean.getLike_num()+1;
                        videoDetailBean.setIs_like(1);
                        videoDetailBean.setLike_num(num);
                        itemLike.setText(""+num);
                    }else{
                        Integer num = videoDetailBean.getLike_num()-1;
                        videoDetailBean.setIs_like(0);
                        videoDetailBean.setLike_num(num);
                        itemLike.setText(""+num);

                    }
                    // The icon and colour are restyled from the updated state, using the same rule
                    // as the initial load.
                    if (videoDetailBean.getIs_like()==0){
                        Drawable nav_up= getResources().getDrawable(R.mipmap.icon_front);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_grey));
                    }else {
                        Drawable nav_up=getResources().getDrawable(R.mipmap.icon_after);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);

                        itemLike.setTextColor(getResources().getColor(R.color.my_blue));

                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The receiver must use these exact keys, for example
                        // {"psotion":3,"num":8,"is_like":1}.
                        jsonObject.put("psotion",position);
                        jsonObject.put("num",videoDetailBean.getLike_num());
                        jsonObject.put("is_like",videoDetailBean.getIs_like());
                        EventBus.getDefault().post(new MessageEvent("homeVideo",jsonObject.toString()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }else {
                    MyApp.getToast(bean.getMsg());
                }
                // The tip dialog is closed on both the 200 and the non-200 branch.
                qmuiTipDialog.dismiss();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.toString());
                qmuiTipDialog.dismiss();
            }
        });
    }

    /**
     * These values are stored as the tags of the sheet items and read back in the click listener.
     */
    final int TAG_SHARE_WECHAT_FRIEND = 0;
    final int TAG_SHARE_WECHAT_MOMENT = 1;

    private void shareArticle() {
        // Each share tap builds and registers a new WXShare with its own result listener.
        WXShare wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                MyApp.getToast("分享成功");
            }

            @Override
            public void onCancel() {
                MyApp.getToast("分享取消");
            }

            @Override
            public void onFail(String msg) {
                MyApp.getToast(msg);
            }
        });
        wxShare.register();
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.icon_shape_wx, "分享到微信", TAG_SHARE_WECHAT_FRIEND, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_shape_wx_peng, "分享到朋友圈", TAG_SHARE_WECHAT_MOMENT, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        // The token is the Base64 encoding of the id followed by ",2"; for
                        // example, id 15 encodes "15,2". It is appended to the server's
                        // home/share/ path.
                        String baseStr = videId + ","+2;
                        String shareToken = Base64.encodeToString(baseStr.getBytes(), Base64.DEFAULT);
                        String url = MyApp.getInstance().switchNetwork() + "home/share/" + shareToken;
                        switch (tag) {
                            case TAG_SHARE_WECHAT_FRIEND:
                                // The last argument is 0 for a chat share and 1 for a moments
                                // share, matching the two tags.
                                wxShare.share(url, titleTv.getText().toString(), "", 0);
                                break;
                            case TAG_SHARE_WECHAT_MOMENT:
                                wxShare.share(url, titleTv.getText().toString(), "", 1);
                                break;
                        }

                    }
                })
                .build()
                .show();

    }

    /**
     * Fetches playback info for the external video id returned in the details.
     */
    private void playAuch(String out_video_id) {
        Call<ObjcetBean<PlayAuthBean>> call = Service.getApiManager("POST").getPlaAuth(out_video_id);
        call.enqueue(new CBImpl<ObjcetBean<PlayAuthBean>>() {
            @Override
            protected void success(ObjcetBean<PlayAuthBean> bean) {
                if(bean.getCode()==200){
                    PlayAuthBean datas = bean.getData();
                    // Only the first entry in the play info list is used.
                    String playURL = datas.getPlayInfoList().getPlayInfo().get(0).getPlayURL();
                    startPlay(playURL);
                }else {
                    MyApp.getToast(bean.getMsg());
                }
                // This closes the loading dialog opened in initData, whatever the outcome.
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    private void startPlay(String url) {
        // The player is given the stream URL and the title currently shown in the header.
        jzVideo.setUp(url,
                titleTv.getText().toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, so playback does not continue after the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
