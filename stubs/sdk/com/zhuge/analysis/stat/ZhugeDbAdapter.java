/*
 * Stand-in for the Zhuge analytics SDK's ZhugeDbAdapter (com.zhuge.analysis.stat), which Maven
 * does not serve: the tree's EventStore queues its events here, in memory instead of the SDK's
 * sqlite table, and takes them out in batches for upload.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import com.zhuge.analysis.util.ZGJSONObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

class ZhugeDbAdapter {

    private static final int BATCH = 50;

    private final List<Long> ids = new ArrayList<>();
    private final List<ZGJSONObject> events = new ArrayList<>();
    private long nextId = 1;

    ZhugeDbAdapter(Context context) {
    }

    /**
     * Stores the event and returns how many are waiting.
     */
    int addEvent(ZGJSONObject event) {
        ids.add(nextId++);
        events.add(event);
        return events.size();
    }

    /**
     * The oldest batch as {last id, JSON array of the events, count}, or null when none wait.
     */
    String[] getEventData() {
        if (events.isEmpty()) {
            return null;
        }
        int count = Math.min(BATCH, events.size());
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; i++) {
            array.put(events.get(i));
        }
        return new String[]{String.valueOf(ids.get(count - 1)), array.toString(), String.valueOf(count)};
    }

    /**
     * Drops the events up to and including lastId.
     */
    void removeEvents(String lastId) {
        long last = Long.parseLong(lastId);
        while (!ids.isEmpty() && ids.get(0) <= last) {
            ids.remove(0);
            events.remove(0);
        }
    }
}
