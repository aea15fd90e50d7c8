/*
 * Stand-in for the Meiqia chat SDK's conversation screen (an online customer-service chat that can't be
 * had here): shows the client id and the client info it was given; no messages are sent anywhere.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

public class MQChatActivity extends Activity {

    public static final String CLIENT_INFO = "clientInfo";
    public static final String CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        line(root, "在线客服（聊天服务不可用）");
        line(root, "id：" + getIntent().getStringExtra(CUSTOMIZED_ID));
        @SuppressWarnings("unchecked")
        Map<String, String> info = (Map<String, String>) getIntent().getSerializableExtra(CLIENT_INFO);
        if (info != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(info).entrySet()) {
                line(root, e.getKey() + "：" + e.getValue());
            }
        }
        setContentView(root);
    }

    private void line(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        root.addView(view);
    }
}
