/*
 * Shows the cities from the R.array.cities string array as a single-choice list and checks the
 * entry equal to the CITY extra. A tap returns that entry under CITY_NAME with RESULT_OK and
 * closes the screen.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;

import java.util.Arrays;

/**
 * Lists the cities the places can be searched in, the current one (extra CITY) checked; the tapped
 * one goes back as CITY_NAME with RESULT_OK.
 */
public class SelectCityActivity extends AppCompatActivity {
    public static final String CITY = "city";
    public static final String CITY_NAME = "city_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        String[] cities = getResources().getStringArray(R.array.cities);
        ListView lvCity = findViewById(R.id.lv_city);
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, cities));
        lvCity.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // String.valueOf turns a missing extra into the text "null". Unless a city is spelled that
        // way, indexOf returns -1 and no row is checked.
        int current = Arrays.asList(cities).indexOf(String.valueOf(getIntent().getCharSequenceExtra(CITY)));
        if (current >= 0) {
            lvCity.setItemChecked(current, true);
        }
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The adapter shows this same array in the same order, so the tapped position indexes
            // it directly.
            intent.putExtra(CITY_NAME, cities[position]);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
