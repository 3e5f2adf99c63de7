// Stand-in for the ad servers behind the two offer-wall SDKs (com.belrovex, xm.w.ts): reads their offers
// from offerwall.properties on the class path, for the DevInit and DiyOfferWallManager stand-ins.
package offerwall;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

public final class OfferData {

    /** How long an answer of the ad servers takes, in milliseconds. */
    public static final long LATENCY_MS = 300;

    private static Properties data;

    private OfferData() {
    }

    /** Runs the answer on a new worker thread once an ad server's round trip (LATENCY_MS) has passed. */
    public static void answerLater(final Runnable answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(LATENCY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                answer.run();
            }
        }, "offerwall-stub").start();
    }

    /** The '|'-separated fields of the entries prefix.1, prefix.2, ... in order, up to the first gap. */
    public static List<String[]> entries(String prefix) {
        List<String[]> out = new ArrayList<String[]>();
        for (int i = 1; value(prefix + "." + i) != null; i++) {
            out.add(value(prefix + "." + i).split("\\|", -1));
        }
        return out;
    }

    /** Entries {@code from} .. {@code from + count - 1} of page {@code page} (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
    }

    public static synchronized String value(String key) {
        if (data == null) {
            Properties p = new Properties();
            InputStream in = OfferData.class.getResourceAsStream("/offerwall.properties");
            if (in == null) {
                throw new IllegalStateException("offerwall.properties is not on the class path");
            }
            try {
                try {
                    p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data = p;
        }
        return data.getProperty(key);
    }

    /** A link of the data made absolute against the ad server (system property offerwall.server). */
    public static String url(String link) {
        String server = System.getProperty("offerwall.server", "");
        return link.contains("://") || server.isEmpty() ? link : server + link;
    }

    /** Midnight (device time) of the day {@code offset} days from today. */
    public static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }
}
