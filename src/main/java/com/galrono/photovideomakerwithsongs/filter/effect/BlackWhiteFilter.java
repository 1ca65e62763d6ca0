/*
 * Turns each pixel grey in a GPUImage fragment shader, keeping its alpha.
 */
package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Greyscale: each pixel becomes its luminance.
 */
public class BlackWhiteFilter extends GPUImageFilter {
    /**
     * Rec. 709 luma weights summing to 1, so white stays 1.0 and pure red becomes 0.2126.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump float luma = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722));\n" +
            "    gl_FragColor = vec4(vec3(luma), color.a);\n" +
            "}\n";

    public BlackWhiteFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
