/*
 * Draws the 2.4 GHz signal-level diagram on LevelDiagramBase. It draws a vertical grid line
 * labelled with the channel number at each ChannelTable.channels24GHz frequency and each scan
 * entry labelled with its plain SSID, both placed by one linear frequency-to-x map.
 */
package com.selrafen.wifirouter.wifiana;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.Map;

import analyzer.ChannelTable;
import analyzer.LevelDiagramBase;
import analyzer.WifiScanEntry;

public class LevelDiagram24GHz extends LevelDiagramBase {

    public LevelDiagram24GHz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void updateDimensions()
    {
        super.updateDimensions();

        leftMargin = getWidth() * 0.08f;

        rightMargin = getWidth() * 0.03f;

    }

    @Override
    public final void drawGrid(Canvas canvas) {

        for (Map.Entry<Integer, Integer> entry : ChannelTable.channels24GHz.entrySet()) {

            float x = frequencyToX(entry.getKey());

            canvas.drawLine(x, bounds.bottom, x, bounds.top, gridPaint);
            canvas.drawText(Integer.toString(entry.getValue()), x, getHeight(), textPaint);
        }
    }

    @Override
    public final void drawChannels(Canvas canvas) {
        for (WifiScanEntry e : entries) {

            String ssid = e.ssid;

            drawEntry(canvas, e, ssid);
        }

    }

    @Override
    public final float frequencyToX(int frequency) {

        // Maps 2407–2484 MHz onto the bounds minus the 8% and 3% margins. For a 1000 px view with
        // bounds 0–1000, the margins are 80 and 30 and the scale is 890/77 ≈ 11.56 px/MHz, so 2437
        // MHz lands at 80 + 11.56 × 30 ≈ 426.8.
        return       leftMargin +      // left margin
                ((bounds.right - bounds.left - leftMargin - rightMargin) / (2484 - 2407)) * (frequency - 2407) // map the range of x values
                + bounds.left;    // translate to bounds
    }
}
