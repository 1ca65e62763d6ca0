/*
 * Warms each pixel's colour in a GPUImage fragment shader, keeping its alpha.
 */
package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Oranges and browns: more red, less blue and a golden tone over the picture.
 */
public class AutumnFilter extends GPUImageFilter {
    /**
     * Example: mid grey 0.5 warms to (0.615, 0.52, 0.35), its luma tone is (0.55, 0.425, 0.25),
     * and the 25% mix gives about (0.60, 0.50, 0.33).
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 warm = color.rgb * vec3(1.15, 1.0, 0.7) + vec3(0.04, 0.02, 0.0);\n" +
            "    mediump float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    warm = mix(warm, luma * vec3(1.1, 0.85, 0.5), 0.25);\n" +
            "    gl_FragColor = vec4(clamp(warm, 0.0, 1.0), color.a);\n" +
            "}\n";

    public AutumnFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
