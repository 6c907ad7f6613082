package com.draremex.yijian.server;

import com.google.gson.JsonObject;

/**
 * Answers one API path: computes the whole envelope from the server's state and the call
 * (build it with {@link Answer}). Handlers run one at a time, under the server's lock.
 */
public interface Handler {
    JsonObject handle(Call call) throws Exception;
}
