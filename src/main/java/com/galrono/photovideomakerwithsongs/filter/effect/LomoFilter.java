/*
 * Boosts contrast and saturation, then darkens toward the edges, in a GPUImage fragment shader.
 */
package com.galrono.photovideomakerwithsongs.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Strong contrast, saturated colours and dark corners.
 */
public class LomoFilter extends GPUImageFilter {
    /**
     * Contrast maps 0.8 to 0.905 and 0.2 to 0.095. The vignette keeps full brightness within
     * distance 0.3 of the centre, gives about 0.71 at an edge's midpoint (distance 0.5) and about
     * 0.32 in a corner (distance 0.707).
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 contrasted = (color.rgb - 0.5) * 1.35 + 0.5;\n" +
            "    mediump float luma = dot(contrasted, vec3(0.299, 0.587, 0.114));\n" +
            "    mediump vec3 vivid = mix(vec3(luma), contrasted, 1.3);\n" +
            "    // Darkens with the distance from the centre of the picture.\n" +
            "    mediump float vignette = 1.0 - 0.7 * smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5)));\n" +
            "    gl_FragColor = vec4(clamp(vivid * vignette, 0.0, 1.0), color.a);\n" +
            "}\n";

    public LomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
