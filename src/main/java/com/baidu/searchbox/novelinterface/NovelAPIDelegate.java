package com.baidu.searchbox.novelinterface;

import org.json.JSONObject;

/**
 * What the host app offers the SDK: its night-mode hook and its device ids.
 */
public interface NovelAPIDelegate {
    void onExternalNightChanged(boolean isNight);

    JSONObject getSystemIds();
}
