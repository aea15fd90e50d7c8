/*
 * Shows the passengers stored under the saved account name and lets the user tick up to five of
 * them, then returns the ticked list to the caller. The caller passes a "type" string and the
 * passengers already chosen under the "list" extra; initBefore copies those into selectList.
 * initData asks the server for the traveler list, and onSuccess turns the reply into rows in list,
 * preselecting rows when type is "1". A tap on a row either fills in a masked ID number through a
 * dialog and the server, or adds or removes the row from selectList. sure_tv hands selectList back
 * with result code 1.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.Add12306PersonAdapter;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainAdd12306PersonActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    /**
     * Built over list itself, so rows appear once list changes and notifyDataSetChanged is called.
     */
    private Add12306PersonAdapter adapter;
    /**
     * Every row shown, in server order; each row's type is 1 while it is selected and 0 otherwise.
     */
    private List<TrainPersonBean> list = new ArrayList<>();
    /**
     * Chosen passengers, starting with those passed in. Entries are matched to rows by ID number,
     * not by identity, because rows from the server are new objects.
     */
    private List<TrainPersonBean> selectList = new ArrayList<>();
    /**
     * Compared against "0" and "1"; it decides the duplicate check, which removal path runs, and
     * what passengerType a newly chosen passenger gets.
     */
    private String type;
    private Presenter presenter;

    @OnClick({R.id.back_rlt, R.id.sure_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.sure_tv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds because selectList is an ArrayList; the caller reads the result
                // under the same "list" key with result code 1.
                bundle.putSerializable("list", (Serializable) selectList);
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        type = getIntent().getStringExtra("type");
        // A "list" extra must be present, even if empty, because its size is read directly.
        List<TrainPersonBean> chosen = (List<TrainPersonBean>) getIntent().getExtras().getSerializable("list");
        for (int i = 0; i < chosen.size(); i++) {
            selectList.add(chosen.get(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_add12306_person;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new Add12306PersonAdapter(R.layout.train_12306_person_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.choose_rlt:
                    // A masked ID number has to be completed by the user first
                    if (list.get(position).getIdCard().contains("*")) {
                        InputIdCardDialog dialog = new InputIdCardDialog(TrainAdd12306PersonActivity.this);
                        dialog.setNextOnclickListener(new InputIdCardDialog.onNextOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // An empty entry keeps the dialog open with a toast; any non-empty
                                // text is sent to the server as typed.
                                if (dialog.editStr().length() == 0) {
                                    TrainAdd12306PersonActivity.this.showToast("请输入身份证号");
                                } else {
                                    // The dialog closes as soon as the request is sent, not when
                                    // the reply arrives.
                                    update12306Info(dialog.editStr(), position);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.setOnCancelOnClickListener(new InputIdCardDialog.OnCancelOnClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Type 0 means the row is not selected, so the tap selects it; any other
                        // type deselects it.
                        if (list.get(position).getType() == 0) {
                            if (list.get(position).getCanByNow().equals("Y")) {
                                // The limit also counts passengers passed in. With five already
                                // chosen, a sixth tap shows the toast and leaves everything as it
                                // is, without refreshing the adapter.
                                if (selectList.size() >= 5) {
                                    showToast("最多选5位乘客");
                                    return;
                                }
                                addSelectList(position);
                            } else {
                                showToast("乘客信息不完整");
                            }
                        } else {
                            removeSelect(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        });
    }

    /**
     * Sends the row's name, certificate type and passenger type with the typed ID number, tagged
     * with this activity. On rcode "0000" the row's masked number is replaced locally, so the next
     * tap on that row takes the selection path.
     */
    public void update12306Info(String idCard, int position) {
        showProgressDlg();
        String url = Contants.SERVER + "person/railway/passenger/updateSpecialPassenger";
        OkGo.<String>post(url)
                .params("userName", Preferences.get12306AccountName())
                .params("passengerName", list.get(position).getPassengerName()).params("certNo", idCard)
                .params("certType", list.get(position).getIdType()).params("passengerType", list.get(position).getPassengerType())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The progress dialog closes before parsing, so a malformed body only
                            // prints a stack trace and leaves no dialog open.
                            closeProgressDlg();
                            JSONObject object = new JSONObject(response.body());
                            if (object.getString("rcode").equals("0000")) {
                                list.get(position).setIdCard(idCard);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(object.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                        closeProgressDlg();
                    }
                });
    }

    /**
     * A passenger counts as already chosen only when type is "1" and a chosen entry with the same
     * ID number has passengerType "1"; with type "0" no duplicate is ever reported. Otherwise the
     * row object itself is added, so setting passengerType on the last entry also changes the row
     * in list.
     */
    public void addSelectList(int position) {
        boolean exist = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(i).getPassengerType().equals("1") && type.equals("1")) {
                exist = true;
            }
        }
        if (exist) showToast("该乘客已在乘车列表中");
        else {
            list.get(position).setType(1);
            selectList.add(list.get(position));
            selectList.get(selectList.size() - 1).setPassengerType(type);
        }
    }

    /**
     * Removes at most one entry. With type "0" it scans from the end and removes the last entry
     * with the row's ID number, whatever its passengerType. Otherwise it removes the first
     * matching entry whose passengerType is "1". The row is marked unselected even if nothing
     * matched.
     */
    public void removeSelect(int position) {
        if (type.equals("0")) {
            for (int j = selectList.size() - 1; j >= 0; j--) {
                if (selectList.get(j).getIdCard().equals(list.get(position).getIdCard())) {
                    selectList.remove(j);
                    break;
                }
            }
        } else {
            for (int j = 0; j < selectList.size(); j++) {
                if (selectList.get(j).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(j).getPassengerType().equals("1")) {
                    selectList.remove(j);
                    break;
                }
            }
        }
        list.get(position).setType(0);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.get12306AccountName());
        map.put("password", Preferences.get12306AccountPsw());
        // Tag 200 marks this request; onSuccess does not check the tag and treats any reply as the
        // traveler list.
        presenter.postParams(this, 200, false, Contants.SERVER + "person/railway/passenger/queryTraveler", map);
    }

    /**
     * Returns 1 when some chosen entry has this ID number and passengerType "1", else 0. For
     * example, a chosen entry with ID X and passengerType "1" makes the row for X start selected.
     */
    public int returnType(String idCard) {
        int temp = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(idCard) && selectList.get(i).getPassengerType().equals("1")) {
                temp = 1;
            }
        }
        return temp;
    }

    @Override
    public void onSuccess(int tag, String json) {
        // Rows are appended to list, which is not cleared first.
        Train12306PersonBean bean = new Gson().fromJson(json, Train12306PersonBean.class);
        for (int i = 0; i < bean.getData().getMemberLinkers().size(); i++) {
            Train12306PersonBean.DataBean.MemberLinkersBean linker = bean.getData().getMemberLinkers().get(i);
            TrainPersonBean trainPersonBean = new TrainPersonBean();
            trainPersonBean.setPassengerName(linker.getPassengerName());
            trainPersonBean.setIdType(linker.getCertType());
            trainPersonBean.setIdCard(linker.getCertNo());
            trainPersonBean.setPassengerType(linker.getPassengerType());
            // Rows are preselected from selectList only when type is "1"; with type "0" every row
            // starts unselected, even one already in selectList.
            if (type.equals("1")) {
                trainPersonBean.setType(returnType(linker.getCertNo()));
            } else trainPersonBean.setType(0);
            trainPersonBean.setCheckStatus(linker.getCheckStatus());
            trainPersonBean.setCanByNow(linker.getCanBuyNow());
            list.add(trainPersonBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int tag) {

    }
}
