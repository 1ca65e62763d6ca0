/*
 * Fades and warms the picture, then mutes its colours, in a GPUImage fragment shader.
 */
package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A faded, warm amber look: lifted blacks, softer contrast, slightly muted colours.
 */
public class ValenciaFilter extends GPUImageFilter {
    /**
     * Black becomes about (0.086, 0.08, 0.069), lifting the blacks; white becomes (1.004, 0.93,
     * 0.80) before the clamp; the final mix keeps 90% of the colour and 10% grey.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 faded = (color.rgb * 0.85 + 0.08) * vec3(1.08, 1.0, 0.86);\n" +
            "    mediump float luma = dot(faded, vec3(0.299, 0.587, 0.114));\n" +
            "    gl_FragColor = vec4(clamp(mix(vec3(luma), faded, 0.9), 0.0, 1.0), color.a);\n" +
            "}\n";

    public ValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
