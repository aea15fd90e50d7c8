/*
 * Shows a paged list of the user's passed-exam courses, with single delete from a long-press
 * dialog and multi-select delete through an edit bar. Pages are requested through Presenter with
 * key 200, and the responses come back through the Impl callbacks: onSuccess fills the list and
 * onComplete stops the pull-to-refresh or load-more spinner. initData, the two visibility
 * callbacks, refresh and load-more all go through getData. getData runs only when the fragment is
 * visible, no earlier request is still marked loading, and initBefore has run. A delete posts the
 * selected personCourseIds as a JSON array. After a successful delete, one item is removed locally
 * and a larger selection reloads page 0.
 */
package com.obvonor.elearnning.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.PassExamAdapter;
import com.obvonor.elearnning.bean.PassExamBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PassExamFragment extends BaseFragment implements Impl {

    /**
     * Request key passed to the presenter; onSuccess and onComplete do not branch on it.
     */
    public static final int COURSED_CODE = 200;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.edit_rlt)
    RelativeLayout edit_rlt;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.choose_all_tv)
    TextView choose_all_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    private PassExamAdapter adapter;
    /**
     * Created in the constructor, so it already exists when initView hands the same object to the
     * adapter.
     */
    private List<PassExamBean.DataBean.ListBean> list;

    /**
     * While true, tapping an item toggles its selection instead of opening the course details.
     */
    private boolean isEdit = false;
    /**
     * Holds personCourseIds as strings; cleared and refilled before every delete request.
     */
    private List<String> deleteList = new ArrayList<>();
    /**
     * Set to true when a request is sent and not reset by onSuccess. Only refresh, load-more and a
     * multi-item delete set it back to false, so visibility changes after the first load send no
     * new request.
     */
    private boolean isLoadData = false;
    /**
     * Set in initBefore; before that the presenter is still null, so getData must not proceed.
     */
    private boolean isCreate = false;
    /**
     * Zero-based page number; page 0 replaces the list and later pages append to it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private Presenter presenter;

    public PassExamFragment() {
        list = new ArrayList<>();
    }

    @OnClick({R.id.cancel_tv, R.id.choose_all_tv, R.id.delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Cancel leaves edit mode: it unchecks the select-all icon, clears every item's
                // flag and hides the edit bar.
                setDrawable(false);
                isEdit = false;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(false);
                }
                edit_rlt.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                break;
            case R.id.choose_all_tv:
                // Select all flags every loaded item; only pages loaded so far are covered.
                setDrawable(true);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_tv:
                // Rebuilds the delete list from the currently flagged items, then sends the
                // request.
                deleteList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFlag()) {
                        deleteList.add(list.get(i).getPersonCourseId() + "");
                    }
                }
                deleteCourse();
                break;
        }
    }

    /**
     * False by default, so getData does nothing until setUserVisibleHint or onHiddenChanged
     * reports the fragment as shown.
     */
    private boolean isVisibleToUser;

    public static PassExamFragment newInstance() {
        // The argument bundle is empty; the fragment reads nothing from it.
        Bundle args = new Bundle();
        PassExamFragment fragment = new PassExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pass_exam;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        // Attaching this fragment as the view is what routes request results back into onSuccess
        // and onComplete.
        presenter.attachView(this);
        isCreate = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter receives the same list object that onSuccess and the delete code change, and
        // each change is followed by notifyDataSetChanged.
        adapter = new PassExamAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the item, and the select-all icon is checked only
                // when every item is flagged. Example: with 3 items and 2 already flagged,
                // flagging the third finds no unflagged item, so the icon stays checked.
                // Unflagging any item unchecks it.
                if (isEdit) {
                    boolean flag = !list.get(position).isFlag();
                    list.get(position).setFlag(flag);
                    if (flag) {
                        setDrawable(true);
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isFlag()) {
                                setDrawable(false);
                            }
                        }
                    } else {
                        setDrawable(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the details screen with this row's course
                    // fields and type 1.
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId", list.get(position).getPersonCourseId());
                    intent.putExtra("courseType", list.get(position).getFirstname());
                    intent.putExtra("courseName", list.get(position).getCourseName());
                    intent.putExtra("courseImg", list.get(position).getCoursImg());
                    intent.putExtra("passStandard", list.get(position).getPassStandard());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press offers a delete of just this item or entry into multi-select mode.
                showDialog(list.get(position).getPersonCourseId() + "");
                return true;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the loading flag and goes back to page 0, so getData passes its
                // guard and onSuccess replaces the list.
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads another page only when every page so far came back full. Example:
                // pageIndex 0 with 10 items gives 10 <= 10, so page 1 is requested. With 7 items,
                // 10 > 7, so loading stops.
                if ((pageIndex + 1) * pageSize <= list.size()) {
                    isLoadData = false;
                    pageIndex++;
                    getData();
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * Switches the icon on the select-all text between the checked and unchecked images.
     */
    public void setDrawable(boolean flag) {
        Drawable drawable;
        if (flag) {
            drawable = getResources().getDrawable(R.mipmap.choose);
        } else {
            drawable = getResources().getDrawable(R.mipmap.no_choose);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set to
        // its size or the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        choose_all_tv.setCompoundDrawables(drawable, null, null, null);
    }

    public void showDialog(String id) {
        //在AlertDialog中内填入列表
        String[] toGroup = new String[]{"删除", "多选"};//待选项
        final String thisId = id;
        AlertDialog.Builder groupDialog = new AlertDialog.Builder(getActivity());
        groupDialog.setTitle("温馨提示");
        groupDialog.setItems(toGroup, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 deletes only the long-pressed course; item 1 enters multi-select mode and
                // shows the edit bar.
                if (which == 0) {
                    deleteList.clear();
                    deleteList.add(thisId);
                    deleteCourse();
                } else if (which == 1) {
                    isEdit = true;
                    edit_rlt.setVisibility(View.VISIBLE);
                    adapter.setIsEdit(isEdit);
                }
            }
        });
        // The negative button has an empty handler, so it only dismisses the dialog.
        groupDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        groupDialog.setCancelable(true).create();

        groupDialog.show();
    }

    public void deleteCourse() {
        // With nothing selected the user gets a toast and no request is sent.
        if (deleteList.size() == 0) {
            showToast("请选择要删除的课程");
            return;
        }
        // The request body is a JSON array of id strings, for example ["12","15"].
        String json = new Gson().toJson(deleteList);
        String url = Contants.SERVER + "person/updateDeleteState";
        OkGo.<String>post(url).upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The server's desc message is shown whether or not the delete
                            // succeeded.
                            showToast(jsonObject.getString("desc"));
                            // Only rcode "0000" changes the list.
                            if (jsonObject.getString("rcode").equals("0000")) {
                                // A single delete removes the matching row locally without a
                                // request; a larger selection reloads from page 0 so the pages
                                // stay in step with the server.
                                if (deleteList.size() == 1) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (("" + list.get(i).getPersonCourseId()).equals(deleteList.get(0))) {
                                            list.remove(i);
                                        }
                                    }
                                } else {
                                    isLoadData = false;
                                    pageIndex = 0;
                                    getData();
                                }
                            }
                            // Runs after every response that parsed, even when rcode was not
                            // success.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Errors from reading the response are only printed; the list is left
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load attempt; it still has to pass getData's visibility, loading and creation
        // checks.
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Every visibility change tries to fetch, and getData's checks decide whether a request is
        // actually sent.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        getData();
    }

    public void getData() {
        // All three checks must pass: the fragment is shown, no request is marked in flight, and
        // the presenter exists.
        if (!isVisibleToUser)
            return;
        if (isLoadData)
            return;
        if (!isCreate)
            return;
        // Set before sending so that overlapping triggers (visibility plus initData) do not send
        // the same page twice.
        isLoadData = true;

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // The response comes back under COURSED_CODE through onSuccess.
        presenter.getParams(getActivity(), COURSED_CODE,
                true, Contants.SERVER + "person/examSuccCourseDetail", params);
    }

    @Override
    public void onSuccess(int key, String result) {
        closeProgressDlg();
        // Page 0 starts the list fresh; any other page appends to what is already loaded.
        if (pageIndex == 0) {
            list.clear();
        }
        PassExamBean passExamBean = new Gson().fromJson(result, PassExamBean.class);
        for (int i = 0; i < passExamBean.getData().getList().size(); i++) {
            list.add(passExamBean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();

        // When nested, the parent is given the server's total count of passed courses; the cast
        // assumes that parent is an ExamFragment.
        Fragment fragment = getParentFragment();
        if (fragment == null)
            return;
        ((ExamFragment) fragment).setPassTotal(passExamBean.getData().getTotal() + "");
    }

    @Override
    public void onComplete(int key) {
        // Stops whichever spinner is running, refresh or load-more, and leaves the layout alone in
        // any other state.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
