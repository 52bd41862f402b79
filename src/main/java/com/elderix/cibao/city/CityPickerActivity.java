package com.elderix.cibao.city;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
 * as "picked_city" with result code 2.
 */
public class CityPickerActivity extends CheckPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        setTitle("选择城市");
        // A city row: group_key is its pinyin (or "1…" for a hot city), group_values its name.
        List<Cities> cities = DbHelper.getInstance().getDaoSession().getCitiesDao()
                .queryBuilder().orderAsc(CitiesDao.Properties.Group_key).list();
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
}
