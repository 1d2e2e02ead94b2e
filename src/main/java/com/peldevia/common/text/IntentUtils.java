/*
 * Packs alternating key and value arguments into a Bundle, and ends an Activity, or the Activity
 * hosting a support Fragment, with a result code and optional extras. finishOk and finishCanceled
 * are the forms of finishWithResult that send no extras.
 */
package com.peldevia.common.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

    public static Bundle toBundle(final Object... parameters) {
        Bundle bundle = new Bundle();

        if (parameters != null) {
            int count = parameters.length;
            // Parameters are read as key, value pairs, so an odd count throws when the missing
            // last value is read. Keys use toString, and a null value matches no branch and is
            // skipped.
            for (int i = 0; i < count; i += 2) {
                final String key = parameters[i].toString();
                final Object value = parameters[i + 1];
                // Order matters here: String, Boolean and Integer are also Serializable, so they
                // are tested first. For example toBundle("id", 5, "size", 7L) stores id as an int
                // but stores the Long 7 through putSerializable.
                if (value instanceof CharSequence) {
                    bundle.putString(key, value.toString());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value != null && value.getClass().isEnum()) {
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 0) {
                        if (list.get(0) instanceof String) {
                            bundle.putStringArrayList(key, (ArrayList<String>) value);
                        } else if (list.get(0) instanceof Parcelable) {
                            bundle.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
                        }
                    }
                }
            }
        }
        return bundle;
    }

    public static void finishWithResult(boolean result, Object host, Bundle arguments) {
        if (host == null) {
            return;
        }

        Activity controller;
        // A host that is neither a support Fragment nor an Activity fails the cast, and a Fragment
        // must be attached to return a non-null Activity.
        if (host instanceof Fragment) {
            controller = ((Fragment) host).getActivity();
        } else {
            controller = ((Activity) host);
        }

        int resultCode = result ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        // The arguments become the extras of the result Intent delivered to the caller.
        if (arguments != null) {
            Intent intent = new Intent();
            intent.putExtras(arguments);
            controller.setResult(resultCode, intent);
        } else {
            controller.setResult(resultCode);
        }

        controller.finish();
    }

    public static void finishOk(Object host) {
        finishWithResult(true, host, null);
    }

    public static void finishCanceled(Object host) {
        finishWithResult(false, host, null);
    }
}
