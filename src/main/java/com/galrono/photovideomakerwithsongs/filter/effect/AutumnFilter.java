package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// SKELETON (job 5)
public class AutumnFilter extends GPUImageFilter {
    public AutumnFilter(Context context) {
    }
}
