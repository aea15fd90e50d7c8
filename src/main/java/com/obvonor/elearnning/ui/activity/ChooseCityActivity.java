/*
 * Lists the cities from the taxi_city string array. When the user taps one, it is returned to the
 * caller as the city extra with result code 1 and the screen finishes. The array is kept in a
 * field so the click handler can map the list position back to the same string that was displayed.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * 选择城市，返回 city
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.city_lv)
    ListView city_lv;

    private String[] cities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            // The back button closes without calling setResult, so the caller gets RESULT_CANCELED
            // and no city.
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        cities = getResources().getStringArray(R.array.taxi_city);
        // ArrayAdapter shows each string from cities in the choose_city_item layout, in the same
        // order as the array, so positions line up with cities.
        city_lv.setAdapter(new ArrayAdapter<>(this, R.layout.choose_city_item, cities));
    }

    @Override
    protected void initListener() {
        super.initListener();
        city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("city", cities[position]);
                // Uses result code 1 rather than RESULT_OK (-1), so the caller must check for 1.
                setResult(1, intent);
                finish();
            }
        });
    }
}
