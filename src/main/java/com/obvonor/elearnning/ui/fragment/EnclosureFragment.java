/*
 * Lists a course's attachment files by name. newInstance stores a JSON array string in the
 * arguments; initView parses each element into the list field and hands that list to a quick
 * adapter, which shows each object's fileName in one row.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程附件列表
 */
public class EnclosureFragment extends BaseFragment {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Filled from the arguments in initView before the adapter is set.
     */
    private List<JSONObject> list = new ArrayList<>();

    public static EnclosureFragment newInstance(String attachmentFiles) {
        Bundle args = new Bundle();
        args.putString("attachmentFiles", attachmentFiles);
        EnclosureFragment fragment = new EnclosureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enclosure;
    }

    @Override
    protected void initView() {
        super.initView();
        // Bad JSON is only logged: elements parsed before the failure stay in the list, and the
        // view still gets its adapter, showing those rows or none.
        try {
            JSONArray array = new JSONArray(getArguments().getString("attachmentFiles"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_course_file, list) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // optString gives an empty string when an object has no fileName, so that row
                // appears blank.
                helper.setText(R.id.file_name_tv, item.optString("fileName"));
            }
        });
    }
}
