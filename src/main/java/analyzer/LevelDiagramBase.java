package analyzer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A band's signal level diagram: each network is a curve over its channel, as high as its level
 * (-100 dBm at the bottom, -20 dBm at the top), labelled by the subclass.
 */
public abstract class LevelDiagramBase extends View {
    /**
     * Colours are given in order within a band and cycle after six networks.
     */
    private static final int[] COLORS = {0xFF1565C0, 0xFFC62828, 0xFF2E7D32, 0xFFEF6C00, 0xFF6A1B9A, 0xFF00838F};

    public float leftMargin;
    public float rightMargin;
    public final RectF bounds = new RectF();
    public final Paint gridPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<WifiScanEntry> entries = new ArrayList<>();
    private final Paint entryPaint = new Paint();
    private final Path curve = new Path();

    public LevelDiagramBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.LTGRAY);
        // 12 dp in pixels, for example 24 px at density 2.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the results of band (0: 2.4 GHz, 1: 5 GHz, 2: 6 GHz) and redraws.
     */
    public void setScanResults(List<ScanResult> results, int band) {
        // Replaces rather than merges, so only the latest results are shown.
        entries.clear();
        for (ScanResult result : results) {
            if (ChannelTable.band(result.frequency) == band) {
                entries.add(new WifiScanEntry(result.SSID, result.frequency, result.level,
                        COLORS[entries.size() % COLORS.length]));
            }
        }
        invalidate();
    }

    /**
     * The plot area: the whole width, between a label row at the top and the channel row below.
     */
    public void updateDimensions() {
        // One text height is left above for labels and two below for the channel row. For example,
        // 400 px high with 24 px text gives 24 to 352.
        bounds.set(0, textPaint.getTextSize(), getWidth(), getHeight() - 2 * textPaint.getTextSize());
    }

    public abstract void drawGrid(Canvas canvas);

    public abstract void drawChannels(Canvas canvas);

    public abstract float frequencyToX(int frequency);

    public float levelToY(int level) {
        // -100 dBm maps to bounds.bottom and -20 to bounds.top, so -60 falls halfway. Levels
        // outside that range are drawn outside the plot area.
        return bounds.bottom - (level + 100) * bounds.height() / 80;
    }

    /**
     * A 20 MHz wide curve whose top is at the entry's level, with label above it.
     */
    public void drawEntry(Canvas canvas, WifiScanEntry entry, String label) {
        float x = frequencyToX(entry.frequency);
        // 10 MHz on the subclass's x scale gives the 20 MHz channel width.
        float halfWidth = frequencyToX(entry.frequency + 10) - x;
        float top = levelToY(entry.level);
        // Resets the style to the text paint's, because the previous call left STROKE. Without it,
        // the label would be drawn as an outline.
        entryPaint.set(textPaint);
        entryPaint.setColor(entry.color);
        canvas.drawText(label, x, top - 4, entryPaint);
        curve.reset();
        curve.moveTo(x - halfWidth, bounds.bottom);
        // A quadratic's midpoint lies halfway between the baseline and the control point. Placing
        // the control at 2 * top − bottom puts the apex exactly at top.
        curve.quadTo(x, 2 * top - bounds.bottom, x + halfWidth, bounds.bottom);
        entryPaint.setStyle(Paint.Style.STROKE);
        entryPaint.setStrokeWidth(3);
        canvas.drawPath(curve, entryPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are recomputed on every draw because the view's size can change, and the
        // subclasses' drawing reads them.
        updateDimensions();
        drawGrid(canvas);
        drawChannels(canvas);
    }
}
