/*
 * Span that draws its text with a horizontal gradient from startColor to endColor across the
 * text's own width. getSize measures the text and stores the width in mSize, and draw uses that
 * width as the gradient's end. getSize must therefore run before draw for the same text, or draw
 * uses a stale or zero width.
 */
package com.melmetor.elvatix.ui.widget.textview;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 文字从左到右渐变色的Span
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private int mSize;

    private int startColor;

    private int endColor;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's metrics into fm gives the span the same line height as plain
            // text.
            paint.getFontMetricsInt(fm);
        }
        mSize = (int) paint.measureText(text, start, end);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Example: x = 10 and mSize = 80 give a gradient from 10 to 90; CLAMP holds the end
        // colours outside that range.
        LinearGradient linearGradient = new LinearGradient(x, 0, x + mSize, 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
