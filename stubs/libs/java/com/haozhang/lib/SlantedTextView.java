// Stand-in for com.haozhang.lib.SlantedTextView (android-slanted-textview, no Maven registry
// serves it): a corner band with a text, drawn in one of the library's modes. Only the members the
// app calls: setMode, setText.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_LEFT;
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    /**
     * Colours and the 12sp text size are fixed here, and the library's slanted* XML attributes are
     * not read.
     */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.parseColor("#D62300"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setMode(int mode) {
        this.mode = mode;
        invalidate();
        return this;
    }


    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float band = Math.min(w, h) / 3f;
        Path path = new Path();
        // Any mode other than MODE_LEFT is drawn as the MODE_RIGHT band, and the band width comes
        // from the view's size, not from the library's length setting.
        if (mode == MODE_LEFT) {
            path.moveTo(0, h - band);
            path.lineTo(w - band, 0);
            path.lineTo(w, 0);
            path.lineTo(0, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(band, 0);
            path.lineTo(w, h - band);
            path.lineTo(w, h);
        }
        path.close();
        canvas.drawPath(path, bandPaint);
        canvas.save();
        canvas.rotate(mode == MODE_LEFT ? -45 : 45, w / 2f, h / 2f);
        canvas.drawText(text, w / 2f, h / 2f - band / 4f, textPaint);
        canvas.restore();
    }
}
