package analyzer;

import java.util.Map;
import java.util.TreeMap;

/**
 * Wi-Fi channels: centre frequency (MHz) to channel number, per band.
 */
public final class ChannelTable {
    public static final Map<Integer, Integer> channels24GHz = new TreeMap<>();
    public static final Map<Integer, Integer> channels5GHz = new TreeMap<>();
    public static final Map<Integer, Integer> channels6GHz = new TreeMap<>();

    static {
        for (int ch = 1; ch <= 13; ch++) {
            // For example, channel 1 is 2412 and channel 13 is 2472. Channel 14 sits apart at
            // 2484.
            channels24GHz.put(2407 + 5 * ch, ch);
        }
        channels24GHz.put(2484, 14);
        // 36-64, 100-144 and 149-165
        for (int ch = 36; ch <= 165; ch += ch == 64 ? 36 : ch == 144 ? 5 : 4) {
            // For example, channel 36 is 5180.
            channels5GHz.put(5000 + 5 * ch, ch);
        }
        for (int ch = 1; ch <= 233; ch += 4) {
            // Channels 1, 5, …, 233 run from 5955 to 7115 MHz.
            channels6GHz.put(5950 + 5 * ch, ch);
        }
    }

    /**
     * The band of a frequency: 0 for 2.4 GHz, 1 for 5 GHz, 2 for 6 GHz.
     */
    public static int band(int frequency) {
        // 5925 itself already counts as 6 GHz.
        return frequency < 2500 ? 0 : frequency < 5925 ? 1 : 2;
    }

    /**
     * The channel number of a centre frequency on any band.
     */
    public static int channelNumber(int frequency) {
        // 2484 and 5935 don't fit their band's 5 MHz grid. For example, (2484 − 2407) / 5 gives
        // 15.
        if (frequency == 2484) {
            return 14;
        }
        if (frequency == 5935) {
            return 2;
        }
        int[] base = {2407, 5000, 5950};
        // Integer division rounds toward zero. For example, (5180 − 5000) / 5 = 36.
        return (frequency - base[band(frequency)]) / 5;
    }
}
