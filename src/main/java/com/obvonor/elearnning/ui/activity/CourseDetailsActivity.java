/*
 * Shows one course's header, price and study state, and drives the study flow through a single
 * button. initBefore reads the course id and display fields from the launching Intent and creates
 * the Presenter. initData asks for the course record under MAIN_DATA_CODE, and onSuccess fills in
 * price and hours, stores studyState and relabels the button. The first successful load also
 * builds the introduction, media and attachment tabs; later loads only refresh the header and
 * state. A button press dispatches on studyState to start study, complete study or open
 * ExamActivity, and each of these paths ends by loading the record again.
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

/**
 * 课程详情
 */
public class CourseDetailsActivity extends BaseActivity implements Impl, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    ViewPagerAdapter vpAdapter;
    ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    private Presenter presenter;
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
    private String attachmentCount;
    private String attachmentFiles;
    /**
     * Set only from the course record in onSuccess; choseEvent and setBtn both switch on it.
     */
    private String studyState;
    private String courseName;
    private String course_type;
    private String courseImg;
    private String videoFiles;
    private String videoCount;
    private String introduction;
    private String isExam;
    /**
     * Is -1 when the Intent has no "passStandard" extra; it is only forwarded to ExamActivity.
     */
    private int passStandard;
    /**
     * Is -1 when the Intent has no "courseId" extra. It is sent as the personCourseId string in
     * every request and passed to ExamActivity and the media tab.
     */
    private int courseId;
    private String multipleState;
    /**
     * TO_EXAM_CODE is the startActivityForResult code matched in onActivityResult; the other three
     * are request codes passed to the presenter and matched in onSuccess to tell responses apart.
     */
    public static final int TO_EXAM_CODE = 100;
    public static final int MAIN_DATA_CODE = 200;
    public static final int START_STUDY_CODE = 202;
    public static final int COMPLETE_STUDY_CODE = 204;
    private String isDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
                toolbar_title, R.color.black, "课程详情");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseId = getIntent().getIntExtra("courseId", -1);
        course_type = getIntent().getStringExtra("courseType");
        courseName = getIntent().getStringExtra("courseName");
        courseImg = getIntent().getStringExtra("courseImg");
        passStandard = getIntent().getIntExtra("passStandard", -1);
        // Created here so getData, startStudy and completeStudy all have a presenter to call, with
        // this activity attached as the view.
        presenter = new Presenter();
        presenter.attachView(this);


    }

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                choseEvent();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // courseImg, name and type come from the Intent, so the header shows before any network
        // response. RoundedCorners(10) rounds the image corners.
        Glide.with(this).load(courseImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(course_img);
        course_name_tv.setText(courseName);
        course_type_tv.setText(course_type);
        if (app_bar_layout != null) {
            // The registered callback, onOffsetChanged, is empty.
            app_bar_layout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * 点击事件
     */
    public void choseEvent() {
        // Only three states act. For "end_pass", any other value or no record loaded yet a press
        // does nothing. Each branch ends in a reload: startStudy and completeStudy through their
        // onSuccess cases, startExam through onActivityResult.
        switch (String.valueOf(studyState)) {
            case "waiting_study":
                //待学习
                startStudy();
                break;
            case "study_loading":
                //学习中
                completeStudy();
                break;
            case "waiting_exam":
                //待考试
                startExam();
                break;


        }
    }

    public void getData() {
        Map map = new HashMap();
        // The id is sent as a string, so a missing extra is sent as "-1".
        map.put("personCourseId", "" + courseId);

        // The response is handled in onSuccess under MAIN_DATA_CODE.
        presenter.getParams(this, MAIN_DATA_CODE, true, Contants.SERVER + "person/queryCourseIsBuy", map);
    }

    /**
     * 开始学习
     */
    private void startStudy() {
        Map map = new HashMap();
        map.put("personCourseId", "" + courseId);
        // The response body is not read. onSuccess only reloads the course record so that
        // studyState and the button label move on.
        presenter.postParams(this, START_STUDY_CODE, true, Contants.SERVER + "person/personStartStudy", map);
    }

    /**
     * 完成学习
     */
    public void completeStudy() {
        Map map = new HashMap();
        map.put("personCourseId", "" + courseId);
        // onSuccess reloads when rcode contains "0000"; otherwise it shows per-file progress in a
        // dialog.
        presenter.postParams(this, COMPLETE_STUDY_CODE, true, Contants.SERVER + "person/accomplishStudy", map);
    }

    /**
     * 开始考试
     */
    public void startExam() {
        Intent intent = new Intent(this, ExamActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("passStandard", passStandard);
        // The exam's result comes back to onActivityResult under TO_EXAM_CODE.
        startActivityForResult(intent, TO_EXAM_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_EXAM_CODE:
                // A result with no data, such as backing out of the exam, leaves the page
                // unchanged. Only a "type" extra of true reloads the record to pick up the new
                // state.
                if (data == null) {
                    return;
                }
                boolean type = data.getBooleanExtra("type", false);
                if (type) {
                    getData();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case START_STUDY_CODE:
                getData();
                break;
            case MAIN_DATA_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the first element of the data array is read. A missing key throws
                    // JSONException, which is logged; views set before the failing key keep their
                    // new text, and views after it keep their old text.
                    JSONObject course = jsonObject.getJSONArray("data").getJSONObject(0);
                    // For example, a price of "19.9" is parsed to 19.9 and keepInteger formats it as
                    // "20".
                    course_price_and_time_tv.setText(keepInteger(Double.parseDouble(course.getString("price"))));
                    // Builds text such as "/2课时/" followed by Contants.hour2Min("2") and "分钟", for
                    // classHours "2".
                    course_time_tv.setText("/" + course.getString("classHours") + "课时/"
                            + Contants.hour2Min(course.getString("classHours")) + "分钟");
                    course_price_tv.setText(keepInteger(Double.parseDouble(course.getString("price"))));
                    studyState = course.getString("studyState");
                    isExam = course.getString("isExam");
                    isDelete = course.getString("isDelete");
                    multipleState = course.getString("multipleState");
                    setBtn();
                    // Tabs are built only once. Both lists are empty only before the first init,
                    // so reloads after study or an exam update the state without adding duplicate
                    // tabs or fragments.
                    if (titleList.size() == 0 && fragments.size() == 0) {
                        videoCount = course.getString("videoCount");
                        attachmentCount = course.getString("attachmentCount");
                        introduction = course.getString("introduction");
                        videoFiles = course.getString("videoFiles");
                        attachmentFiles = course.getString("attachmentFiles");
                        init();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case COMPLETE_STUDY_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The check uses contains, not equals, so any rcode with "0000" in it counts
                    // as success.
                    if (jsonObject.getString("rcode").contains("0000")) {
                        getData();
                    } else {
                        // On failure, data lists files with their progress; for example fileName
                        // "a.mp4" with percentage "40" becomes "a.mp4当前完成进度40%".
                        JSONArray array = jsonObject.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getJSONObject(i).getString("fileName")
                                    + "当前完成进度" + array.getJSONObject(i).getString("percentage") + "%");
                        }
                        showCourseProgress(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onComplete(int code) {

    }

    public void showCourseProgress(List<String> list) {
        // Both buttons only dismiss the dialog; it sends no request.
        final CourseProgressDialog dialog = new CourseProgressDialog(CourseDetailsActivity.this);
        dialog.setData(list);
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

    /**
     * 设置按钮
     */
    public void setBtn() {
        // A state not listed here leaves the button label as it was.
        switch (studyState) {
            case "waiting_study":
                //待学习
                btn.setText("立即学习");
                break;
            case "study_loading":
                //学习中
                btn.setText("完成学习");
                break;
            case "waiting_exam":
                btn.setText("立即考试");
                break;
            case "end_pass":
                btn.setText("已完成");
                break;
        }
    }

    /**
     * Titles and fragments are added in the same order, so tab i shows fragment i. The method uses
     * the counts, introduction and file strings that onSuccess stored just before calling it.
     */
    public void init() {
        titleList.add("课程简介");
        titleList.add("音频/视频" + "(" + videoCount + ")");
        titleList.add("附件" + "(" + attachmentCount + ")");

        fragments.add(CourseDescriptionFragment.newInstance(introduction));
        fragments.add(AudioAndVideoFragment.newInstance(videoFiles, "" + courseId, isDelete, multipleState));
        fragments.add(EnclosureFragment.newInstance(attachmentFiles));
        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
        main_vp_container.setAdapter(vpAdapter);
        main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
        toolbar_tab.setupWithViewPager(main_vp_container);
        // With three pages, a limit of 2 keeps every fragment alive while the user switches tabs.
        main_vp_container.setOffscreenPageLimit(2);
    }


    // 取整，不保留小数
    public String keepInteger(double f) {
        // The "#0" pattern keeps no fraction digits and rounds half-even by default: 2.5 becomes
        // "2", 3.5 becomes "4", and 0.4 becomes "0".
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        return decimalFormat.format(f);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

}
