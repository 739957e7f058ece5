// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Named cloud requests (TuyaHomeSdk.getRequestInstance()); the one the app makes is "tuya.m.country.list".

package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.Map;

public class RequestService {

    /**
     * "tuya.m.country.list": the seed's countries as a JSON array of {a, c, n, p, sort}; with
     * resultType String.class the JSON text itself, otherwise the JSON read as resultType.
     */
    public <T> void requestWithApiNameWithoutSession(String apiName, String version, Map<String, Object> params,
                                                     Class<T> resultType, final ITuyaDataCallback<T> callback) {
        Cloud c = Cloud.get();
        if (!"tuya.m.country.list".equals(apiName)) {
            Cloud.post(() -> callback.onError("API_NOT_FOUND", "Unknown request: " + apiName));
            return;
        }
        String json = c.toJson(c.state.countries);
        final T result = resultType == String.class ? resultType.cast(json) : c.gson.fromJson(json, resultType);
        Cloud.post(() -> callback.onSuccess(result));
    }
}
