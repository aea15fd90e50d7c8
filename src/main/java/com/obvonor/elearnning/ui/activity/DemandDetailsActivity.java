/*
 * Shows one task's details and lets an authenticated user take it. The task id comes from the
 * launching intent, and setup attaches a Presenter. initData then fetches the task-type
 * dictionary; only when that request completes does onComplete fetch the task details, so
 * returnTaskType can turn the stored type code into a display name. Replies come back through
 * onSuccess, split by request tag. The button sends the take-task request only if Preferences
 * reports authentication state "S"; otherwise it opens AuthenticationActivity.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.bean.TaskTypeBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandDetailsActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.demand_type_tv)
    TextView demand_type_tv;
    @BindView(R.id.demand_title_tv)
    TextView demand_title_tv;
    @BindView(R.id.demand_desc_tv)
    TextView demand_desc_tv;
    @BindView(R.id.demand_address_tv)
    TextView demand_address_tv;
    @BindView(R.id.demand_money_tv)
    TextView demand_money_tv;
    @BindView(R.id.demand_num_tv)
    TextView demand_num_tv;
    @BindView(R.id.demand_day_tv)
    TextView demand_day_tv;
    @BindView(R.id.invoice_type_tv)
    TextView invoice_type_tv;
    @BindView(R.id.invoice_subject_tv)
    TextView invoice_subject_tv;
    @BindView(R.id.invoice_nature_tv)
    TextView invoice_nature_tv;
    @BindView(R.id.link_person_tv)
    TextView link_person_tv;
    @BindView(R.id.btn)
    Button btn;
    private Presenter presenter;

    /**
     * Request tags: each outgoing call passes one, and onSuccess and onComplete use it to tell
     * replies apart, so the values must stay distinct.
     */
    public static final int DEMAND_DETAILS_CODE = 200;
    public static final int GET_DEMAND_CODE = 201;
    public static final int GET_TASK_TYPE_CODE = 202;
    public static final int ADDRESS_CODE = 203;

    /**
     * Set from the "taskId" intent extra, with -1 standing for absent.
     */
    private int taskId;
    /**
     * Filled from the dictionary reply and read only by returnTaskType when the details reply is
     * shown.
     */
    private List<TaskTypeBean.DataBean> taskTypeList = new ArrayList<>();

    @BindView(R.id.demand_address_llt)
    LinearLayout demand_address_llt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_details;
    }

    @OnClick(R.id.btn)
    public void onViewClick(View view) {
        if (isFastClick()) {
            return;
        }
        if (view.getId() == R.id.btn) {
            // Any value other than "S" blocks the request and sends the user to authenticate;
            // returning does not take the task, so the button must be pressed again.
            if (!Preferences.getAuthentication().equals("S")) {
                showToast("您暂未认证，请实名制认证");
                Intent intent = new Intent(this, AuthenticationActivity.class);
                startActivity(intent);
                return;
            }
            getDemand();
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "需求详细信息");
        // A missing extra yields -1, which getDemandDetails treats as a nonexistent task.
        taskId = getIntent().getIntExtra("taskId", -1);
        presenter = new Presenter();
        // Attached here because initData and the click handler both send requests through it.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getTaskTypes();
    }

    public void getDemandDetails() {
        Map<String, String> params = new HashMap<>();
        // With no task id the screen shows a toast and closes instead of sending a request.
        if (taskId == -1) {
            showToast("任务不存在");
            finish();
        } else {
            params.put("taskId", taskId + "");
            presenter.getParams(this, DEMAND_DETAILS_CODE, true,
                    Contants.SERVER + "person/task/queryDemandDetail", params);
        }
    }

    public void getTaskTypes() {
        Map<String, String> params = new HashMap<>();
        // Asks the dictionary endpoint for the taskType entries; this is the first request on the
        // screen, and the details request waits for it.
        params.put("dictTypeId", "taskType");
        presenter.getParams(this, GET_TASK_TYPE_CODE, false,
                Contants.SERVER + "dict/dictEntryDeep", params);
    }

    public void getDemand() {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId + "");
        // A POST carrying only the task id; its reply just shows a success toast and does not
        // refresh the details on screen.
        presenter.postParams(this, GET_DEMAND_CODE, true,
                Contants.SERVER + "person/task/savePersonTask", params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(int requestTag, String data) {
        JSONObject jb;
        try {
            jb = new JSONObject(data);
            switch (requestTag) {
                case DEMAND_DETAILS_CODE:
                    // The reply nests a task object and a customer object under data; the company
                    // field shows the customer's userName and the contact field its mobile. Any
                    // missing key throws, and views set before it keep their new text.
                    JSONObject taskObject = jb.getJSONObject("data").getJSONObject("task");
                    company_tv.
                            setText(jb.getJSONObject("data").getJSONObject("customer").getString("userName"));
                    demand_type_tv.setText(returnTaskType(taskObject.getString("taskType1")));
                    demand_title_tv.setText(taskObject.getString("title"));
                    demand_desc_tv.setText(taskObject.getString("titleDesc"));
                    // has() is checked before getString, because getString throws on a missing
                    // key; the literal "null" and empty values also hide the address row.
                    if (taskObject.has("workAddressDetail") && !taskObject.getString("workAddressDetail").equals("null") && !TextUtils.isEmpty(taskObject.getString("workAddressDetail"))) {
                        demand_address_llt.setVisibility(View.VISIBLE);
                        demand_address_tv.setText(taskObject.getString("workAddressDetail"));
                    } else {
                        demand_address_llt.setVisibility(View.GONE);
                    }
                    demand_money_tv.setText(NumberFormat.keepTwo(taskObject.getString("amount")));
                    demand_num_tv.setText(taskObject.getString("workUser"));
                    demand_day_tv.setText(taskObject.getString("workDay"));
                    link_person_tv.setText(jb.getJSONObject("data").getJSONObject("customer").getString("mobile"));
                    break;
                case GET_DEMAND_CODE:
                    showToast("接单成功");
                    break;
                case GET_TASK_TYPE_CODE:
                    TaskTypeBean taskTypeBean = new Gson().fromJson(data, TaskTypeBean.class);
                    // Entries are appended without clearing the list, so it holds a single copy
                    // only as long as the dictionary is fetched once.
                    for (int i = 0; i < taskTypeBean.getData().size(); i++) {
                        taskTypeList.add(taskTypeBean.getData().get(i));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
        // Details are loaded once the task type names are available
        if (code == GET_TASK_TYPE_CODE) {
            getDemandDetails();
        }
    }

    /**
     * Scans the dictionary in order. When several entries match, the last one wins; with no match,
     * the raw code is returned. Example: code "2" with an entry whose value is "2" yields that
     * entry's name, while code "9" with no such entry yields "9".
     */
    public String returnTaskType(String taskType) {
        String type = taskType;
        for (int i = 0; i < taskTypeList.size(); i++) {
            if (taskType.equals(taskTypeList.get(i).getValue())) {
                type = taskTypeList.get(i).getName();
            }
        }
        return type;
    }
}
