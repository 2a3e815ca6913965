// Stand-in for UpYun's com.upyun.api.utils.UpYunUtils (image-storage SDK, not served): builds the form
// upload's policy (Base64 of a JSON of bucket, expiration and save-key) and its MD5 signature.
package com.upyun.api.utils;

import android.util.Base64;

import net.sourceforge.simcpux.MD5;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class UpYunUtils {

    public static String makePolicy(String saveKey, long expiration, String bucket) throws UpYunException {
        try {
            JSONObject policy = new JSONObject();
            policy.put("bucket", bucket);
            policy.put("expiration", expiration);
            policy.put("save-key", saveKey);
            return Base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new UpYunException(0, "policy: " + e.getMessage());
        }
    }

    /** MD5 (lower-case hex) of the text. */
    public static String signature(String text) {
        return MD5.getMessageDigest(text.getBytes(StandardCharsets.UTF_8));
    }
}
