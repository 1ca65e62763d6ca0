/*
 * Wraps a whole response for Gson: a status flag plus a nested data object parsed as AdsDataModel.
 */
package com.galrono.photovideomakerwithsongs.model;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
    @SerializedName("status")
    private boolean status;

    /**
     * Stays null when the key is absent or JSON null, so check before use.
     */
    @SerializedName("data")
    private AdsDataModel dataModel = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AdsDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(AdsDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
