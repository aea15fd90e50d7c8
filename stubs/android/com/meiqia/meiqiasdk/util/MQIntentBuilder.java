/*
 * Stand-in for the Meiqia chat SDK's MQIntentBuilder (the chat service can't be had here): builds the
 * intent that opens the chat screen with the client's info and id.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQChatActivity;

import java.util.HashMap;

public class MQIntentBuilder {

    private final Intent intent;
    private final HashMap<String, String> clientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQChatActivity.class);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> info) {
        clientInfo.putAll(info);
        return this;
    }

    /** Values given here replace those of the same key. */
    public MQIntentBuilder updateClientInfo(HashMap<String, String> info) {
        clientInfo.putAll(info);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String id) {
        intent.putExtra(MQChatActivity.CUSTOMIZED_ID, id);
        return this;
    }

    public Intent build() {
        intent.putExtra(MQChatActivity.CLIENT_INFO, clientInfo);
        return intent;
    }
}
