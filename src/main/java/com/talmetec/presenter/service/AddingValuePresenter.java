/*
 * Builds a fixed list of service entries in memory and hands it straight to the view; start()
 * triggers this with no network call and no thread switch.
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.AddingValueContract;
import com.talmetec.model.service.AddingValue;

import java.util.ArrayList;
import java.util.List;

public class AddingValuePresenter implements AddingValueContract.Presenter {
    private AddingValueContract.View mView;

    public AddingValuePresenter(AddingValueContract.View view) {
        mView = view;
    }


    @Override
    public void start() {
        getAddingValues();
    }

    @Override
    public void getAddingValues() {
        List<AddingValue> values = new ArrayList<>();
        AddingValue value = new AddingValue();
        value.setIcon("");
        value.setName("留言服務");
        value.setServiceId(1);
        // The loop adds the same object five times, so the list holds five references to one
        // instance and a change to any entry shows in all of them.
        for (int i = 0; i < 5; i++) {
            values.add(value);

        }
        mView.showAddingValues(values);
    }
}
