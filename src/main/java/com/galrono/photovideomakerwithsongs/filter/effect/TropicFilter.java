/*
 * Saturates colours and tints them by brightness in a GPUImage fragment shader, keeping alpha.
 */
package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Vivid colours with sunny highlights and sea-green shadows.
 */
public class TropicFilter extends GPUImageFilter {
    /**
     * Example: (0.6, 0.5, 0.4) has luma about 0.52, and the 1.4 mix pushes it to about (0.63,
     * 0.50, 0.35); tint adds (-0.02, 0.05, 0.07) at black and (0.08, 0.05, -0.05) at white,
     * blending between them by luma.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    // Push each channel away from the grey of the same brightness.\n" +
            "    mediump vec3 vivid = mix(vec3(luma), color.rgb, 1.4);\n" +
            "    // Dark parts lean to green-blue, bright parts to yellow.\n" +
            "    mediump vec3 tint = mix(vec3(-0.02, 0.05, 0.07), vec3(0.08, 0.05, -0.05), luma);\n" +
            "    gl_FragColor = vec4(clamp(vivid + tint, 0.0, 1.0), color.a);\n" +
            "}\n";

    public TropicFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
