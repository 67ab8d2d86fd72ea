/*
 * Carries signals from the save-as screens to their activity: a back request, a fragment class to
 * show, and the request code of each returned activity result. The back and fragment signals pair
 * a LiveData post with a pending flag. The activity's observers act only when the matching take
 * method returns true, and it clears the flag, so a value redelivered to a new observer does
 * nothing.
 */
package com.tordania.pdfview.document.save;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

public class SaveAsModel extends AndroidViewModel {

    private MutableLiveData<Void> backSignal;

    /**
     * Set when a signal is posted and taken when it is acted on, since the model outlives a
     * rotation and its last values are delivered again to the recreated activity's observers.
     */
    private boolean backPending;
    private boolean fragmentPending;

    private MutableLiveData<Integer> pageNumber;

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
        fragmentPending = true;
        // The flag is set before posting, so it is already true when the deferred delivery reaches
        // the observer on the main thread.
        fragmentSignal.postValue(aClass);
    }

    boolean takeFragmentRequest() {
        boolean pending = fragmentPending;
        fragmentPending = false;
        return pending;
    }

    /**
     * Unlike the other two signals this has no pending flag, so its last number is redelivered to
     * any new observer.
     */
    public void postPageNumber(int number) {
        pageNumber.postValue(number);
    }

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
        backPending = true;
        // The posted null is the only value a Void LiveData can carry; the delivery itself is the
        // signal.
        backSignal.postValue(null);
    }

    boolean takeBack() {
        boolean pending = backPending;
        backPending = false;
        return pending;
    }
}
