/*
 * Supplies the STD screen's rows by reading assets/stdcodes.txt line by line as UTF-8.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import com.zenderel.mobilephonelocation.callerid.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import codes.CodeListActivity;

/**
 * Indian cities with their STD codes from assets/stdcodes.txt ("city,code" a line), narrowed as
 * the search text changes.
 */
public class UM_STD_Codes_List extends CodeListActivity {

    @Override
    protected int titleRes() {
        return R.string.std_codes_title;
    }

    @Override
    protected int searchHintRes() {
        return R.string.std_codes_search;
    }

    @Override
    protected List<String[]> loadRows() {
        List<String[]> rows = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("stdcodes.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a comma are skipped, so blank lines are ignored.
                if (line.contains(",")) {
                    // A limit of 2 splits at the first comma only: "Pune,020" gives {"Pune",
                    // "020"}, and any later comma stays in the code part.
                    rows.add(line.split(",", 2));
                }
            }
        } catch (IOException e) {
            // A read failure discards the rows read so far and is rethrown as an Error, which
            // handlers that catch Exception do not catch.
            throw new Error("UnableToReadStdCodes", e);
        }
        return rows;
    }
}
