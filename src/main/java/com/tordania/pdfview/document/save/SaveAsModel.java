package com.tordania.pdfview.document.save;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

public class SaveAsModel extends AndroidViewModel {

    /**
     * Carries no data: the value is always null, and BackObserver treats the change itself as a
     * back request.
     */
    private MutableLiveData<Void> backSignal;

    private MutableLiveData<Integer> pageNumber;

    /**
     * Holds the Fragment class that FragmentObserver passes to SaveAsActivity.showFragment.
     */
    private MutableLiveData<Class> fragmentSignal;

    public SaveAsModel(Application application) {
        super(application);
        initSignals();
    }

    private void initSignals() {
        backSignal = new MutableLiveData<>();
        pageNumber = new MutableLiveData<>();
        fragmentSignal = new MutableLiveData<>();
    }

    public void requestFragment(Class aClass) {
        fragmentSignal.postValue(aClass);
    }

    public void postPageNumber(int number) {
        pageNumber.postValue(number);
    }

    /**
     * Getters expose read-only LiveData, so only this model's methods change the values.
     */
    public LiveData<Void> getBackSignal() {
        return backSignal;
    }

    public LiveData<Class> getFragmentSignal() {
        return fragmentSignal;
    }

    public LiveData<Integer> getPageNumber() {
        return pageNumber;
    }

    public void triggerBack() {
        backSignal.postValue(null);
    }
}
