/*
 * Base view model that owns the item view models an ItemAdapter shows. Subclasses fill the list in
 * createModels, which onCreated runs after the base setup, and onDestroy clears the list after the
 * base teardown. The refreshing flag is only stored here. Parcelling carries no state, since the
 * Parcel constructor reads nothing and writeToParcel writes nothing.
 */
package com.telredor.radio.viewmodel.recycle;

import android.os.Parcel;
import android.support.annotation.NonNull;

import com.telredor.radio.viewmodel.BaseViewModel;
import com.telredor.radio.viewmodel.ViewModelManager;

import java.util.ArrayList;

/**
 * des: 有多个itemAdapter 的父类
 */

public abstract class ItemParentViewModel extends BaseViewModel {

    private static final String TAG = "ItemParentViewModel";
    protected ArrayList<ItemViewModel> mItemModels = new ArrayList<>();
    private boolean refreshing;
    
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    protected ItemParentViewModel(Parcel in) {}
    
    public ItemParentViewModel() {

    }

    @Override
    public void onCreated(@NonNull ViewModelManager viewModelManager) {
        super.onCreated(viewModelManager);
        createModels();
    }

    @Override
    public void onDestroy(@NonNull ViewModelManager viewModelManager) {
        super.onDestroy(viewModelManager);
        cleanItemViewModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void addItemViewModel(ItemViewModel model) {
        mItemModels.add(model);
    }

    public void cleanItemViewModel() {
        mItemModels.clear();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }



    protected abstract void createModels();

    /**
     * Returns the live list rather than a copy, so anyone holding the reference sees later
     * additions and clears.
     */
    public ArrayList<ItemViewModel> getItemModels() {
        return mItemModels;
    }
}
