/*
 * Gson-mapped group that pairs a gift package type id and name, read from snake-case keys, with
 * the list of gift packages of that type; it is not observable and its setters only assign.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftType {

    @SerializedName("giftpackage_type_id")
    private int giftpackageTypeId;

    @SerializedName("giftpackage_type_name")
    private String giftpackageTypeName;

    /**
     * Read from the giftpackages key; null if the JSON omits it.
     */
    @Expose
    private List<Giftpackage> giftpackages;

    public int getGiftpackageTypeId() {
        return giftpackageTypeId;
    }

    public void setGiftpackageTypeId(int giftpackageTypeId) {
        this.giftpackageTypeId = giftpackageTypeId;
    }

    public String getGiftpackageTypeName() {
        return giftpackageTypeName;
    }

    public void setGiftpackageTypeName(String giftpackageTypeName) {
        this.giftpackageTypeName = giftpackageTypeName;
    }

    public List<Giftpackage> getGiftpackages() {
        return giftpackages;
    }

    public void setGiftpackages(List<Giftpackage> giftpackages) {
        this.giftpackages = giftpackages;
    }
}
