package analyzer;

/**
 * One network to draw on a level diagram.
 */
public class WifiScanEntry {
    public final String ssid;
    /**
     * Frequency is in MHz and level in dBm, as in ScanResult. color is ARGB.
     */
    public final int frequency;
    public final int level;
    public final int color;

    public WifiScanEntry(String ssid, int frequency, int level, int color) {
        this.ssid = ssid;
        this.frequency = frequency;
        this.level = level;
        this.color = color;
    }
}
