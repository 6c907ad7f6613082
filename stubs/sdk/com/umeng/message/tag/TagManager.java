/*
 * Stand-in for the Umeng push SDK (com.umeng.message): keeps the device's push tags in memory
 * and answers each call at once.
 */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    /**
     * Every call reports success with status "ok" at once, whatever the tags; the Umeng SDK
     * reports the push server's answer.
     */
    public synchronized void add(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }

    public synchronized void delete(TCallBack callBack, String... oldTags) {
        tags.removeAll(Arrays.asList(oldTags));
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }

    public synchronized void reset(TCallBack callBack) {
        tags.clear();
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }

    public synchronized void list(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags));
    }
}
