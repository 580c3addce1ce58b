/*
 * Lists the city names from R.array.cities in a plain ListView, taking the first comma-separated
 * part of each entry as its name. A tap splits the tapped entry again, caches its three parts
 * through TokenUtils and finishes the screen. Every entry needs at least three comma-separated
 * parts, or the tap fails when it reads parts[2].
 */
package com.mt.mito.CitySelect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of R.array.cities ("name,lat,lon"); a tap caches "city", "lat" and "lon" and
 * closes.
 */
public class CityPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Declared final so the click listener can read it. names is built in the same order, so a
        // row's position indexes straight back into this array.
        final String[] cities = getResources().getStringArray(R.array.cities);
        List<String> names = new ArrayList<>();
        for (String city : cities) {
            names.add(city.split(",")[0]);
        }
        ListView listView = findViewById(R.id.cityList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For an entry "A,1.5,2.5" this caches city "A", lat "1.5" and lon "2.5", all kept
                // as strings.
                String[] parts = cities[position].split(",");
                TokenUtils.cacheToken(CityPickerActivity.this, "city", parts[0]);
                TokenUtils.cacheToken(CityPickerActivity.this, "lat", parts[1]);
                TokenUtils.cacheToken(CityPickerActivity.this, "lon", parts[2]);
                finish();
            }
        });
    }
}
