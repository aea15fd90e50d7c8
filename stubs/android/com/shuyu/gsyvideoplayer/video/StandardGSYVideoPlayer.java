/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here
 * serves: only the members the app calls. A plain player view (thumb, title, back, start and fullscreen
 * buttons) over the platform's MediaPlayer; it draws no frames, keeps the position and reports completion.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final FrameLayout thumb;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private MediaPlayer player;
    private String url;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = button(context, android.R.drawable.ic_media_previous, Gravity.TOP | Gravity.START);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(120, 30, 30, 30);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        startButton = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreenButton = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        // Each tap starts the video over from the beginning, even during playback, whereas the
        // library's start button pauses and resumes.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * cacheWithPlay is ignored here; the library uses it to cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /** Prepares the video and plays it; the call back hears when it is ready and when it has played to its end. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            Log.e("GSYVideoPlayer", "can't play " + url, e);
            release();
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                thumb.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                if (callBack != null) {
                    callBack.onPrepared(url);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                thumb.setVisibility(VISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                if (callBack != null) {
                    callBack.onAutoComplete(url);
                }
            }
        });
        player.prepareAsync();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Seek and volume gestures over the picture: there is no picture here, so nothing to do. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
