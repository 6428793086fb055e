/*
 * Draws the 6 GHz signal-level diagram on LevelDiagramBase. It draws a 5940–7100 MHz range caption
 * at the horizontal middle of the bounds and an unlabelled grid line at each
 * ChannelTable.channels6GHz frequency. Each scan entry is labelled with its SSID and the channel
 * number ChannelTable.channelNumber gives for its frequency.
 */
package com.selrafen.wifirouter.wifiana;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.Map;

import analyzer.ChannelTable;
import analyzer.LevelDiagramBase;
import analyzer.WifiScanEntry;

public class LevelDiagram6GHz extends LevelDiagramBase {

    public LevelDiagram6GHz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void updateDimensions()
    {
        super.updateDimensions();

        leftMargin = getWidth() * 0.03f;

        rightMargin = getWidth() * 0.03f;

    }

    @Override
    public final void drawGrid(Canvas canvas) {

        String freqRange = Integer.toString(5940) + " - " + Integer.toString(7100) + " MHz";

        canvas.drawText(freqRange, bounds.left + bounds.width() / 2, getHeight(), textPaint);

        for (Map.Entry<Integer, Integer> entry : ChannelTable.channels6GHz.entrySet()) {

            float x = frequencyToX(entry.getKey());

            canvas.drawLine(x, bounds.bottom, x, bounds.top, gridPaint);
        }
    }

    @Override
    public final void drawChannels(Canvas canvas) {
        for (WifiScanEntry e : entries) {

            String ssid = e.ssid + " (CH " + ChannelTable.channelNumber(e.frequency) + ")";

            drawEntry(canvas, e, ssid);
        }

    }

    @Override
    public final float frequencyToX(int frequency) {

        // Linear map of 5940–7100 MHz into the bounds minus a 3% margin on each side. For a 1000
        // px view with bounds 0–1000, the span is 940 px over 1160 MHz ≈ 0.810 px/MHz, so 6115 MHz
        // lands at 30 + 0.810 × 175 ≈ 171.8.
        return       leftMargin +      // left margin
                ((bounds.right - bounds.left - leftMargin - rightMargin) / (7100 - 5940)) * (frequency - 5940) // map the range of x values
                + bounds.left;    // translate to bounds
    }
}
