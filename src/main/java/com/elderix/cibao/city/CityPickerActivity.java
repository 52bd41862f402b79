package com.elderix.cibao.city;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.bralaren.gen.CitiesDao;
import com.elderix.cibao.city.utils.PinyinUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.Cities;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择城市: the cities kept in the database, in the order of their pinyin key under a letter
 * heading each (keys starting with "1" are the hot cities); a tapped city goes back to the caller
 * as "picked_city" with result code 2. Nothing else fills the table: the first opening fills it from
 * the app's assets/cities.txt ("pinyin name" a line).
 */
public class CityPickerActivity extends CheckPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        setTitle("选择城市");
        // A city row: group_key is its pinyin (or "1…" for a hot city), group_values its name.
        CitiesDao dao = DbHelper.getInstance().getDaoSession().getCitiesDao();
        if (dao.count() == 0) {
            dao.insertInTx(bundledCities());
        }
        List<Cities> cities = dao.queryBuilder().orderAsc(CitiesDao.Properties.Group_key).list();
        List<String> rows = new ArrayList<>();
        Set<Integer> headings = new HashSet<>();
        String group = null;
        for (Cities city : cities) {
            String letter = PinyinUtils.getFirstLetter(city.getGroup_key());
            if (!letter.equals(group)) {
                group = letter;
                headings.add(rows.size());
                rows.add(letter);
            }
            rows.add(city.getGroup_values());
        }
        ListView lvCity = findViewById(R.id.lv_city);
        lvCity.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public boolean isEnabled(int position) {
                return !headings.contains(position);
            }
        });
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("picked_city", rows.get(position));
            setResult(2, intent);
            finish();
        });
    }

    private List<Cities> bundledCities() {
        List<Cities> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] row = line.trim().split(" ");
                if (row.length == 2) {
                    list.add(new Cities(null, "city", row[0], row[1], "", "", list.size(), ""));
                }
            }
        } catch (IOException e) {
            // no bundled list: the picker stays empty
        }
        return list;
    }
}
