/*
 * Shows one course's details and drives its study flow through a single action button. Intent
 * extras fill the header in initBefore and initView, then getData requests
 * person/queryCourseIsBuy. onSuccess dispatches on the request code: it fills price, hours and
 * studyState, relabels the button via setBtn and builds the three tabs via init. A button tap goes
 * through choseEvent, which, depending on studyState, starts study, completes study or opens
 * ExamActivity. A successful study start, an accepted completion and an exam result whose type
 * extra is true all call getData again, so the button follows the server's new state.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.AudioAndVideoFragment;
import com.obvonor.elearnning.ui.fragment.CourseDescriptionFragment;
import com.obvonor.elearnning.ui.fragment.EnclosureFragment;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;
import com.obvonor.elearnning.widgets.CourseProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningCourseDetailsActivity extends BaseActivity implements Impl, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.course_name_tv)
    TextView course_name_tv;
    @BindView(R.id.course_type_tv)
    TextView course_type_tv;
    @BindView(R.id.course_price_and_time_tv)
    TextView course_price_and_time_tv;
    @BindView(R.id.course_price_tv)
    TextView course_price_tv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.course_time_tv)
    TextView course_time_tv;

    ViewPagerAdapter vpAdapter;
    ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Presenter presenter;
    /**
     * -1 when the extra is missing; sent as personCourseId in every request and passed on to the
     * exam screen and the media tab.
     */
    private int courseId;
    private int passStandard;
    private String courseType;
    private String courseName;
    private String courseImg;
    private String videoCount;
    private String attachmentCount;
    private String introduction;
    private String videoFiles;
    private String attachmentFiles;
    /**
     * Null until the first MAIN_DATA_CODE response; it picks both the button label in setBtn and
     * the action in choseEvent.
     */
    private String studyState;
    private String isExam;
    private String isDelete;
    private int dataPosition;
    /**
     * The three network codes are passed to the presenter and come back as onSuccess's type;
     * TO_EXAM_CODE pairs startActivityForResult with onActivityResult.
     */
    public static final int START_STUDY_CODE = 202;
    public static final int COMPLETE_STUDY_CODE = 204;
    public static final int TO_EXAM_CODE = 100;
    public static final int MAIN_DATA_CODE = 200;

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                choseEvent();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程详情");
        //设置返回点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseId = getIntent().getIntExtra("courseId", -1);
        courseType = getIntent().getStringExtra("courseType");
        courseName = getIntent().getStringExtra("courseName");
        courseImg = getIntent().getStringExtra("courseImg");
        passStandard = getIntent().getIntExtra("passStandard", -1);
        dataPosition = getIntent().getIntExtra("position", 0);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // RoundedCorners(10) rounds the loaded image's corners with a 10-pixel radius.
        Glide.with(this).load(courseImg).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
        course_name_tv.setText(courseName);
        course_type_tv.setText(courseType);
        // Registers this activity for app bar offset changes, handled by the empty
        // onOffsetChanged.
        if (app_bar_layout != null) {
            app_bar_layout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void choseEvent() {
        // String.valueOf turns a null studyState into the text null, so a tap before data arrives
        // matches no case instead of throwing; end_pass and unknown states do nothing.
        switch (String.valueOf(studyState)) {
            case "waiting_study":
                startStudy();
                break;
            case "study_loading":
                completeStudy();
                break;
            case "waiting_exam":
                startExam();
                break;
        }
    }

    //拿到数据就是courseId
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", courseId + "");
        // The third argument is true here; reloadData sends the same request with false.
        presenter.getParams(this, MAIN_DATA_CODE, true, Contants.SERVER + "person/queryCourseIsBuy", map);
    }

    private void startStudy() {
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", courseId + "");
        presenter.postParams(this, START_STUDY_CODE, true, Contants.SERVER + "person/personStartStudy", map);
    }

    public void completeStudy() {

        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", courseId + "");
        presenter.postParams(this, COMPLETE_STUDY_CODE, true, Contants.SERVER + "person/accomplishStudy", map);
    }

    public void startExam() {
        //开始考试
        Intent toExamIntent = new Intent(LearningCourseDetailsActivity.this, ExamActivity.class);
        toExamIntent.putExtra("courseId", courseId);
        toExamIntent.putExtra("passStandard", passStandard);
        // The result comes back in onActivityResult under TO_EXAM_CODE.
        startActivityForResult(toExamIntent, TO_EXAM_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_EXAM_CODE) {
            if (data != null) {
                // Reloads only when the exam screen returns a type extra of true; a return with no
                // data leaves the page as it is.
                if (data.getBooleanExtra("type", false)) {
                    getData();
                }
            }
        }
    }

    /**
     * Replaces every course field from the given intent, then refetches through reloadData.
     */
    public void setNewParams(Intent intent) {
        courseId = intent.getIntExtra("courseId", -1);
        courseType = intent.getStringExtra("courseType");
        courseName = intent.getStringExtra("courseName");
        courseImg = intent.getStringExtra("courseImg");
        passStandard = intent.getIntExtra("passStandard", -1);
        dataPosition = intent.getIntExtra("position", 0);
        reloadData();
    }

    //拿到数据就是courseId
    public void reloadData() {
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", courseId + "");
        presenter.getParams(this, MAIN_DATA_CODE, false, Contants.SERVER + "person/queryCourseIsBuy", map);
    }

    @Override
    public void onSuccess(int type, String json) {
        switch (type) {
            case MAIN_DATA_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the first element of the data array is used.
                    JSONObject object = jsonArray.getJSONObject(0);
                    // Price is parsed as a double and rounded to a whole number by keepInteger, so
                    // "99.00" shows as 99; the same text goes into two views.
                    course_price_and_time_tv.setText(keepInteger(Double.parseDouble(object.getString("price"))));
                    // For classHours 2 this shows "/2课时/" followed by hour2Min("2") and "分钟".
                    course_time_tv.setText("/" + object.getString("classHours") + "课时/" + Contants.hour2Min(object.getString("classHours")) + "分钟");
                    course_price_tv.setText(keepInteger(Double.parseDouble(object.getString("price"))));
                    studyState = object.getString("studyState");
                    isExam = object.getString("isExam");
                    isDelete = object.getString("isDelete");
                    //处理标题
                    setBtn();
                    //处理刷新
                    titleList.clear();
                    // Emptying both lists before init keeps a reload from appending a second set
                    // of tabs and pages.
                    fragments.clear();
                    if (titleList.size() != 0 || fragments.size() != 0)
                        return;

                    // These fields feed the tab titles and fragments built in init.
                    videoCount = object.getString("videoCount");
                    attachmentCount = object.getString("attachmentCount");
                    introduction = object.getString("introduction");
                    videoFiles = object.getString("videoFiles");
                    attachmentFiles = object.getString("attachmentFiles");

                    // init builds a new ViewPagerAdapter on each successful load, so the tabs are
                    // rebuilt on every reload.
                    init();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Starting study only needs a reload; the new studyState from the server relabels the
            // button.
            case START_STUDY_CODE:
                //刷新列表
                getData();
                break;
            case COMPLETE_STUDY_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // An rcode containing 0000 means completion was accepted, so the page reloads;
                    // any other code expects data to list per-file progress.
                    if (jsonObject.getString("rcode").contains("0000")) {
                        getData();
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    //Dialog列表
                    List<String> msg = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // A file at 60 percent gives the line "<fileName>当前完成进度60%".
                        msg.add(object.getString("fileName") + "当前完成进度" + object.getString("percentage") + "%");
                    }
                    showCourseProgress(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void showCourseProgress(List<String> msg) {
        // Both dialog buttons only dismiss; the final local lets the anonymous listeners reach the
        // dialog.
        final CourseProgressDialog dialog = new CourseProgressDialog(this);
        dialog.setData(msg);
        dialog.setOnLeftOnclickListener(new CourseProgressDialog.OnLeftOnclickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnRightOnclickListener(new CourseProgressDialog.OnRightOnclickListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setBtn() {
        // Switches on studyState directly; it is assigned from getString just before this call,
        // and any state not listed keeps the previous label.
        switch (studyState) {
            case "waiting_study":
                btn.setText("立即学习");
                break;
            case "study_loading":
                btn.setText("完成学习");
                break;
            case "end_pass":
                btn.setText("已完成");
                break;
            case "waiting_exam":
                btn.setText("立即考试");
                break;
        }
    }

    /**
     * Titles and fragments are added in the same order, so tab i shows fragment i; the lists must
     * be empty on entry or the tabs repeat.
     */
    public void init() {
        titleList.add("课程简介");
        titleList.add("音频/视频" + "(" + videoCount + ")");
        titleList.add("附件" + "(" + attachmentCount + ")");
        fragments.add(CourseDescriptionFragment.newInstance(introduction));
        // The media tab gets the course id as a string plus isDelete; its fourth argument is null.
        fragments.add(AudioAndVideoFragment.newInstance(videoFiles, courseId + "", isDelete, null));
        fragments.add(EnclosureFragment.newInstance(attachmentFiles));

        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
        main_vp_container.setAdapter(vpAdapter);
        // Pager and tab layout are linked in both directions, and setupWithViewPager then fills
        // the tabs from the adapter's page titles.
        main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
        toolbar_tab.setupWithViewPager(main_vp_container);
        // With three pages, a limit of 2 keeps every fragment alive while another one is shown.
        main_vp_container.setOffscreenPageLimit(2);
    }

    public String keepInteger(double data) {
        // Pattern #0 drops all decimals using DecimalFormat's default half-even rounding, so 12.5
        // gives 12 and 13.5 gives 14.
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        return decimalFormat.format(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_course_details;
    }

    @Override
    public void onComplete(int type) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
