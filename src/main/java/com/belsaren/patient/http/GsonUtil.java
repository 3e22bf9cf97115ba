/*
 * Returns a new Gson with default settings on each call, so callers never share one instance.
 */
package com.belsaren.patient.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static Gson defaultGson() {
        return new GsonBuilder().create();
    }
}
