/*
 * Maps an upload status to its enum ordinal and back, so stored ints change meaning if the enum is
 * reordered. A null status or an out-of-range int throws.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;

public class StatusConverter {

    public static int statusToInt(BroadcastData.Status status) {
        return status.ordinal();
    }

    public static BroadcastData.Status intToStatus(int statusId) {
        return BroadcastData.Status.values()[statusId];
    }
}
