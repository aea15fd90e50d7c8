/*
 * Shows one course's details: a video player, a header with the name, price and introduction, a
 * list of related courses, and a purchase flow that asks for a password. initBefore attaches the
 * Presenter and reads courseId and trainingPersonCourseId from the Intent. initData requests the
 * course details, and onSuccess handles each response according to its request code. The details
 * response fills the header and sets firstTypeId, which then drives the related-course request;
 * that response refills the list shared with the adapter. Buying goes from a confirm dialog to the
 * payment popup to pay, and a successful payment requests the details again so isBuy is refreshed.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.CourseDetailsCourseListAdapter;
import com.obvonor.elearnning.bean.AboutCourseListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.HtmlHttpImageGetter;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.DensityUtil;
import com.obvonor.elearnning.widgets.PayView;
import com.obvonor.elearnning.widgets.ScreenUtils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyCourseDetailsActivity extends BaseActivity implements Impl, View.OnClickListener {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private CourseDetailsCourseListAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<AboutCourseListBean.DataBean> list = new ArrayList<>();
    private Presenter presenter;
    private TextView course_name_tv, course_price_tv, info_tv, buy_tv;
    private ImageView course_img;
    private WebView webView_html;

    @BindView(R.id.start_img)
    ImageView start_img;

    @BindView(R.id.progress)
    SeekBar progress;

    /**
     * Request codes are passed to the presenter and come back in onSuccess to pick the handler, so
     * the three values must stay distinct.
     */
    public final static int COURSE_DETAILS_CODE = 200;
    public final static int ABOUT_COURSE_LIST_CODE = 201;
    public final static int PAY_CODE = 203;

    @BindView(R.id.fullscreen_img)
    ImageView fullscreen_img;

    private PopupWindow popupWindow;

    private String courseId = "";
    /**
     * Stays empty until the details response supplies the course's first type, which the
     * related-course request needs.
     */
    private String firstTypeId = "";
    /**
     * outOrderNo is overwritten with a fresh value on every pay call; the others come from the
     * Intent or the details response.
     */
    private String trainingPersonCourseId, courseImgUrl, introduction, courseName, outOrderNo;
    /**
     * A value of 1 means the course is already bought; it stays 0 until the details response
     * arrives, so the buy prompts are offered before then.
     */
    private int isBuy = 0;
    private double price;

    /**
     * Thumbnail for the player; it is created in initView and its image is loaded once the details
     * response gives the course image URL.
     */
    ImageView imageView;

    OrientationUtils orientationUtils;

    /**
     * Both bound views open the purchase confirmation directly.
     */
    @OnClick({R.id.start_img, R.id.fullscreen_img})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.start_img:
                showDialog();
                break;
            case R.id.fullscreen_img:
                showDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_details;
    }

    /**
     * The presenter is attached here so it exists before initData or a click sends any request.
     */
    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);

        courseId = getIntent().getStringExtra("courseId");
        trainingPersonCourseId = getIntent().getStringExtra("trainingPersonCourseId");
    }

    @Override
    protected void initView() {
        super.initView();

        // The player gets an empty URL; here it is set up for its controls and its thumbnail.
        videoPlayer.setUp("", true, "");
        Log.e("===1112", "" + videoPlayer.getDuration());
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orientationUtils.resolveByClick();
                    }
                });
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The start button doubles as a buy prompt: a toast if already bought, otherwise the
        // confirm dialog.
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBuy == 1) {
                    showToast("该课程已购买");
                } else {
                    showDialog();
                }

            }
        });


        // The header is inflated without a parent and later added as the adapter's header view, so
        // it scrolls together with the related-course rows.
        View view = LayoutInflater.from(this).inflate(R.layout.course_head_layout, null);
        course_name_tv = (TextView) view.findViewById(R.id.course_name_tv);
        course_price_tv = (TextView) view.findViewById(R.id.course_price_tv);
        info_tv = (TextView) view.findViewById(R.id.info_tv);


        webView_html = (WebView) view.findViewById(R.id.webView_html);

        WebSettings webSettings = webView_html.getSettings();

        // JavaScript must be on for the resize script injected after the page loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webView_html.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // With a screen width of W dp from px2dip, any image at least (W-40)/3 wide is set
                // to W-40; for example W=360 gives 320, so a 200-wide image becomes 320 while a
                // 100-wide one is left as is.
                int w = ScreenUtils.getScreenWidth(MyCourseDetailsActivity.this);
                // Shrink wide images in the introduction to fit the screen width
                view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width >= " + String.valueOf((DensityUtil.px2dip(MyCourseDetailsActivity.this, w) - 40) / 3) + "){oldwidth = myimg.width;myimg.width =" + String.valueOf(DensityUtil.px2dip(MyCourseDetailsActivity.this, w) - 40) + ";}}}");
                // The previous loadUrl only defines ResizeImages; this call runs it on the loaded
                // introduction.
                view.loadUrl("javascript:ResizeImages();");

            }
        });


        course_img = (ImageView) view.findViewById(R.id.course_img);
        buy_tv = (TextView) view.findViewById(R.id.buy_tv);

        // The adapter receives the same list object that onSuccess later clears and refills.
        adapter = new CourseDetailsCourseListAdapter(R.layout.course_list_item, list);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(view);
        rlv.setAdapter(adapter);


        buy_tv.setOnClickListener(this);

    }


    /**
     * Builds a confirmation dialog in which only the positive button continues to showPay; the
     * negative button just closes it.
     */
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定购买？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                showPay();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // With cancelable set to false, back presses and outside touches cannot close the dialog,
        // so the user must pick a button.
        builder.setCancelable(false).create();
        builder.show();

    }


    @Override
    protected void initData() {
        super.initData();

        getCourseDetails();


    }

    /**
     * Posts the purchase with both course ids, the entered trade password and a newly built order
     * number, which is also kept in outOrderNo; the result comes back in onSuccess under PAY_CODE.
     */
    public void pay(String tradePassword) {
        Map<String, String> map = new HashMap<>();
        map.put("trainingPersonCourseId", trainingPersonCourseId);
        map.put("courseId", courseId);
        map.put("tradePassword", tradePassword);
        map.put("outOrderNo", outOrderNo = createOrder());
        presenter.postParams(this, PAY_CODE, true, Contants.SERVER + "person/buyCourse/buyRequiredCoursePayment", map);
    }


    /**
     * Requests the course info together with its bought state; the response is handled under
     * COURSE_DETAILS_CODE.
     */
    public void getCourseDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        presenter.getParams(this, COURSE_DETAILS_CODE, true, Contants.SERVER + "person/selectCourseInfoIsBuy", map);
    }


    /**
     * Uses firstTypeId, so it is only meaningful after the details response has set it; onSuccess
     * calls it right after that.
     */
    public void getAboutCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("firstTypeId", firstTypeId);
        presenter.getParams(this, ABOUT_COURSE_LIST_CODE, true, Contants.SERVER + "person/queryCourseInfoByFirstType", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a related course opens a new instance of this activity with only courseId, so
        // trainingPersonCourseId is null in that instance.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyCourseDetailsActivity.this, MyCourseDetailsActivity.class);

                intent.putExtra("courseId", "" + list.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }


    /**
     * Handles each response by the request code it was sent with; codes not listed are ignored.
     */
    @Override
    public void onSuccess(int code, String response) {
        switch (code) {
            case PAY_CODE:
                showToast("购买成功，请至任务待学习页面查看");
                // Reloads the details so isBuy and the header reflect the purchase.
                getCourseDetails();
                break;
            case COURSE_DETAILS_CODE:
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first element of data is used; an empty or missing array throws,
                    // the catch below swallows it, and the header and related list stay unchanged.
                    JSONObject course = jsonObject.getJSONArray("data").getJSONObject(0);

                    courseImgUrl = course.getString("courseImgUrl");
                    price = course.getDouble("price");
                    introduction = course.getString("introduction");
                    courseName = course.getString("courseName");
                    // optInt yields 0 when isBuy is missing, so the course counts as not bought,
                    // whereas the getString and getDouble calls above throw on missing keys.
                    isBuy = course.optInt("isBuy");

                    // The same image URL is loaded twice: rounded corners (radius 10) for the
                    // header, plain for the player thumbnail.
                    Glide.with(this).load(courseImgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);

                    Glide.with(this).load(courseImgUrl).into(imageView);

                    videoPlayer.setThumbImageView(imageView);

                    course_price_tv.setText(keepInteger(price) + "学分");

                    Html.ImageGetter imgGetter = new HtmlHttpImageGetter(info_tv);
                    // The introduction HTML is rendered both as text in info_tv, with images
                    // fetched by HtmlHttpImageGetter, and as a page in the WebView.
                    info_tv.setText(Html.fromHtml(introduction, imgGetter, null));

                    webView_html.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);

                    course_name_tv.setText(courseName);

                    // The related-course request is chained here because it needs firstType from
                    // this response.
                    firstTypeId = course.getString("firstType");
                    getAboutCourse();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ABOUT_COURSE_LIST_CODE:
                // Copies every related course into the shared list after clearing it, then tells
                // the adapter to redraw.
                AboutCourseListBean aboutCourseListBean = new Gson().fromJson(response, AboutCourseListBean.class);
                list.clear();
                for (int i = 0; i < aboutCourseListBean.getData().size(); i++) {
                    list.add(aboutCourseListBean.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onComplete(int code) {
    }

    /**
     * Formats with no decimals and no grouping; DecimalFormat rounds half-even by default, so 12.5
     * gives "12", 13.5 gives "14" and 1234.4 gives "1234".
     */
    public String keepInteger(double data) {
        DecimalFormat myformat = new DecimalFormat();
        myformat.applyPattern("#0");
        String result = myformat.format(data);
        return result;
    }

    /**
     * Builds the order number from the current time as yyyyMMddHHmmss (14 digits), then a 6-digit
     * random number, then the account number, with dashes and colons removed throughout.
     */
    public String createOrder() {
        //获取系统时间
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTimeString = sdf.format(date);
        if (currentTimeString.contains(" ")) {
            currentTimeString = currentTimeString.replaceAll(" ", "");
        }
        // The account number is appended before the dash and colon removal, so those characters
        // are stripped from it as well.
        currentTimeString = currentTimeString + getRandom() + Preferences.getAccountNumber();

        if (currentTimeString.contains("-")) {
            currentTimeString = currentTimeString.replaceAll("-", "");
        }
        if (currentTimeString.contains(":")) {
            currentTimeString = currentTimeString.replaceAll(":", "");
        }
        // The earlier space removal ran before the append, so any spaces left here come from the
        // account number and become underscores.
        if (currentTimeString.contains(" ")) {
            currentTimeString = currentTimeString.replaceAll(" ", "_");

        }

        return currentTimeString;
    }

    public String getRandom() {
        // Math.random() is in [0, 1), so the result lies between 100000 and 999999; for example
        // 0.5 gives 1 + 4.5 = 5.5, times 100000 = 550000.
        int num = (int) ((1 + Math.random() * 9) * 100000);
        return num + "";
    }


    /**
     * Handles clicks for views registered with this listener; buy_tv is registered in initView,
     * and all listed ids share the bought check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_tv:
            case R.id.fullscreen:
            case R.id.start_img:
                if (isBuy == 1) {
                    showToast("该课程已购买");
                } else {
                    showDialog();
                }
                break;
        }
    }


    /**
     * Shows a full-screen popup with the password keyboard and dims the activity while it is open;
     * finishing the password entry starts pay.
     */
    private void showPay() {

        //加载显示菜单弹窗的UI文件
        View view = LayoutInflater.from(MyCourseDetailsActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        // Passing true makes the popup focusable, so it takes key input and the back key.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout payLayout = (LinearLayout) view.findViewById(R.id.payView);
        ImageView backImg = (ImageView) view.findViewById(R.id.back);
        payLayout.setVisibility(View.VISIBLE);
        PayView payBord = (PayView) view.findViewById(R.id.payBord);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {

                // Dismissing first also fires the dismiss listener, which restores full brightness
                // before the request goes out.
                popupWindow.dismiss();
                pay(payBord.getPassword());

            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //将窗口背景设置为半透明
        BackgroundAlpha.setBackgroundAlpha(MyCourseDetailsActivity.this, 0.5f);
        //获取父类布局
        View v = LayoutInflater.from(MyCourseDetailsActivity.this).inflate(R.layout.activity_credit_exchange, null, false);
        //将菜单弹窗在菜单布局底部弹出
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //弹窗消失，恢复窗口原来亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //原来的窗口背景
                BackgroundAlpha.setBackgroundAlpha(MyCourseDetailsActivity.this, 1.0f);
            }
        });
    }

}
