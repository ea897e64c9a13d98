/*
 * Turns a list of queued statistic events into one application/x-www-form-urlencoded body, with
 * the leading fields taken from commonStatistic, which setCommonStatistic must set beforehand.
 * Items that are not Statistic instances are skipped. Null is returned for a null or empty list,
 * for a list without any Statistic, or when encoding throws.
 */
package com.syteria.statistic.access;

import com.syteria.statistic.access.concept.Assembler;
import com.syteria.statistic.access.concept.Key;
import com.syteria.statistic.access.concept.Statistic;

import java.net.URLEncoder;
import java.util.List;

/**
 * Builds the HTTP form of a packet: the common fields (app, version, build) as form fields, the
 * number of events as "count", and the events as "data": one line per event, its values in the
 * order of its keys, separated by tabs, and the key names as the first line.
 */
public class HttpAssembler extends Assembler {
    private Statistic commonStatistic;

    public void setCommonStatistic(Statistic statistic) {
        this.commonStatistic = statistic;
    }

    public Statistic getCommonStatistic() {
        return commonStatistic;
    }

    @Override
    public String assemble(List delegations) {
        if (delegations == null || delegations.isEmpty()) {
            return null;
        }
        try {
            StringBuilder form = new StringBuilder();
            if (commonStatistic != null) {
                Key[] keys = commonStatistic.getKeys();
                for (Key key : keys) {
                    Object value = commonStatistic.get(key);
                    if (value != null) {
                        // Only non-null common values are written. Names go unescaped and values
                        // are UTF-8 URL-encoded, each pair followed by '&' so the count field can
                        // follow directly.
                        form.append(key.getName()).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8")).append('&');
                    }
                }
            }
            StringBuilder data = new StringBuilder();
            Key[] header = null;
            int count = 0;
            for (Object o : delegations) {
                if (!(o instanceof Statistic)) {
                    continue;
                }
                Statistic event = (Statistic) o;
                // The header line comes from the first Statistic's keys only; later events' values
                // are written in their own order without being checked against it.
                if (header == null) {
                    header = event.getKeys();
                    for (int i = 0; i < header.length; i++) {
                        data.append(i == 0 ? "" : "\t").append(header[i].getName());
                    }
                    data.append('\n');
                }
                Object[] values = event.getValues();
                for (int i = 0; i < values.length; i++) {
                    // Null values become empty cells, and tabs or line breaks inside a value
                    // become spaces, so each event stays one tab-separated line: values (1, null)
                    // give "1\t".
                    data.append(i == 0 ? "" : "\t").append(values[i] == null ? "" : clean(String.valueOf(values[i])));
                }
                data.append('\n');
                count++;
            }
            if (count == 0) {
                return null;
            }
            form.append("count=").append(count).append("&data=").append(URLEncoder.encode(data.toString(), "UTF-8"));
            return form.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String clean(String s) {
        return s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
    }
}
