/*
 * Drives a three-level area picker from SelectAreaViewModel: it observes the view model's area
 * list, no-data event and domain, and turns user taps into level changes and loads. A row tap
 * stores the area as selected and then either loads the next level or, at the last level, queries
 * the area's domain. Any domain the view model emits ends the activity.
 */
package com.solrino.area.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.area.R;
import com.solrino.area.adapter.AreaListAdapter;
import com.solrino.area.databinding.AreaActivitySelectAreaBinding;
import com.solrino.area.viewmodel.SelectAreaViewModel;
import com.valrivel.lib_base.bean.SelectArea;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;

/**
 * The area picker: province, then city, then county (tabs go back up a level). The domain of the
 * area picked last, or of an area without sub-areas, is stored for the account of the login
 * ("sp_domain_detail_temporary"), and the picker answers RESULT_OK with the login "type" it was
 * opened for.
 */
@Route(path = "/Area/select_area")
public class SelectAreaActivity extends BaseMvvmActivity<AreaActivitySelectAreaBinding, SelectAreaViewModel> {
    private AreaListAdapter adapter;
    /**
     * Both come from the launching intent and may be null; account goes into each domain query,
     * and type is returned unchanged in the result.
     */
    private String account;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_select_area;
    }

    @Override
    public SelectAreaViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(SelectAreaViewModel.class);
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        type = getIntent().getStringExtra("type");

        // The adapter starts with no list; rows arrive through the area-list observer below, which
        // replaces the list and redraws every row.
        adapter = new AreaListAdapter(this, null, this::onAreaSelected);
        binding.rvAreaList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAreaList.setAdapter(adapter);

        viewModel.getAreaList().observe(this, list -> {
            adapter.setAreaList(list);
            adapter.notifyDataSetChanged();
        });
        // The picked area has no sub-areas: it is the area of the login.
        viewModel.getNoDataEvent().observe(this, noData -> viewModel.queryDomain(viewModel.getSelectedArea().getValue(), account));
        // Any value posted to the domain LiveData closes the picker, whether it came from a row
        // tap or from the no-data event.
        viewModel.getDomain().observe(this, domain -> {
            setResult(RESULT_OK, new Intent().putExtra("type", type));
            finish();
        });

        binding.ctvProvince.setOnClickListener(v -> {
            viewModel.setCurrentLevel(SelectAreaViewModel.LEVEL_PROVINCE);
            viewModel.getRootList();
            check(binding.ctvProvince);
        });
        binding.ctvCity.setOnClickListener(v -> {
            // The city tab responds only once a province list exists; before that a tap does
            // nothing, and the checked tab stays as it is. The third tab needs a city list in the
            // same way.
            if (viewModel.provinceListLiveData != null && viewModel.provinceListLiveData.getValue() != null) {
                viewModel.setCurrentLevel(SelectAreaViewModel.LEVEL_CITY);
                viewModel.getProvinceList();
                check(binding.ctvCity);
            }
        });
        binding.ctvCountry.setOnClickListener(v -> {
            if (viewModel.cityListLiveData != null && viewModel.cityListLiveData.getValue() != null) {
                viewModel.setCurrentLevel(SelectAreaViewModel.LEVEL_COUNTRY);
                viewModel.getCityList();
                check(binding.ctvCountry);
            }
        });
        viewModel.loadRootAreas();
    }

    private void onAreaSelected(SelectArea.AreaDataBean area) {
        // Stored before anything else, because the no-data observer reads this value to know which
        // area to query when the next level loads empty.
        viewModel.getSelectedArea().setValue(area);
        switch (viewModel.getCurrentLevel()) {
            case SelectAreaViewModel.LEVEL_PROVINCE:
                binding.ctvProvince.setText(area.getAreaname());
                // Picking a province resets both lower tab labels to their defaults, so a city
                // chosen under an earlier province is no longer shown.
                binding.ctvCity.setText(R.string.area_city);
                binding.ctvCountry.setText(R.string.area_country);
                check(binding.ctvCity);
                viewModel.loadSubAreas();
                break;
            case SelectAreaViewModel.LEVEL_CITY:
                binding.ctvCity.setText(area.getAreaname());
                binding.ctvCountry.setText(R.string.area_country);
                check(binding.ctvCountry);
                viewModel.loadSubAreas();
                break;
            // Any level other than province or city counts as the last one: the area is final, and
            // its domain is queried with the account.
            default:
                binding.ctvCountry.setText(area.getAreaname());
                viewModel.queryDomain(area, account);
                break;
        }
    }

    /**
     * Checks exactly one of the three tabs, compared by identity; a view that is none of them
     * leaves all three unchecked.
     */
    private void check(CheckedTextView tab) {
        binding.ctvProvince.setChecked(tab == binding.ctvProvince);
        binding.ctvCity.setChecked(tab == binding.ctvCity);
        binding.ctvCountry.setChecked(tab == binding.ctvCountry);
    }
}
