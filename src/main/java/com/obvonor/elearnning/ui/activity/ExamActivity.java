/*
 * Loads a course's exam questions, builds one numbered title and one RadioGroup of options per
 * question at runtime, and posts the chosen answers for grading. initData requests the questions
 * with QUESTION_CODE; onSuccess renders them into question_llt and keeps the parsed array and the
 * groups in matching order, which submit relies on to pair each group with its questionId. The
 * grading reply, tagged SUBMIT_CODE, is shown as a toast and returned to the caller as a boolean
 * "type" extra before the activity closes.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程考试：答题、提交，按及格分判定；结果以 type（是否通过）返回
 */
public class ExamActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.pass_standard_tv)
    TextView pass_standard_tv;
    @BindView(R.id.question_llt)
    LinearLayout question_llt;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    /**
     * Request codes passed to the presenter; onSuccess tells the question load and the grading
     * reply apart by them.
     */
    public static final int QUESTION_CODE = 200;
    public static final int SUBMIT_CODE = 201;
    private Presenter presenter;
    private int courseId;
    private int passStandard;
    /**
     * Index i of questions and index i of groups describe the same question.
     */
    private JSONArray questions = new JSONArray();
    private List<RadioGroup> groups = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程考试");
        // Both extras default to -1 when absent, and the pass-standard text then shows -1.
        courseId = getIntent().getIntExtra("courseId", -1);
        passStandard = getIntent().getIntExtra("passStandard", -1);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        pass_standard_tv.setText("满分100分，" + passStandard + "分及格");
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", "" + courseId);
        presenter.getParams(this, QUESTION_CODE, true, Contants.SERVER + "person/queryExamQuestions", map);
    }

    @OnClick({R.id.submit_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /**
     * 提交答案：{题目id: 选项序号}
     */
    public void submit() {
        JSONObject answers = new JSONObject();
        try {
            for (int i = 0; i < groups.size(); i++) {
                // getCheckedRadioButtonId is -1 when nothing is picked, and the lookup then yields
                // null, so unanswered questions are left out of answers rather than sent empty.
                View checked = groups.get(i).findViewById(groups.get(i).getCheckedRadioButtonId());
                if (checked != null) {
                    // The value is the button's tag, its zero-based option index: picking the
                    // second option of a question whose questionId is 7 adds the pair 7: 1.
                    answers.put(questions.getJSONObject(i).getString("questionId"), checked.getTag());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", "" + courseId);
        map.put("answers", answers.toString());
        presenter.postParams(this, SUBMIT_CODE, true, Contants.SERVER + "person/submitExam", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (code) {
                case QUESTION_CODE:
                    questions = jsonObject.getJSONArray("data");
                    for (int i = 0; i < questions.length(); i++) {
                        JSONObject question = questions.getJSONObject(i);
                        TextView title = new TextView(this);
                        title.setText((i + 1) + ". " + question.getString("title"));
                        // Padding is in pixels: 24 above each title and 8 below it.
                        title.setPadding(0, 24, 0, 8);
                        question_llt.addView(title);
                        RadioGroup group = new RadioGroup(this);
                        JSONArray options = question.getJSONArray("options");
                        for (int j = 0; j < options.length(); j++) {
                            RadioButton option = new RadioButton(this);
                            option.setText(options.getString(j));
                            // Tagging each option with j lets submit send the index instead of the
                            // option text; the RadioGroup gives each added button an id, which is
                            // what getCheckedRadioButtonId reports.
                            option.setTag(j);
                            group.addView(option);
                        }
                        question_llt.addView(group);
                        groups.add(group);
                    }
                    break;
                case SUBMIT_CODE:
                    JSONObject data = jsonObject.getJSONObject("data");
                    boolean pass = data.getBoolean("pass");
                    showToast((pass ? "考试通过，得分" : "考试未通过，得分") + data.getInt("score"));
                    // The caller receives RESULT_OK whether the exam was passed or failed; only
                    // the "type" extra tells which.
                    setResult(RESULT_OK, new Intent().putExtra("type", pass));
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
