/*
 * Plays a course's media files. The videoFiles argument, a JSON array of file objects, becomes the
 * list, and tapping a row plays that file in the GSY player. When playback runs to the end, the
 * fragment posts the file's progress. The server's reply carries the file's new percentage, which
 * is written back into the matching list entry and redrawn. playing links the tap that started
 * playback to the completion callback that reports it, so it must be set before a completion can
 * be handled.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程的音频/视频：点选一个播放，播放到结尾时上报该视频的进度
 */
public class AudioAndVideoFragment extends BaseFragment implements Impl {

    /**
     * The only request code sent here; onSuccess does not check it.
     */
    public static final int PROGRESS_CODE = 300;

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer video_player;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Entries are the JSONObject instances from the parsed array, and they are changed in place
     * when a new percentage arrives.
     */
    private List<JSONObject> list = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private Presenter presenter;
    /**
     * 正在播放的视频
     */
    private JSONObject playing;

    /**
     * courseId is later sent as personCourseId in each progress report. videoFiles must be a JSON
     * array string for initView to read it.
     */
    public static AudioAndVideoFragment newInstance(String videoFiles, String courseId, String isDelete, String multipleState) {
        Bundle args = new Bundle();
        args.putString("videoFiles", videoFiles);
        args.putString("courseId", courseId);
        AudioAndVideoFragment fragment = new AudioAndVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_video;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Invalid JSON is caught and printed, and the list keeps whatever entries were added
            // before the failure, possibly none.
            JSONArray array = new JSONArray(getArguments().getString("videoFiles"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_course_file, list) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // duration is in milliseconds and is shown as minutes and seconds. For example,
                // 125000 becomes 125 seconds and 02:05. Minutes are not capped, so 3725000 shows
                // as 62:05. A missing duration shows 00:00, and a missing percentage shows 已学0%.
                long seconds = item.optLong("duration") / 1000;
                helper.setText(R.id.file_name_tv, item.optString("fileName"))
                        .setText(R.id.file_time_tv, String.format("%02d:%02d", seconds / 60, seconds % 60))
                        .setText(R.id.file_progress_tv, "已学" + item.optInt("percentage") + "%");
            }
        };
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playing = list.get(position);
                // The second argument, true, asks GSY to cache the stream while it plays; the
                // title is the file name.
                video_player.setUp(playing.optString("fileUrl"), true, playing.optString("fileName"));
                video_player.startPlayLogic();
            }
        });
        video_player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Reports the full duration as the position because playback reached the end.
                // Pausing or leaving partway reports nothing.
                saveProgress(playing, video_player.getDuration());
            }
        });
    }

    /**
     * 上报播放到的位置（毫秒）
     */
    public void saveProgress(JSONObject file, int position) {
        Map<String, String> map = new HashMap<>();
        // personCourseId comes from the courseId argument, so the fragment must be created through
        // newInstance.
        map.put("personCourseId", getArguments().getString("courseId"));
        map.put("fileId", file.optString("fileId"));
        map.put("progress", "" + position);
        presenter.postParams(getActivity(), PROGRESS_CODE, false, Contants.SERVER + "person/updateVideoProgress", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        try {
            // The reply's data object names a file and its new percentage. Every list entry with
            // that fileId gets the new percentage, and then the whole list is redrawn. A reply
            // without these keys is caught and changes no entry.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            for (JSONObject file : list) {
                if (file.optString("fileId").equals(data.getString("fileId"))) {
                    file.put("percentage", data.getInt("percentage"));
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
